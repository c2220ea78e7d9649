package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.telemetry.StringDecryptor;

public class SplashWebView extends BaseSplashView
{
    public AdWebView3 webView;

    public SplashWebView(Context context)
    {
        super(context);
    }

    @Override
    public void markFinished()
    {
        super.markFinished();

        if(webView != null)
        {
            webView.destroy();
        }
    }

    @Override
    public void setData(final AdData3 data) throws AdException
    {
        super.setData(data);

        if (TextUtils.isEmpty(adData.info.webUrl))
        {
            throw new AdException(AdError2.SPLASH_NO_CONTENT);
        }

        try
        {
            session.put(StringDecryptor.decode(""), String.valueOf(SystemClock.elapsedRealtime()));

            final AdWebView3 webView = new AdWebView3(context);
            webView.url = adData.info.webUrl;
            webView.listener = new WebViewListener()
            {
                @Override
                public void onReady()
                {
                }

                @Override
                public void onOpenUrl(String url)
                {
                    String link = url != null ? url : adData.info.url;

                    trackClick(link, null);
                }

                @Override
                public void onClose()
                {
                    reportFinish();
                }

                @Override
                public void onEndCard()
                {
                    skip();
                }

                @Override
                public void onLandingUrl(String url)
                {
                    String link = url != null ? url : adData.info.url;
                    trackClick(link, null);
                }

                @Override
                public void onEvent(String tag, String action)
                {
                    session.put(tag, action);
                }
            };

            this.webView = webView.loadContent();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            addView(this.webView, layoutParams);

            buildLayout();

        }
        catch (Exception e)
        {
            throw new AdException(AdError2.SPLASH_LOAD_FAILED);
        }
    }
}
