// Stand-in for the domain name type JPush carries from dnsjava (org.xbill.DNS.Name, obfuscated as cn.jiguang.ak.h), which no registry serves under this name.
package cn.jiguang.ak;

import java.util.Locale;

public class h {
    /** The root name. */
    public static final h a = new h(".");

    private final String name;

    private h(String name) {
        this.name = name;
    }

    /** Parses a name; a name without the closing dot is taken relative to origin. */
    public static h a(String s, h origin) {
        if (s == null || s.isEmpty()) {
            throw new IllegalArgumentException("empty name");
        }
        if (s.equals(".") || s.endsWith(".") || origin == null) {
            return new h(s);
        }
        return new h(origin == a ? s + "." : s + "." + origin.name);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof h && ((h) o).name.toLowerCase(Locale.ROOT).equals(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public int hashCode() {
        return name.toLowerCase(Locale.ROOT).hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
