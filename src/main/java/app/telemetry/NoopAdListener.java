/*
 * Supplies an empty load-failure callback, so a failed ad load needs no handling.
 */
package app.telemetry;

public final class NoopAdListener implements AdMaterialManager.LoadFailCallback {
    NoopAdListener() {
    }

    @Override
    public void onComplete() {
    }
}
