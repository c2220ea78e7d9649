// Stand-in for JPush core's report settings (cn.jiguang.prefs2.PrefsConfig), which no registry serves: only the start
// every report address must have, the secure scheme, as ReportUploader skips any other address from Android 9 on,
// where plain HTTP is refused by default.
package cn.jiguang.prefs2;

public class PrefsConfig {
    public static String prefix = "https://";
}
