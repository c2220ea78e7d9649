package bbab.daemon;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsIntent;

import app.telemetry.WebLauncher;

public class BrowserLaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            CustomTabsIntent intent = WebLauncher.getInstance().getCustomTabsIntent();
            Uri uri = WebLauncher.getInstance().getUri();
            if (uri != null) {
                WebLauncher.getInstance().open(this, intent, uri, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }
}
