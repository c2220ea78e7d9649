// Stand-in for GDT's plugin manager (com.qq.e.comm.managers.plugin.PM), which no registry serves. The ad
// plugin GDT loads is not shipped here, so there is no factory; a rollback request is only logged.
package com.qq.e.comm.managers.plugin;

import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

public final class PM {

    public interface Callbacks {
        interface PluginListener {
            void onUpdateSuccess();

            void onUpdateFailure();
        }
    }

    /** The loaded plugin's factory: none, as no plugin is loaded. */
    public POFactory getPOFactory() {
        return null;
    }

    public void autoRollbackPlugin(String reason) {
        GDTLogger.w("plugin rollback asked, no plugin loaded:", reason);
    }
}
