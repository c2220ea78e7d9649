/*
 * Reads the total private-clean, shared-clean and swappable PSS figures from Debug.MemoryInfo
 * through one implementation, chosen by SDK level. On newer releases the subclass passes each call
 * on to the matching MemoryInfo getter. On older releases the base class returns -1 for every
 * figure, so callers must treat -1 as unavailable.
 */
package app.telemetry;

import android.os.Build;

public class MemoryStats2 {
	
	/**
	 * Set once when the class loads, then shared by every static accessor.
	 */
	static MemoryStatsCompat impl;
	
	// Debug.MemoryInfo exposes these totals from API 19 on
	static 
	{
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) 
			impl = new MemoryStatsApi19();
		else
			impl = new MemoryStatsCompat();
		
	}
	
	
	public static int getPrivateClean(android.os.Debug.MemoryInfo info)
	{
		return impl.getPrivateClean(info);
	}
	
	public static int getSharedClean(android.os.Debug.MemoryInfo info)
	{
		return impl.getSharedClean(info);
	}
	
	public static int getSwappablePss(android.os.Debug.MemoryInfo info)
	{
		return impl.getSwappablePss(info);
	}
	

	static class MemoryStatsCompat 
	{

		private MemoryStatsCompat()
		{
		}
		
		public int getPrivateClean(android.os.Debug.MemoryInfo info) 
		{
			return -1;
		}

		public int getSharedClean(android.os.Debug.MemoryInfo info)
		{
			return -1;
		}

		public int getSwappablePss(android.os.Debug.MemoryInfo info) 
		{
			return -1;
		}
		
	}
	
	static class MemoryStatsApi19 extends MemoryStatsCompat
	{
		
		private MemoryStatsApi19()
		{
			super();
		}
		
		@Override
		public int getPrivateClean(android.os.Debug.MemoryInfo info) {
			return info.getTotalPrivateClean();
		}

		@Override
		public int getSharedClean(android.os.Debug.MemoryInfo info) {
			return info.getTotalSharedClean();
		}

		@Override
		public int getSwappablePss(android.os.Debug.MemoryInfo info) {
			return info.getTotalSwappablePss();
		}
		
	}

}
