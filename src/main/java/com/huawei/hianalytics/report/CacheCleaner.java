/*
 * Task that reads stored values from a shared-preferences file and a context-backed store, wipes
 * those stores, then replays the values through both ReportHandler parsers into ReportManager
 * under prefsName. processCache reads everything before clearing, so during the replay the values
 * exist only in local variables. Each preference clear is committed with apply, which is handed to
 * an aspect's noWaitAnr through a closure object and a static join-point part set up in the static
 * initializer.
 */
package com.huawei.hianalytics.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.daltedex.business.utils.SPApplyPointCut;
import com.huawei.hianalytics.cipher.SpHelper;
import com.huawei.hianalytics.log.HiLog;
import com.huawei.hianalytics.executor.AnalyticsTask;

import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.StringDecryptor;

/**
 * cache cleaner
 */
public class CacheCleaner implements AnalyticsTask {
    /**
     * Describes the Editor.apply call site. It is set once by ajc$preClinit and read by every
     * clearPrefs call.
     */
    private static JoinPoint2.StaticPart ajc$tjp_0 = null;
    private Context context;
    private String prefsName;

    static {
        ajc$preClinit();
    }

    /**
     * prefsName is passed to every parser call and every flush, so all replayed data goes to that
     * one target.
     */
    public CacheCleaner(Context context, String name) {
        this.context = context;
        this.prefsName = name;
    }

    /**
     * The result becomes the JSON input that processWithParsers gives to both parsers.
     */
    private String readContextValue(Context context) {
        return com.huawei.hianalytics.f.g.d.a(context, StringDecryptor.decrypt(""));
    }

    /**
     * The default "" means an absent key reads as empty, which processCache tests with isEmpty.
     * The cast assumes the stored value is a String.
     */
    private String readPref(SharedPreferences preferences, String key) {
        return (String) SpHelper.getValue(preferences, key, "");
    }

    /**
     * Clears the named file, then routes the apply through the aspect rather than calling it
     * directly. Any Throwable is rethrown unchecked through rethrow$.
     */
    private void clearPrefs(Context context, String name) {
        try {
            SharedPreferences.Editor editor = SpHelper.getPrefs(context, name).edit();
            editor.clear();
            // apply() is routed through the SPApplyPointCut aspect
            JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_0, this, editor);
            SPApplyPointCut cut = SPApplyPointCut.aspectOf();
            Object[] args = {this, editor, joinPoint};
            // The argument order {this, editor, joinPoint} must match the indices that
            // CacheCleaner$AjcClosure1.run reads.
            cut.noWaitAnr(new CacheCleaner$AjcClosure1(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * flush comes after both parse calls, so EventListParser's buffer holds the items from both
     * inputs before they are sent.
     */
    private void processEntries(ReportHandler handler, String value, String f1) {
        handler.parseEntryList(value, prefsName);
        handler.parseJsonEntries(f1, prefsName);
        handler.flush(prefsName);
    }

    /**
     * str is the delimited list for EventListParser, str2 the delimited list for DurationParser,
     * and str3 is the JSON both parsers read.
     */
    private void processWithParsers(String str, String str2, String str3) {
        processEntries(new EventListParser(), str, str3);
        processEntries(new DurationParser(), str2, str3);
    }

    /**
     * Builds the static part for a call to SharedPreferences.Editor.apply that returns void.
     */
    private static void ajc$preClinit() {
        JoinPointFactory factory;
        ajc$tjp_0 = (factory = new JoinPointFactory("<Unknown>", CacheCleaner.class))
                .makeStaticPart("method-call",
                factory.makeMethodSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
    }

    /**
     * The real body the aspect runs; only editor is used.
     */
    static final void apply_aroundBody0(CacheCleaner cleaner, SharedPreferences.Editor editor, JoinPoint2 joinPoint) {
        editor.apply();
    }

    /**
     * Clears three preference files and the context store. processCache calls this after reading
     * and before parsing.
     */
    private void clearAll(Context context) {
        clearPrefs(context, StringDecryptor.decrypt(""));
        clearPrefs(context, StringDecryptor.decrypt(""));
        clearPrefs(context, StringDecryptor.decrypt(""));
        clearStore(context);
    }

    private void clearStore(Context context) {
        com.huawei.hianalytics.f.g.d.b(context, StringDecryptor.decrypt(""));
    }

    /**
     * A null prefs file is logged and the method returns before anything is cleared. Otherwise the
     * stores are cleared, and parsing is skipped only when all three values are empty. For
     * example, prefValue "" with ruleValue "x" sets ruleValueEmpty to false and goes on to parse;
     * a non-empty prefValue always parses.
     */
    public void processCache() {
        SharedPreferences prefs = SpHelper.getPrefs(this.context, StringDecryptor.decrypt(""));
        boolean ruleValueEmpty = true;
        if (prefs == null) {
            String androidLogTag = StringDecryptor.decrypt("");
            String reportLog = StringDecryptor.decrypt("");
            HiLog.debug(androidLogTag, reportLog);
            return;
        }
        String prefValue = readPref(prefs, StringDecryptor.decrypt(""));
        String ruleValue = readPref(prefs, StringDecryptor.decrypt(""));
        String contextValue = readContextValue(context);
        // Once this runs the stores are wiped even if the later parsing drops entries, because the
        // values are already held in locals.
        clearAll(context);
        if (TextUtils.isEmpty(prefValue)) {
            if (!TextUtils.isEmpty(ruleValue)) {
                ruleValueEmpty = false;
            }
            if (TextUtils.isEmpty(contextValue) && ruleValueEmpty) {
                String androidLogTag2 = StringDecryptor.decrypt("");
                String reportLog2 = StringDecryptor.decrypt("");
                HiLog.debug(androidLogTag2, reportLog2);
                return;
            }
        }
        processWithParsers(prefValue, ruleValue, contextValue);
    }

    @Override
    public void run() {
        processCache();
    }

    /**
     * The unchecked cast to T lets a checked Throwable propagate without a throws clause. The
     * RuntimeException return type lets callers write "throw rethrow$(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
