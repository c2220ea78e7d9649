/*
 * Singleton Startable whose start() sets the privacy debug flag from bbase.caz() and then
 * initializes PrivacyManager with a new StatsBridge.
 */
package app.telemetry;

import com.daltedex.business.bbase;

public class PushStarter implements Startable {
    private static final Object LOCK = new Object();
    private static PushStarter instance = null;

    private PushStarter() {

    }

    /**
     * The instance is created once under LOCK but passed to bbase.caz.caz on every call.
     */
    public static void install() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null)
                    instance = new PushStarter();
            }
        }
        bbase.caz.caz(instance);
    }

    @Override
    public void start() {
        PrivacyDebug.debugEnabled = bbase.caz();
        PrivacyManager.init(bbase.cbd(), new StatsBridge());
    }
}
