// Stand-in for HiAnalytics' log level names (com.huawei.hianalytics.g.e, obfuscated in its SDK), which no registry
// serves: the one-letter name Android's log gives each level.
package com.huawei.hianalytics.g;

public final class e {
    private e() {
    }

    public static String a(int level) {
        switch (level) {
            case 2:
                return "V";
            case 3:
                return "D";
            case 4:
                return "I";
            case 5:
                return "W";
            case 6:
                return "E";
            default:
                return String.valueOf(level);
        }
    }
}
