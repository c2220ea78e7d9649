// Stand-in for Taobao's network SDK (anet.channel.strategy.utils.c), which no file declares and no registry serves: address checks (a: IPv4, b: IPv6, c: host name).
package anet.channel.strategy.utils;

import java.util.regex.Pattern;

public class c {
    private static final Pattern IPV4 = Pattern.compile("^((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)$");
    private static final Pattern HOST = Pattern.compile("^[A-Za-z0-9.-]+$");

    public static boolean a(String s) {
        return s != null && IPV4.matcher(s).matches();
    }

    public static boolean b(String s) {
        return s != null && s.indexOf(':') >= 0 && s.matches("^[0-9A-Fa-f:.]+$");
    }

    public static boolean c(String s) {
        return s != null && s.length() > 0 && HOST.matcher(s).matches();
    }
}
