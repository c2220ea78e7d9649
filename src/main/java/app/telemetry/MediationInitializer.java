/*
 * Singleton that install() creates and hands to bbase.caz.caz(); registerMediation() installs a
 * provider that returns MediationHub.mediation each time it is asked.
 */
package app.telemetry;

import com.daltedex.business.bbase;
import com.eldedor.android.mediation.api.IMediation;

public class MediationInitializer implements MediationRegistrar {
    private static MediationInitializer instance;
    private static final Object lock = new Object();
    /**
     * Evaluated during construction, so the whole configuration chain must be non-null at the
     * first install().
     */
    private int davinciId = bbase.cba().getMaterial().getLuckwind().getDavinciId();

    private MediationInitializer() {}

    public static void install() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new MediationInitializer();
                }
            }
        }
        bbase.caz.caz(instance);
    }

    @Override
    public void registerMediation() {
        MediationHolder.setProvider(new MediationProvider() {
            @Override
            public IMediation getMediation() {
                return MediationHub.mediation;
            }
        });
    }
}
