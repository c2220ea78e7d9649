// Stand-in for JPush's ASUS push channel (cn.jpush.android.asus.AsusPlatform), which no registry serves. A phone is
// supported when it has the ASUS push service (core.PushCore's check; none here); which commands register and which
// answer carries the token no file tells, so it registers nothing and has no token.
package cn.jpush.android.asus;

import android.content.Context;

import cn.jpush.android.api.JThirdPlatFormInterface;
import cn.jpush.android.core.PushCore;

public class AsusPlatform extends JThirdPlatFormInterface {
    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isSupport(Context context) {
        return PushCore.hasServiceDeclared(context);
    }

    @Override
    public void register(Context context) {
    }

    @Override
    public String getToken(Context context) {
        return null;
    }

    @Override
    public byte getRomType(Context context) {
        return 6;
    }

    @Override
    public void resumePush(Context context) {
    }

    @Override
    public void stopPush(Context context) {
    }
}
