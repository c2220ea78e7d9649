// Stand-in for JPush's ASUS push channel (cn.jpush.android.asus.AsusPlatform), which no registry serves. The channel's
// own files (core.PushCore, transport.*) stay out of the build, so it supports no phone: it registers nothing and has
// no token.
package cn.jpush.android.asus;

import android.content.Context;

import cn.jpush.android.api.JThirdPlatFormInterface;

public class AsusPlatform extends JThirdPlatFormInterface {
    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isSupport(Context context) {
        return false;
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
