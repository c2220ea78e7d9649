/*
 * A horizontal row view that shows one text tip beside one icon, filled from XML attributes at
 * construction or later through a setData overload that takes a drawable, a resource id or an
 * image URL. Every constructor chains to the three-argument one, which inflates the row's layout
 * before reading attributes, because setData looks up the inflated children. Child lookups go
 * through getCachedView, which keeps each result in a lazily created map so repeated setData calls
 * skip the tree search.
 */
package com.norbefen.money.cn.bgpermission;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbefen.money.cn.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.ImageLoaderKt;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class PermissionItemView extends LinearLayout {
    /**
     * Maps an Integer view id to the view found for it; created on first lookup and never cleared,
     * so a child that is later replaced stays cached.
     */
    private HashMap viewCache;

    // Bits in mask select the default value for attrs (2) and defStyle (4).
    public PermissionItemView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, the one-argument constructor passes mask 6, so both attrs and defStyle fall
        // back to null and 0.
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyle);

    }

    // Looks up a child view once and keeps it for later calls.
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null result is also stored, but get then returns null again, so an id that is not
        // found is searched for on every call.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public PermissionItemView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs and defStyle are both defaulted.
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public PermissionItemView(Context context, AttributeSet attributeSet) {
        // Mask 4 sets only bit 4, so the given attributes are kept and only defStyle becomes 0.
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public PermissionItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        // Passing this as the root adds the layout's children straight into this row; this must
        // run before setData or the text and image views would not be found.
        inflate(context, R.layout.view_bg_permission_item, this);
        if (attributeSet != null) {
            // Index 1 is read as the tip text and index 0 as the icon resource id, which defaults
            // to 0 when unset; the array is recycled once both are read.
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.PermissionItemView);
            CharSequence text = obtainStyledAttributes.getText(1);
            int resourceId = obtainStyledAttributes.getResourceId(0, 0);
            obtainStyledAttributes.recycle();
            Preconditions2.checkNotNull(text, StringDecryptor.decode(""));
            // Attribute-driven setup uses the resource-id overload.
            setData(text, resourceId);
        }
    }

    /**
     * Shows the drawable as given, with no loading step.
     */
    public final void setData(CharSequence tip, Drawable icon) {
        Preconditions2.checkParameterIsNotNull(tip, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(icon, StringDecryptor.decode(""));
        TextView text_permission_tip = (TextView) getCachedView(R.id.text_permission_tip);
        Preconditions2.checkNotNull(text_permission_tip, StringDecryptor.decode(""));
        text_permission_tip.setText(tip);
        ImageView imageView = (ImageView) getCachedView(R.id.img_permission_tip);
        imageView.setImageDrawable(icon);
    }

    /**
     * Sets the icon from a resource id, the path the XML constructor takes.
     */
    public final void setData(CharSequence tip, int icon) {
        Preconditions2.checkParameterIsNotNull(tip, StringDecryptor.decode(""));
        TextView text_permission_tip = (TextView) getCachedView(R.id.text_permission_tip);
        Preconditions2.checkNotNull(text_permission_tip, StringDecryptor.decode(""));
        text_permission_tip.setText(tip);
        ImageView imageView = (ImageView) getCachedView(R.id.img_permission_tip);
        imageView.setImageResource(icon);
    }

    /**
     * The only overload that checks the image view for null; with no such child, the URL is
     * ignored and only the text is set.
     */
    public final void setData(CharSequence tip, String imageUrl) {
        Preconditions2.checkParameterIsNotNull(tip, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(imageUrl, StringDecryptor.decode(""));
        TextView text_permission_tip = (TextView) getCachedView(R.id.text_permission_tip);
        Preconditions2.checkNotNull(text_permission_tip, StringDecryptor.decode(""));
        text_permission_tip.setText(tip);
        ImageView imageView = (ImageView) getCachedView(R.id.img_permission_tip);
        if (imageView != null) {
            ImageLoaderKt.loadImageWithOptions$default(imageView, imageUrl, null, 0, 0, false, false, 0, false, 62, (Object) null);
        }
    }
}
