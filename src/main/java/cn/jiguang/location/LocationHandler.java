/*
 * Runs the timed steps of one location request on the looper that LocationHelper gives it. Each
 * message code either starts location updates for the helper's current provider and schedules a
 * timeout message, or handles that timeout. start sends 1003 or 1004. A 1003 request times out
 * into 1001, which may switch to another provider and wait 10 more seconds. A 1004 request times
 * out into 1005, which just gives up. Every caught exception and every final timeout calls
 * LocationHelper.stop, which clears pending codes and quits this looper.
 */
package cn.jiguang.location;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.telemetry.StringDecryptor;

final
class LocationHandler extends Handler {

    /**
     * Shared with LocationHelper: this handler reads and sets its provider, and uses its manager,
     * listener and handler fields.
     */
    final LocationHelper locator;

    public LocationHandler(LocationHelper locator, Looper looper) {
        super(looper);
        this.locator = locator;
    }

    @Override
    public final void handleMessage(Message message) {
        int msgWhat = message.what;
        // The timeout code sent after updates are requested. It is 1001 unless a 1004 message
        // changes it.
        int timeoutWhat = 1001;
        boolean canSwitchProvider = true;
        StringBuilder logMessage;
        switch (msgWhat) {
            // Reached when 20 seconds pass after a 1003 request, or 10 seconds after a switch made
            // here, without a location arriving. A location would have called stop, which removes
            // this message.
            case 1001:
                // Switching is allowed only while the provider equals one specific name. Any other
                // provider, or none, goes straight to stop.
                if (this.locator.provider == null || !this.locator.provider
                        .equals(StringDecryptor.decode(""))) {
                    canSwitchProvider = false;
                }

                try {
                    // Retry once with another provider, otherwise give up
                    if (canSwitchProvider) {
                        cn.jiguang.y.a.d(StringDecryptor.decode(""),
                                StringDecryptor
                                        .decode(""));
                        this.locator.provider = StringDecryptor.decode("");
                        // The listener is removed first, so updates from the earlier provider end
                        // before the new provider's updates begin.
                        this.locator.stopListening();
                        // Updates every 2000 ms with no minimum distance, so the first location
                        // the new provider produces reaches the listener.
                        this.locator.locationManager
                                .requestLocationUpdates(this.locator.provider, 2000L, 0.0F,
                                        this.locator.locationListener);
                        logMessage = new StringBuilder(StringDecryptor
                                .decode(""));
                        logMessage.append(this.locator.provider);
                        logMessage.append(StringDecryptor
                                .decode(""));
                        cn.jiguang.y.a.a(StringDecryptor.decode(""),
                                logMessage.toString());
                        // A shorter 10 s wait for the new provider. When it fires, 1001 runs again
                        // and checks the new provider name.
                        this.locator.handler.sendEmptyMessageDelayed(1001, 10000L);
                        return;
                    }

                    cn.jiguang.y.a
                            .d(StringDecryptor.decode(""),
                                    (new StringBuilder())
                                            .append(StringDecryptor
                                                    .decode(""))
                                            .append(this.locator.provider)
                                            .append(StringDecryptor
                                                    .decode(""))
                                            .toString());
                    // stop quits this looper, so no further message is handled after this one.
                    this.locator.stop();
                } catch (Throwable e) {
                    StringBuilder errorMessage = new StringBuilder();
                    errorMessage.append(StringDecryptor
                            .decode(""));
                    errorMessage.append(e.getMessage());
                    cn.jiguang.y.a.d(StringDecryptor.decode(""),
                            errorMessage.toString());
                    this.locator.stop();
                }
                break;
            case 1004:
                // Used when neither preferred provider was enabled at start. The request runs the
                // same way, but its timeout is 1005, so no provider switch is tried.
                cn.jiguang.y.a.a(StringDecryptor.decode(""),
                        StringDecryptor
                                .decode(""));
                // Falls through: request updates and end with 1005 on timeout
                timeoutWhat = 1005;
            case 1003:
                try {
                    // requestLocationUpdates without a looper argument delivers callbacks on the
                    // calling thread's looper, here this handler's thread. Listener callbacks and
                    // these messages therefore never run at the same time.
                    this.locator.locationManager
                            .requestLocationUpdates(this.locator.provider, 2000L, 0.0F,
                                    this.locator.locationListener);
                    logMessage = new StringBuilder();
                    logMessage.append(StringDecryptor.decode(""));
                    logMessage.append(this.locator.provider);
                    logMessage.append(StringDecryptor.decode(""));
                    cn.jiguang.y.a.a(StringDecryptor.decode(""),
                            logMessage.toString());
                    // 20 s for the first provider. A location arriving before then calls stop,
                    // which removes this pending message.
                    this.locator.handler.sendEmptyMessageDelayed(timeoutWhat, 20000L);
                } catch (SecurityException e) {
                    cn.jiguang.y.a.d(StringDecryptor.decode(""),
                            StringDecryptor.decode(
                                    ""));
                    this.locator.stop();
                } catch (Throwable e) {
                    cn.jiguang.y.a.d(StringDecryptor.decode(""),
                            StringDecryptor.decode(
                                    ""));
                    this.locator.stop();
                }
                break;
            // Final timeout of a 1004 request; no other provider is tried.
            case 1005:
                StringBuilder timeoutMessage = new StringBuilder();
                timeoutMessage.append(StringDecryptor.decode(""));
                timeoutMessage.append(this.locator.provider);
                timeoutMessage.append(StringDecryptor.decode(""));
                cn.jiguang.y.a.d(StringDecryptor.decode(""),
                        timeoutMessage.toString());
                this.locator.stop();
                break;
            // Unknown codes are ignored.
            default:
                return;
        }
    }
}
