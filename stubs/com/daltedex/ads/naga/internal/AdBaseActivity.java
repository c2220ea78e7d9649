// Stand-in for the naga ad SDK's base activity (com.daltedex.ads.naga.internal.AdBaseActivity, served by no registry):
// a plain Activity under which the SDK's own screens run.
package com.daltedex.ads.naga.internal;

import android.app.Activity;

public class AdBaseActivity extends Activity {
}
