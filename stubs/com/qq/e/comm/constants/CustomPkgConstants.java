// Stand-in for GDT's host names (com.qq.e.comm.constants.CustomPkgConstants), which no registry serves: the
// components GDT asks the app to declare, and where its ad plugin would lie in the assets (none is shipped
// here, so the plugin's name and key are empty).
package com.qq.e.comm.constants;

public final class CustomPkgConstants {

    private CustomPkgConstants() {
    }

    public static String getADActivityName() {
        return "com.qq.e.ads.ADActivity";
    }

    public static String getPortraitADActivityName() {
        return "com.qq.e.ads.PortraitADActivity";
    }

    public static String getLandscapeADActivityName() {
        return "com.qq.e.ads.LandscapeADActivity";
    }

    public static String getDownLoadServiceName() {
        return "com.qq.e.comm.DownloadService";
    }

    public static String getAssetPluginDir() {
        return "gdt_plugin";
    }

    public static String getAssetPluginName() {
        return "";
    }

    public static String getAssetPluginXorKey() {
        return "";
    }
}
