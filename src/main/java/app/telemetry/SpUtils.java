package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltedex.business.utils.SPApplyPointCut;

import java.util.concurrent.ConcurrentHashMap;

/**
 * SharedPreferences 工具类
 */

public final class SpUtils {
    // apply() 调用处的织入点，按源码行号区分
    private static JoinPoint.StaticPart applyCall91;
    private static JoinPoint.StaticPart applyCall138;
    private static JoinPoint.StaticPart applyCall185;
    private static JoinPoint.StaticPart applyCall232;
    private static JoinPoint.StaticPart applyCall279;
    private static JoinPoint.StaticPart applyCall328;
    private static JoinPoint.StaticPart applyCall394;
    private static JoinPoint.StaticPart applyCall415;

    private SharedPreferences prefs;

    private final static ConcurrentHashMap<String, SpUtils> instances = new ConcurrentHashMap<>();

    static {
        initApplyCalls();
    }

    private static void initApplyCalls() {
        Factory factory = new Factory("SPUtils.java", SpUtils.class);
        applyCall91 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 91);
        applyCall138 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 138);
        applyCall185 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 185);
        applyCall232 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 232);
        applyCall279 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 279);
        applyCall328 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 328);
        applyCall394 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 394);
        applyCall415 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 415);
    }

    public final static SpUtils getDefault() {
        String processSuffix = ProcessNames.getProcessSuffix(AnalyticsCore.getInstance().getContext());
        String name = "";
        if (!StringDecryptor.decode("").equals(processSuffix) && !StringDecryptor.decode("").equals(processSuffix)) {
            name = StringDecryptor.decode("") + processSuffix.replace('.', '_');
        }
        return getInstance(name, Context.MODE_PRIVATE);
    }


    /**
     * 获取SpUitls实例
     *
     * @param name sharedPreferences 文件名称
     */
    public final static SpUtils getInstance(String name) {
        return getInstance(name, Context.MODE_PRIVATE);
    }


    /**
     * 获取SpUitls实例
     *
     * @param name sharedPreferences 文件名称
     * @param mode sharedPreferences 访问模式
     */
    public final static SpUtils getInstance(String name, final int mode) {
        if (isBlank(name)) {
            name = StringDecryptor.decode("");
        }
        SpUtils instance = instances.get(name);
        if (instance == null) {
            instance = new SpUtils(name, mode);
            instances.put(name, instance);
        }
        return instance;
    }

    /**
     * 检测一个字符串是否全由空白字符组成
     *
     * @param str 被检测字符串
     * @return 是否全由空白字符组成
     */
    private static boolean isBlank(String str) {

        if (str == null) {

            return true;

        }

        final int len = str.length();

        for (int i = 0; i < len; i++) {

            if (!Character.isWhitespace(str.charAt(i))) {

                return false;

            }

        }

        return true;

    }


    private SpUtils(String name, int mode) {
        prefs = AnalyticsCore.getInstance().getContext().getSharedPreferences(name, mode);
    }

    public final void putLong4(final String key, final long value, boolean now) {
        try {
            SharedPreferences.Editor editor = prefs.edit().putLong(key, value);
            if (now) {
                editor.commit();
            } else {
                // apply() 经切面执行，避免等待引起 ANR
                JoinPoint joinPoint = Factory.makeJP(applyCall185, this, editor);
                SPApplyPointCut cut = SPApplyPointCut.aspectOf();
                Object[] state = {this, editor, joinPoint};
                cut.noWaitAnr(new PrefsEditTask(state).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void applyPutLong(SpUtils spUtils, SharedPreferences.Editor editor, JoinPoint joinPoint) {
        editor.apply();
    }


    public final long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }



    public final void putBoolean5(String key, boolean value) {
        putBoolean4(key, value, false);
    }


    public final void putBoolean4(String key, boolean value, boolean now) {
        try {
            SharedPreferences.Editor editor = prefs.edit().putBoolean(key, value);
            if (now) {
                editor.commit();
            } else {
                // apply() 经切面执行，避免等待引起 ANR
                JoinPoint joinPoint = Factory.makeJP(applyCall279, this, editor);
                SPApplyPointCut cut = SPApplyPointCut.aspectOf();
                Object[] state = {this, editor, joinPoint};
                cut.noWaitAnr(new ApplyTask(state).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void applyPutBoolean(SpUtils spUtils, SharedPreferences.Editor editor, JoinPoint joinPoint) {
        editor.apply();
    }


    public final boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }


    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
