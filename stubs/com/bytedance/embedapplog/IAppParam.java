// Stand-in for Bytedance AppLog's app parameter source (com.bytedance.embedapplog.IAppParam), which no file declares
// and no registry serves: what the app gives the SDK to add to its request URLs.
package com.bytedance.embedapplog;

import android.content.Context;

import java.util.HashMap;

public interface IAppParam {

    HashMap<String, String> getAppSSIDs(Context context);
}
