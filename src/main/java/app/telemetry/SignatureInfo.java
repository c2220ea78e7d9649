/*
 * Adds a hex digest of the app's first signing certificate to the header. fill looks up its own
 * package with flag 64, PackageManager.GET_SIGNATURES, and digests signatures[0] with
 * DigestUtils.digestHex. It leaves the key out when no signature can be read and returns true
 * either way.
 */
package app.telemetry;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.json.JSONException;
import org.json.JSONObject;

class SignatureInfo extends HeaderFiller {
    private final Context context;

    SignatureInfo(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    protected boolean fill(JSONObject jSONObject) throws JSONException {
        PackageInfo packageInfo;
        String str = null;
        PackageManager packageManager = this.context.getPackageManager();
        try {
            // A failed lookup is logged and then handled like a package with no signatures.
            packageInfo = packageManager.getPackageInfo(this.context.getPackageName(), 64);
        } catch (Exception e) {
            Logger2.logError(e);
            packageInfo = null;
        }
        // Only the first signature is used; a null or empty array leaves str null.
        if (!(packageInfo == null || packageInfo.signatures == null || packageInfo.signatures.length <= 0)) {
            Signature signature = packageInfo.signatures[0];
            if (signature != null) {
                str = DigestUtils.digestHex(signature.toByteArray());
            }
        }
        // The key is left out rather than written as null.
        if (str != null) {
            jSONObject.put(StringDecryptor.decode(""), str);
        }
        return true;
    }
}
