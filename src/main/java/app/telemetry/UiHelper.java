package app.telemetry;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.daltedex.business.bbase;

import java.io.Serializable;
import java.util.Arrays;

import kotlin.Pair;

public final class UiHelper {

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽度
     */
    public static final int getScreenWidth() {
        return DeviceInfo4.getScreenWidth((Context) bbase.cbd());
    }

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽度
     */
    public static final int getScreenWidth(Fragment fragment) {
        Preconditions2.checkNotNullParameter(fragment, StringDecryptor.decode(""));
        return DeviceInfo4.getScreenWidth(ContextHelper.resolveContext(fragment));
    }

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽度
     */
    public static final int getScreenWidth(Dialog dialog) {
        Preconditions2.checkNotNullParameter(dialog, StringDecryptor.decode(""));
        return DeviceInfo4.getScreenWidth(dialog.getContext());
    }

    /**
     * dp转px
     *
     * @param value 输入的dp值
     * @return px值
     */
    public static final int dpToPx(float value) {
        return DeviceInfo4.dpToPx((Context) bbase.cbd(), value);
    }

    /**
     * dp转px
     *
     * @param value 输入的dp值
     * @return px值
     */
    public static final int dpToPx(Activity activity, float value) {
        Preconditions2.checkNotNullParameter(activity, StringDecryptor.decode(""));
        return DeviceInfo4.dpToPx((Context) activity, value);
    }

    /**
     * dp转px
     *
     * @param value 输入的dp值
     * @return px值
     */
    public static final int dpToPx(Fragment fragment, float value) {
        Preconditions2.checkNotNullParameter(fragment, StringDecryptor.decode(""));
        return DeviceInfo4.dpToPx(ContextHelper.resolveContext(fragment), value);
    }

    /**
     * dp转px
     *
     * @param value 输入的dp值
     * @return px值
     */
    public static final int dpToPx(Dialog dialog, float value) {
        Preconditions2.checkNotNullParameter(dialog, StringDecryptor.decode(""));
        return DeviceInfo4.dpToPx(dialog.getContext(), value);
    }

    /**
     * 启动 Activity，支持可变参数额外数据
     *
     * @param context 上下文
     * @param cls     目标 Activity 类
     * @param pairs   额外数据
     */
    public static final void startActivityWithExtras(Context context, Class<?> cls, Pair<String, ? extends Object>... pairs) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(cls, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(pairs, StringDecryptor.decode(""));
        Intent intent = new Intent(context, cls);
        if (context instanceof Application) {
            intent.setFlags(268435456);
        }
        for (Pair<String, ? extends Object> pair : pairs) {
            Object second = pair.getSecond();
            if (second instanceof Integer) {
                intent.putExtra((String) pair.getFirst(), ((Number) second).intValue());
            } else if (second instanceof String) {
                intent.putExtra((String) pair.getFirst(), (String) second);
            } else if (second instanceof Serializable) {
                intent.putExtra((String) pair.getFirst(), (Serializable) second);
            } else if (second instanceof Parcelable) {
                intent.putExtra((String) pair.getFirst(), (Parcelable) second);
            } else {
                intent.putExtra((String) pair.getFirst(), second.toString());
            }
        }
        context.startActivity(intent);
    }

    /**
     * 从资源字符串（支持 format 参数）中获取文本内容
     *
     * @param id   资源 id
     * @param objs format 参数
     * @return 文本内容，发生错误时返回 null
     */
    public static final String getStringOrNull(int id, Object... objs) {
        Preconditions2.checkNotNullParameter(objs, StringDecryptor.decode(""));
        if (id <= 0) {
            return null;
        }
        try {
            if (!(objs.length == 0)) {
                return bbase.cbd().getString(id, Arrays.copyOf(objs, objs.length));
            }
            return bbase.cbd().getString(id);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 格式化浮点数
     *
     * @param value 待格式化的数值
     * @return 格式化后的字符串
     */
    public static final String formatFloat(float value) {
        return NumberFormatter.instance.formatFloat(value);
    }
}
