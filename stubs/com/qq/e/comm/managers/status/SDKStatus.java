// Stand-in for GDT's SDK status (com.qq.e.comm.managers.status.SDKStatus, no registry serves the SDK): the version of the GDT build in the app;
// none ships here, so it knows no version.
package com.qq.e.comm.managers.status;

public final class SDKStatus {

    private SDKStatus() {
    }

    public static String getSDKVersion() {
        return null;
    }
}
