/*
 * BaseRecord subclass adding a public createdAt field, allowed because it shares BaseRecord's
 * package.
 */
package app.telemetry;

public class TimedRecord2 extends BaseRecord 
{
	
	public long createdAt;

}
