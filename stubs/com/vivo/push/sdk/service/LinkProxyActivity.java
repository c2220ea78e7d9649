// Stand-in for vivo push's service proxy activity (com.vivo.push.sdk.service.LinkProxyActivity), which no registry
// serves: declared by the push service app; only its name is used here, to address it.
package com.vivo.push.sdk.service;

import android.app.Activity;

public class LinkProxyActivity extends Activity {
}
