// Stand-in for JPush analytics' page statistics (cn.jiguang.analytics.page.PushSA), which no registry serves: the
// analytics module that would record pages and sessions is not in this app, so the settings it is given
// (statistics on or off, the report interval) change nothing and it records no page.
package cn.jiguang.analytics.page;

import android.content.Context;

public final class PushSA {
    private static final PushSA INSTANCE = new PushSA();

    private PushSA() {
    }

    public static PushSA getInstance() {
        return INSTANCE;
    }

    public void onResume(Context context) {
    }

    public void onPause(Context context) {
    }

    public void onKillProcess(Context context) {
    }

    public void setStatEnable(boolean enable) {
    }

    public void setInterval(long interval) {
    }

    public void onFragmentResume(Context context, String name) {
    }

    public void onFragmentPause(Context context, String name) {
    }
}
