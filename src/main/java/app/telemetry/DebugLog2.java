/*
 * Gates debug logging on whether the app is built debuggable, as read once from the
 * ApplicationInfo flags.
 */
package app.telemetry;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public class DebugLog2 {
    private static Boolean debugFlag;

    public static void initDebugFlag(Context context){
        // Only the first call with a context sets the flag. Until then getDebugFlag returns false
        // and nothing is logged.
        if (context != null && debugFlag == null){
            debugFlag = context.getApplicationInfo() != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
    }

    public static boolean getDebugFlag(){
        return debugFlag==null?false:debugFlag;
    }

    public static void logDebug(String tag, String msg){
        if(getDebugFlag()){
            Log.d(tag,msg);
        }
    }
}
