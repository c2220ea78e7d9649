/*
 * Builds a template-based feed ad view: setData checks the ad's URL, then creates a TemplateView
 * sized from the base class's template dimensions and centres it inside this frame. Timestamps
 * from SystemClock.elapsedRealtime are recorded on the ad context before and after template setup,
 * and a PreDrawListener is attached so work can run just before drawing. setColorConfig reaches
 * the template only after setupTemplate has created it, so calling it earlier does nothing.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.daltedex.ads.naga.ExpressColorConfig;

import app.telemetry.StringDecryptor;

/**
 * 基于模版视图的信息流视图
 */
public class ExpressAdView2 extends BaseAdView {

    public TemplateView templateView;

    public ExpressAdView2(final Context context) {
        super(context);
    }

    /**
     * Static accessor for the loaded flag inherited from BaseAdView; passing a null view throws
     * NullPointerException.
     */
    public static boolean isLoaded(final ExpressAdView2 adView) {
        return adView.loaded;
    }

    public final void setupTemplate() {
        int layoutType = adData.config.getInt(StringDecryptor.decode(""));
        templateView = new TemplateView(context);
        templateView.layoutType = layoutType;
        templateView.templateStyle = templateStyle;
        // The template shares this view's ad context, and its ad data is taken from that context
        // rather than from the adData field.
        templateView.adData = (templateView.adContext = adContext).data;
        templateView.setTemplateId(adData.info.templateId);
        // Width and height come from the base class's absolute template dimensions; the child is
        // centred, so any spare space in this frame is split evenly around it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getTemplateAbsoluteWidth(), getTemplateAbsoluteHeight());
        params.gravity = Gravity.CENTER;
        addView(templateView, params);
    }

    @Override
    public void setColorConfig(ExpressColorConfig colorConfig) {
        if (templateView != null && colorConfig != null) {
            templateView.setColorConfig(colorConfig);
        }
    }

    @Override
    public void setData(final AdData3 data) throws AdException {
        // The base call must come first, because the URL check and template setup below read
        // adData and adContext as the base class leaves them.
        super.setData(data);

        final String requestUrl = adData.info.url;
        if (!WebUtils.isNetworkUrl(requestUrl)) {
            throw new AdException(AdError2.INVALID_URL);
        }

        // Any exception from template setup or listener registration is turned into RENDER_FAILED,
        // and the original cause is dropped.
        try {
            adContext.recordEvent(StringDecryptor.decode(""), String.valueOf(SystemClock.elapsedRealtime()));
            setupTemplate();
            // The pre-draw listener is added only while the ViewTreeObserver is alive, since a
            // dead observer throws on use.
            if (getViewTreeObserver().isAlive()) {
                getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));
            }
            adContext.recordEvent(StringDecryptor.decode(""), String.valueOf(SystemClock.elapsedRealtime()));
        } catch (Exception e) {
            throw new AdException(AdError2.RENDER_FAILED);
        }
    }

}
