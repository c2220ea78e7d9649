/*
 * Contract for reaching the material singletons, a preparation step and an enabled flag.
 */
package app.telemetry;

import com.daltedex.business.func.material.enterskip.EnterSkipMaterial;
import com.daltedex.business.func.material.resume.ResumeMaterial;

public interface MaterialController {

    void prepare();

    EnterMaterial getEnter();

    ExitFlow getExitFlow();

    ResumeMaterial getResume();

    EnterSkipMaterial getEnterSkip();

    void setEnabled(boolean enabled);

    boolean isEnabled();
}
