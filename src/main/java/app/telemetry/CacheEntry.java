/*
 * Package-private plain data holder of public fields, in which only retries has a preset value,
 * zero.
 */
package app.telemetry;

class CacheEntry 
{

	public String key;
	
	public int level;
	
	public long length;

	public long start;
	
	public long end;
	
	public int retries = 0;

	
}
