package app.telemetry;

public final class NoopAdListener implements AdMaterialManager.Callback2 {
    NoopAdListener() {
    }

    @Override
    public void onComplete() {
    }
}
