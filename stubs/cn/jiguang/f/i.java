// Stand-in for JPush core's string helper (cn.jiguang.f.i, obfuscated in its SDK), which no registry serves:
// a(s) tells whether a string is null, empty or only blanks.
package cn.jiguang.f;

public final class i {
    private i() {
    }

    public static boolean a(String s) {
        return s == null || s.trim().length() == 0;
    }
}
