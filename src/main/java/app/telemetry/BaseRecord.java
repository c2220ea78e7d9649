/*
 * Abstract, empty base type whose package-private constructor limits subclasses to this package.
 */
package app.telemetry;

public abstract class BaseRecord 
{
	
	BaseRecord()
	{
	}

}
