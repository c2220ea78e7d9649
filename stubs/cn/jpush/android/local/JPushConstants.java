// Stand-in for JPush's settings holder (cn.jpush.android.local.JPushConstants), which no registry serves:
// whether the vendor channels (Huawei, vivo ...) may carry JPush's messages, on unless the app turns them off.
package cn.jpush.android.local;

public final class JPushConstants {
    public static boolean THIRD_ENABLE = true;

    private JPushConstants() {
    }
}
