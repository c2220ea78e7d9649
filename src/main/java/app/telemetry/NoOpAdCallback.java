package app.telemetry;

public final class NoOpAdCallback implements AdMaterialManager.Callback2 {

    NoOpAdCallback() {
    }

    @Override
    public void onComplete() {
    }
}
