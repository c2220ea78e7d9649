/*
 * Static helpers over SharedPreferences and files under the app's files directory. Reads go
 * through SpUtil.getValue with a default. putString and getAndRemove hand their editor's apply to
 * the SPApplyPointCut aspect through closures, using join-point parts that the static block builds
 * before any call. removeOrClear instead commits synchronously to two decoded preference files.
 * isExpired and the two size checks make decisions against a 12-hour age and caller-given limits.
 */
package com.huawei.hianalytics.cipher;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.daltedex.business.utils.SPApplyPointCut;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import app.telemetry.JoinPointFactory;
import app.telemetry.StringDecryptor;
import com.huawei.hianalytics.log.HiLog;
import com.huawei.hianalytics.util.SpUtil;

public abstract class SpHelper {
    /**
     * Set once in ajc$preClinit; tjp_0 serves putString and tjp_1 serves getAndRemove.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    /**
     * The name is built as a decoded piece, then another decoded piece, fileName, a decoded piece,
     * the package name and a final decoded piece.
     */
    public static File getFile(Context context, String fileName) {
        String packageName = context.getPackageName();
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decode(""));
        sb.append(fileName);
        sb.append(StringDecryptor.decode(""));
        sb.append(packageName);
        sb.append(StringDecryptor.decode(""));
        String sb2 = sb.toString();
        StringBuilder sb3 = new StringBuilder();
        sb3.append(StringDecryptor.decode(""));
        sb3.append(sb2);
        return new File(context.getFilesDir(), sb3.toString());
    }

    /**
     * Each value is read with an empty-string default and cast to String; the map is pre-sized to
     * the key count.
     */
    public static Map<String, String> getAllEntries(SharedPreferences sp) {
        Set<String> allKeys = getAllKeys(sp);
        Map<String, String> hashMap = new HashMap<>(allKeys.size());
        fillMap(sp, allKeys, hashMap);
        return hashMap;
    }

    /**
     * The value is read before the remove is queued, so the caller gets the value as it stood
     * before removal; null prefs give null, and any throwable is rethrown unchecked.
     */
    public static String getAndRemove(SharedPreferences sp, String key) {
        try {
            if (sp == null) {
                return null;
            }
            String str = (String) getValue(sp, key, "");
            Editor edit = sp.edit();
            edit.remove(key);
            // edit.apply() is run through the SPApplyPointCut aspect
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_1, null, edit);
            SPApplyPointCut cut = SPApplyPointCut.aspectOf();
            Object[] args = {edit, joinPoint};
            cut.noWaitAnr(new SpHelper$AjcClosure3(args).linkClosureAndJoinPoint(16));
            return str;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static SharedPreferences getPrefs(Context context, String prefsName) {
        return SpUtil.getPrefs(context, prefsName);
    }

    public static Set<String> getAllKeys(SharedPreferences sp) {
        return sp.getAll().keySet();
    }

    public static Object getValue(SharedPreferences sp, String str, Object def) {
        return SpUtil.getValue(sp, str, def);
    }

    private static void fillMap(SharedPreferences sp, Set<String> set, Map<String, String> map) {
        for (String str : set) {
            map.put(str, (String) getValue(sp, str, ""));
        }
    }

    // True once more than 12 hours have passed since the stored timestamp.
    public static boolean isExpired(Context context) {
        SharedPreferences prefs = getPrefs(context, StringDecryptor.decode(""));
        String key = StringDecryptor.decode("");
        Long valueOf = Long.valueOf(-1);
        long longValue = ((Long) getValue(prefs, key, valueOf)).longValue();
        // -1 marks a missing value and sends the lookup to the fallback file; if that is missing
        // too, the value stays -1, the difference is huge and the result is true.
        if (longValue == -1) {
            longValue = ((Long) getValue(getPrefs(context, StringDecryptor.decode("")), StringDecryptor.decode(""), valueOf)).longValue();
        }
        return System.currentTimeMillis() - longValue > 43200000;
    }

    /**
     * A missing file has length 0, so it is never reported as oversized.
     */
    public static boolean isFileOversized(Context context, String str, int max) {
        long length = getFile(context, str).length();
        if (length > ((long) max)) {
            HiLog.debugFormat(StringDecryptor.decode(""), StringDecryptor.decode(""), Long.valueOf(length), Integer.valueOf(max));
            return true;
        }
        return false;
    }

    public static boolean isValueOversized(SharedPreferences sp, int max, String str) {
        // The limit is compared with the string length in chars, not bytes.
        return ((String) getValue(sp, str, "")).length() > max;
    }

    private static /* synthetic */ void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("<Unknown>", SpHelper.class);
        ajc$tjp_0 = factory.makeStaticPart("method-call", factory.makeSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
        ajc$tjp_1 = factory.makeStaticPart("method-call", factory.makeSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
    }

   /**
    * value comes before prefsName and key, unlike the argument order of put.
    */
   public static void putString(Context context, String value, String prefsName, String key) {
        try {
            Editor edit = getPrefs(context, prefsName).edit();
            edit.putString(key, value);
            // edit.apply() is run through the SPApplyPointCut aspect
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_0, null, edit);
            SPApplyPointCut cut = SPApplyPointCut.aspectOf();
            Object[] args = {edit, joinPoint};
            cut.noWaitAnr(new SpHelper$AjcClosure1(args).linkClosureAndJoinPoint(16));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void apply_aroundBody0(Editor editor, JoinPoint jp) {
        editor.apply();
    }

   public static void put(SharedPreferences sp, String key, Object value) {
        SpUtil.putValue(sp, key, value);
    }

    /**
     * Stores key as the value of a decoded key in a decoded preference file, through put.
     */
    public static void removeKey(Context context, String key) {
        put(getPrefs(context, StringDecryptor.decode("")), StringDecryptor.decode(""), key);
    }

    /**
     * Each name in set2 that is absent from set is removed from both preference files, with one
     * synchronous commit per name.
     */
    public static void removeMissing(Set<String> set, Set<String> set2, Context context) {
        for (String str : set2) {
            if (!set.contains(str)) {
                removeOrClear(str, false, context);
            }
        }
    }

    public static void deleteFile(Context context, String filePrefix, String appId) {
        File file = new File(context.getFilesDir(), filePrefix + SpUtil.getNameSuffix(context, appId) + StringDecryptor.decode(""));
        // The log fires only when the file existed and was deleted; a failed delete is silent.
        if (file.exists() && file.delete()) {
            HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }

    /**
     * A null or empty name is logged and ignored. A name other than a decoded special value
     * removes two derived keys and then a third derived key; the special value itself is removed
     * as given.
     */
    public static void removeAll(String str, Context context) {
        if (TextUtils.isEmpty(str)) {
            HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        if (!StringDecryptor.decode("").equals(str)) {
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append(StringDecryptor.decode(""));
            sb.append(StringDecryptor.decode(""));
            String sb2 = sb.toString();
            StringBuilder sb3 = new StringBuilder();
            sb3.append(str);
            sb3.append(StringDecryptor.decode(""));
            sb3.append(StringDecryptor.decode(""));
            String sb4 = sb3.toString();
            StringBuilder sb5 = new StringBuilder();
            sb5.append(str);
            sb5.append(StringDecryptor.decode(""));
            sb5.append(StringDecryptor.decode(""));
            String sb6 = sb5.toString();
            removeOrClear(sb2, false, context);
            removeOrClear(sb4, false, context);
            str = sb6;
        }
        removeOrClear(str, false, context);
    }

    /**
     * Synchronized on the class, so removals and clears do not interleave. Both decoded files get
     * the same operation through commit, which blocks the caller; when isClean is true, str is
     * ignored and each file is cleared.
     */
    synchronized public static void removeOrClear(String str, boolean isClean, Context context) {
        SharedPreferences prefs = getPrefs(context, StringDecryptor.decode(""));
        if (prefs != null) {
            Editor edit = prefs.edit();
            if (isClean) {
                edit.clear();
            } else {
                edit.remove(str);
            }
            edit.commit();
        }
        SharedPreferences prefs2 = getPrefs(context, StringDecryptor.decode(""));
        if (prefs2 != null) {
            Editor edit2 = prefs2.edit();
            if (isClean) {
                edit2.clear();
            } else {
                edit2.remove(str);
            }
            edit2.commit();
        }
    }

    static final void apply_aroundBody2(Editor editor, JoinPoint jp) {
        editor.apply();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // It never returns normally; the RuntimeException return type only lets callers write
        // throw sneakyThrow(...) so the compiler treats that path as ended.
        throw (T) thrown;
    }
}
