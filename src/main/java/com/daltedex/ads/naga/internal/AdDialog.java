/*
 * Shows an ad as a non-modal, undimmed window near the bottom of the screen, with an AdWebView3 as
 * its content. The web view is built from the layout URL on the first show(). width, height and
 * layout are read in onCreate and show, so they must be set before the dialog is shown; adModel,
 * listener and reportIds are optional. show grows and fades the web view in. dismissWithAnimation
 * may first post a script to the page through JsBridge3, then notifies CaanooTrigger, shrinks and
 * fades the view out over 500 ms, and cancels the dialog. Shown, dismissed and focus changes are
 * forwarded to AdViewListener, while applyPadding and reportEvent send reports through
 * ReportRequest.
 */
package com.daltedex.ads.naga.internal;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class AdDialog extends Dialog implements DialogInterface.OnDismissListener, AdContainer {

    /**
     * Size in pixels, used both for the window attributes in onCreate and for the web view's
     * layout params in show.
     */
    public int width;
    public int height;
    public Context context;
    public List<Integer> reportIds;
    public JsBridge3 jsBridge;
    public boolean dismissed = false;
    /**
     * When false, dismissWithAnimation ignores calls that are not forced. It is separate from
     * Dialog.setCancelable, which onCreate always turns off.
     */
    public boolean cancelable = true;

    public AdWebView3 webView;
    public AdItem adModel;
    public CacheMetadata adData;
    public AdBannerConfig layout;
    public AdViewListener listener;

    public AdDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Without force, the call returns at once when cancelable is false; otherwise a script is sent
     * to the page first. With force, both the check and the script are skipped. Nothing happens if
     * the web view was never built, and animating turns repeated calls into no-ops until show
     * resets it.
     */
    public void dismissWithAnimation(boolean force) {
        if (!force && !cancelable) {
            return;
        }
        if (webView != null && !animating) {
            animating = true;
            JsBridge3 bridge = this.jsBridge;
            if (bridge != null && !force) {
                // If building the JSON throws, data stays null and string concatenation embeds the
                // text "null", so the script is still posted.
                String event = StringDecryptor.decode("");
                if (bridge.webView != null) {
                    String data = null;
                    try {
                        JSONObject object = new JSONObject();
                        object.put(StringDecryptor.decode(""), event);
                        object.put(StringDecryptor.decode(""), null);
                        data = object.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String script = StringDecryptor.decode("") + data + StringDecryptor.decode("");
                    // The script is posted to the web view's message queue instead of being run on
                    // the calling thread.
                    bridge.webView.post(new JsCallbackTask(bridge, script));
                }
            }
            // This runs for forced and unforced closes alike, and force is passed along.
            CaanooTrigger.getInstance().onAdClosed(adModel, force);
            // shrink and fade out, then close the dialog
            ScaleAnimation scale = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(scale);
            set.addAnimation(alpha);
            set.setDuration(500);
            // The view is not held at zero scale after the animation ends; the posted task hides
            // it with GONE instead.
            set.setFillAfter(false);
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    WebView view = AdDialog.this.webView;
                    if (view != null) {
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                AdDialog.this.webView.clearAnimation();
                                AdDialog.this.webView.setVisibility(View.GONE);
                                try {
                                    // The isShowing check avoids cancelling a dialog that is
                                    // already closed, and any Throwable from cancel is swallowed.
                                    // cancel dismisses the dialog, which reaches onDismiss and
                                    // then the listener.
                                    if (AdDialog.this.isShowing()) {
                                        AdDialog.this.cancel();
                                    }
                                } catch (Throwable e) {
                                    // Ignored
                                }
                            }
                        });
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            webView.startAnimation(set);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set window background
        Window window = getWindow();
        if (window != null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(AdUtils.dpToPx(10, context));
            window.setDimAmount(0);
            drawable.setColor(Color.TRANSPARENT);
            window.setBackgroundDrawable(drawable);
            // let touches outside the dialog pass through
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            // set window size & position
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                params.width = width;
                params.height = height;
                params.gravity = Gravity.BOTTOM | Gravity.CENTER;
                params.y = AdUtils.dpToPx(12, context);
            }
        }
        // Back presses and outside touches do not close the dialog.
        this.setCancelable(false);
        // Registers the dialog as its own dismiss listener, so every dismissal, including cancel,
        // reaches AdViewListener.onDialogDismissed.
        this.setOnDismissListener(this);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDialogDismissed();
        }
    }

    /**
     * Holds the last focus state reported, so the listener hears only real changes and not
     * repeated callbacks with the same value.
     */
    public boolean windowFocused = false;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus != windowFocused) {
            windowFocused = hasFocus;
            if (listener != null) {
                listener.onDialogFocusChanged(hasFocus);
            }
        }
    }

    /**
     * True while the close animation runs, which blocks further dismissWithAnimation calls until
     * show clears it.
     */
    public boolean animating = false;

    @Override
    public void show() {
        this.animating = false;
        if (webView == null) {
            AdWebView3 view = new AdWebView3(this.context);
            view.url = this.layout.url;
            view.client = new AdCallbackAdapter(this);
            // The value returned by loadContent is the view that is stored and shown.
            webView = view.loadContent();

            webView.setOnTouchListener(new DialogTouchListener(this, webView));

            webView.setBackgroundColor(Color.TRANSPARENT);

            // The bridge is created only when an ad model is set. Without it, jsBridge stays null
            // and dismissWithAnimation skips the page script.
            if (adModel != null) {
                DownloadRequest2 r = DownloadRequest2.fromTask(adModel, this.layout.url);
                jsBridge = new JsBridge3(context, webView, r, this);
                webView.addJavascriptInterface(jsBridge, StringDecryptor.decode(""));
            }
            setContentView(webView, new ViewGroup.LayoutParams(width, height));
        }
        // Dialog.show runs onCreate on the first call, so the window is configured before the
        // entry animation starts.
        super.show();
        // grow and fade in
        if (webView != null) {
            ScaleAnimation scale = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(scale);
            set.addAnimation(alpha);
            set.setDuration(500);
            // Keeps the view at full scale and opacity after the animation ends.
            set.setFillAfter(true);
            webView.startAnimation(set);
        }
        if (listener != null) {
            listener.onDialogShown();
        }
    }

    /**
     * Passes reportIds, which may be null if never set, to the listener. Does nothing when there
     * is no listener.
     */
    public static void reportShown(AdDialog dlg) {
        if (dlg.listener != null) {
            dlg.listener.onReport(dlg.reportIds);
        }
    }

    /**
     * Calls AdUtils.showToast with layout.anchor. The gravity is CENTER_VERTICAL when position is
     * 1 and TOP otherwise; the last argument is 0 when density is 2 and 1 otherwise. If impression
     * URLs exist, one ReportRequest is then sent to them.
     */
    public final void applyPadding() {
        int g = Gravity.TOP;
        if (this.layout.position == 1) {
            g = Gravity.CENTER_VERTICAL;
        }
        if (this.layout.density == 2) {
            AdUtils.showToast(context, this.layout.anchor, g, 0);
        }
        else {
            AdUtils.showToast(context, this.layout.anchor, g, 1);
        }

        List<String> mImpressionUrls = this.layout.impressionUrls;
        if (mImpressionUrls != null && !mImpressionUrls.isEmpty()) {
            ReportRequest reporter = new ReportRequest(mImpressionUrls);
            int style = this.layout.position;
            try {
                // The position is sent as the style value, for example 1 becomes "1". A failure to
                // add it is ignored and the report is still sent.
                reporter.params.put(ReportKeys.STYLE, String.valueOf(style));
            } catch (Exception e) {
            }
            reporter.send();
        }
    }

    /**
     * Records the event with CaanooTrigger, using adData and level; type is passed only to the
     * trigger. If the layout has click URLs, it then sends them a ReportRequest carrying url.
     */
    public final void reportEvent(String type, String url, Integer level) {
        CaanooTrigger.getInstance().onReportEvent(adData, level, type, null, null);
        List<String> mImpressionUrls = this.layout.clickUrls;
        if (mImpressionUrls != null && !mImpressionUrls.isEmpty()) {
            ReportRequest reporter = new ReportRequest(mImpressionUrls).withUrl(url);
            try {
                // String.valueOf turns a level of 3 into "3", and a null Integer into "null".
                reporter.params.put(ReportKeys.LEVEL, String.valueOf(level));
            } catch (Exception e) {
            }
            reporter.send();
        }
    }
}
