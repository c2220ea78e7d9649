package app.telemetry;

import android.content.Context;

/**
 * Login gate that always reports logged out yet always lets the check pass.
 */
public final class FeatureGate implements LoginGate {

    public static final FeatureGate INSTANCE = new FeatureGate();

    private FeatureGate() {
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public boolean checkLogin(Context context, boolean allowCancel, String source) {
        // The context is only null-checked. The allowCancel and source arguments do not affect the
        // result, which is always true.
        Preconditions2.checkNotNull(context, StringDecryptor.decode("BgoPQABATA=="));
        return true;
    }
}
