// Stand-in for the naga ad SDK's base of its express (template) ad views (served by no registry): the view's context,
// session and data; its render result goes to the view's state (rendered or failed), nothing is reported as shown.
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.daltedex.ads.naga.ExpressColorConfig;

public class BaseAdView extends FrameLayout implements AdResult {
    public Context context;
    public Context adContext;
    public AdContext adItem;
    public AdResponse adData;
    public Object baseCallback;
    public boolean rendered;
    public boolean ready;
    public String renderUrl;
    public String failedFallback;

    public BaseAdView(Context context) {
        super(context);
        this.context = context;
        this.adContext = context;
    }

    public int getTemplateHeight() {
        return LayoutParams.MATCH_PARENT;
    }

    public int getTemplateWidth() {
        return LayoutParams.MATCH_PARENT;
    }

    public int getTemplateAbsoluteHeight() {
        return LayoutParams.MATCH_PARENT;
    }

    public int getTemplateAbsoluteWidth() {
        return LayoutParams.MATCH_PARENT;
    }

    public void setColorConfig(ExpressColorConfig colorConfig) {
    }

    public void setData(AdResponse data) throws AdException {
        if (data == null || data.viewability == null || data.videoMeta == null) {
            throw new AdException(AdError2.INVALID_AD);
        }
        adData = data;
    }

    public void onRenderSuccess(String url) {
        rendered = true;
        renderUrl = url;
    }

    public void onRenderFailed(String fallback, String reason) {
        rendered = false;
        failedFallback = fallback;
    }

    public void onReady() {
        ready = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public View getView() {
        return this;
    }

    /** The callback an express view hands its web view: the view and its render callback. */
    public static class WebCallback implements AdWebView.WebViewCallback {
        public final ExpressAdView owner;
        public final ExpressAdView.RenderCallback renderCallback;

        public WebCallback(ExpressAdView owner, ExpressAdView.RenderCallback renderCallback) {
            this.owner = owner;
            this.renderCallback = renderCallback;
        }

        public ExpressAdView getOwner() {
            return owner;
        }
    }
}
