/*
 * Tells whether a given installed package declares the expected push service component. It asks
 * PackageManager for that package's services and compares each declared name, ignoring case,
 * against one fixed class name.
 */
package cn.jpush.android.transport;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import app.telemetry.StringDecryptor;
import cn.jpush.android.logging.Logger2;

final public class ServiceChecker {

    public static boolean isServiceDeclared(Context context, String serviceName) {
        PackageManager packageManager = context.getPackageManager();
        ServiceInfo[] services = null;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(serviceName,
                    PackageManager.GET_SERVICES);
            services = packageInfo.services;
        } catch (PackageManager.NameNotFoundException e) {
            // package not installed; services stays null
        }
        // This is also null when the package declares no services, which likewise yields false.
        if (null != services) {
            for (int serviceNum = 0; serviceNum < services.length; serviceNum++) {
                Logger2.debug(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + services[serviceNum].name);
                // Returns at the first match, after the loop has logged each name checked before
                // it.
                if (StringDecryptor.decode("").equalsIgnoreCase(services[serviceNum].name)) {
                    return true;
                }
            }
        } else {
            Logger2.debug(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + serviceName);
        }
        return false;
    }
}
