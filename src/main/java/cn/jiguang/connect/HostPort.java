/*
 * Pairs a host string with a port, optionally carrying a resolved InetAddress that is left out of
 * serialization, equality and hashing. parse and parseList read instances from text, splitting
 * host from port at the last separator and stripping optional brackets around the host; toString
 * writes the host and port back and join concatenates those strings with a delimiter. fromMap and
 * parseList keep only entries isUsable accepts, collecting them into insertion-ordered sets where
 * equality by host and port removes duplicates.
 */
package cn.jiguang.connect;

import android.text.TextUtils;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * 带端口号的IP或主机名
 */
public final class HostPort implements Serializable {
    public String host;
    public int port;
    public transient InetAddress address;

    public HostPort(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * The host text comes from getHostAddress, so two instances built from the same address and
     * port are equal and share a hash.
     */
    public HostPort(InetAddress host, int port) {
        this.host = host.getHostAddress();
        this.port = port;
        this.address = host;
    }

    /**
     * 将字符串形式IP地址转变为HostPort对象
     *
     * @param str 字符串形式的地址
     * @return HostPort对象
     */
    public static HostPort parse(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        // The last separator is used, so a host containing the separator keeps it and only the
        // text after it becomes the port; no separator returns null.
        int index = str.lastIndexOf(app.telemetry.StringDecryptor.decode("Xw=="));
        if (index < 0) {
            return null;
        }

        int port;
        try {
            // Integer.decode also accepts hex with 0x or # and treats a leading 0 as octal, so
            // "010" gives port 8; any parse failure returns null, and the range is left to
            // isUsable.
            port = Integer.decode(str.substring(index + 1));
        } catch (Exception e) {
            return null;
        }

        String host = "";
        // With the separator at position 0 the host stays empty, producing an instance that
        // isUsable rejects.
        if (index != 0) {
            boolean hasBrackets = str.startsWith(app.telemetry.StringDecryptor.decode("Pg=="));
            int start = hasBrackets ? 1 : 0;
            int end = index;
            // A closing bracket right before the separator is dropped, and the first character is
            // skipped only when the string starts with the decoded prefix.
            if (str.charAt(index - 1) == ']') {
                end = index -1;
            }
            host = str.substring(start, end);
        }
        return new HostPort(host, port);
    }

    /**
     * 将链表转为字符串形式
     *
     * @param hostPorts 链表
     * @return 字符串形式的链表
     */
    public static String join(LinkedHashSet<HostPort> hostPorts) {
        if (hostPorts == null || hostPorts.isEmpty()) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        Iterator<HostPort> iterator = hostPorts.iterator();
        while (iterator.hasNext()) {
            HostPort hostPort = iterator.next();
            sb.append(hostPort.toString()).append(app.telemetry.StringDecryptor.decode("SQ=="));
        }
        // Drops the final character appended after the last entry; an empty or null set already
        // returned null above.
        sb.deleteCharAt(sb.length() -1);
        return sb.toString();
    }

    /**
     * 将map实例化为链表
     *
     * @param map map类型链表
     */
    public static LinkedHashSet<HostPort> fromMap(LinkedHashMap<String, Integer> map) {
        final LinkedHashSet<HostPort> list = new LinkedHashSet<>();
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            HostPort hostPort = new HostPort(entry.getKey(), entry.getValue());
            if (hostPort.isUsable()) {
                list.add(hostPort);
            }
        }
        return list;
    }

    /**
     * 判断ip与端口组合是否是有效ip
     *
     * @param ip   ip地址
     * @param port 端口号
     */
    public static boolean isValid(String ip, int port) {
        // Applies the same rule as isUsable to a host and port that are not yet wrapped in an
        // instance.
        return !TextUtils.isEmpty(ip) && port > 0 && port <= 65535;
    }

    /**
     * 将字符串形式的ip解析为HostPort链表
     *
     * @return 链表
     */
    public static LinkedHashSet<HostPort> parseList(String str) {
        final LinkedHashSet<HostPort> result = new LinkedHashSet<>();
        
        if (!TextUtils.isEmpty(str)) {
            String[] pieces = str.split(app.telemetry.StringDecryptor.decode("SQ=="));
            for (String piece : pieces) {
                HostPort hostPort = HostPort.parse(piece);
                if (hostPort != null && hostPort.isUsable()) {
                    result.add(hostPort);
                }
            }
        }
        
        return result;
    }

    public boolean isUsable() {
        return !TextUtils.isEmpty(host) && port > 0 && port <= 65535;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        HostPort that = (HostPort) o;
        if (port != that.port) {
            return false;
        }

        // Only host and port are compared; the resolved address is ignored.
        if (host != null ? !host.equals(that.host) : that.host != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = host != null ? host.hashCode() : 0;
        result = 31 * result + port;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder ipBuilder = new StringBuilder();
        // Holds encoded text that is decoded only at the final append, choosing between two
        // separator strings.
        String separator = "Xw==";
        // A host containing the separator is written with the decoded prefix in front and the
        // alternate separator before the port; any other host is written plainly with the standard
        // separator.
        if (host.contains(app.telemetry.StringDecryptor.decode("Xw=="))) {
            ipBuilder.append(app.telemetry.StringDecryptor.decode("Pg=="));
            ipBuilder.append(host);
            separator = "OF8=";
        } else {
            ipBuilder.append(host);
        }
        return ipBuilder.append(app.telemetry.StringDecryptor.decode(separator)).append(port).toString();
    }
}
