/*
 * Keeps the context, CoinHelper and views that a coin animation works with, and computes the
 * screen centre once, in the constructor. bind supplies the container, the coin view and the count
 * text. release cancels any running animations and drops every reference.
 */
package app.telemetry;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.norbefen.money.cn.coin.CoinHelper;

import kotlin.TypeCastException;

public final class CoinAnimator {
    /**
     * Starts as 300,300 and is then overwritten with half the display width and height; for
     * example, a 1080 by 1920 display gives 540,960.
     */
    private final int[] center;
    private Context context;
    private CoinHelper coinHelper;
    private ViewGroup container;
    private View coinView;
    private TextView countText;
    private CoinShower flyAnimation;
    private ObjectAnimator animator;

    public CoinAnimator(Context context, CoinHelper coinHelper) {
        this.context = context;
        this.coinHelper = coinHelper;
        this.center = new int[]{300, 300};
        // A null context gives null here, and so does a lookup that returns no service. Either
        // case throws TypeCastException, so the object cannot be constructed without a window
        // manager.
        Object systemService = context != null ? context.getSystemService(StringDecryptor.decode("")) : null;
        if (systemService == null) {
            throw new TypeCastException(StringDecryptor.decode(""));
        }
        WindowManager windowManager = (WindowManager) systemService;
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        center[0] = metrics.widthPixels / 2;
        center[1] = metrics.heightPixels / 2;
    }

    public final void bind(ViewGroup container, View coinView, TextView countText) {
        this.container = container;
        this.coinView = coinView;
        this.countText = countText;
    }

    /**
     * Stops flyAnimation and animator before clearing their references, then drops the views,
     * context and coinHelper. A later bind restores only the three views, not context or
     * coinHelper.
     */
    public final void release() {
        if (flyAnimation != null) {
            flyAnimation.cancel();
        }
        flyAnimation = null;
        if (animator != null) {
            animator.end();
        }
        animator = null;
        coinView = null;
        container = null;
        countText = null;
        context = null;
        coinHelper = null;
    }
}
