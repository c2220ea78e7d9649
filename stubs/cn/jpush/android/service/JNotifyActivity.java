// Stand-in for JPush's screen cn.jpush.android.service.JNotifyActivity, which no registry serves; the SDK's code
// here only checks whether the app's manifest declares it.
package cn.jpush.android.service;

import android.app.Activity;

public class JNotifyActivity extends Activity {
}
