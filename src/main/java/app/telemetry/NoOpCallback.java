package app.telemetry;

public final class NoOpCallback implements AdMaterialManager.Callback2 {
    NoOpCallback() {
    }

    @Override
    public void onComplete() {}
}
