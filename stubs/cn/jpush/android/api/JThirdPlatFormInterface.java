// Stand-in for JPush's base of a vendor push channel (cn.jpush.android.api.JThirdPlatFormInterface), which no
// registry serves: ThirdPushManager2 loads each channel by class name and asks it for support, token and rom type.
package cn.jpush.android.api;

import android.content.Context;

public abstract class JThirdPlatFormInterface {
    public abstract void init(Context context);

    public abstract boolean isSupport(Context context);

    public abstract void register(Context context);

    public abstract String getToken(Context context);

    public abstract byte getRomType(Context context);

    public abstract void resumePush(Context context);

    public abstract void stopPush(Context context);

    public boolean isNeedClearToken(Context context) {
        return false;
    }
}
