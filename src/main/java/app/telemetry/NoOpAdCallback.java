/*
 * Load-failure callback whose onComplete is empty, so a failure triggers no action.
 */
package app.telemetry;

public final class NoOpAdCallback implements AdMaterialManager.LoadFailCallback {

    NoOpAdCallback() {
    }

    @Override
    public void onComplete() {
    }
}
