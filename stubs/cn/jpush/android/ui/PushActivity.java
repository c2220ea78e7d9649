// Stand-in for JPush's screen cn.jpush.android.ui.PushActivity, which no registry serves; the SDK's code here only
// checks whether the app's manifest declares it.
package cn.jpush.android.ui;

import android.app.Activity;

public class PushActivity extends Activity {
}
