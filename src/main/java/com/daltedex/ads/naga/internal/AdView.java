package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import app.telemetry.StringDecryptor;

public class AdView extends FrameLayout implements AdResult {

    public boolean reported;
    public boolean attached;
    public boolean enabled = true;
    public boolean finished;
    public Context context;
    public AdData3 adData;
    public AdItem listener;
    public AdContext session;
    public List<Integer> touchPoints;

    public AdView(Context context) {
        super(context);
        this.context = context;
    }

    public void markFinished() {
        finished = true;
    }

    /** The ad's page asked to close: the view is done. */
    public void reportFinish() {
        markFinished();
    }

    public void reportShown() {
        if (reported || finished || !enabled) {
            return;
        }
        String message = StringDecryptor.decrypt("") + this;

        reported = true;

        // Store the current elapsed time in the session.
        session.put(StringDecryptor.decrypt(""), String.valueOf(SystemClock.elapsedRealtime()));

        List<String> urls = adData.info.viewUrls;
        if (urls != null && !urls.isEmpty()) {
            new ReportRequest(urls).asImpression().send();
        }

        // Notify the listener.
        if (listener != null) {
            listener.onShown();
        }
    }

    public void setAdSession(AdContext session) {
        this.session = session;
    }

    public void setAdStateListener(AdItem listener) {
        this.listener = listener;
    }

    public void setData(AdData3 data) throws AdException {
        adData = data;
    }

    public void trackClick(String pkgName, String source) {
        if (!enabled) {
            return;
        }
        String message = StringDecryptor.decrypt("") + this;

        // Hide skip text and splash bar if any.
        if (getParent() instanceof SplashSkipView) {
            ((SplashSkipView) getParent()).hideContainer();
        }

        // Send tracking urls for the click.
        List<String> urls = adData.info.clickUrls;
        sendTracking(urls, 0, source);
        if (listener != null) {
            listener.onClicked();
        }

        // Handle the click with the hosting context, if one is found.
        Context activity = ViewUtils.findActivity(this);
        Context sink = activity == null ? getContext():activity;
        AdUtils.handleClick(pkgName, session, sink);
    }

    public void trackExposure(String source) {
        if (!enabled) {
            return;
        }
        String message = StringDecryptor.decrypt("") + this;

        // Hide skip text and splash bar if any.
        if (getParent() instanceof SplashSkipView) {
            ((SplashSkipView) getParent()).hideContainer();
        }

        // Send tracking urls for the exposure.
        List<String> urls = adData.info.clickUrls;
        sendTracking(urls, 1, source);

        // Notify the listener.
        if (listener != null) {
            listener.onClicked();
        }
    }

    public void sendTracking(List urls, int pos, String source) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        if (touchPoints != null) {
            new ReportRequest(urls).setTouchPoints(touchPoints).setPosition(pos).setSource(source).asInteraction().send();
            touchPoints.clear();
        } else {
            new ReportRequest(urls).setPosition(pos).setSource(source).asInteraction().send();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (enabled && !(this instanceof InteractiveAdView)
                && !(this instanceof RewardVideoView)) {
            touchPoints = ViewUtils.collectTouchPoints(this, ev);
        }
        boolean result = super.dispatchTouchEvent(ev);
        return result;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (finished || attached || !enabled) {
            return;
        }
        String message = StringDecryptor.decrypt("") + this;

        attached = true;

        // Store the current elapsed time in the session.
        session.put(StringDecryptor.decrypt(""), String.valueOf(SystemClock.elapsedRealtime()));

        // Send impression tracking urls if any.
        List<String> urls = adData.info.impressionUrls;
        if (urls != null && !urls.isEmpty()) {
            new ReportRequest(urls).asImpression().send();
        }

        // Preload the landing page and its resources.
        ImpressionTracker tracker = new ImpressionTracker();
        AdContext session = this.session;
        if (session == null || session.data == null
                || session.data.info.resources == null || !TextUtils.isEmpty(session.data.info.cachedPage)) {
            return;
        }
        WebCache store = new WebCache();
        String url = session.data.info.landingUrl;
        ImpressionCallback callback = new ImpressionCallback(tracker, session.data.info);
        Runnable runnable = new UrlResolver(store, url, callback);
        ThreadPool.executor.execute(runnable);

        List<AdResource> list = session.data.info.resources;
        if (list != null && !list.isEmpty()) {
            for (AdResource resource : list) {
                if (resource == null) {
                    continue;
                }
                Runnable loader = new PreloadTask(store, resource);
                ThreadPool.executor.execute(loader);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!enabled) {
            return;
        }
        String message = StringDecryptor.decrypt("") + this;

        // Store the current elapsed time in the session.
        session.put(StringDecryptor.decrypt(""), String.valueOf(SystemClock.elapsedRealtime()));

        // Some networks allow the view to go away without a report.
        AdRequest request = adData.request;
        if (request != null) {
            List<String> network = request.networks;
            if (network != null && network.size() > 0) {
                if (network.contains(StringDecryptor.decrypt(""))
                        || network.contains(StringDecryptor.decrypt("")) && reported
                        || network.contains(StringDecryptor.decrypt("")) && !reported) {
                    return;
                }
            }
        }
        AdError2 error = AdError2.VIEW_DETACHED;
        AdEventTracker.getInstance().reportRequestResult(101, error, session);
    }

    @Override
    public View getView() {
        return this;
    }
}
