/*
 * Listens for a broadcast whose action equals one decoded constant and, when the package named in
 * the intent's data is the package cached by CustomTabsPackageFinder, clears that cached value.
 */
package bbab.daemon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.telemetry.CustomTabsPackageFinder;
import app.telemetry.StringDecryptor;

public class PackageRemovedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (StringDecryptor.decode("").equals(action)) {
            if (intent.getData() != null) {
                // For a data URI of the form package:com.example.app this yields com.example.app.
                String pkg = intent.getData().getEncodedSchemeSpecificPart();
                String cachedPackage = CustomTabsPackageFinder.getCachedPackage();
                // Skips the clear when nothing is cached; without this check a URI with no package
                // part would match the null cache, since TextUtils.equals treats two nulls as
                // equal.
                if (cachedPackage != null) {
                    if (TextUtils.equals(pkg, cachedPackage)) {
                        CustomTabsPackageFinder.clearCachedPackage();
                    }
                }
            }
        }
    }
}
