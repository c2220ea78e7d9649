/*
 * Forwards the MSA SDK's identifier answer to an OaidCallback, making exactly one of its two calls
 * for each OnSupport.
 */
package app.telemetry;

import android.text.TextUtils;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.supplier.IdSupplier;

/** Hands the MSA SDK's answer on to the OAID client's callback. */
class OaidListener implements IIdentifierListener {
    private final OaidCallback callback;

    OaidListener(OaidCallback callback) {
        this.callback = callback;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // An unsupported device, a null supplier, or a null or empty OAID all end in onFailure;
        // getOAID is only called when support is reported.
        String oaid = isSupport && supplier != null ? supplier.getOAID() : null;
        if (TextUtils.isEmpty(oaid)) {
            callback.onFailure(StringDecryptor.decode(""));
        } else {
            callback.onSuccess(oaid);
        }
    }
}
