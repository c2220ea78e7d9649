package app.telemetry;

public class DefaultSender implements SampleUploader {

    @Override
    public void upload(String type, String data, SamplingCallback listener) {
        SamplingService.upload(type, data, listener);

    }
}
