/*
 * Public mutable holder of a code, a name and a time value.
 */
package app.telemetry;

public class StatusRecord 
{

	public int code;
	
	public String name;
	
	public long time;

}
