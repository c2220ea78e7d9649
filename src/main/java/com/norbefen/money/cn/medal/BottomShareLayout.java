/*
 * Compound view that inflates its share layout into itself and wires the WeChat and moment image
 * buttons to two click handler classes. An optional title is read from XML attributes and shown in
 * a text view. Clicks reach whichever OnShareClickListener is set at the moment of the click, and
 * are dropped when it is null. Child views are fetched through a per-instance id cache, so the
 * view tree is searched once for each view that is found.
 */
package com.norbefen.money.cn.medal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbefen.money.cn.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

/* compiled from: BottomShareLayout.kt */
public final class BottomShareLayout extends LinearLayout {

    /**
     * Read by both click handlers on every click; null means clicks are ignored.
     */
    private OnShareClickListener onShareClickListener;

    public final OnShareClickListener getOnShareClickListener() {
        return this.onShareClickListener;
    }

    public final void setOnShareClickListener(OnShareClickListener listener) {
        this.onShareClickListener = listener;
    }

    /**
     * Last value given to setShareTitle, including the one read from XML in the constructor.
     */
    private String shareTitle;

    public BottomShareLayout(Context context, AttributeSet attributeSet) {
        // Used for XML inflation; mask 4 makes the delegated constructor use style 0.
        this(context, attributeSet, 0, 4, null);
    }

    public BottomShareLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Inflation must come first, because every lookup below and setShareTitle search the
        // inflated children.
        View.inflate(context, R.layout.view_bottom_share_layout, this);
        ((ImageView) findCachedViewById(R.id.iv_wechat)).setOnClickListener(new BottomShareLayout$1(this));
        // The WeChat button above is used without a null check, so the layout must contain
        // iv_wechat; the moment button may be absent.
        ImageView momentBtn = (ImageView) findCachedViewById(R.id.iv_moment);
        if (momentBtn != null) {
            momentBtn.setOnClickListener(new BottomShareLayout$2(this));
        }
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.BottomShareLayout);
            // Index 0 is the first attribute of the BottomShareLayout styleable. An unset
            // attribute yields null, which is passed on to the title view.
            setShareTitle(typedArray.getString(0));
            // Recycled only after the value has been read, since the array must not be used after
            // recycling.
            typedArray.recycle();
        }
    }

    public final String getShareTitle() {
        return this.shareTitle;
    }
    
    /**
     * Stores the title and pushes it straight to the view, so text_share_title must exist in the
     * inflated layout.
     */
    public final void setShareTitle(String title) {
        this.shareTitle = title;
        TextView shareTitle = (TextView) this.findCachedViewById(R.id.text_share_title);
        Preconditions2.checkNotNull(shareTitle, StringDecryptor.decode(""));
        shareTitle.setText(title);
    }
    
    private HashMap viewCache;

    public BottomShareLayout(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 4 of the mask marks the style as omitted: with mask 4 (4 & 4 = 4) the style becomes
        // 0, and with mask 0 the given i is kept.
        this(context, attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    // Looks a child view up once and caches it by id.
    public View findCachedViewById(int id) {
        // Created lazily, on the first lookup.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A missing view is stored as null, and a stored null reads back as null, so lookups for
        // absent ids search the tree again each time.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Implemented by the host to handle the two share buttons; each callback receives the tapped
     * view.
     */
    public interface OnShareClickListener {

        void onMomentClick(View view);

        void onWechatClick(View view);
    }
}
