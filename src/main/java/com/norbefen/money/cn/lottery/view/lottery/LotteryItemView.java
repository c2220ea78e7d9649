/*
 * Shows one cell of a lucky wheel inflated from view_lottery_item_v2: an image and a caption
 * inside a ConstraintLayout whose background marks focus. The ViewCallback methods drive it.
 * setFocus swaps the background between the focused and plain drawables, and onResult fills the
 * image and caption from a SiteMap. Child lookups go through findCachedViewById, which memoises
 * findViewById in a lazily created map, so repeated focus changes do not search the view tree
 * again.
 */
package com.norbefen.money.cn.lottery.view.lottery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norbefen.money.cn.R;

import java.util.HashMap;

import app.telemetry.AppConfig3;
import app.telemetry.ImageLoaderKt;
import app.telemetry.SiteMap;
import app.telemetry.StringDecryptor;
import app.telemetry.StringUtils3;
import app.telemetry.ViewCallback;

public final class LotteryItemView extends FrameLayout implements ViewCallback {
    /**
     * Maps Integer view ids to found views; created on the first lookup, so it may still be null.
     */
    private HashMap viewCache;

    @Override
    public void setFocus(boolean state) {
        if (state) {
            ((ConstraintLayout) findCachedViewById(R.id.cl_item))
                    .setBackgroundResource(R.drawable.bg_lucky_wheel_focus_v2);
        } else {
            ((ConstraintLayout) findCachedViewById(R.id.cl_item))
                    .setBackgroundResource(R.drawable.bg_lucky_wheel_v2);
        }
    }


    @Override
    public void onResult(SiteMap siteMap) {
        ImageView imageView = (ImageView) findCachedViewById(R.id.iv_item);
        if (imageView != null) {
            String image = siteMap.getImage();
            // When the image text contains the string from StringDecryptor.decode, the picture is
            // loaded from AppConfig3's endpoint B instead of the SiteMap value. A null image skips
            // this check and takes the else branch.
            if (image != null && StringUtils3.contains((CharSequence) image,
                    (CharSequence) StringDecryptor.decode(""),
                    false, 2, null)) {
                // Both branches share the placeholder ic_lottery_default and the same remaining
                // arguments; only the image source differs.
                ImageLoaderKt.loadImage$default(imageView,
                        AppConfig3.INSTANCE.getEndpointB(),
                        R.drawable.ic_lottery_default, 0,
                        0, false, false, 60, null);
            } else {
                ImageLoaderKt.loadImage$default(imageView,
                        siteMap.getImage(),
                        R.drawable.ic_lottery_default, 0,
                        0, false, false, 60, null);
            }
        }
        TextView textView = (TextView) findCachedViewById(R.id.tv_item);
        textView.setText((CharSequence) siteMap.getIntro());
    }


    public LotteryItemView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        LayoutInflater.from(context).inflate(
                R.layout.view_lottery_item_v2, this);
        ((ConstraintLayout) findCachedViewById(R.id.cl_item)).setBackgroundResource(R.drawable.bg_lucky_wheel_v2);
        ((ImageView) findCachedViewById(R.id.iv_item)).setImageResource(R.drawable.ic_lottery_default);
    }

    public LotteryItemView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public LotteryItemView(Context context) {
        this(context, null);
    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View) this.viewCache.get(Integer.valueOf(id));
        // A miss stores whatever findViewById returns, including null, and a stored null triggers
        // a fresh lookup on the next call.
        if (cachedView == null) {
            cachedView = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), cachedView);
        }
        return cachedView;
    }
}
