// Stand-in for vivo push's client proxy activity (com.vivo.push.sdk.LinkProxyClientActivity), which no registry
// serves: declared by the app a command goes to; only its name is used here, to address it.
package com.vivo.push.sdk;

import android.app.Activity;

public class LinkProxyClientActivity extends Activity {
}
