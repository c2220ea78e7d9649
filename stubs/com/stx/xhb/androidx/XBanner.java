// Stands in for XBanner (com.github.xiaohaibin:XBanner, JitPack only): the banner container, a RelativeLayout that shows
// its current page, inflated from the page layout and bound by the page binder (caz/cba, the names the app's build gave
// loadImage/XBannerAdapter).
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.stx.xhb.androidx.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends RelativeLayout {
    /** Binds one page's view to its model. */
    public interface cba {
        void caz(XBanner banner, Object model, View view, int position);
    }

    private final List<Object> models = new ArrayList<>();
    private cba binder;
    private Transformer transformer = Transformer.Default;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPageTransformer(Transformer transformer) {
        this.transformer = transformer;
    }

    public void caz(cba binder) {
        this.binder = binder;
    }

    /** Takes the pages' models and shows the first page. */
    public void setBannerData(int layoutResId, List<?> data) {
        models.clear();
        if (data != null) {
            models.addAll(data);
        }
        removeAllViews();
        if (models.isEmpty()) {
            return;
        }
        View page = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        addView(page);
        if (binder != null) {
            binder.caz(this, models.get(0), page, 0);
        }
    }
}
