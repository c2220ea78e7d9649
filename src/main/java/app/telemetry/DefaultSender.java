/*
 * Forwards every upload unchanged to SamplingService.upload, adding nothing itself.
 */
package app.telemetry;

public class DefaultSender implements SamplingUploader2 {

    @Override
    public void upload(String type, String data, SamplingCallback listener) {
        SamplingService.upload(type, data, listener);

    }
}
