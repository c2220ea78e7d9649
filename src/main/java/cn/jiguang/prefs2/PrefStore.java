package cn.jiguang.prefs2;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltedex.business.utils.SPApplyPointCut;

import java.util.HashMap;

import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.StringDecryptor;

public final class PrefStore {
    private static SharedPreferences a_10;
    private static HashMap<String, Long> b;
    private static JoinPoint2.StaticPart ajc$tjp_0;
    private static JoinPoint2.StaticPart ajc$tjp_1;
    private static JoinPoint2.StaticPart ajc$tjp_10;
    private static JoinPoint2.StaticPart ajc$tjp_11;
    private static JoinPoint2.StaticPart ajc$tjp_12;
    private static JoinPoint2.StaticPart ajc$tjp_13;
    private static JoinPoint2.StaticPart ajc$tjp_14;
    private static JoinPoint2.StaticPart ajc$tjp_15;
    private static JoinPoint2.StaticPart ajc$tjp_16;
    private static JoinPoint2.StaticPart ajc$tjp_2;
    private static JoinPoint2.StaticPart ajc$tjp_3;
    private static JoinPoint2.StaticPart ajc$tjp_4;
    private static JoinPoint2.StaticPart ajc$tjp_5;
    private static JoinPoint2.StaticPart ajc$tjp_6;
    private static JoinPoint2.StaticPart ajc$tjp_7;
    private static JoinPoint2.StaticPart ajc$tjp_8;
    private static JoinPoint2.StaticPart ajc$tjp_9;

    /**
     * Joins two parts into one preferences key.
     * @param prefsKey the first part
     * @param cacheType the part appended to it
     * @return the joined key
     */
    private static String a(String prefsKey, String cacheType) {
        return new StringBuilder().append(prefsKey).append(cacheType).toString();
    }

    public static void a(Context context) throws Throwable {
        String currentKey = h(context);
        int value = g(context).getInt(currentKey, 0);
        SharedPreferences.Editor editor = g(context).edit().putInt(currentKey, value + 1);
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_8, null, editor);
        SPApplyPointCut.aspectOf().noWaitAnr(new e$AjcClosure17(new Object[]{editor, joinPoint}).linkClosureAndJoinPoint(16));
    }

    public static void putIntForKey(Context context, String key, int intValue) {
        try {
            String keyName = a(StringDecryptor.decrypt(""), new StringBuilder(StringDecryptor.decrypt("")).append(key).toString());
            SharedPreferences.Editor editor = g(context).edit().putInt(keyName, intValue);
            JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_11, null, editor);
            SPApplyPointCut.aspectOf().noWaitAnr(new e$AjcClosure23(new Object[]{editor, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void a(Context context, String cacheType, long timeStamp) {
        try {
            if (timeStamp < 0) {
                return;
            }
            if (cacheType.contains(StringDecryptor.decrypt("")) && timeStamp > g(context, cacheType)) {
                return;
            }
            String keyName = a(cacheType, StringDecryptor.decrypt(""));
            cn.jiguang.y.a.c(StringDecryptor.decrypt(""), new StringBuilder(StringDecryptor.decrypt("")).append(cacheType).append(StringDecryptor.decrypt("")).append(timeStamp).toString());
            SharedPreferences.Editor editor = g(context).edit().putLong(keyName, timeStamp);
            JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_1, null, editor);
            SPApplyPointCut.aspectOf().noWaitAnr(new e$AjcClosure3(new Object[]{editor, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void putString3(Context context, String str, String stringValue) {
        try {
            String keyName = a(StringDecryptor.decrypt(""), str);
            SharedPreferences.Editor editor = g(context).edit().putString(keyName, stringValue);
            JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_10, null, editor);
            SPApplyPointCut.aspectOf().noWaitAnr(new e$AjcClosure21(new Object[]{editor, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void a(Context context, String cacheType, boolean flag) {
        try {
            String keyName = a(cacheType, StringDecryptor.decrypt(""));
            SharedPreferences.Editor editor = g(context).edit().putBoolean(keyName, flag);
            JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_4, null, editor);
            SPApplyPointCut.aspectOf().noWaitAnr(new e$AjcClosure9(new Object[]{editor, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void a(Context context, boolean flag) throws Throwable {
        SharedPreferences.Editor editor = g(context).edit().putBoolean(a(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")), flag);
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_9, null, editor);
        SPApplyPointCut.aspectOf().noWaitAnr(new e$AjcClosure19(new Object[]{editor, joinPoint}).linkClosureAndJoinPoint(16));
    }

    public static boolean isIntervalElapsed(Context context, String cacheType) {
        long currentTime = System.currentTimeMillis();
        long lastTime = d(context, cacheType);
        String keyName = a(cacheType, StringDecryptor.decrypt(""));
        long defaultInterval = b(cacheType, StringDecryptor.decrypt(""));
        long interval = g(context).getLong(keyName, defaultInterval);
        boolean flag = currentTime - lastTime > interval;
        cn.jiguang.y.a.c(StringDecryptor.decrypt(""), new StringBuilder(StringDecryptor.decrypt("")).append(cacheType).append(StringDecryptor.decrypt("")).append(flag).append(StringDecryptor.decrypt("")).append(currentTime).append(StringDecryptor.decrypt("")).append(lastTime).append(StringDecryptor.decrypt("")).append(interval).toString());
        return flag;
    }

    static {
        ajc$preClinit();
    }

    // Static parts of the woven SharedPreferences.Editor.apply() calls
    private static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("<Unknown>", PrefStore.class);
        ajc$tjp_0 = factory.makeStaticPart("method-call", factory.makeMethodSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
        ajc$tjp_1 = factory.makeStaticPart("method-call", factory.makeMethodSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
        ajc$tjp_10 = factory.makeStaticPart("method-call", factory.makeMethodSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
        ajc$tjp_11 = factory.makeStaticPart("method-call", factory.makeMethodSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
        ajc$tjp_12 = factory.makeStaticPart("method-call", factory.makeMethodSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
        ajc$tjp_13 = factory.makeStaticPart("method-call", factory.makeMethodSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
        ajc$tjp_14 = factory.makeStaticPart("method-call", factory.makeMethodSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
        ajc$tjp_15 = factory.makeStaticPart("method-call", factory.makeMethodSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
        ajc$tjp_16 = factory.makeStaticPart("method-call", factory.makeMethodSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
        ajc$tjp_2 = factory.makeStaticPart("method-call", factory.makeMethodSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
        ajc$tjp_3 = factory.makeStaticPart("method-call", factory.makeMethodSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
        ajc$tjp_4 = factory.makeStaticPart("method-call", factory.makeMethodSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
        ajc$tjp_5 = factory.makeStaticPart("method-call", factory.makeMethodSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
        ajc$tjp_6 = factory.makeStaticPart("method-call", factory.makeMethodSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
        ajc$tjp_7 = factory.makeStaticPart("method-call", factory.makeMethodSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
        ajc$tjp_8 = factory.makeStaticPart("method-call", factory.makeMethodSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
        ajc$tjp_9 = factory.makeStaticPart("method-call", factory.makeMethodSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
    }

    static final void apply_aroundBody0(SharedPreferences.Editor editor, JoinPoint2 joinPoint) {
        editor.apply();
    }

    static final void apply_aroundBody2(SharedPreferences.Editor editor, JoinPoint2 joinPoint) {
        editor.apply();
    }

    static final void apply_aroundBody4(SharedPreferences.Editor editor, JoinPoint2 joinPoint) {
        editor.apply();
    }

    static final void apply_aroundBody6(SharedPreferences.Editor editor, JoinPoint2 joinPoint) {
        editor.apply();
    }

    static final void apply_aroundBody8(SharedPreferences.Editor editor, JoinPoint2 joinPoint) {
        editor.apply();
    }

    static final void apply_aroundBody10(SharedPreferences.Editor editor, JoinPoint2 joinPoint) {
        editor.apply();
    }

    static final void apply_aroundBody12(SharedPreferences.Editor editor, JoinPoint2 joinPoint) {
        editor.apply();
    }

    static final void apply_aroundBody14(SharedPreferences.Editor editor, JoinPoint2 joinPoint) {
        editor.apply();
    }

    static final void apply_aroundBody16(SharedPreferences.Editor editor, JoinPoint2 joinPoint) {
        editor.apply();
    }

    static final void apply_aroundBody18(SharedPreferences.Editor editor, JoinPoint2 joinPoint) {
        editor.apply();
    }

    static final void apply_aroundBody20(SharedPreferences.Editor editor, JoinPoint2 joinPoint) {
        editor.apply();
    }

    static final void apply_aroundBody22(SharedPreferences.Editor editor, JoinPoint2 joinPoint) {
        editor.apply();
    }

    static final void apply_aroundBody24(SharedPreferences.Editor editor, JoinPoint2 joinPoint) {
        editor.apply();
    }

    static final void apply_aroundBody26(SharedPreferences.Editor editor, JoinPoint2 joinPoint) {
        editor.apply();
    }

    static final void apply_aroundBody28(SharedPreferences.Editor editor, JoinPoint2 joinPoint) {
        editor.apply();
    }

    static final void apply_aroundBody30(SharedPreferences.Editor editor, JoinPoint2 joinPoint) {
        editor.apply();
    }

    static final void apply_aroundBody32(SharedPreferences.Editor editor, JoinPoint2 joinPoint) {
        editor.apply();
    }

    private static long b(String cacheType, String name) {
        try {
            return b.get(a(cacheType, name)).longValue();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    public static void b(Context context, String cacheType, long timeStamp) {
        try {
            if (timeStamp < 0) {
                return;
            }
            String keyName = a(cacheType, StringDecryptor.decrypt(""));
            cn.jiguang.y.a.c(StringDecryptor.decrypt(""), new StringBuilder(StringDecryptor.decrypt("")).append(cacheType).append(StringDecryptor.decrypt("")).append(timeStamp).toString());
            SharedPreferences.Editor editor = g(context).edit().putLong(keyName, timeStamp);
            JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_3, null, editor);
            SPApplyPointCut.aspectOf().noWaitAnr(new e$AjcClosure7(new Object[]{editor, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void b(Context context, String cacheType, boolean flag) throws Throwable {
        String keyName = a(cacheType, StringDecryptor.decrypt(""));
        SharedPreferences.Editor editor = g(context).edit().putBoolean(keyName, flag);
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_5, null, editor);
        SPApplyPointCut.aspectOf().noWaitAnr(new e$AjcClosure11(new Object[]{editor, joinPoint}).linkClosureAndJoinPoint(16));
    }

    public static void b(Context context, boolean flag) {
        try {
            SharedPreferences.Editor editor = g(context).edit().putBoolean(StringDecryptor.decrypt(""), flag);
            JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_12, null, editor);
            SPApplyPointCut.aspectOf().noWaitAnr(new e$AjcClosure25(new Object[]{editor, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static boolean b(Context context) {
        String keyName = a(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        return g(context).getBoolean(keyName, true);
    }

    public static boolean b(Context context, String cacheType) {
        long currentTime = System.currentTimeMillis();
        long timeStamp = f(context, cacheType);
        long interval = g(context, cacheType);
        boolean flag = currentTime - timeStamp > interval;
        cn.jiguang.y.a.c(StringDecryptor.decrypt(""), new StringBuilder(StringDecryptor.decrypt("")).append(cacheType).append(StringDecryptor.decrypt("")).append(flag).append(StringDecryptor.decrypt("")).append(currentTime).append(StringDecryptor.decrypt("")).append(timeStamp).append(StringDecryptor.decrypt("")).append(interval).toString());
        return flag;
    }

    public static void recordLogTime(Context context, String cacheType) {
        try {
            if (cacheType.contains(StringDecryptor.decrypt("")) && !cacheType.equals(StringDecryptor.decrypt(""))) {
                return;
            }
            String keyName = a(cacheType, StringDecryptor.decrypt(""));
            long currentTime = System.currentTimeMillis();
            cn.jiguang.y.a.c(StringDecryptor.decrypt(""), new StringBuilder(StringDecryptor.decrypt("")).append(cacheType).append(StringDecryptor.decrypt("")).toString());
            SharedPreferences.Editor editor = g(context).edit().putLong(keyName, currentTime);
            JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_0, null, editor);
            SPApplyPointCut.aspectOf().noWaitAnr(new e$AjcClosure1(new Object[]{editor, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static boolean c(Context context) {
        return g(context).getBoolean(StringDecryptor.decrypt(""), false);
    }

    public static long d(Context context, String str) {
        return g(context).getLong(a(str, StringDecryptor.decrypt("")), 0);
    }

    public static String d(Context context) {
        return g(context).getString(a(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")), "");
    }

    public static String getStringDefault(Context context) {
        return g(context).getString(StringDecryptor.decrypt(""), "");
    }

    public static void recordTime(Context context, String str) {
        try {
            cn.jiguang.y.a.c(StringDecryptor.decrypt(""), new StringBuilder(StringDecryptor.decrypt("")).append(str).append(StringDecryptor.decrypt("")).toString());
            long currentTime = System.currentTimeMillis();
            String keyName = a(str, StringDecryptor.decrypt(""));
            SharedPreferences.Editor editor = g(context).edit().putLong(keyName, currentTime);
            JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_2, null, editor);
            SPApplyPointCut.aspectOf().noWaitAnr(new e$AjcClosure5(new Object[]{editor, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static long f(Context context, String str) {
        return g(context).getLong(a(str, StringDecryptor.decrypt("")), 0);
    }

    public static String getStoredValue(Context context) {
        return g(context).getString(StringDecryptor.decrypt(""), "");
    }

    public static long g(Context context, String str) {
        String keyName = a(str, StringDecryptor.decrypt(""));
        long interval = b(str, StringDecryptor.decrypt(""));
        return g(context).getLong(keyName, interval);
    }

    private static SharedPreferences g(Context context) {
        if (a_10 == null) {
            a_10 = context.getSharedPreferences(StringDecryptor.decrypt(""), 0);
            b = new HashMap<>();
            b.put(a(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")), Long.valueOf(900000));
            b.put(a(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")), Long.valueOf(3600000));
            b.put(a(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")), Long.valueOf(3600000));
            b.put(a(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")), Long.valueOf(3600000));
            b.put(a(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")), Long.valueOf(86400000));
            b.put(a(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")), Long.valueOf(3600000));
        }
        return a_10;
    }

    private static String h(Context context) {
        return g(context).getString(StringDecryptor.decrypt(""), null);
    }

    public static boolean h(Context context, String key) {
        String keyName = a(key, StringDecryptor.decrypt(""));
        boolean flag = !key.equals(StringDecryptor.decrypt(""));
        return g(context).getBoolean(keyName, flag);
    }

    public static boolean i(Context context, String str) {
        String keyName = a(str, StringDecryptor.decrypt(""));
        return g(context).getBoolean(keyName, true);
    }

    public static void j(Context context, String newKey) throws Throwable {
        if (cn.jiguang.f.i.a(newKey)) {
            return;
        }
        String oldKey = h(context);
        if (oldKey != null) {
            if (!oldKey.equals(newKey)) {
                SharedPreferences.Editor editor = g(context).edit().remove(oldKey);
                JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_6, null, editor);
                SPApplyPointCut.aspectOf().noWaitAnr(new e$AjcClosure13(new Object[]{editor, joinPoint}).linkClosureAndJoinPoint(16));
            }
        }
        SharedPreferences.Editor editor = g(context).edit().putString(StringDecryptor.decrypt(""), newKey);
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_7, null, editor);
        SPApplyPointCut.aspectOf().noWaitAnr(new e$AjcClosure15(new Object[]{editor, joinPoint}).linkClosureAndJoinPoint(16));
    }

    public static int k(Context context, String str) {
        if (cn.jiguang.f.i.a(str)) {
            return Integer.MAX_VALUE;
        }
        return g(context).getInt(str, 0);
    }

    public static String getStringByKey(Context context, String key) {
        String str2 = StringDecryptor.decrypt("");
        String keyName = a(str2, key);
        return g(context).getString(keyName, StringDecryptor.decrypt(""));
    }

    public static int getIntByKey(Context context, String flag) {
        return g(context).getInt(a(StringDecryptor.decrypt(""), new StringBuilder(StringDecryptor.decrypt("")).append(flag).toString()), 0);
    }

    public static void n(Context context, String key) {
        try {
            SharedPreferences.Editor editor = g(context).edit().putBoolean(a(StringDecryptor.decrypt(""), key), true);
            JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_13, null, editor);
            SPApplyPointCut.aspectOf().noWaitAnr(new e$AjcClosure27(new Object[]{editor, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static boolean o(Context context, String key) {
        return g(context).getBoolean(a(StringDecryptor.decrypt(""), key), false);
    }

    public static void p(Context context, String stringValue) throws Throwable {
        SharedPreferences.Editor editor = g(context).edit().putString(a(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")), stringValue);
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_14, null, editor);
        SPApplyPointCut.aspectOf().noWaitAnr(new e$AjcClosure29(new Object[]{editor, joinPoint}).linkClosureAndJoinPoint(16));
    }

    public static void setCurrentValue(Context context, String value) throws Throwable {
        SharedPreferences.Editor editor = g(context).edit().putString(StringDecryptor.decrypt(""), value);
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_15, null, editor);
        SPApplyPointCut.aspectOf().noWaitAnr(new e$AjcClosure31(new Object[]{editor, joinPoint}).linkClosureAndJoinPoint(16));
    }

    public static void setLastValue(Context context, String str) {
        try {
            cn.jiguang.y.a.c(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            SharedPreferences.Editor editor = g(context).edit().putString(StringDecryptor.decrypt(""), str);
            JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_16, null, editor);
            SPApplyPointCut.aspectOf().noWaitAnr(new e$AjcClosure33(new Object[]{editor, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
