package com.bytedance.sdk.openadsdk.activity;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.IListenerManager;
import com.bytedance.sdk.openadsdk.ITTAppDownloadListener;
import com.bytedance.sdk.openadsdk.cache2.j;
import com.bytedance.sdk.openadsdk.component.reward.top.TopProxyLayout;
import com.bytedance.sdk.openadsdk.component.reward.view.RewardDislikeDialog;
import com.bytedance.sdk.openadsdk.component.reward.view.RewardDislikeToast;
import com.bytedance.sdk.openadsdk.core.aa;
import com.bytedance.sdk.openadsdk.core.d.k;
import com.bytedance.sdk.openadsdk.core.h_2;
import com.bytedance.sdk.openadsdk.core.o;
import com.bytedance.sdk.openadsdk.core.video.playback.b;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.c;
import com.bytedance.sdk.openadsdk.core.widget.PlayableLoadingView;
import com.bytedance.sdk.openadsdk.core.widget.TTRatingBar;
import com.bytedance.sdk.openadsdk.core.widget.TTRoundRectImageView;
import com.bytedance.sdk.openadsdk.core.widget.webview.SSWebView;
import com.bytedance.sdk.openadsdk.core.widget.webview.a_2;
import com.bytedance.sdk.openadsdk.core.x;
import com.bytedance.sdk.openadsdk.audio.d;
import com.bytedance.sdk.openadsdk.audio.e;
import com.bytedance.sdk.openadsdk.audio.f;
import com.bytedance.sdk.openadsdk.audio.g;
import com.bytedance.sdk.openadsdk.multipro.b_2;
import com.bytedance.sdk.openadsdk.utils.HomeWatcherReceiver;
import com.bytedance.sdk.openadsdk.utils.ac;
import com.bytedance.sdk.openadsdk.utils.ai;
import com.bytedance.sdk.openadsdk.utils.aj;
import com.bytedance.sdk.openadsdk.utils.al;
import com.bytedance.sdk.openadsdk.utils.r;
import com.bytedance.sdk.openadsdk.utils.u;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public abstract class TTBaseVideoActivity extends Activity implements b, f, HomeWatcherReceiver.a, al.a {
    protected static RemoteCallbackList<ITTAppDownloadListener> aa_2;
    c A;
    com.bytedance.sdk.openadsdk.downloadnew.core.a B;
    x C;
    x D;
    HomeWatcherReceiver E;
    String H;
    String I;
    int J;
    int K;
    protected String L;
    int N;
    int Q;
    protected com.bytedance.sdk.openadsdk.core.widget.a Y;
    PlayableLoadingView a_10;
    ProgressBar aH;
    private com.bytedance.sdk.openadsdk.core.a.e aI;
    private boolean aJ;
    protected IListenerManager ab;
    protected String ac_2;
    LinearLayout ag;
    TTRoundRectImageView ah;
    TextView ai_2;
    TTRatingBar aj_2;
    TextView ak;
    TextView al;
    protected g ar;
    boolean as;
    TextView at;
    TopProxyLayout b;
    RelativeLayout c_3;
    Context d_3;
    protected SSWebView e_3;
    SSWebView f;
    ImageView g_3;
    RelativeLayout h;
    TTRoundRectImageView i;
    TextView j;
    TextView k_2;
    TextView l;
    FrameLayout m;
    FrameLayout n;
    FrameLayout o_2;
    TTRatingBar p;
    k q;
    j r_2;
    String s;
    long u_2;
    String v;
    int w;
    RewardDislikeDialog y;
    RewardDislikeToast z;
    boolean t = true;
    boolean x_2 = false;
    final al F = new al(Looper.getMainLooper(), this);
    final Map<String, com.bytedance.sdk.openadsdk.downloadnew.core.a> G = Collections.synchronizedMap(new HashMap<>());
    boolean M = false;
    int O = 5;
    int P = 3;
    final AtomicBoolean R = new AtomicBoolean(false);
    final AtomicBoolean S = new AtomicBoolean(false);
    final AtomicBoolean T = new AtomicBoolean(false);
    final AtomicBoolean U = new AtomicBoolean(false);
    final AtomicBoolean V = new AtomicBoolean(false);
    final AtomicBoolean W = new AtomicBoolean(false);
    protected final AtomicBoolean X = new AtomicBoolean(false);
    protected final String Z = Build.MODEL;
    protected boolean ad = false;
    protected boolean ae = false;
    protected int af = 0;
    AtomicBoolean am = new AtomicBoolean(true);
    boolean an = false;
    int ao = 0;
    String ap = "";
    int aq = 7;
    long au = 0L;
    int av = 0;
    long aw = 0L;
    long ax = 0L;
    AtomicBoolean ay = new AtomicBoolean(false);
    String az = StringDecryptor.decode(this instanceof TTRewardVideoActivity ? ""
            : "");
    boolean aA = false;
    protected boolean aB = true;
    private boolean aK = false;
    private boolean aL = true;
    private AtomicBoolean aM = new AtomicBoolean(false);
    View aC = null;
    private View.OnClickListener aN = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TTBaseVideoActivity.this.a(view);
        }
    };
    private boolean aO = false;
    protected com.bytedance.sdk.openadsdk.e.a aD = new com.bytedance.sdk.openadsdk.e.a() {
        @Override
        public int a() {
            int measuredHeight;
            if (TTBaseVideoActivity.this.e_3 != null) {
                measuredHeight = TTBaseVideoActivity.this.e_3.getMeasuredHeight();
            } else {
                measuredHeight = -1;
            }
            u.c(StringDecryptor.decode(""), StringDecryptor.decode("") + measuredHeight);
            // Falls back to the screen height before the web view has been measured.
            return measuredHeight <= 0 ? aj.d(TTBaseVideoActivity.this.d_3) : measuredHeight;
        }

        @Override
        public int b() {
            int measuredWidth;
            if (TTBaseVideoActivity.this.e_3 != null) {
                measuredWidth = TTBaseVideoActivity.this.e_3.getMeasuredWidth();
            } else {
                measuredWidth = -1;
            }
            u.c(StringDecryptor.decode(""), StringDecryptor.decode("") + measuredWidth);
            // Falls back to the screen width before the web view has been measured.
            return measuredWidth <= 0 ? aj.c(TTBaseVideoActivity.this.d_3) : measuredWidth;
        }
    };
    protected e aE = new e() {
        @Override
        public void a() {
            TTBaseVideoActivity.this.S();
        }
    };
    protected d aF = new d() {
        @Override
        public void a() {
            if (TTBaseVideoActivity.this.isFinishing()) {
                return;
            }
            if (TTBaseVideoActivity.this.q != null && !TTBaseVideoActivity.this.q.p()) {
                return;
            }
            if (TTBaseVideoActivity.this.q != null && TTBaseVideoActivity.this.q.q()) {
                TTBaseVideoActivity.this.F.removeMessages(800);
                TTBaseVideoActivity.this.F.sendMessage(TTBaseVideoActivity.this.d(1));
            }
        }
    };
    protected int aG = -1;

    @Override
    protected void onCreate(Bundle bundle) {
        if (bundle != null) {
            aJ = bundle.getBoolean(StringDecryptor.decode(""));
        }
        super.onCreate(bundle);
        if (h_2.c().l()) {
            getWindow().addFlags(2621440);
        }
        try {
            requestWindowFeature(1);
            getWindow().addFlags(1024);
            getWindow().addFlags(16777216);
        } catch (Throwable ignored) {}
        try {
            o.a(this);
        } catch (Throwable ignored) {}
        if (bundle != null && bundle.getLong(StringDecryptor.decode("")) > 0L) {
            u_2 = bundle.getLong(StringDecryptor.decode(""), 0L);
        }
        d_3 = this;
        (ar = new g(getApplicationContext())).a(this);
        aG = ar.g();
        u.b(StringDecryptor.decode(""), StringDecryptor.decode("") + aG);
    }

    protected void a() {
        if ((k.b(q) || k.c(q)) && aG == 0) {
            M = true;
            a(true);
        }
    }

    void b() {
        if (k.c(q) && M) {
            a(true);
            ar.a(true);
        }
    }

    void c() {
        if (O == 15) {
            TextView titleView = j;
            if (titleView != null) {
                titleView.setMaxWidth((int) aj.a(this, 153.0F));
            }
        } else {
            TextView titleView = j;
            if (titleView != null) {
                titleView.setMaxWidth((int) aj.a(this, 404.0F));
            }
            e(false);
            d();
        }
        if (this instanceof TTFullScreenVideoActivity) {
            aj.a(c_3, 0);
        }
    }

    void d() {
        if (h != null) {
            k meta = this.q;
            if (meta != null && meta.y() != null) {
                try {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) h.getLayoutParams();
                    layoutParams.rightMargin = aj.c(this, 45.0F);
                    h.setLayoutParams(layoutParams);
                } catch (Exception ignored) {}
            }
        }
    }

    void e() {
        if ((P = q.m()) == -200) {
            P = o.h().k("" + Q);
        }
        if (P == -1 && t) {
            aj.a(c_3, 0);
        }
    }

    protected void f() {
        a_10 = (PlayableLoadingView) findViewById(ac.e(this, StringDecryptor.decode("")));
        TopProxyLayout layout = (TopProxyLayout) findViewById(ac.e(this, StringDecryptor.decode("")));
        b = layout;
        if (layout != null) {
            layout.a(this instanceof TTRewardVideoActivity, this.q);
        }
        f = (SSWebView) findViewById(ac.e(this, StringDecryptor.decode("")));
        this.e_3 = (SSWebView) findViewById(ac.e(this, StringDecryptor.decode("")));
        h = (RelativeLayout) findViewById(ac.e(this, StringDecryptor.decode("")));
        g_3 = (ImageView) findViewById(ac.e(this, StringDecryptor.decode("")));
        at = (TextView) findViewById(ac.e(this, StringDecryptor.decode("")));
        m = (FrameLayout) findViewById(ac.e(this, StringDecryptor.decode("")));
        n = (FrameLayout) findViewById(ac.e(this, StringDecryptor.decode("")));
        o_2 = (FrameLayout) findViewById(ac.e(this, StringDecryptor.decode("")));
        ag = (LinearLayout) findViewById(ac.e(this, StringDecryptor.decode("")));
        l = (TextView) findViewById(ac.e(this, StringDecryptor.decode("")));
        c_3 = (RelativeLayout) findViewById(ac.e(this, StringDecryptor.decode("")));
        this.i = (TTRoundRectImageView) findViewById(ac.e(this, StringDecryptor.decode("")));
        j = (TextView) findViewById(ac.e(this, StringDecryptor.decode("")));
        k_2 = (TextView) findViewById(ac.e(this, StringDecryptor.decode("")));
        TTRatingBar bar = (TTRatingBar) findViewById(ac.e(this, StringDecryptor.decode("")));
        p = bar;
        if (bar != null) {
            bar.setStarEmptyNum(1);
            p.setStarFillNum(4);
            p.setStarImageWidth(aj.c(this, 15.0F));
            p.setStarImageHeight(aj.c(this, 14.0F));
            p.setStarImagePadding(aj.c(this, 4.0F));
            p.a();
        }
        k meta = this.q;
        if (meta != null && meta.r()) {
            this.e_3.setBackgroundColor(-16777216);
            f.setBackgroundColor(-16777216);
            if (this.q.c() == 1) {
                aj.a(m, 8);
                aj.a(n, 8);
                aj.a(o_2, 8);
                aj.a(c_3, 8);
                aj.a(j, 8);
                aj.a(this.i, 8);
                aj.a(k_2, 8);
                aj.a(p, 8);
                aj.a(g_3, 8);
                aj.a(h, 8);
                aj.a(this.e_3, 4);
                aj.a(f, 0);
                aj.a(l, 8);
                aj.a(at, 8);
            }
            TopProxyLayout topLayout = b;
            if (topLayout != null) {
                topLayout.setShowSound(true);
            }
        }
        SSWebView webView = this.e_3;
        if (webView != null) {
            webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= 16) {
                        TTBaseVideoActivity.this.e_3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        TTBaseVideoActivity.this.e_3.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    int measuredWidth = TTBaseVideoActivity.this.e_3.getMeasuredWidth();
                    int measuredHeight = TTBaseVideoActivity.this.e_3.getMeasuredHeight();
                    if (TTBaseVideoActivity.this.e_3.getVisibility() == 0) {
                        TTBaseVideoActivity.this.a(measuredWidth, measuredHeight);
                    }
                }
            });
        }
        M();
        if (!t) {
            aj.a(c_3, 4);
        }
        try {
            if (ad && this.q != null && this.q.R() == 5) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) l.getLayoutParams();
                layoutParams.height = (int) aj.a(this, 55.0F);
                layoutParams.topMargin = (int) aj.a(this, 20.0F);
                l.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) c_3.getLayoutParams();
                layoutParams1.bottomMargin = (int) aj.a(this, 12.0F);
                c_3.setLayoutParams(layoutParams1);
            }
        } catch (Throwable ignored) {}
        if (this.q != null && ad && m != null) {
            int screenWidth = aj.c((Context) this);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) m.getLayoutParams();
            layoutParams.width = screenWidth;
            // The video area keeps a 16:9 ratio; the remaining height is split above and below it.
            int videoHeight = layoutParams.height = screenWidth * 9 / 16;
            m.setLayoutParams(layoutParams);
            af = (aj.d(this) - videoHeight) / 2;
            u.e(StringDecryptor.decode(""), StringDecryptor.decode("") + af);
        }
    }

    private void a(String s, String label) {
        com.bytedance.sdk.openadsdk.c.d.c((Context) this, q, s, label, (JSONObject) null);
    }

    private String K() {
        String url = o.h().q();
        u.c(StringDecryptor.decode(""), StringDecryptor.decode("") + url);
        if (!TextUtils.isEmpty(url)) {
            k meta = this.q;
            if (meta != null && meta.O() != null) {
                StringDecryptor.decode("");
                String orientation = O == 15 ? StringDecryptor.decode("") : StringDecryptor.decode("");
                String appName = this.q.O().c();
                int appScore = this.q.O().e();
                int appCount = this.q.O().f();
                String iconUrl = this.q.D().a();
                String adKey = this.q.N();
                String appDetail = this.q.O().d();
                String appLink = this.q.O().b();
                String appTitle = this.q.O().c();
                String description = this.q.K();
                StringBuffer buffer = new StringBuffer().append(StringDecryptor.decode("")).append(URLEncoder.encode(appName))
                        .append(StringDecryptor.decode("")).append(appScore).append(StringDecryptor.decode("")).append(appCount)
                        .append(StringDecryptor.decode("")).append(URLEncoder.encode(iconUrl))
                        .append(StringDecryptor.decode("")).append(true).append(StringDecryptor.decode(""))
                        .append(URLEncoder.encode(adKey)).append(StringDecryptor.decode("")).append(URLEncoder.encode(appDetail))
                        .append(StringDecryptor.decode("")).append(URLEncoder.encode(appLink))
                        .append(StringDecryptor.decode("")).append(URLEncoder.encode(appTitle))
                        .append(StringDecryptor.decode("")).append(orientation).append(StringDecryptor.decode(""))
                        .append(URLEncoder.encode(description));
                url = url + StringDecryptor.decode("") + buffer.toString();
                u.c(StringDecryptor.decode(""), StringDecryptor.decode("") + url);
            }
        }
        return url;
    }

    private void L() {
        if (aM.getAndSet(true)) {
            return;
        }
        SSWebView webView = this.e_3;
        if (webView != null && f != null) {
            aj.a(webView, 0);
            aj.a(f, 8);
        }
    }

    private void a(SSWebView view) {
        if (view == null) {
            return;
        }
        a_2.a(d_3).a(false).b(false).a(view);
        view.getSettings().setUserAgentString(r.a(view, K));
        if (Build.VERSION.SDK_INT >= 21) {
            view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    protected boolean g() {
        if (f == null) {
            return false;
        }
        String url = K();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        f.setWebViewClient(new com.bytedance.sdk.openadsdk.core.widget.webview.c(d_3, D, q.N(), null) {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                if (TTBaseVideoActivity.this.aL) {
                    TTBaseVideoActivity activity = TTBaseVideoActivity.this;
                    activity.a(activity.az, StringDecryptor.decode(""));
                }
                super.onPageFinished(view, pageUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                super.onReceivedHttpError(view, request, response);
                TTBaseVideoActivity.this.aL = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                TTBaseVideoActivity.this.aL = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                TTBaseVideoActivity.this.aL = false;
            }
        });
        f.loadUrl(url);
        f.getSettings().setDisplayZoomControls(false);
        f.setWebChromeClient(new com.bytedance.sdk.openadsdk.core.widget.webview.b(D, r_2));
        f.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimeType,
                    long contentLength) {
                if (TTBaseVideoActivity.this.G.containsKey(downloadUrl)) {
                    com.bytedance.sdk.openadsdk.downloadnew.core.a downloader = TTBaseVideoActivity.this.G.get(downloadUrl);
                    if (downloader != null) {
                        downloader.f();
                    }
                } else {
                    if (TTBaseVideoActivity.this.q != null && TTBaseVideoActivity.this.q.D() != null) {
                        TTBaseVideoActivity.this.q.D().a();
                    }
                    TTBaseVideoActivity activity = TTBaseVideoActivity.this;
                    com.bytedance.sdk.openadsdk.downloadnew.core.a downloader = com.bytedance.sdk.openadsdk.downloadnew.a_2.a(activity,
                            downloadUrl, activity.q, TTBaseVideoActivity.this.az);
                    TTBaseVideoActivity.this.G.put(downloadUrl, downloader);
                    downloader.f();
                }
                TTBaseVideoActivity.this.R();
            }
        });
        return true;
    }

    protected void a(String s) {
        SSWebView webView = e_3;
        if (webView == null) {
            return;
        }
        (r_2 = new j(this, q, webView).a(true)).a(s);
        e_3.setWebViewClient(new com.bytedance.sdk.openadsdk.core.widget.webview.c(d_3, C, H, r_2) {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (TTBaseVideoActivity.this.q.r()) {
                    String pageUrl = TTBaseVideoActivity.this.q.A().i();
                    String cacheKey = TTBaseVideoActivity.this.q.A().j();
                    return com.bytedance.sdk.openadsdk.core.g.a.a().a(cacheKey, pageUrl, url);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                try {
                    return shouldInterceptRequest(view, request.getUrl().toString());
                } catch (Throwable th) {
                    u.c(StringDecryptor.decode(""), StringDecryptor.decode(""),
                            th);
                    return super.shouldInterceptRequest(view, request);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                TTBaseVideoActivity.this.am.set(false);
                TTBaseVideoActivity.this.ao = errorCode;
                TTBaseVideoActivity.this.ap = description;
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                TTBaseVideoActivity.this.am.set(false);
                if (error != null && error.getDescription() != null) {
                    TTBaseVideoActivity.this.ao = error.getErrorCode();
                    TTBaseVideoActivity.this.ap = error.getDescription().toString();
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                if (request != null && request.getUrl() != null
                        && TTBaseVideoActivity.this.L.equals(request.getUrl().toString())) {
                    TTBaseVideoActivity.this.am.set(false);
                    if (response != null) {
                        TTBaseVideoActivity.this.ao = response.getStatusCode();
                        TTBaseVideoActivity.this.ap = StringDecryptor.decode("");
                    }
                }
                super.onReceivedHttpError(view, request, response);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    if (TTBaseVideoActivity.this.q.s() && !TTBaseVideoActivity.this.isFinishing()
                            && TTBaseVideoActivity.this.q.p() && !TTBaseVideoActivity.this.q.q()) {
                        TTBaseVideoActivity.this.F.sendMessageDelayed(TTBaseVideoActivity.this.d(0), 1000L);
                    }
                } catch (Throwable ignored) {}
                try {
                    if (TTBaseVideoActivity.this.am.get() && TTBaseVideoActivity.this.q.c() == 1
                            && TTBaseVideoActivity.this.q.r()) {
                        TTBaseVideoActivity.this.L();
                        TTBaseVideoActivity.this.b(true);
                        if (b_3 != null) {
                            b_3.b(true);
                        }
                        TTBaseVideoActivity.this.a(TTBaseVideoActivity.this.az, StringDecryptor.decode(""));
                    }
                } catch (Throwable ignored) {}
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                super.onPageStarted(view, url, bitmap);
                if (TTBaseVideoActivity.this.q != null && TTBaseVideoActivity.this.q.r()
                        && TTBaseVideoActivity.this.q.c() == 1) {
                    boolean isReward = TTBaseVideoActivity.this instanceof TTRewardVideoActivity;
                    int countdown = o.h().o(String.valueOf(TTBaseVideoActivity.this.Q));
                    int closeDelay = o.h().a(String.valueOf(TTBaseVideoActivity.this.Q), isReward);
                    TTBaseVideoActivity activity = TTBaseVideoActivity.this;
                    activity.ax = activity.aw = closeDelay;
                    TTBaseVideoActivity.this.F.sendEmptyMessageDelayed(600, closeDelay * 1000);
                    Message message = Message.obtain();
                    message.what = 700;
                    message.arg1 = countdown;
                    TTBaseVideoActivity.this.F.sendMessage(message);
                    TTBaseVideoActivity.this.au = System.currentTimeMillis();
                    Map<String, Object> map = null;
                    if (!TextUtils.isEmpty(TTBaseVideoActivity.this.ac_2)) {
                        map = new HashMap<>();
                        map.put(StringDecryptor.decode(""), TTBaseVideoActivity.this.ac_2);
                    }
                    if (isReward) {
                        com.bytedance.sdk.openadsdk.c.d.a(c, TTBaseVideoActivity.this.q,
                                StringDecryptor.decode(""), map);
                    } else {
                        com.bytedance.sdk.openadsdk.c.d.a(c, TTBaseVideoActivity.this.q,
                                StringDecryptor.decode(""), map);
                    }
                    TTBaseVideoActivity.this.P();
                    TTBaseVideoActivity.this.ay.set(true);
                }
            }
        });
        a(e_3);
        if (q.c() == 1 && q.r()) {
            a(f);
            g();
        }
        if (Build.VERSION.SDK_INT >= 19) {
            SSWebView.setWebContentsDebuggingEnabled(as);
            if (as) {
                e_3.getSettings().setDomStorageEnabled(true);
            }
        }
        h();
        if (StringDecryptor.decode("").equals(s) || StringDecryptor.decode("").equals(s)) {
            e_3.setLayerType(1, null);
            e_3.setBackgroundColor(-1);
        }
        e_3.getSettings().setDisplayZoomControls(false);
        e_3.setWebChromeClient(new com.bytedance.sdk.openadsdk.core.widget.webview.b(C, r_2) {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                try {
                    if (TTBaseVideoActivity.this.q.s() && TTBaseVideoActivity.this.q.p()
                            && !TTBaseVideoActivity.this.isFinishing() && TTBaseVideoActivity.this.a_10 != null) {
                        TTBaseVideoActivity.this.a_10.setProgress(progress);
                    }
                } catch (Throwable ignored) {}
            }
        });
        e_3.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimeType,
                    long contentLength) {
                if (TTBaseVideoActivity.this.G.containsKey(downloadUrl)) {
                    com.bytedance.sdk.openadsdk.downloadnew.core.a downloader = TTBaseVideoActivity.this.G.get(downloadUrl);
                    if (downloader != null) {
                        downloader.f();
                    }
                } else {
                    if (TTBaseVideoActivity.this.q != null && TTBaseVideoActivity.this.q.D() != null) {
                        TTBaseVideoActivity.this.q.D().a();
                    }
                    TTBaseVideoActivity activity = TTBaseVideoActivity.this;
                    com.bytedance.sdk.openadsdk.downloadnew.core.a downloader = com.bytedance.sdk.openadsdk.downloadnew.a_2.a(activity,
                            downloadUrl, activity.q, TTBaseVideoActivity.this.az);
                    TTBaseVideoActivity.this.G.put(downloadUrl, downloader);
                    downloader.f();
                }
                TTBaseVideoActivity.this.R();
            }
        });
    }

    protected void h() {
        if (aB) {
            e_3.loadUrl(L);
        }
    }

    protected void b(String s) {
        if (q.c() == 1 && q.r()) {
            return;
        }
        boolean played = a(u_2, false);
        S.set(true);
        if (!played) {
            s();
            Map<String, Object> map = new HashMap<>();
            map.put(StringDecryptor.decode(""), 1);
            a(s, map);
        }
    }

    protected void i() {
        TextView buttonView = l;
        if (buttonView != null) {
            buttonView.setText(ae ? z() : y());
        }
    }

    protected void j() {
        if (k_2 == null) {
            return;
        }
        int count = 6870;
        if (q.O() != null) {
            count = q.O().f();
        }
        String text = String.format(ac.a(this, StringDecryptor.decode("")),
                count > 10000 ? count / 10000 + StringDecryptor.decode("") : "" + count);
        k_2.setText(text);
    }

    protected void k() {
        if (i != null) {
            if (q.D() != null && !TextUtils.isEmpty(q.D().a())) {
                com.bytedance.sdk.openadsdk.g.e.a(d_3).a(q.D().a(), i);
            } else {
                i.setImageResource(ac.d(this, StringDecryptor.decode("")));
            }
        }
        if (j != null) {
            if (O == 15 && q.O() != null && !TextUtils.isEmpty(q.O().c())) {
                j.setText(q.O().c());
            } else {
                j.setText(q.K());
            }
        }
    }

    protected void l() {
        String url;
        if (q.A() != null) {
            url = q.A().i();
        } else {
            url = null;
        }
        L = url;
        if (!TextUtils.isEmpty(url) && O == 15) {
            if (L.contains(StringDecryptor.decode(""))) {
                L = L + StringDecryptor.decode("");
            } else {
                L = L + StringDecryptor.decode("");
            }
        }
    }

    protected void m() {
        if (a_10 == null) {
            return;
        }
        k meta = this.q;
        if (meta != null && meta.p() && this.q.s()) {
            a_10.b();
            k latest = this.q;
            if (latest != null && latest.s() && this.q.q()) {
                F.sendMessageDelayed(d(2), 10000L);
            }
            return;
        }
        a_10.a();
    }

    private Message d(int arg1) {
        Message message = Message.obtain();
        message.what = 800;
        message.arg1 = arg1;
        return message;
    }

    protected void a(boolean z) {
        TopProxyLayout topLayout = b;
        if (topLayout != null) {
            topLayout.setSoundMute(z);
        }
    }

    protected void n() {
        if (q.r() && q.c() == 1) {
            TextView tipView = this.at;
            if (tipView != null) {
                aj.a(tipView, 8);
            }
            return;
        }
        TextView tipView = this.at;
        if (tipView != null) {
            aj.a(tipView, 0);
        }
    }

    protected void o() {
        TextView tipView = this.at;
        if (tipView != null) {
            aj.a(tipView, 8);
        }
    }

    private void M() {
        ag = (LinearLayout) findViewById(ac.e(this, StringDecryptor.decode("")));
        ah = (TTRoundRectImageView) findViewById(ac.e(this, StringDecryptor.decode("")));
        ai_2 = (TextView) findViewById(ac.e(this, StringDecryptor.decode("")));
        this.aj_2 = (TTRatingBar) findViewById(ac.e(this, StringDecryptor.decode("")));
        ak = (TextView) findViewById(ac.e(this, StringDecryptor.decode("")));
        al = (TextView) findViewById(ac.e(this, StringDecryptor.decode("")));
        TTRatingBar ratingBar = this.aj_2;
        if (ratingBar != null) {
            ratingBar.setStarEmptyNum(1);
            this.aj_2.setStarFillNum(4);
            this.aj_2.setStarImageWidth(aj.c(this, 16.0F));
            this.aj_2.setStarImageHeight(aj.c(this, 16.0F));
            this.aj_2.setStarImagePadding(aj.c(this, 4.0F));
            this.aj_2.a();
        }
    }

    private void e(boolean z) {
        if (!z) {
            TTRoundRectImageView iconView = this.ah;
            if (iconView != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
                layoutParams.setMargins(0, (int) aj.a(this, 50.0F), 0, 0);
                this.ah.setLayoutParams(layoutParams);
            }
            TextView buttonView = al;
            if (buttonView != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) buttonView.getLayoutParams();
                layoutParams.setMargins(0, (int) aj.a(this, 35.0F), 0, 0);
                layoutParams.width = (int) aj.a(this, 342.0F);
                al.setLayoutParams(layoutParams);
            }
        }
    }

    protected void p() {
        if (ah != null) {
            if (q.D() != null && !TextUtils.isEmpty(q.D().a())) {
                com.bytedance.sdk.openadsdk.g.e.a(d_3).a(q.D().a(), ah);
            } else {
                ah.setImageResource(ac.d(this, StringDecryptor.decode("")));
            }
        }
        if (ai_2 != null) {
            if (q.O() != null && !TextUtils.isEmpty(q.O().c())) {
                ai_2.setText(q.O().c());
            } else {
                ai_2.setText(q.K());
            }
        }
        if (ak != null) {
            int count = 6870;
            if (q.O() != null) {
                count = q.O().f();
            }
            String text = String.format(ac.a(this, StringDecryptor.decode("")),
                    count > 10000 ? count / 10000 + StringDecryptor.decode("") : "" + count);
            ak.setText(text);
        }
        TextView buttonView = al;
        if (buttonView != null) {
            buttonView.setText(y());
        }
    }

    private void N() {
        k meta = this.q;
        if (meta == null) {
            return;
        }
        int typeCode = ai.d(meta.Q());
        String tag = ai.h(this.q.Q());
        com.bytedance.sdk.openadsdk.f.a.d event = com.bytedance.sdk.openadsdk.f.a.d.b().a(aq).c(String.valueOf(typeCode)).f(tag);
        event.b(ao).g(ap);
        event.h(this.q.Q()).d(this.q.N());
        com.bytedance.sdk.openadsdk.f.a_2.a().l(event);
    }

    protected void q() {
        if (c_3 == null) {
            return;
        }
        Keyframe keyframe = Keyframe.ofFloat(0.0F, 0.0F);
        Keyframe keyframe1 = Keyframe.ofFloat(0.65F, 1.0F);
        Keyframe keyframe2 = Keyframe.ofFloat(0.765F, 0.9F);
        Keyframe keyframe3 = Keyframe.ofFloat(0.88F, 1.0F);
        Keyframe keyframe4 = Keyframe.ofFloat(0.95F, 0.95F);
        Keyframe keyframe5 = Keyframe.ofFloat(1.0F, 1.0F);
        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(StringDecryptor.decode(""), keyframe, keyframe1,
                keyframe2, keyframe3, keyframe4, keyframe5);
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofKeyframe(StringDecryptor.decode(""), keyframe, keyframe1,
                keyframe2, keyframe3, keyframe4, keyframe5);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(c_3, holder, holder1);
        animator.setDuration(1000L);
        animator.start();
    }

    void r() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(ac_2)) {
            map.put(StringDecryptor.decode(""), ac_2);
        }
        (C = new x(d_3)).a(e_3).a(q).a(H).b(I).a(J).a(as).a(aD).a(aE).a(aF).c(ai.g(q)).a(map);
        (D = new x(this)).a(f).a(q).a(H).b(I).a(J).c(ai.g(q));
        C.a(new com.bytedance.sdk.openadsdk.e.b() {
            @Override
            public void a(boolean success, int code, String message) {
                u.b(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + code + StringDecryptor.decode("") + message + StringDecryptor.decode("") + success);
                if (success) {
                    TTBaseVideoActivity.this.an = true;
                }
            }
        });
    }

    void s() {
        if (Build.VERSION.SDK_INT >= 17 && isDestroyed()) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        b();
        com.bytedance.sdk.openadsdk.core.widget.a dialog = Y;
        if (dialog != null && dialog.isShowing()) {
            Y.dismiss();
        }
        RewardDislikeToast toast = this.z;
        if (toast != null) {
            toast.a();
        }
        TopProxyLayout topLayout = b;
        if (topLayout != null) {
            topLayout.setShowSkip(false);
            b.setShowCountDown(false);
            b.setShowDislike(false);
            if ((this instanceof TTFullScreenExpressVideoActivity || this instanceof TTRewardExpressVideoActivity)
                    && k.a(this.q)) {
                b.setShowSound(true);
            }
        }
        if (R.getAndSet(true)) {
            return;
        }
        if (!k.a(this.q, am.get(), an)) {
            k meta = this.q;
            if (meta != null && !meta.r()) {
                u.b(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + an + StringDecryptor.decode(""));
                aj.a(e_3, 8);
                aj.a(ag, 0);
                aj.a(g_3, 0);
                aj.a(h, 0);
                Q();
                N();
                return;
            }
        }
        aj.a(e_3, 0.0F);
        aj.a(g_3, 0.0F);
        aj.a(h, 0.0F);
        aj.a(e_3, 0);
        k meta = this.q;
        if (meta != null && meta.r()) {
            boolean isReward = this instanceof TTRewardVideoActivity;
            int delay = o.h().p(String.valueOf(Q));
            if (this.q.c() == 1) {
                delay = o.h().a(String.valueOf(Q), isReward) * 1000;
            }
            if (delay == -1) {
                aj.a(g_3, 0);
                aj.a(h, 0);
            } else if (delay >= 0) {
                F.sendEmptyMessageDelayed(600, delay);
            }
        } else {
            k current = this.q;
            if (current != null && !current.r()) {
                int delay = o.h().l(String.valueOf(Q));
                if (delay == -1) {
                    aj.a(g_3, 0);
                    aj.a(h, 0);
                } else if (delay >= 0) {
                    F.sendEmptyMessageDelayed(600, delay);
                }
            }
        }
        F.sendEmptyMessageDelayed(500, 20L);
        a(M, true);
        b(true);
        o();
        x bridge = C;
        if (bridge != null) {
            bridge.b(true);
        }
    }

    boolean t() {
        c controller = A;
        return controller != null && controller.t() != null && A.t().g();
    }

    protected boolean u() {
        c controller = A;
        return controller != null && controller.t() != null && A.t().i();
    }

    protected boolean v() {
        c controller = A;
        return controller != null && controller.w();
    }

    private void a(String s, JSONObject object) {
        if (this instanceof TTFullScreenVideoActivity) {
            com.bytedance.sdk.openadsdk.c.d.a(d_3, q, StringDecryptor.decode(""), s,
                    (JSONObject) null);
        }
        if (this instanceof TTRewardVideoActivity) {
            com.bytedance.sdk.openadsdk.c.d.a(d_3, q, StringDecryptor.decode(""), s, object);
        }
    }

    void w() {
        if (q == null) {
            return;
        }
        String tag = StringDecryptor.decode(this instanceof TTRewardVideoActivity ? ""
                : "");
        (aI = new com.bytedance.sdk.openadsdk.core.a.e(this, q, tag, J) {
            @Override
            public void a_(View view, int x1, int y1, int x2, int y2) {
                TTBaseVideoActivity.this.a(view, x1, y1, x2, y2);
                TTBaseVideoActivity.this.aJ = view.getId()
                        == ac.e(TTBaseVideoActivity.this, StringDecryptor.decode(""));
                TTBaseVideoActivity.this.aC = view;
                if (view.getId() == ac.e(TTBaseVideoActivity.this, StringDecryptor.decode(""))
                        && TTBaseVideoActivity.this.q.s()) {
                    Map<String, Object> clickParams = new HashMap<>();
                    if (TTBaseVideoActivity.this.q.A() != null) {
                        clickParams.put(StringDecryptor.decode(""), TTBaseVideoActivity.this.q.A().i());
                    }
                    TTBaseVideoActivity activity = TTBaseVideoActivity.this;
                    com.bytedance.sdk.openadsdk.c.d.k(activity, activity.q, tag,
                            StringDecryptor.decode(""), clickParams);
                }
                if (TTBaseVideoActivity.this.B == null) {
                    TTBaseVideoActivity.this.a(view);
                } else if (view.getId() == ac.e(TTBaseVideoActivity.this, StringDecryptor.decode(""))) {
                    TTBaseVideoActivity.this.a(StringDecryptor.decode(""), (JSONObject) null);
                } else if (view.getId() == ac.e(TTBaseVideoActivity.this, StringDecryptor.decode(""))) {
                    TTBaseVideoActivity.this.a(StringDecryptor.decode(""), (JSONObject) null);
                } else if (view.getId() == ac.e(TTBaseVideoActivity.this, StringDecryptor.decode(""))) {
                    TTBaseVideoActivity.this.a(StringDecryptor.decode(""), (JSONObject) null);
                } else if (view.getId() == ac.e(TTBaseVideoActivity.this, StringDecryptor.decode(""))) {
                    TTBaseVideoActivity.this.a(StringDecryptor.decode(""), (JSONObject) null);
                }
            }
        }).a(c_3);
        if (!TextUtils.isEmpty(ac_2)) {
            Map<String, Object> map = new HashMap<>();
            map.put(StringDecryptor.decode(""), ac_2);
            aI.a(map);
        }
        com.bytedance.sdk.openadsdk.downloadnew.core.a downloader = B;
        if (downloader != null) {
            aI.a(downloader);
            B.a(1, new com.bytedance.sdk.openadsdk.downloadnew.core.a.a_2() {
                @Override
                public boolean a(int type, k meta, String tag, String label, Object extra) {
                    if (type != 1) {
                        return true;
                    }
                    if (meta != null && !TextUtils.isEmpty(tag) && !TextUtils.isEmpty(label)) {
                        if (tag.equals(StringDecryptor.decode("")) && label.equals(StringDecryptor.decode(""))) {
                            TTBaseVideoActivity activity = TTBaseVideoActivity.this;
                            activity.a(activity.aC);
                            TTBaseVideoActivity.this.aC = null;
                            return true;
                        }
                        if (tag.equals(StringDecryptor.decode(""))
                                && label.equals(StringDecryptor.decode(""))) {
                            TTBaseVideoActivity activity = TTBaseVideoActivity.this;
                            activity.a(activity.aC);
                            TTBaseVideoActivity.this.aC = null;
                            return true;
                        }
                        if (!tag.equals(StringDecryptor.decode(""))
                                && !tag.equals(StringDecryptor.decode(""))) {
                            if (tag.equals(StringDecryptor.decode(""))
                                    && StringDecryptor.decode("").equals(label) && TTBaseVideoActivity.this.q.r()
                                    && TTBaseVideoActivity.this.q.c() == 1) {
                                com.bytedance.sdk.openadsdk.c.d.i(TTBaseVideoActivity.this.d_3,
                                        TTBaseVideoActivity.this.q, tag, StringDecryptor.decode(""), null);
                                return true;
                            }
                        } else {
                            int branch = -1;
                            int hashCode = label.hashCode();
                            if (hashCode != -1297985154) {
                                if (hashCode != -777040223) {
                                    if (hashCode == 1682049151 && label.equals(StringDecryptor.decode(""))) {
                                        branch = 0;
                                    }
                                } else if (label.equals(StringDecryptor.decode(""))) {
                                    branch = 2;
                                }
                            } else if (label.equals(StringDecryptor.decode(""))) {
                                branch = 1;
                            }
                            if (branch == 0) {
                                TTBaseVideoActivity activity = TTBaseVideoActivity.this;
                                com.bytedance.sdk.openadsdk.c.d.a((Context) activity, activity.q, tag,
                                        StringDecryptor.decode(""), (Map) null);
                                return true;
                            }
                            if (branch == 1) {
                                TTBaseVideoActivity activity = TTBaseVideoActivity.this;
                                com.bytedance.sdk.openadsdk.c.d.a((Context) activity, activity.q, tag,
                                        StringDecryptor.decode(""), (Map) null);
                                return true;
                            }
                            if (branch == 2) {
                                com.bytedance.sdk.openadsdk.c.d.i(TTBaseVideoActivity.this.d_3,
                                        TTBaseVideoActivity.this.q, tag, StringDecryptor.decode(""), null);
                                return true;
                            }
                        }
                        return true;
                    }
                    return true;
                }
            });
        }
        PlayableLoadingView loadingView = this.a_10;
        if (loadingView != null && loadingView.getPlayView() != null) {
            k meta = q;
            if (meta != null && meta.s()) {
                this.a_10.getPlayView().setOnClickListener(aI);
                this.a_10.getPlayView().setOnTouchListener(aI);
            }
        }
        k meta = q;
        if (meta != null && meta.i() != null) {
            if (q.i().e) {
                l.setOnClickListener(aI);
                l.setOnTouchListener(aI);
            } else {
                l.setOnClickListener(aN);
            }
            if (ad) {
                if (q.i().a) {
                    aj.a((View) c_3, (View.OnClickListener) aI,
                            StringDecryptor.decode(""));
                    aj.a((View) c_3, (View.OnTouchListener) aI,
                            StringDecryptor.decode(""));
                    j.setOnClickListener(aI);
                    j.setOnTouchListener(aI);
                    k_2.setOnClickListener(aI);
                    k_2.setOnTouchListener(aI);
                    p.setOnClickListener(aI);
                    p.setOnTouchListener(aI);
                    i.setOnClickListener(aI);
                    i.setOnTouchListener(aI);
                } else {
                    aj.a(c_3, aN, StringDecryptor.decode(""));
                    j.setOnClickListener(aN);
                    k_2.setOnClickListener(aN);
                    p.setOnClickListener(aN);
                    i.setOnClickListener(aN);
                }
            } else if (q.i().c) {
                aj.a((View) c_3, (View.OnClickListener) aI, StringDecryptor.decode(""));
                aj.a((View) c_3, (View.OnTouchListener) aI, StringDecryptor.decode(""));
            } else {
                aj.a(c_3, aN, StringDecryptor.decode(""));
            }
        }
        if (m != null) {
            k current = q;
            if (current != null && current.i() != null) {
                if (q.i().f) {
                    m.setOnClickListener(aI);
                } else {
                    m.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TTBaseVideoActivity.this.a(view);
                        }
                    });
                }
            }
        }
        if (ad) {
            if (q.i() != null) {
                FrameLayout topArea = n;
                if (topArea != null) {
                    aj.a(topArea, 0);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) n.getLayoutParams();
                    layoutParams.height = af;
                    n.setLayoutParams(layoutParams);
                    if (q.i().b) {
                        n.setOnClickListener(aI);
                        n.setOnTouchListener(aI);
                    } else {
                        n.setOnClickListener(aN);
                    }
                }
            }
            if (q.i() != null) {
                FrameLayout bottomArea = o_2;
                if (bottomArea != null) {
                    aj.a(bottomArea, 0);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) o_2.getLayoutParams();
                    layoutParams.height = af;
                    o_2.setLayoutParams(layoutParams);
                    if (q.i().d) {
                        o_2.setOnClickListener(aI);
                        o_2.setOnTouchListener(aI);
                    } else {
                        o_2.setOnClickListener(aN);
                    }
                }
            }
        }
        aj.a(ag, new View.OnClickListener() {
            @Override
            public void onClick(View view) {}
        }, StringDecryptor.decode(""));
        al.setOnClickListener(aI);
        al.setOnTouchListener(aI);
    }

    private void a(View view) {
        if (view == null) {
            return;
        }
        if (view.getId() == ac.e(this, StringDecryptor.decode(""))) {
            a(StringDecryptor.decode(""), (JSONObject) null);
        } else if (view.getId() == ac.e(this, StringDecryptor.decode(""))) {
            a(StringDecryptor.decode(""), (JSONObject) null);
        } else if (view.getId() == ac.e(this, StringDecryptor.decode(""))) {
            a(StringDecryptor.decode(""), (JSONObject) null);
        } else if (view.getId() == ac.e(this, StringDecryptor.decode(""))) {
            a(StringDecryptor.decode(""), (JSONObject) null);
        } else if (view.getId() != ac.e(this, StringDecryptor.decode(""))
                && view.getId() != ac.e(this, StringDecryptor.decode(""))
                && view.getId() != ac.e(this, StringDecryptor.decode(""))) {
            if (view.getId() == ac.e(this, StringDecryptor.decode(""))) {
                a(StringDecryptor.decode(""), x());
            } else if (view.getId() == ac.e(this, StringDecryptor.decode(""))) {
                a(StringDecryptor.decode(""), x());
            } else if (view.getId() == ac.e(this, StringDecryptor.decode(""))) {
                a(StringDecryptor.decode(""), x());
            }
        } else {
            a(StringDecryptor.decode(""), x());
        }
    }

    protected JSONObject x() {
        JSONObject object = null;
        try {
            long position;
            int duration;
            if (A != null) {
                position = A.p();
                duration = A.q();
            } else {
                position = 0L;
                duration = 0;
            }
            object = new JSONObject();
            object.put(StringDecryptor.decode(""), position);
            object.put(StringDecryptor.decode(""), duration);
            return object;
        } catch (Throwable ignored) {
            return object;
        }
    }

    protected String y() {
        String text = StringDecryptor.decode("");
        k meta = this.q;
        if (meta == null) {
            return text;
        }
        if (TextUtils.isEmpty(meta.M())) {
            if (this.q.C() != 4) {
                text = StringDecryptor.decode("");
            }
        } else {
            text = this.q.M();
        }
        return text;
    }

    protected String z() {
        String text = StringDecryptor.decode("");
        String language = ai.b(this);
        if (language == null) {
            language = "";
        }
        int chineseFlag = 1;
        boolean isEnglish;
        try {
            if (!language.equals(Locale.CHINESE.getLanguage()) && !language.equals(Locale.CHINA.getLanguage())
                    && !language.equals(Locale.TRADITIONAL_CHINESE.getLanguage())) {
                chineseFlag = 0;
            } else {
                chineseFlag = 1;
            }
            isEnglish = language.equals(Locale.ENGLISH.getLanguage());
        } catch (Throwable ignored) {
            isEnglish = false;
        }
        if (chineseFlag != 0) {
            text = StringDecryptor.decode("");
        } else if (isEnglish) {
            text = StringDecryptor.decode("");
        }
        k meta = this.q;
        if (meta == null) {
            return text;
        }
        if (TextUtils.isEmpty(meta.M())) {
            if (this.q.C() != 4) {
                if (chineseFlag != 0) {
                    text = StringDecryptor.decode("");
                } else if (isEnglish) {
                    text = StringDecryptor.decode("");
                }
            }
        } else {
            text = this.q.M();
            // Overlong button texts are replaced by a default one.
            if (text != null && ai.j(text) && text.length() > 2) {
                if (chineseFlag != 0) {
                    text = f(true);
                } else if (isEnglish) {
                    text = f(false);
                }
            } else if (text != null && !ai.j(text) && text.length() > 7) {
                if (chineseFlag != 0) {
                    text = f(true);
                } else if (isEnglish) {
                    text = f(false);
                }
            }
        }
        if (isEnglish && !ai.j(text)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) l.getLayoutParams();
            layoutParams.bottomMargin = aj.c(this, 4.0F);
            l.setLayoutParams(layoutParams);
        }
        return text;
    }

    private String f(boolean z) {
        k meta = this.q;
        if (meta == null) {
            return null;
        }
        if (z) {
            if (meta.C() != 4) {
                return StringDecryptor.decode("");
            }
            return StringDecryptor.decode("");
        }
        if (meta.C() != 4) {
            return StringDecryptor.decode("");
        }
        return StringDecryptor.decode("");
    }

    void A() {
        if (ae) {
            int[] colors = {Color.parseColor(StringDecryptor.decode(""))};
            int radius = aj.c(this, 17.0F);
            int shadowColor = Color.parseColor(StringDecryptor.decode(""));
            int shadowRadius = aj.c(this, 3.0F);
            com.bytedance.sdk.openadsdk.core.widget.c.a background = new com.bytedance.sdk.openadsdk.core.widget.c.a().a(colors[0])
                    .b(shadowColor).a(colors).c(radius).d(0).e(shadowRadius);
            com.bytedance.sdk.openadsdk.core.widget.c.a((LinearLayout) findViewById(ac.e(this,
                    StringDecryptor.decode(""))), background);
        }
    }

    void B() {
        if (y == null) {
            (y = new RewardDislikeDialog(this, q)).setCallback(new RewardDislikeDialog.a() {
                @Override
                public void a(View view) {
                    TTBaseVideoActivity.this.V.set(true);
                    if (TTBaseVideoActivity.this.t()) {
                        TTBaseVideoActivity.this.A.h();
                    }
                }

                @Override
                public void b(View view) {
                    TTBaseVideoActivity.this.V.set(false);
                    if (TTBaseVideoActivity.this.u()) {
                        TTBaseVideoActivity.this.A.j();
                    }
                }

                @Override
                public void a(int position, FilterWord word) {
                    if (!TTBaseVideoActivity.this.W.get() && word != null && !word.hasSecondOptions()) {
                        TTBaseVideoActivity.this.W.set(true);
                        TTBaseVideoActivity.this.U();
                    }
                }

                @Override
                public void c(View view) {}
            });
            ((FrameLayout) findViewById(android.R.id.content)).addView(y);
        }
        if (z == null) {
            z = new RewardDislikeToast(this);
            ((FrameLayout) findViewById(android.R.id.content)).addView(z);
        }
    }

    @Override
    protected void onResume() {
        aK = true;
        u.b(StringDecryptor.decode(""),
                StringDecryptor.decode("") + aK + StringDecryptor.decode("") + M);
        if (k.b(this.q) || k.c(this.q)) {
            if (aG == 0) {
                M = true;
            }
            if (M) {
                this.ar.a(true);
                a(true);
            }
        }
        if (O == 15) {
            setRequestedOrientation(1);
        } else {
            setRequestedOrientation(0);
        }
        super.onResume();
        SSWebView webView = this.e_3;
        if (webView != null) {
            webView.onResume();
        }
        g volumeHelper = this.ar;
        if (volumeHelper != null) {
            volumeHelper.a(this);
            this.ar.e();
        }
        if (!R.get()) {
            if (Build.VERSION.SDK_INT < 26 && !StringDecryptor.decode("").equals(Z) && !StringDecryptor.decode("").equals(Z)
                    && !StringDecryptor.decode("").equals(Z)) {
                if (u() && !V.get()) {
                    A.j();
                }
            } else {
                C();
            }
        }
        x bridge = C;
        if (bridge != null) {
            bridge.g();
            SSWebView currentWebView = this.e_3;
            if (currentWebView != null) {
                if (currentWebView.getVisibility() == 0) {
                    C.b(true);
                    b(true);
                    a(false, true);
                } else {
                    C.b(false);
                    b(false);
                    a(true, false);
                }
            }
        }
        com.bytedance.sdk.openadsdk.downloadnew.core.a downloader = B;
        if (downloader != null) {
            downloader.a(this);
            B.b();
        }
        j monitor = this.r_2;
        if (monitor != null) {
            monitor.a();
        }
        if (ay.get()) {
            k meta = this.q;
            if (meta != null && meta.c() == 1 && this.q.r()) {
                c(StringDecryptor.decode(""));
                F.sendEmptyMessageDelayed(600, aw * 1000L);
                Message message = Message.obtain();
                message.what = 700;
                message.arg1 = av;
                F.sendMessage(message);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        u.b(StringDecryptor.decode(""),
                StringDecryptor.decode("") + M + StringDecryptor.decode("") + ar.b() + StringDecryptor.decode("") + aG);
        j monitor = this.r_2;
        if (monitor != null) {
            monitor.b();
        }
        k meta = this.q;
        if (meta != null && meta.c() == 1 && this.q.r()) {
            F.removeMessages(700);
            F.removeMessages(600);
            c(StringDecryptor.decode(""));
        }
        if (M) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (TTBaseVideoActivity.this.ar.b() > 0) {
                        TTBaseVideoActivity.this.ar.a(false);
                    }
                }
            });
        }
    }

    protected void C() {
        if (S.getAndSet(false)) {
            return;
        }
        c controller = A;
        if (controller != null) {
            if (controller.t() != null) {
                com.bytedance.sdk.openadsdk.core.video.c.d player = A.t();
                if (player.i() || player.j()) {
                    ((com.bytedance.sdk.openadsdk.core.video.b.a) A).x();
                    a(u_2, true);
                }
            } else if (aO) {
                ((com.bytedance.sdk.openadsdk.core.video.b.a) A).x();
                a(u_2, true);
                aO = false;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        aK = false;
        u.b(StringDecryptor.decode(""),
                StringDecryptor.decode("") + aK + StringDecryptor.decode("") + M);
        SSWebView webView = this.e_3;
        if (webView != null) {
            webView.onPause();
        }
        if (Build.VERSION.SDK_INT < 26 && !StringDecryptor.decode("").equals(Z) && !StringDecryptor.decode("").equals(Z)
                && !StringDecryptor.decode("").equals(Z)) {
            try {
                if (t() && !V.get()) {
                    A.h();
                }
            } catch (Throwable th) {
                u.e(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + th.getMessage());
            }
        } else {
            O();
        }
        x bridge = C;
        if (bridge != null) {
            bridge.h();
            C.b(false);
            b(false);
            a(true, false);
        }
        com.bytedance.sdk.openadsdk.downloadnew.core.a downloader = B;
        if (downloader != null) {
            downloader.c();
        }
    }

    private void O() {
        c controller = A;
        if (controller != null && controller.t() != null) {
            u_2 = A.m();
            if (A.t().h() || !A.t().l()) {
                A.h();
                A.k();
                aO = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RewardDislikeToast toast = this.z;
        if (toast != null) {
            toast.b();
        }
        al handler = F;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        aa.a(d_3, e_3);
        aa.a(e_3);
        c controller = A;
        if (controller != null) {
            controller.k();
            A = null;
        }
        e_3 = null;
        x bridge = C;
        if (bridge != null) {
            bridge.i();
        }
        com.bytedance.sdk.openadsdk.downloadnew.core.a downloader = B;
        if (downloader != null) {
            downloader.d();
        }
        j monitor = this.r_2;
        if (monitor != null) {
            monitor.c();
        }
        g volumeHelper = this.ar;
        if (volumeHelper != null) {
            volumeHelper.f();
            this.ar.a(null);
        }
        b(getApplicationContext());
        if (b_2.b()) {
            try {
                a(StringDecryptor.decode(""), 0L, 0L, "", "");
            } catch (Throwable th) {
                u.c(StringDecryptor.decode(""),
                        StringDecryptor.decode(""), th);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        try {
            bundle.putString(StringDecryptor.decode(""), q != null ? q.af().toString() : null);
            bundle.putString(StringDecryptor.decode(""), s);
            bundle.putLong(StringDecryptor.decode(""), A == null ? u_2 : A.m());
            bundle.putString(StringDecryptor.decode(""), v);
            bundle.putInt(StringDecryptor.decode(""), w);
            bundle.putBoolean(StringDecryptor.decode(""), M);
            bundle.putBoolean(StringDecryptor.decode(""), aJ);
        } catch (Throwable ignored) {}
        super.onSaveInstanceState(bundle);
    }

    private void Q() {
        TopProxyLayout topLayout = b;
        if (topLayout != null) {
            topLayout.setShowSound(false);
        }
    }

    @Override
    public void a(Message message) {
        if (message.what == 500) {
            if (!k.c(q)) {
                Q();
            }
            TopProxyLayout topLayout = b;
            if (topLayout != null) {
                topLayout.setShowCountDown(false);
            }
            SSWebView webView = this.e_3;
            if (webView != null) {
                aj.a(webView, 1.0F);
                aj.a(g_3, 1.0F);
                aj.a(h, 1.0F);
            }
            if (this instanceof TTFullScreenVideoActivity && A != null && t() && U.get()) {
                A.i();
                A.l();
            }
        } else if (message.what == 600) {
            aj.a(g_3, 0);
            aj.a(h, 0);
        } else if (message.what == 700) {
            if (q.c() != 1) {
                return;
            }
            // Countdown tick: arg1 holds the seconds still left.
            int secondsLeft = message.arg1;
            if (secondsLeft > 0) {
                TopProxyLayout topLayout = b;
                if (topLayout != null) {
                    topLayout.setShowCountDown(true);
                    b.a(String.valueOf(secondsLeft), null);
                }
                Message next = Message.obtain();
                next.what = 700;
                int remaining = next.arg1 = secondsLeft - 1;
                aw -= 1L;
                F.sendMessageDelayed(next, 1000L);
                av = remaining;
            } else {
                TopProxyLayout topLayout = b;
                if (topLayout != null) {
                    topLayout.setShowCountDown(false);
                }
                if (this instanceof TTRewardVideoActivity) {
                    f(10001);
                } else {
                    f(10002);
                }
            }
            if (this instanceof TTRewardVideoActivity) {
                S();
            }
        } else if (message.what == 800) {
            Map<String, Object> map = new HashMap<>();
            map.put(StringDecryptor.decode(""), message.arg1);
            if (q.A() != null) {
                map.put(StringDecryptor.decode(""), q.A().i());
            }
            com.bytedance.sdk.openadsdk.c.d.k(this, q, az, StringDecryptor.decode(""), map);
            F.removeMessages(800);
            PlayableLoadingView loadingView = this.a_10;
            if (loadingView != null) {
                loadingView.a();
            }
        }
    }

    protected void D() {
        al handler = F;
        if (handler != null) {
            handler.removeMessages(700);
        }
    }

    protected void E() {
        if (F != null) {
            Message message = Message.obtain();
            message.what = 700;
            message.arg1 = av;
            F.sendMessageDelayed(message, 1000L);
        }
    }

    private void S() {
        if (o.h().m(String.valueOf(Q)) && !C.c()) {
            return;
        }
        int threshold = o.h().r(String.valueOf(Q)).g;
        int total = o.h().o(String.valueOf(Q));
        // Grants the reward once the watched share of the countdown reaches the configured percentage.
        if (((1.0F - (float) av / total) * 100.0F >= threshold ? 1 : 0) != 0) {
            f(10000);
        }
    }

    private void a(String method, long totalBytes, long currentBytes, String fileName, String appName) {
        com.bytedance.sdk.openadsdk.i.a.a().a(new Runnable() {
            @Override
            public void run() {
                try {
                    TTBaseVideoActivity.this.a(3).executeAppDownloadCallback(TTBaseVideoActivity.this.s, method, totalBytes,
                            currentBytes, fileName, appName);
                } catch (Throwable th) {
                    u.c(StringDecryptor.decode(""),
                            StringDecryptor.decode(""), th);
                }
            }
        }, 5);
    }

    protected IListenerManager a(int i) {
        return com.bytedance.sdk.openadsdk.multipro.aidl.a.a.asInterface(com.bytedance.sdk.openadsdk.multipro.aidl.a_2.a(o.a())
                .a(i));
    }

    protected IListenerManager b(int i) {
        if (ab == null) {
            ab = com.bytedance.sdk.openadsdk.multipro.aidl.a.a.asInterface(com.bytedance.sdk.openadsdk.multipro.aidl.a_2.a(o.a())
                    .a(i));
        }
        return ab;
    }

    void F() {
        TopProxyLayout topLayout = b;
        if (topLayout != null) {
            topLayout.setShowSkip(false);
            b.setShowCountDown(false);
            b.setShowDislike(false);
            b.setShowSound(k.a(this.q));
        }
        b();
        RewardDislikeToast toast = this.z;
        if (toast != null) {
            toast.a();
        }
        if (R.getAndSet(true)) {
            return;
        }
        U.set(true);
        if (!k.a(this.q, am.get(), an)) {
            k meta = this.q;
            if (meta != null && !meta.r()) {
                aj.a(e_3, 8);
                aj.a(ag, 0);
                aj.a(g_3, 0);
                aj.a(h, 0);
                Q();
                N();
                if (this instanceof TTFullScreenVideoActivity && A != null && t() && U.get()) {
                    A.i();
                    A.l();
                }
                return;
            }
        }
        if (Build.VERSION.SDK_INT >= 11) {
            aj.a(e_3, 0.0F);
            aj.a(g_3, 0.0F);
            aj.a(h, 0.0F);
        }
        aj.a(e_3, 0);
        k meta = this.q;
        if (meta != null && meta.r()) {
            int delay = o.h().p(String.valueOf(Q));
            if (delay == -1) {
                aj.a(g_3, 0);
                aj.a(h, 0);
            } else if (delay >= 0) {
                F.sendEmptyMessageDelayed(600, delay);
            }
        } else {
            k current = this.q;
            if (current != null && !current.r()) {
                int delay = o.h().l(String.valueOf(Q));
                if (delay == -1) {
                    aj.a(g_3, 0);
                    aj.a(h, 0);
                } else if (delay >= 0) {
                    F.sendEmptyMessageDelayed(600, delay);
                }
            }
        }
        F.sendEmptyMessageDelayed(500, 100L);
        a(M, true);
        x bridge = C;
        if (bridge != null) {
            bridge.b(true);
            b(true);
        }
        o();
    }

    protected void a(boolean z, boolean visible) {
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecryptor.decode(""), z);
            object.put(StringDecryptor.decode(""), visible);
            C.a(StringDecryptor.decode(""), object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void b(boolean z) {
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecryptor.decode(""), z ? 1 : 0);
            C.a(StringDecryptor.decode(""), object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void c(boolean z) {
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecryptor.decode(""), z);
            C.a(StringDecryptor.decode(""), object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void a(int width, int height) {
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecryptor.decode(""), width);
            object.put(StringDecryptor.decode(""), height);
            C.a(StringDecryptor.decode(""), object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void a(String s, String label, Map<String, Object> map) {
        c controller = A;
        if (controller != null) {
            Map params = ai.a(q, controller.n(), A.t());
            if (map != null) {
                for (Map.Entry entry : map.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
            com.bytedance.sdk.openadsdk.c.d.a(d_3, q, s, label, A.o(), A.q(), params);
            u.b(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + s + StringDecryptor.decode("") + A.o()
                    + StringDecryptor.decode("") + A.q());
        }
    }

    protected void a(String s, Map<String, Object> map) {
        c controller = A;
        if (controller != null) {
            Map params = ai.a(q, controller.n(), A.t());
            if (map != null) {
                for (Map.Entry entry : map.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
            params.put(StringDecryptor.decode(""), ai.a(A, x_2));
            com.bytedance.sdk.openadsdk.c.d.a(d_3, q, s, StringDecryptor.decode(""), A.o(), A.q(), params);
        }
    }

    @Override
    public void c(int volume) {
        if (volume > 0) {
            if (this.aG > 0) {
                this.aG = volume;
            } else {
                u.b(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
                c(false);
                this.aG = volume;
            }
        } else if (this.aG > 0) {
            u.b(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            c(true);
            this.aG = volume;
        } else {
            this.aG = volume;
        }
        if (k.b(q) || k.c(q)) {
            if (ar.c()) {
                u.b(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + M + StringDecryptor.decode("") + this.aG
                        + StringDecryptor.decode("") + ar.b());
                if (this.aG == 0) {
                    a(true);
                    c controller = A;
                    if (controller != null) {
                        controller.c(true);
                    }
                } else {
                    a(false);
                    c controller = A;
                    if (controller != null) {
                        controller.c(false);
                    }
                }
            } else {
                ar.b(-1);
                u.b(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + M + StringDecryptor.decode("") + this.aG
                        + StringDecryptor.decode("") + ar.b());
                if (aK) {
                    if (this.aG == 0) {
                        M = true;
                        a(true);
                        c controller = A;
                        if (controller != null) {
                            controller.c(true);
                        }
                    } else {
                        M = false;
                        a(false);
                        c controller = A;
                        if (controller != null) {
                            controller.c(false);
                        }
                    }
                }
            }
        }
    }

    void c(String s) {
        if (!aA) {
            return;
        }
        String tag = StringDecryptor.decode(this instanceof TTRewardVideoActivity ? ""
                : "");
        Map<String, Object> map = new HashMap<>();
        long elapsed = System.currentTimeMillis() - au;
        map.put(StringDecryptor.decode(""), elapsed);
        com.bytedance.sdk.openadsdk.c.d.h(this, q, tag, s, map);
        if (StringDecryptor.decode("").equals(s)) {
            aA = false;
        }
    }

    @Override
    public void G() {
        aA = true;
    }

    @Override
    public void H() {
        aA = true;
    }

    protected void a(Context context) {
        try {
            (E = new HomeWatcherReceiver()).a(this);
            IntentFilter filter = new IntentFilter(StringDecryptor.decode(""));
            context.registerReceiver(E, filter);
        } catch (Throwable ignored) {}
    }

    protected void b(Context context) {
        try {
            E.a(null);
            context.unregisterReceiver(E);
        } catch (Throwable ignored) {}
    }

    public double I() {
        k meta = this.q;
        if (meta != null && meta.A() != null) {
            return this.q.A().e();
        }
        return 0.0;
    }

    protected float a(Activity activity) {
        return aj.b(activity, aj.g(activity));
    }

    protected float b(Activity activity) {
        return aj.b(activity, aj.h(activity));
    }

    protected void J() {
        if (isFinishing()) {
            return;
        }
        if (W.get()) {
            T();
            return;
        }
        if (y == null) {
            B();
        }
        y.a();
    }

    private void T() {
        z.a(StringDecryptor.decode(""));
    }

    private void U() {
        z.a(StringDecryptor.decode(""));
    }

    protected void d(boolean z) {
        if (aH == null) {
            aH = new ProgressBar(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(120, 120);
            params.gravity = 17;
            aH.setLayoutParams(params);
            Drawable drawable = getResources()
                    .getDrawable(ac.d(this, StringDecryptor.decode("")));
            aH.setIndeterminateDrawable(drawable);
            m.addView(aH);
        }
        if (z) {
            aH.setVisibility(0);
        } else {
            aH.setVisibility(8);
        }
    }

    @Override
    public void onBackPressed() {}
}
