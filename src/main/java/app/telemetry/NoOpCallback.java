/*
 * Load-failure callback whose onComplete does nothing; the dialog passes it with its material
 * request.
 */
package app.telemetry;

public final class NoOpCallback implements AdMaterialManager.LoadFailCallback {
    NoOpCallback() {
    }

    @Override
    public void onComplete() {}
}
