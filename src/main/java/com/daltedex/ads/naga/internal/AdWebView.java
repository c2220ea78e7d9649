package com.daltedex.ads.naga.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daltedex.ads.naga.DislikeInteractionCallback;

import app.telemetry.StringDecryptor;

public class AdWebView extends BaseWebView {
    public WebViewCallback callback;
    public boolean loaded = false;
    public boolean finished = false;
    public BridgeHolder bridge;

    @SuppressLint("SetJavaScriptEnabled")
    public AdWebView(Context context, WebViewCallback callback) {
        super(context);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        allowMixedContent();

        getSettings().setJavaScriptEnabled(true);
        this.applySettings();

        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);


        setupClients();

        setBackgroundColor(Color.TRANSPARENT);

        this.callback = callback;
        bridge = new BridgeHolder(this);
        this.addJavascriptInterface(new JsBridge(bridge), StringDecryptor.decode(""));
    }

    public void allowMixedContent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    public final void setupClients() {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                onLoadFinished(false);
                if (null != callback) {
                    ((ExpressAdView.WebCallback) callback).getOwner().adItem.put(StringDecryptor.decode(""), String.valueOf(errorCode));
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                onLoadFinished(false);

                if (null != error) {
                    int errorCode = error.getPrimaryError();
                    if (null != callback) {
                        ((ExpressAdView.WebCallback) callback).getOwner().adItem.put(StringDecryptor.decode(""), String.valueOf(errorCode));
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    final Uri uri = Uri.parse(url);
                    final String scheme = uri.getScheme();
                    final String host = uri.getHost();
                    if (StringDecryptor.decode("").equals(scheme)) {
                        if (StringDecryptor.decode("").equals(host)) {
                            if (null != callback) {
                                DislikeInteractionCallback dislikeCallback = ((ExpressAdImpl.Listener) ((ExpressAdView.WebCallback) callback).getOwner().baseCallback).getOwner().dislikeCallback;
                                if (null != dislikeCallback) {
                                    dislikeCallback.onSelected(-1, StringDecryptor.decode(""));
                                }
                            }
                        }
                    } else if (StringDecryptor.decode("").equals(scheme)) {
                        if (StringDecryptor.decode("").equals(host)) {
                            if (null != callback) {
                                ExpressAdView.handleRenderResult(((ExpressAdView.WebCallback) callback).getOwner(), false, null);
                            }
                        } else if (StringDecryptor.decode("").equals(host)) {
                            String dynamicTracks = uri.getQueryParameter(StringDecryptor.decode(""));
                            if (null != callback) {
                                ExpressAdView.handleRenderResult(((ExpressAdView.WebCallback) callback).getOwner(), true, dynamicTracks);
                            }
                        } else if (StringDecryptor.decode("").equals(host)) {
                            if (null != callback) {
                                ExpressAdView owner = ((ExpressAdView.WebCallback) callback).getOwner();
                                if (null == owner.timer) {
                                    AdInfo info = owner.adData.info;
                                    if (info.adType >= 1 && info.adType <= 3 && !TextUtils.isEmpty(info.clickUrl)) {
                                        VideoEventReporter videoReporter = new VideoEventReporter(new ReportHelper(new WebViewBridge(owner.videoView)));
                                        owner.timer = new AdDownloadListener(owner.adContext, videoReporter, owner.adItem);
                                    }
                                }

                                if (null != owner.colorConfig) {
                                    new WebViewBridge(owner.videoView)
                                            .dispatch(owner.colorConfig.toJsonString(), StringDecryptor.decode(""));
                                }
                            }
                        }
                    }

                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                if (newProgress >= 100 && !loaded) {
                    loaded = true;
                    onLoadFinished(true);
                }
            }
        });
    }

    public void onLoadFinished(boolean result) {
        if (finished) {
            return;
        }

        finished = true;

        if (null != callback) {
            ExpressAdView.WebCallback webCallback = (ExpressAdView.WebCallback) callback;
            if (result) {
                webCallback.getOwner().adItem.put(StringDecryptor.decode(""), String.valueOf(SystemClock.elapsedRealtime()));
            }


            if (null != webCallback.renderCallback) {
                webCallback.renderCallback.onRender(result);
            }
        }
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        if (getViewTreeObserver().isAlive()) {
            getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
    }

    public ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (loaded && ViewUtils.isAreaVisible(AdWebView.this, 1, 1)) {
                if (null != callback) {
                    ((ExpressAdView.WebCallback) callback).getOwner().onReady();
                }

                if (AdWebView.this.getViewTreeObserver().isAlive()) {
                    AdWebView.this.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                }
            }

            return true;
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null != bridge) {
            bridge.token = StringDecryptor.decode("");
            bridge.messenger.dispatch(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (null != bridge) {
            bridge.token = StringDecryptor.decode("");
            bridge.messenger.dispatch(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        super.onDetachedFromWindow();
    }

    public void loadContent(String template) {
        if (WebUtils.isNetworkUrl(template)) {
            this.loadUrl(template);
        } else {
            super.loadData(template, StringDecryptor.decode(""), StringDecryptor.decode(""));
            if (getViewTreeObserver().isAlive()) {
                getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }
        }
    }

    public interface WebViewCallback {
    }
}
