/*
 * Decides and remembers an IP stack code for the current network. getStack builds a key from the
 * network type name, plus the Wi-Fi BSSID when the type equals one fixed name and Wi-Fi is
 * enabled. It checks an in-memory map under that key, then a preference stored per BSSID, and only
 * then scans network interfaces with detectStack. The result is cached in the same places.
 * setStack overwrites both stores with a given code. The static preferredStack, set through
 * setPreferredStack, can override a caller's stack in getPreferredStack.
 */
package cn.jiguang.net;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.device4.DeviceInfo;
import cn.jiguang.device3.DeviceUtils;
import cn.jiguang.device3.NetworkUtils2;
import cn.jiguang.device3.StringUtils2;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefEntry;
import cn.jiguang.prefs.SpHelper;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import static app.telemetry.StringDecryptor.decode;

public class IpStackDetector {

    private static IpStackDetector instance;
    /**
     * The key is the network type name plus the BSSID (empty when none), and the value is the
     * stack code. The map is not used when the type matches the fixed name but no BSSID was read.
     */
    private final Map<String, Integer> stackCache = new HashMap();
    /**
     * Starts at 0; setPreferredStack accepts only values from 0 to 3 and ignores anything else.
     */
    private static int preferredStack;

    /**
     * True for IPv6 addresses whose text does not begin with a fixed four-character prefix,
     * compared ignoring case. Any exception while reading the text gives false.
     */
    private static boolean isIpv6Candidate(InetAddress inetAddress) {
        try {
            return (inetAddress instanceof Inet6Address) && !inetAddress.getHostAddress().substring(0, 4).equalsIgnoreCase(decode(""));
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * A preferredStack of 1 or 2 always wins. Otherwise a stack of 1 or 2 is returned as is, and
     * anything else yields preferredStack. Example: preferred 0 with stack 2 gives 2; preferred 3
     * with stack 0 gives 3; preferred 1 with stack 2 gives 1.
     */
    public static int getPreferredStack(int stack) {
        switch (preferredStack) {
            case 1:
            case 2:
                return preferredStack;
            default:
                switch (stack) {
                    case 1:
                        return 1;
                    case 2:
                        return 2;
                    default:
                        return preferredStack;
                }
        }
    }

    public static IpStackDetector getInstance() {
        if (instance == null) {
            synchronized (IpStackDetector.class) {
                if (instance == null) {
                    instance = new IpStackDetector();
                }
            }
        }
        return instance;
    }

    private IpStackDetector() {
    }

    public static void setPreferredStack(int i) {
        if (i <= 3 && i >= 0) {
            preferredStack = i;
        }
    }

    /**
     * 遍历网络接口查找IPv6地址；filterInterfaces 为 true 时只检查名称匹配的接口
     */
    private static int detectStack(boolean filterInterfaces) {
        // Interfaces whose name starts with one fixed prefix are skipped. A non-loopback IPv6
        // candidate on an interface named with a second prefix returns 3 at once. A candidate on
        // any other interface, scanned only when filterInterfaces is false, sets foundIpv6 and the
        // scan continues. The result is 1 when nothing was found, 0 when only other interfaces had
        // a candidate, and 0 on any exception.
        try {
            boolean foundIpv6 = false;
            Enumeration<NetworkInterface> networkInterfacesEnum = NetworkInterface.getNetworkInterfaces();
            while (true) {

                if (!networkInterfacesEnum.hasMoreElements()) {
                    break;
                } else {

                    NetworkInterface networkInterface = networkInterfacesEnum.nextElement();
                    if (!StringUtils2.startsWithIgnoreCase(networkInterface.getName(), decode(""))) {
                        boolean STARTWITH1 = StringUtils2.startsWithIgnoreCase(networkInterface.getName(), decode(""));
                        if (!filterInterfaces || STARTWITH1) {
                            for (Enumeration<InetAddress> enumeration = networkInterface.getInetAddresses(); enumeration.hasMoreElements(); ) {
                                InetAddress inetAddress = enumeration.nextElement();
                                if (!inetAddress.isLoopbackAddress() && isIpv6Candidate(inetAddress)) {
                                    if (STARTWITH1) {
                                        return 3;
                                    }
                                    foundIpv6 = true;
                                }
                            }
                        }
                    }
                }
            }
            return !foundIpv6 ? 1 : 0;
        } catch (Exception e) {
            Logger2.warn(decode(""), decode(""));
            return 0;
        }
    }


    /**
     * 获取当前网络的IP协议栈类型
     */
    public final int getStack(Context context) {
        // Any exception below is logged, and whatever stack holds at that point is returned; that
        // is 0 if nothing was read yet.
        int stack = 0;
        try {
            String networkTypeName = NetworkUtils2.getNetworkTypeName(context);
            boolean typeMatches = decode("").equals(networkTypeName);
            // A BSSID is read only for the matching type with Wi-Fi enabled. Otherwise it is
            // empty, and nothing is persisted.
            String wifiBssid = (typeMatches && DeviceInfo.isWifiEnabled(context)) ? DeviceUtils.getWifiBssid(context) : "";
            boolean hasBssid = !TextUtils.isEmpty(wifiBssid);
            if (!typeMatches || hasBssid) {
                Integer num = this.stackCache.get(networkTypeName + wifiBssid);
                // A cached 0 is treated as unknown and falls through to preferences and detection.
                if (num != null && num.intValue() != 0) {
                    Logger2.debug(decode(""), new StringBuilder(decode("")).append(networkTypeName).append(" ").append(wifiBssid).append(decode("")).append(num).toString());
                    return num.intValue();
                }
            }
            if (hasBssid) {
                // The persisted value is kept per BSSID, so a known Wi-Fi network skips the
                // interface scan once it has been stored.
                stack = ((Integer) SpHelper.getValue(context, PrefEntry.integerWithString(wifiBssid))).intValue();
                Logger2.debug(decode(""), new StringBuilder(decode("")).append(networkTypeName).append(" ").append(wifiBssid).append(decode("")).append(stack).toString());
            } else {
                stack = 0;
            }
            if (stack == 0) {
                // For the matching type only interfaces with the second prefix are scanned, so the
                // result is 3 or 1; for other types all interfaces are scanned. A result of 0 is
                // still put in the memory map, but since 0 counts as unknown, the next call
                // detects again.
                stack = detectStack(typeMatches);
                Logger2.debug(decode(""), new StringBuilder(decode("")).append(networkTypeName).append(" ").append(wifiBssid).append(decode("")).append(stack).toString());
                if (hasBssid) {
                    SpHelper.putValues(context, PrefEntry.integerWithString(wifiBssid).withValue(Integer.valueOf(stack)));
                }
            }
            if (!typeMatches || hasBssid) {
                this.stackCache.put(networkTypeName + wifiBssid, Integer.valueOf(stack));
            }
        } catch (Throwable th) {
            Logger2.warn(decode(""), new StringBuilder(decode("")).append(th).toString());
        }
        return stack;
    }

    /**
     * 设置ip为某一种类型
     */
    public final void setStack(Context context, int i) {
        // Uses the same key rules as getStack, so the value set here is what getStack returns next
        // on this network. The code is stored without any range check.
        String networkTypeName = NetworkUtils2.getNetworkTypeName(context);
        boolean typeMatches = decode("").equals(networkTypeName);
        String wifiBssid = (typeMatches && DeviceInfo.isWifiEnabled(context)) ? DeviceUtils.getWifiBssid(context) : "";
        boolean hasBssid = !TextUtils.isEmpty(wifiBssid);
        if (!typeMatches || hasBssid) {
            this.stackCache.put(networkTypeName + wifiBssid, Integer.valueOf(i));
        }
        if (hasBssid) {
            SpHelper.putValues(context, PrefEntry.integerWithString(wifiBssid).withValue(Integer.valueOf(i)));
        }
    }
}
