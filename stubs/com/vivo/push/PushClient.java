// Stand-in for vivo push SDK's client (com.vivo.push.PushClient), which no registry serves: turning push on sends the
// push service a command through the SDK's own PushCommandHandler; with no vivo push service on this machine none
// answers, so the device gets no registration id.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.command.AppInfoCommand;
import com.vivo.push.util.PackageUtils;

public final class PushClient {
    private static PushClient instance;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        PushManager.getInstance().init(context);
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void initialize() {
    }

    /** Asks the push service to turn push on; the listener hears the answer, which only that service gives. */
    public void turnOnPush(IPushActionListener listener) {
        PushManager manager = PushManager.getInstance();
        AppInfoCommand command = new AppInfoCommand(true, manager.getContext().getPackageName());
        command.setAlias(manager.addListener(listener));
        manager.sendCommand(command);
    }

    public String getRegId() {
        return null;
    }

    /** Whether this phone has vivo's push service. */
    public boolean isSupport() {
        return PackageUtils.getPushPackageInfo(PushManager.getInstance().getContext()) != null;
    }
}
