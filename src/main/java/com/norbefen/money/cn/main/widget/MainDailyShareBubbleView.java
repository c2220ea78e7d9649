/*
 * Home-page bubble for daily sharing, showing an icon, a text and a clickable container taken from
 * an inflated layout. setBubbleContent fills the icon and text and wraps the click action in a
 * DailyShareBubbleClickListener. Child views are found through findCachedView, which stores each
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
 * 主页日常分享气泡View
 */
public final class MainDailyShareBubbleView extends LinearLayout {

    /**
     * Maps a view id to the child found for it; created on the first lookup.
     */
    private HashMap chat;

    /**
     * Each call replaces the container's click listener with a new wrapper around onClick.
     * iv_bubble and bubble_layout are used without a null check, so both must exist in the
     * inflated layout.
     */
    public final void setBubbleContent(int icon, CharSequence text, Function0<Unit> onClick) {
        Preconditions2.checkParameterIsNotNull(text, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(onClick, StringDecryptor.decode(""));
        ((ImageView) findCachedView(R.id.iv_bubble)).setImageResource(icon);
        TextView textView = (TextView) findCachedView(R.id.tv_bubble);
        Preconditions2.checkNotNullExpressionValue(textView, StringDecryptor.decode(""));
        textView.setText(text);
        ((LinearLayout) findCachedView(R.id.bubble_layout))
                .setOnClickListener(new DailyShareBubbleClickListener(onClick));
    }

    /**
     * A null result from findViewById is stored, but reading it back returns null again, so an id
     * that is missing is looked up again on every call.
     */
    public View findCachedView(int id) {
        if (chat == null) {
            chat = new HashMap();
        }
        View view = (View) chat.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            chat.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Bit 4 of mask marks the style argument as left out and forces it to 0; for example mask 4
     * with i 7 gives defStyleAttr 0.
     */
    public MainDailyShareBubbleView(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    public MainDailyShareBubbleView(Context context, AttributeSet attributeSet) {
        // The two-argument form used by XML inflation, so inflated instances always get
        // defStyleAttr 0.
        this(context, attributeSet, 0, 4, null);
    }

    public MainDailyShareBubbleView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));

        // With this as the root, the layout's children are attached directly to this LinearLayout.
        View.inflate(context, R.layout.view_daily_share_main_bubble, this);
    }

}
