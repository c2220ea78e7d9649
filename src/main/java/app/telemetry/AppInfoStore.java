/*
 * Keeps one process-wide record and saves it to SharedPreferences as a single JSON string. The
 * record holds two identifier strings, the APK's modification time in seconds, a version number
 * parsed from the APK path, the middle modification time of a directory's entries, and a reporting
 * switch. getInstance creates the lone instance, which holds the application context weakly, so
 * every context-dependent method returns early once that context is gone. loadState reads the
 * saved JSON back through restoreState. scheduleRefresh wraps an AppInfoUpdater in a
 * BackgroundRunnable that recomputes the file values and calls saveState, and the running flag
 * lets only one refresh start until the updater clears it.
 */
package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class AppInfoStore {
	
	private WeakReference<Context> contextRef;    
    public static boolean enabled = true;
    
    /**
     * Empty string and -1 mark these five values as unknown; toJson leaves unknown values out and
     * returns null when all five are unknown.
     */
    private String uuid = "";
    private String userUuid = "";
    private long apkModifiedSeconds = -1;
    private int apkVersionCode = -1;
    private long dataDirModifiedSeconds = -1;
    /**
     * Not part of toJson: saveState adds it to the stored JSON under its own key and loadState
     * reads it back, defaulting to false.
     */
    private boolean reportEnabled = false;    
    private boolean pending = false;

    /**
     * Package-private so AppInfoUpdater can clear it when a refresh ends; scheduleRefresh is what
     * sets it.
     */
    AtomicBoolean running = new AtomicBoolean( false);
    
	private static AppInfoStore instance = null;
	/**
	 * Only the context passed on the first call is used; later calls return the existing instance
	 * whatever ctx they pass.
	 */
	public static AppInfoStore getInstance( Context ctx) {
		if( instance == null) {
	        synchronized( AppInfoStore.class) {
	            if (instance == null) {
	                instance = new AppInfoStore( ctx);
	            }	            
	        }
		}

		return instance;
	}
	
	private AppInfoStore( Context ctx) {
    	contextRef = new WeakReference<Context>( ctx.getApplicationContext());
	}
	
	public void restoreState( JSONObject js) {
		
		if(js == null)
			return;
		
		try {
			// Each opt call falls back to its default when the key is absent, so a restore
			// overwrites all five fields and turns missing ones back to unknown; reportEnabled and
			// pending are not touched here.
			uuid = js.optString( StringDecryptor.decode( ""), "");
			userUuid = js.optString( StringDecryptor.decode( ""), "");
			apkModifiedSeconds = js.optLong( StringDecryptor.decode( ""), -1);
			apkVersionCode = js.optInt( StringDecryptor.decode( ""), -1);
			dataDirModifiedSeconds = js.optLong( StringDecryptor.decode( ""), -1);
		}
		catch( Exception e) {
		}
	}
	
	public JSONObject toJson() {
		
		if(StringUtils2.isEmpty( uuid)
				&& StringUtils2.isEmpty( userUuid) 
				&& apkModifiedSeconds == -1 
				&& apkVersionCode == -1
				&& dataDirModifiedSeconds == -1) {
			return null;
		}
		
		// For example, with only apkVersionCode = 120 known, the result holds that single key and
		// nothing else.
		JSONObject infoJson = new JSONObject();
		try {
			if(! StringUtils2.isEmpty( uuid)) {
				infoJson.put( StringDecryptor.decode( ""), uuid);
			}
			
			if(! StringUtils2.isEmpty( userUuid)) {
					infoJson.put( StringDecryptor.decode( ""), userUuid);
			}
			
			if( apkModifiedSeconds != -1) {
				infoJson.put( StringDecryptor.decode( ""), apkModifiedSeconds);
			}

			if( apkVersionCode != -1) {
				infoJson.put( StringDecryptor.decode( ""), apkVersionCode);
			}

			if( dataDirModifiedSeconds != -1) {
				infoJson.put( StringDecryptor.decode( ""), dataDirModifiedSeconds);
			}
		}
		catch( Exception e) {
		}
		
		return infoJson;
	}

	public JSONObject toUserJson() {
		if( StringUtils2.isEmpty( userUuid)) {
			return null;
		}

		JSONObject infoJson = new JSONObject();
		try {
			if(! StringUtils2.isEmpty( userUuid)) {
					infoJson.put( StringDecryptor.decode( ""), userUuid);
			}
		}
		catch( Exception e) {
		}

		return infoJson;
	}

	public boolean getReportEnabled() {
		return reportEnabled;
	}
	
	public void setReportEnabled( boolean b) {
		// The save writes nothing while toJson returns null, so the flag is stored only once at
		// least one of the five values is known.
		reportEnabled = b;
		saveState();
	}
	
	public boolean getPending() {
		return pending;
	}
	
	public void setPending( boolean b) {
		pending = b;
	}
	
	public boolean hasFileTimes() {
		return (apkModifiedSeconds != -1 && dataDirModifiedSeconds != -1);
	}

    public void scheduleRefresh() {
        Context ctx = contextRef.get();
        if( ctx == null) {
            return;
        }

        // Only the caller that flips running from false to true starts a refresh; others return
        // until AppInfoUpdater.run clears the flag.
        if( ! running.compareAndSet( false, true)) {
            return;
        }

        BackgroundRunnable b = new BackgroundRunnable( new AppInfoUpdater( this), StringDecryptor.decode( ""), true);
        b.execute();
    }

    final void logAppId() {
        if(AppLog2.isDebugEnabled())
            AppLog2.debug(StringDecryptor.decode( ""), StringDecryptor.decode( ""));

        if(! StringUtils2.isEmpty( userUuid))
            return;

        if(AppLog2.isDebugEnabled())
            AppLog2.debug(StringDecryptor.decode( ""), StringDecryptor.decode( "")+ userUuid);
    }

    final void readApkInfo() {
        if(AppLog2.isDebugEnabled())
            AppLog2.debug(StringDecryptor.decode( ""), StringDecryptor.decode( ""));

        Context ctx = contextRef.get();
        if( ctx == null) {
            return;
        }

        // apkPath stays null if the package lookup throws, which skips the version-code step
        // below; a failure after it is set still lets that step run.
        String apkPath = null;
        try {
            ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo( ctx.getPackageName(), 0);
            apkPath = appInfo.publicSourceDir;

            // Milliseconds become whole seconds by integer division, e.g. 1700000000123 becomes
            // 1700000000.
            apkModifiedSeconds = getFileLastModified( apkPath)/1000;

            if( AppLog2.isDebugEnabled())
                AppLog2.debug( StringDecryptor.decode( ""), StringDecryptor.decode( "") + apkModifiedSeconds);
        }
        catch(Exception e) {
        }

        if( apkPath == null) {
            return;
        }

        try {
            apkPath = apkPath.trim();
            // The pattern needs at least two groups; no match sets the version code to -1, while a
            // group parseInt cannot read throws and leaves the previous value.
            Matcher m = Pattern.compile( StringDecryptor.decode( "")).matcher( apkPath);
            if( m.find()) {
                String num = m.group( 2);
                apkVersionCode = Integer.parseInt( num);
            }
            else {
                apkVersionCode = -1;
            }

            if( AppLog2.isDebugEnabled())
                AppLog2.debug( StringDecryptor.decode( ""), StringDecryptor.decode( "") + apkVersionCode);
        }
        catch( Exception e) {
        }
    }

    final void readDataDirTimes() {

        if(AppLog2.isDebugEnabled())
            AppLog2.debug( StringDecryptor.decode( ""), StringDecryptor.decode( ""));

        try {
            File dir = new File( StringDecryptor.decode( ""));
            if( dir.isDirectory()) {
                // If listFiles returns null the loop throws, and the catch leaves
                // dataDirModifiedSeconds unchanged.
                File[] children = dir.listFiles();

                List<Long> times = new ArrayList<Long>();

                // At most five existing children are sampled, in the order listFiles returns them.
                int count = 0;
                for( File f : children) {
                    if( ! f.exists()) {
                        continue;
                    }
                    times.add( f.lastModified()/1000);
                    if( ++count >= 5) {
                        break;
                    }
                }

                Collections.sort( times);
                // Sorted [30, 10, 20] becomes [10, 20, 30] and index 3/2 = 1 gives 20; with four
                // values index 2 gives the upper middle. With no existing child, get(0) throws and
                // the catch keeps the old value.
                dataDirModifiedSeconds = times.get( times.size()/2);

                if(AppLog2.isDebugEnabled())
                    AppLog2.debug( StringDecryptor.decode( ""), StringDecryptor.decode( "") + dataDirModifiedSeconds);
            }
        }
        catch(Exception e) {
        }
    }

    /**
     * Returns the last-modified time in milliseconds, or -1 for an empty path, a missing file or
     * any exception.
     */
    private static long getFileLastModified( String path) {
        if( StringUtils2.isEmpty( path)) {
            return -1;
        }

        try {
            File file = new File( path);
            return file.exists() ? file.lastModified() : -1;
        }
        catch( Exception e) {
        }

        return -1;
    }

    public void saveState() {
        Context ctx = contextRef.get();
        if( ctx == null) {
            return;
        }

        // Builds on the singleton's toJson; when that is null nothing is written, not even
        // reportEnabled.
        JSONObject storeJs = (JSONObject) AppInfoStore.getInstance( ctx).toJson();
        if( storeJs == null)
            return;

        SharedPreferences prefs = null;
        SharedPreferences.Editor editor = null;

        try {
            if( AppLog2.isDebugEnabled())
                AppLog2.debug( StringDecryptor.decode( ""), StringDecryptor.decode( "") + storeJs);

            // make thread safe
            synchronized( StringDecryptor.decode( "")) {
                // reportEnabled rides along in the same object under an extra key, which loadState
                // reads back.
                storeJs.put( StringDecryptor.decode( ""), reportEnabled);

                String spName = StringDecryptor.decode( "");
                prefs = ctx.getSharedPreferences( spName, Context.MODE_PRIVATE);
                editor = prefs.edit();
                editor.putString( StringDecryptor.decode( ""), storeJs.toString());

                PrefsCommitter.commit( editor);
            }
        }
        catch( Exception e) {
        }
    }

    public void loadState() {

        Context ctx = contextRef.get();
        if( ctx == null) {
            return;
        }

        SharedPreferences prefs = null;
        try {
            synchronized( StringDecryptor.decode( "")) {
                String spName = StringDecryptor.decode( "");
                prefs = ctx.getSharedPreferences( spName, Context.MODE_PRIVATE);
                String storeStr = prefs.getString( StringDecryptor.decode( ""), "");
                // An empty or unparsable stored string makes this throw; the catch then leaves
                // every field, reportEnabled included, as it was.
                JSONObject storeJS = new JSONObject( storeStr);

                AppInfoStore.getInstance( ctx).restoreState( storeJS);

                if( AppLog2.isDebugEnabled())
                    AppLog2.debug( StringDecryptor.decode( ""), StringDecryptor.decode( "") + storeJS);

                reportEnabled = storeJS.optBoolean( StringDecryptor.decode( ""), false);
            }
        }
        catch( Exception e) {
        }
    }
}
