/*
 * Home-page bubble for gift rain, with an icon, a text and a clickable container from its inflated
 * layout. setBubbleContent fills the icon and text and wraps the click action in a
 * GiftRainBubbleClickListener. Child views are found through findCachedView, which stores each
 * lookup by id.
 */
package com.norbefen.money.cn.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbefen.money.cn.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import kotlin.Unit;

/**
 * 主页礼物雨气泡View
 */
public final class MainGiftRainBubbleView extends LinearLayout {
    /**
     * Lazy map from view id to the child found for it; created on the first lookup.
     */
    private HashMap findViewCache;

    /**
     * Each call replaces the container's click listener with a new wrapper around onClick.
     * iv_bubble and bubble_layout are used without a null check, so both must exist in the
     * inflated layout.
     */
    public final void setBubbleContent(int i, CharSequence text, Function0<Unit> onClick) {
        Preconditions2.checkParameterIsNotNull(text, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(onClick, StringDecryptor.decode(""));
        ((ImageView) findCachedView(R.id.iv_bubble)).setImageResource(i);
        TextView textView = (TextView) findCachedView(R.id.tv_bubble);
        Preconditions2.checkNotNullExpressionValue(textView, StringDecryptor.decode(""));
        textView.setText(text);
        ((LinearLayout) findCachedView(R.id.bubble_layout)).setOnClickListener(new GiftRainBubbleClickListener(onClick));
    }

    /**
     * A null from findViewById is stored but reads back as a miss, so an id that is missing is
     * looked up again on every call.
     */
    public View findCachedView(int i) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        View view = (View) this.findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Bit 4 of i2 marks the style argument as left out and forces it to 0; for example i2 4 with i
     * 7 gives defStyleAttr 0.
     */
    public MainGiftRainBubbleView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    /**
     * The two-argument form used by XML inflation, so inflated instances always get defStyleAttr
     * 0.
     */
    public MainGiftRainBubbleView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public MainGiftRainBubbleView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        // With this as the root, the layout's children are attached directly to this LinearLayout.
        View.inflate(context, R.layout.view_gift_rain_main_bubble, this);
    }
}
