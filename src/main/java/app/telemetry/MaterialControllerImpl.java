/*
 * Singleton implementation of MaterialController: register() creates the one instance and hands it
 * to bbase.caz.caz(). The getters return the singletons of each material class, and the enabled
 * flag is only stored.
 */
package app.telemetry;

import com.daltedex.business.bbase;
import com.daltedex.business.func.material.enterskip.EnterSkipMaterial;
import com.daltedex.business.func.material.resume.ResumeMaterial;

public class MaterialControllerImpl implements MaterialController {
    private static volatile MaterialControllerImpl instance;
    private static final Object lock = new Object();

    private MaterialControllerImpl() {
    }

    /**
     * Builds the instance once under the lock, but passes it to bbase.caz.caz() on every call, so
     * repeated registration hands over the same instance again.
     */
    public static void register() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new MaterialControllerImpl();
                }
            }
        }
        bbase.caz.caz(instance);
    }

    /**
     * Only stored and returned here; in this class nothing else reads it.
     */
    private boolean enabled;

    @Override
    public void prepare() {
        bbase.cbr().cbc();
    }

    @Override
    public EnterMaterial getEnter() {
        return EnterMaterial.getInstance();
    }

    @Override
    public ExitFlow getExitFlow() {
        return ExitFlow.getInstance();
    }

    @Override
    public ResumeMaterial getResume() {
        return ResumeMaterial.cbi();
    }

    @Override
    public EnterSkipMaterial getEnterSkip() {
        return EnterSkipMaterial.caz();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
