/*
 * Shows one row of a step check-in calendar. The constructor inflates a layout with an icon, a
 * title, a description, status text and a status image into this ConstraintLayout, and the setters
 * push resource ids or text into those children. Each setter finds its child through
 * findCachedViewById and does nothing when that child is missing. The shorter constructors pass
 * through a mask constructor, which fills in defaults before reaching the inflating constructor.
 */
package com.norbefen.money.cn.walkpunch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norbefen.money.cn.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class CalendarCheckinItemView extends ConstraintLayout {
    /**
     * Maps view ids to child views; the map is created on the first lookup, so it stays null until
     * a setter or findCachedViewById runs.
     */
    private HashMap viewCache;

    public final void setIcon(int resId) {
        ImageView iconStepPunch = (ImageView) this.findCachedViewById(R.id.iconStepPunch);
        if (iconStepPunch != null) {
            iconStepPunch.setImageResource(resId);
        }

    }

    public final void setTitle(int resId) {
        TextView titleStepPunch = (TextView) this.findCachedViewById(R.id.titleStepPunch);
        if (titleStepPunch != null) {
            titleStepPunch.setText(resId);
        }

    }

    public final void setDes(int resId) {
        TextView textStepPunchDescription = (TextView) this.findCachedViewById(R.id.textStepPunchDescription);
        if (textStepPunchDescription != null) {
            textStepPunchDescription.setText(resId);
        }

    }

    /**
     * The text overloads check their argument with Preconditions2 before using it, while the
     * resource-id overloads accept any int.
     */
    public final void setTitle(CharSequence title) {
        Preconditions2.checkNotNullParameter(title, StringDecryptor.decode(""));
        TextView titleStepPunch = (TextView) this.findCachedViewById(R.id.titleStepPunch);
        if (titleStepPunch != null) {
            titleStepPunch.setText(title);
        }

    }

    public final void setDes(CharSequence title) {
        Preconditions2.checkNotNullParameter(title, StringDecryptor.decode(""));
        TextView textStepPunchDescription = (TextView) this.findCachedViewById(R.id.textStepPunchDescription);
        if (textStepPunchDescription != null) {
            textStepPunchDescription.setText(title);
        }

    }

    public final void setStatus(int resId) {
        TextView textStepPunchStatus = (TextView) this.findCachedViewById(R.id.textStepPunchStatus);
        if (textStepPunchStatus != null) {
            textStepPunchStatus.setText(resId);
        }

    }

    public final void setStatus(CharSequence title) {
        Preconditions2.checkNotNullParameter(title, StringDecryptor.decode(""));
        TextView textStepPunchStatus = (TextView) this.findCachedViewById(R.id.textStepPunchStatus);
        if (textStepPunchStatus != null) {
            textStepPunchStatus.setText(title);
        }

    }

    public final void setStatusImg(int resId) {
        ImageView iconStepPunchStatus = (ImageView) this.findCachedViewById(R.id.iconStepPunchStatus);
        if (iconStepPunchStatus != null) {
            iconStepPunchStatus.setImageResource(resId);
        }

    }

    // Looks a child view up once and keeps it for later calls.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A miss calls findViewById and stores the result even when it is null; a null entry also
        // reads as a miss, so an id absent from the layout is searched again on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public CalendarCheckinItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context goes through a static helper because no statement can run before super,
        // which lets Preconditions2 check it first.
        super(checkedContext(context), attrs, defStyleAttr);
        // Inflation runs after the superclass constructor and attaches the layout's views as
        // children of this view, which is what lets the cached lookups find them.
        View.inflate(context, R.layout.view_step_punch_calendar_item, (ViewGroup) this);
    }

    // Checks the context before it reaches the superclass constructor.
    private static Context checkedContext(Context context) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        return context;
    }

    // Substitutes defaults for the arguments whose bits are set in mask.
    public CalendarCheckinItemView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0.
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public CalendarCheckinItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public CalendarCheckinItemView(Context context) {
        // Mask 6 is 2 + 4, so this call resolves to (context, null, 0).
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }
}
