/*
 * Public mutable record of log, file and timing fields with no behaviour of its own.
 */
package app.telemetry;

public class LogRecord3 
{

	public String tag;
	
	public String message;
		
	public long timestamp;

	public long size;
	
	public String path;
	
	public String title;
	
	public long offset;
	
	public boolean flagged;
	
	public long count;

	public long duration;
	
	public long startTime;
	
	public long endTime;
	
}
