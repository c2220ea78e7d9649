/*
 * Settings read by PushManagerImpl.applyConfig: channels to register, Mi and OPPO credentials, and
 * an optional checker whose answer enables DeviceOnlineModule.
 */
package app.telemetry;

import com.daltedex.lamech.push.Channel;

import java.util.ArrayList;

public class PushConfig {

    ArrayList<Channel> channels = new ArrayList<>();

    PushManager.Checker checker;
    String miAppId = "";
    String miAppKey = "";
    String oppoAppKey = "";
    String oppoAppSecret = "";

    /**
     * Only create() builds instances, so every field starts empty or null.
     */
    private PushConfig() {
    }

    static PushConfig create() {
        return new PushConfig();
    }

}
