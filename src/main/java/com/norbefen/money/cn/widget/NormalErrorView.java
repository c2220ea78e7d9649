package com.norbefen.money.cn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norbefen.money.cn.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class NormalErrorView extends ConstraintLayout {

    private Function0<Unit> onClose;

    public NormalErrorView(Context context) {
        this(context, null, 0, 6, null);
    }

    public NormalErrorView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public NormalErrorView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        View.inflate(context, R.layout.layout_web_service_normal_error, this);
        setVisibility(View.GONE);
        ImageView imageView = (ImageView) findCachedView(R.id.btnBack);
        if (imageView != null) {
            imageView.setOnClickListener(new ClickListener());
        }
    }

    public NormalErrorView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {

        this(context, (i2 & 2) != 0 ? (AttributeSet) null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    // The back button's listener; ErrorViewClickTask runs its click.
    public final class ClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            Function0<Unit> function0 = NormalErrorView.this.getOnClose();
            if (function0 != null) {
                function0.invoke();
            }
        }
    }

    public final Function0<Unit> getOnClose() {
        return this.onClose;
    }

    public final void setOnClose(Function0<Unit> function0) {
        this.onClose = function0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.onClose = null;
        ImageView imageView = (ImageView) findCachedView(R.id.btnBack);
        if (imageView != null) {
            imageView.setOnClickListener((OnClickListener) null);
        }
    }

    private HashMap viewCache;

    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

}
