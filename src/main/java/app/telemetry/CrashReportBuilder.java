/*
 * Builds a JSON crash report for a throwable with its stack-trace text, a timestamp in
 * milliseconds, the process name with a marker for non-main processes, the AppLog.cbq value, and
 * process, device and heap memory figures. Extra context is added when the cause chain holds an
 * OutOfMemoryError, or a NullPointerException in a process whose name ends with a decoded suffix.
 * That context is TagList's joined items in the main process, or the files-directory tree in a
 * suffixed other process, plus a dump of thread stacks filtered by two ignore sets. Failures are
 * caught, so the report comes back with whatever was collected before them.
 */
package app.telemetry;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.ss.android.common.applog.AppLog;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrashReportBuilder {

	/**
	 * Returns null only for a null throwable; otherwise a report object, partial if a step threw.
	 */
	public static JSONObject buildReport( Context ctx, Thread t, Throwable e) {
		
		if( e == null) {
			return null;
		}
		
		JSONObject js = new JSONObject();

		try {
			// A null ctx is allowed: process name, process marker and memory data are then left
			// out and procName stays empty.
			if( ctx != null) {
				ctx = ctx.getApplicationContext();
			}	

			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter (sw);
			// The text holds e's trace followed by the traces of its cause and of that cause's
			// cause, written one after another into the same writer.
			e.printStackTrace(pw);
			Throwable cause = e.getCause();
			if( cause != null) {
				cause.printStackTrace( pw);
				cause = cause.getCause();
				if( cause != null) {
					cause.printStackTrace( pw);
				}
			}
			String stack = sw.toString();
			pw.close();
			if( stack == null) {
				return js;
			}

			js.put( StringDecryptor.decode( ""), stack);
			js.put( StringDecryptor.decode( ""), System.currentTimeMillis());
			
			// process name
			String procName = "";
			if( ctx != null) {
				procName = DeviceInfo6.getCurrentProcessName( ctx);
				
				js.put( StringDecryptor.decode( ""), procName);
				if( ! DeviceInfo6.isMainProcess( ctx)) {
					// Put only for a process that is not the main one, so its absence means the
					// main process or no context.
					js.put( StringDecryptor.decode( ""), 1);
				}
			}

			js.put( StringDecryptor.decode( ""), AppLog.cbq);

			// memory data
			if( ctx != null) {
				putMemoryInfo( ctx, js);
			}

			// Either test adds the extra context; the null-pointer test also requires procName to
			// end with the suffix from StringDecryptor.decode.
			boolean wantInfo = hasOutOfMemoryCause( e) ||
					hasNullPointerCause( procName, e);

			if( wantInfo) {
				// The main process gets TagList's joined items; other processes get the files-dir
				// tree only when procName ends with the decoded suffix.
				if( DeviceInfo6.isMainProcess( ctx)) {
					String interactions = TagList.joinItems();
					if( AppLog2.isDebugEnabled()) {
						AppLog2.debug( StringDecryptor.decode( ""),
								StringDecryptor.decode( "") + interactions + StringDecryptor.decode( "") + e.getMessage());
					}
					js.put( StringDecryptor.decode( ""), interactions);
				} else {
					// log the files dir tree
					if( procName != null && procName.endsWith( StringDecryptor.decode( ""))) {
						js.put( StringDecryptor.decode( ""), getFilesDirTree( ctx));
					}
				}

				// log thread stacks
				js.put( StringDecryptor.decode( ""), getAllThreadStacksJson());
			}

		} catch( Throwable e1) {
			// A failure is logged as a warning and the fields put so far are returned.
			AppLog2.warn( StringDecryptor.decode( ""),
					StringDecryptor.decode( "") + e1);
		}

		return js;
	}

	/**
	 * Returns the files directory tree as a JSON array string, or an empty string for a null
	 * context or a failure.
	 */
	private static String getFilesDirTree( Context ctx) {
		if( ctx == null) {
			return "";
		}

		try {
			File dir = ctx.getFilesDir();
			JSONArray tree = listFileTree( dir);

			return tree.toString();
		} catch( Throwable e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * Recurses into subdirectories: files become their names and each directory becomes a one-key
	 * object mapping its name to its own array, e.g. ["a.txt", {"sub": ["b.txt"]}]. Entries that
	 * are neither files nor directories are skipped, and a directory that cannot be listed yields
	 * an empty array.
	 */
	private static JSONArray listFileTree( File dir) {
		JSONArray json = new JSONArray();
		
		if( dir == null || ! dir.exists()) {
			return json;
		}
		
		if( dir.isFile()) {
			json.put( dir.getName());
			return json;
		}
		
		File[] children = dir.listFiles();
		if( children == null) {
			return json;
		}
		
		for( File child : children) {
			if( child.isFile()) {
				json.put( child.getName());
			} else {
				if( child.isDirectory()) {
					try {
						JSONObject obj = new JSONObject();
						obj.put( child.getName(), listFileTree( child));
						json.put( obj);
					} catch( JSONException e) {
						e.printStackTrace();
					}					
				}
			}
		}
		
		return json;
	}

	private static boolean hasNullPointerCause( String procName, Throwable e) {

		if( procName == null || ! procName.endsWith( StringDecryptor.decode( ""))) {
			return false;
		}

		int c = 0;
		while( e != null) {
			try {
				if( e instanceof NullPointerException) {
					return true;
				}
				// c is compared before it increments, so at most 22 throwables are checked, which
				// bounds a cause chain that loops back on itself.
				if( c++ > 20) {
					break;
				}
				e = e.getCause();
			} catch( Throwable e1) {
				break;
			}
		}

		return false;
	}

	/**
	 * Same bounded cause-chain walk as hasNullPointerCause, without the process-name test.
	 */
	private static boolean hasOutOfMemoryCause( Throwable e) {

		if( e == null) {
			return false;
		}

		int c = 0;
		while( e != null) {
			try {
				if( e instanceof OutOfMemoryError) {
					return true;
				}
				if( c++ > 20) {
					break;
				}
				e = e.getCause();
			} catch( Throwable e1) {
				break;
			}
		}

		return false;
	}

	/**
	 * A thread is left out of the dump when its name equals or starts with any entry here, or when
	 * any frame's class name equals or starts with an entry of ignoredClassPrefixes; the static
	 * block fills both sets once.
	 */
	private static Set<String> ignoredThreadNames = new HashSet<String>();
	private static Set<String> ignoredClassPrefixes = new HashSet<String>();

	static {
		ignoredThreadNames.add(StringDecryptor.decode(""));
		ignoredThreadNames.add(StringDecryptor.decode(""));
		ignoredThreadNames.add(StringDecryptor.decode(""));
		ignoredThreadNames.add(StringDecryptor.decode(""));
		ignoredThreadNames.add(StringDecryptor.decode(""));
		ignoredThreadNames.add(StringDecryptor.decode(""));
		ignoredThreadNames.add(StringDecryptor.decode(""));
		ignoredThreadNames.add(StringDecryptor.decode(""));
		ignoredThreadNames.add(StringDecryptor.decode(""));
		ignoredThreadNames.add(StringDecryptor.decode(""));
		ignoredThreadNames.add(StringDecryptor.decode(""));
		ignoredThreadNames.add(StringDecryptor.decode(""));
		ignoredThreadNames.add(StringDecryptor.decode(""));
		ignoredThreadNames.add(StringDecryptor.decode(""));
		ignoredThreadNames.add(StringDecryptor.decode(""));
		ignoredThreadNames.add(StringDecryptor.decode(""));
		ignoredThreadNames.add(StringDecryptor.decode(""));
		ignoredThreadNames.add(StringDecryptor.decode(""));
		ignoredThreadNames.add(StringDecryptor.decode(""));
		ignoredThreadNames.add(StringDecryptor.decode(""));
		ignoredThreadNames.add(StringDecryptor.decode(""));
		ignoredThreadNames.add(StringDecryptor.decode(""));
		ignoredThreadNames.add(StringDecryptor.decode(""));
		ignoredThreadNames.add(StringDecryptor.decode(""));
		ignoredThreadNames.add(StringDecryptor.decode(""));
		ignoredThreadNames.add(StringDecryptor.decode(""));
		ignoredThreadNames.add(StringDecryptor.decode(""));
		ignoredThreadNames.add(StringDecryptor.decode(""));

		ignoredClassPrefixes.add(StringDecryptor.decode(""));
		ignoredClassPrefixes.add(StringDecryptor.decode(""));
	}

	private static String getAllThreadStacksJson() {
		try {
			Map<Thread, StackTraceElement[]> m = Thread.getAllStackTraces();

			JSONObject json = new JSONObject();
			if( m != null) {
				// The count covers every live thread, including those filtered out below.
				json.put( StringDecryptor.decode( ""), m.size());
			}

			JSONArray arr = new JSONArray();
			for( Map.Entry<Thread,StackTraceElement[]> it : m.entrySet()) {
				if( it == null) {
					json.put( StringDecryptor.decode( ""), arr);
					continue;
				}
				
				JSONObject obj = new JSONObject();

				Thread th = it.getKey();
				String threadName = th.getName();
				boolean skipEntry = false;

				// check for ignored thread name
				if( ignoredThreadNames.contains( threadName)) {
					skipEntry = true;
				} else {
					for( String ignore : ignoredThreadNames) {
						if( ! StringUtils2.isEmpty( threadName) && threadName.startsWith( ignore)) {
							skipEntry = true;
							break;
						}
					}
				}
				
				if( skipEntry) {
					continue;
				}

				obj.put( StringDecryptor.decode( ""), th.getName());

				// check for ignored prefixes
				StackTraceElement[] arrStack = it.getValue();
				if( arrStack != null) {
					JSONArray arrTrack = new JSONArray();
					// One matching frame drops the whole thread; kept frames become strings of
					// class, method and line joined by decoded separators.
					for( StackTraceElement v : arrStack) {
						String className = v.getClassName();
						if( ignoredClassPrefixes.contains( className)) {
							skipEntry = true;
							break;
						}

						for( String ignore : ignoredClassPrefixes) {
							if( ! StringUtils2.isEmpty( className) && className.startsWith( ignore)) {
								skipEntry = true;
								break;
							}
						}

						arrTrack.put( new StringBuilder( className).append( StringDecryptor.decode( ""))
										.append( v.getMethodName()).append( StringDecryptor.decode( ""))
										.append(  v.getLineNumber()).append( StringDecryptor.decode( "")).toString());
					}

					if( skipEntry) {
						continue;
					}
					
					obj.put( StringDecryptor.decode( ""), arrTrack);
				}

				if( skipEntry) {
					continue;
				}
				
				arr.put( obj);

				// The array is stored only once a thread passes the filters, so if none passes the
				// result has the count but no array key.
				json.put( StringDecryptor.decode( ""), arr);
			}

			String res = json.toString();

			if( AppLog2.isDebugEnabled()) {
				AppLog2.debug( StringDecryptor.decode( ""),
						StringDecryptor.decode( "") +
								res.length() + " " + res);
			}
			
			return res;

		} catch( Throwable e) {
		}

		// An empty string is returned if anything in the dump throws.
		return "";
	}

	/**
	 * Fills json with process memory figures, device memory figures when ctx is non-null, and heap
	 * sizes; a null json does nothing.
	 */
	public static void putMemoryInfo( Context ctx, JSONObject json) {

		if( json == null) {
			return;
		}

		try {
			if( ctx != null) {
				ctx = ctx.getApplicationContext();
			}

			// get memory info of this process
			android.os.Debug.MemoryInfo aDebugMemInfo = new android.os.Debug.MemoryInfo();
			android.os.Debug.getMemoryInfo(aDebugMemInfo);

			JSONObject memInfo = new JSONObject();
			// Debug.MemoryInfo fields are in kilobytes; private clean, shared clean and swappable
			// PSS come through MemoryStats2.
			memInfo.put( StringDecryptor.decode( ""), aDebugMemInfo.dalvikPrivateDirty);
			memInfo.put( StringDecryptor.decode( ""), aDebugMemInfo.dalvikPss);
			memInfo.put( StringDecryptor.decode( ""), aDebugMemInfo.dalvikSharedDirty);
			memInfo.put( StringDecryptor.decode( ""), aDebugMemInfo.nativePrivateDirty);
			memInfo.put( StringDecryptor.decode( ""), aDebugMemInfo.nativePss);
			memInfo.put( StringDecryptor.decode( ""), aDebugMemInfo.nativeSharedDirty);
			memInfo.put( StringDecryptor.decode( ""), aDebugMemInfo.otherPrivateDirty);
			memInfo.put( StringDecryptor.decode( ""), aDebugMemInfo.otherPss);
			memInfo.put( StringDecryptor.decode( ""), aDebugMemInfo.otherSharedDirty);
			memInfo.put( StringDecryptor.decode( ""), MemoryStats2.getPrivateClean(aDebugMemInfo));
			memInfo.put( StringDecryptor.decode( ""), aDebugMemInfo.getTotalPrivateDirty());
			memInfo.put( StringDecryptor.decode( ""), aDebugMemInfo.getTotalPss());
			memInfo.put( StringDecryptor.decode( ""), MemoryStats2.getSharedClean( aDebugMemInfo));
			memInfo.put( StringDecryptor.decode( ""), aDebugMemInfo.getTotalSharedDirty());
			memInfo.put( StringDecryptor.decode( ""), MemoryStats2.getSwappablePss( aDebugMemInfo));

			// Stored before the device lookup, so it survives if a later step throws.
			json.put( StringDecryptor.decode( ""), memInfo);

			ActivityManager actManager = null;

			// get memory data on the device
			if ( ctx != null) {
				JSONObject memJson = new JSONObject();
				// memory data on the device
				android.app.ActivityManager.MemoryInfo memoryInfo = new android.app.ActivityManager.MemoryInfo();
				// get ram on device
				actManager = (ActivityManager) ctx.getSystemService( StringDecryptor.decode( ""));

				actManager.getMemoryInfo( memoryInfo);

				memJson.put( StringDecryptor.decode( ""), memoryInfo.availMem);
				memJson.put( StringDecryptor.decode( ""), memoryInfo.lowMemory);
				memJson.put( StringDecryptor.decode( ""), memoryInfo.threshold);
				memJson.put( StringDecryptor.decode( ""), MemoryInfoProvider.getTotalMem( memoryInfo));

				json.put( StringDecryptor.decode( ""), memJson);
			}

			// get native heap sizes of this process
			JSONObject heapJson = new JSONObject();
			// Native heap and Runtime figures are in bytes, unlike the kilobyte values above.
			heapJson.put( StringDecryptor.decode( ""), Debug.getNativeHeapSize());
			heapJson.put( StringDecryptor.decode( ""), Debug.getNativeHeapAllocatedSize());
			heapJson.put( StringDecryptor.decode( ""), Debug.getNativeHeapFreeSize());

			// get VM heap sizes of the app
			Runtime runTime = Runtime.getRuntime();
			heapJson.put( StringDecryptor.decode( ""), runTime.maxMemory());
			heapJson.put( StringDecryptor.decode( ""), runTime.freeMemory());
			heapJson.put( StringDecryptor.decode( ""), runTime.totalMemory());

			if( actManager != null) {
				// Memory classes are added only when the device lookup obtained an
				// ActivityManager.
				heapJson.put( StringDecryptor.decode( ""), actManager.getMemoryClass());
				heapJson.put( StringDecryptor.decode( ""), MemoryClassHelper.getLargeMemoryClass( actManager));
			}

			json.put( StringDecryptor.decode( ""), heapJson);
		} catch( Throwable e) {
			// A failure is logged; sections already put into json remain.
			AppLog2.warn( StringDecryptor.decode( ""),
					StringDecryptor.decode( "") + e);
		}
	}
}
