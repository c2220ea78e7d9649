/*
 * Writes debug log text to one file per timestamp in the app's external cache directory, and
 * appends timestamp lines to a single file, both only while the static enabled flag and debug
 * logging are on. After each log write, trimCache caps how many matching log files remain.
 * fileCount starts at -1, meaning not yet counted, and is set by a directory scan on the first
 * trim. After that it grows by one for each successful write. Once at least 500 files are present,
 * up to 100 of the oldest, by modification time, are queued and deleted from the front. Every I/O
 * error is swallowed.
 */
package app.telemetry;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.regex.Pattern;

public class LogFileCache
{
	private static boolean enabled = false;
	
	
	/**
	 * Queue of the oldest log files, oldest first; null until a scan finds at least 500 files, and
	 * reset to null once the queue is emptied.
	 */
	private static LinkedList<File> cachedFiles = null;
	/**
	 * Number of matching log files thought to be present; -1 forces a directory scan on the next
	 * trim.
	 */
	private static int fileCount = -1;
	
	public static void writeLog(Context context, long timestamp, String contents)
	{
		
		if (!enabled)
			return;
		
		if (!AppLog2.isDebugEnabled())
			return;
		
		if (context == null || timestamp <= 0)
			return;
		
		if (contents == null || contents.length() <= 0)
			return;
		
		// Content is saved only if the decoded marker occurs past index 0; indexOf gives -1 when
		// the marker is absent and 0 when it is at the start, and both are rejected.
		if (contents.indexOf(StringDecryptor.decode("")) <= 0)
		{
			return;
		}
		
		
		FileOutputStream fos = null;
		
		try 
		{
			
	        File cacheDir = context.getExternalCacheDir();
	        // The name is a decoded prefix, the timestamp and a decoded suffix, so a repeated
	        // timestamp overwrites the earlier file.
	        File outputFile = new File(cacheDir, StringDecryptor.decode("") + timestamp + StringDecryptor.decode(""));
	        fos = new FileOutputStream(outputFile);
	        
	        fos.write(contents.getBytes());
	        fos.close();
	        // Nulling fos after a successful close keeps the finally block from closing it a
	        // second time.
	        fos = null;
	        
	        synchronized (LogFileCache.class) {
	        	// While the count is still -1 it is left alone, because the next trim rescans and
	        	// counts this file anyway.
	        	if(fileCount >= 0) {
		    		fileCount += 1;
	        	}
			}
        
		} 
		catch (Throwable e) 
		{
			// ignore...
		}
		finally
		{
			closeQuietly(fos);
		}
		
		
		// Trimming runs even when the write above failed.
		trimCache(context);		
		LinkedList<File> list = cachedFiles;
		int count = (list != null) ? list.size() : -1;
		AppLog2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + fileCount + StringDecryptor.decode("") + count);


	}

	
	
	public static void appendTimestamp(Context context, long timestamp)
	{
		
		if (!enabled)
			return;

		if (!AppLog2.isDebugEnabled())
			return;

		if (context == null || timestamp <= 0)
			return;
		
		
		FileOutputStream fos = null;

		try {
			
			File cacheDir = context.getExternalCacheDir();
			File outputFile = new File(cacheDir, StringDecryptor.decode(""));
			// Append mode makes each call add a line instead of replacing the file.
			fos = new FileOutputStream(outputFile, true);

			// Each line is the raw timestamp followed directly by the current Date text, with no
			// separator.
			String record = (timestamp + (new Date().toString()) + "\n");
			fos.write(record.getBytes());
			
		} catch(Throwable e) {
			// ignore...
			
		} finally {
			closeQuietly(fos);
		}


	}
	
	
	private static void closeQuietly(Closeable outs)
	{
		try {
			if(outs != null) {
				outs.close();
			}
		} catch(Throwable e) {
			// ignore...
		}
	}

	
	
	// Deletes the oldest log files once more than 500 are in the cache dir.
	private static synchronized void trimCache(Context context)
	{
		try {
			if(fileCount < 0) {
				loadCacheFiles(context);
			}
			if(fileCount < 500) {
				return;   // Do nothing.
			} 
			// An earlier trim may have emptied and nulled the queue while the count stayed high,
			// so the directory is rescanned to refill it.
			if(cachedFiles == null) {
				loadCacheFiles(context);
			}
			if(cachedFiles == null) {   // If the var is still null after the call, that means we are screwed...
				return;
			}
			
			// Removes the oldest queued files until the count is down to 500 or the queue runs
			// out; with 503 files and a 100-file queue, three are deleted and 97 stay queued for
			// later trims.
			for(;;) {
				if(fileCount <= 500) {
					break;
				}
				if(cachedFiles.size() <= 0) {
					break;
				}
				File f = cachedFiles.removeFirst();
				f.delete();			
				fileCount--;
			}
			if(fileCount < 0) {
				fileCount = -1;
			}
			// Dropping an empty queue makes the next trim over the limit rescan the directory.
			if(cachedFiles.isEmpty()) {
				cachedFiles = null;
			}
			
		} catch (Throwable e) {
			e.printStackTrace();
			
		} 
	}
	
	private static void loadCacheFiles(Context context)
	{
		File[] files = listLogFiles(context.getExternalCacheDir());
		// The count covers every matching file, even when only some of them are queued.
		fileCount = files.length;
		if(files.length < 500) {
			return;   // Do nothing.
		} 
		// count is the max number of files to cache for reuse...
		int count = (files.length > 100) ? 100 : files.length;
		cachedFiles = new LinkedList<File>();
		cachedFiles.addAll(Arrays.asList(files).subList(0, count));
	}

    private static File[] listLogFiles(File dir)
	{
		// Only files whose names fit a decoded pattern count as log files.
		Pattern pattern = Pattern.compile(StringDecryptor.decode(""));
		FileFilter filter = new LogFileFilter(pattern);
		File[] files = dir.listFiles(filter);
		if(files != null && files.length > 0) {
			// Ascending modification time puts the oldest file first, which is the one trimCache
			// deletes first.
			Arrays.sort(files, new ModifiedTimeComparator());
		} else {
			// An empty listing, or a failed one for which listFiles returns null, is reported as
			// null.
			files = null;
		}
		return files;
	}


	
}
