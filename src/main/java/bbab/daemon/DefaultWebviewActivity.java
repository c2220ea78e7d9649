/*
 * Hosts a TWebView as a small in-app browser screen that loads one URL taken from the launching
 * intent. onCreate reads the WebLauncher singleton's parameters and the intent extras, can attach
 * a session source to the URL and the cookie store, sets up the title and a progress strip, and
 * then loads the page. Lifecycle events go to a WebViewCallback taken from the launch parameters,
 * and the activity stays registered with WebLauncher until onDestroy. Back presses go first to the
 * web view's own handler, then to its history, and otherwise close the screen; page script can
 * also close it through the exposed JavaScript interface.
 */
package bbab.daemon;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltedex.tpwebcomponent.R;
import com.daltedex.tpwebcomponent.defaultwebview.TWebView;

import app.telemetry.BaseActivity;
import app.telemetry.DebugDetector;
import app.telemetry.StringDecryptor;
import app.telemetry.UrlIntentHandler;
import app.telemetry.WebConstants;
import app.telemetry.WebLauncher;
import app.telemetry.WebViewCallback;

/**
 * Action activity that works like a simple browser
 */
public class DefaultWebviewActivity extends BaseActivity implements WebLauncher.LaunchListener {
    private static final String KEY_UNUSED_PREFIX            = StringDecryptor.decode("");
    public static final  String ACTION_CLOSE                 = StringDecryptor.decode("");
    /**
     * Intent extra keys read in readIntentExtras; their values are decoded once, when the class
     * loads.
     */
    public static final  String EXTRA_URL                    = StringDecryptor.decode("");
    public static final  String KEY_FLAG_C                   = StringDecryptor.decode("");
    public static final  String KEY_FLAG_B                   = StringDecryptor.decode("");
    public static final  String EXTRA_NEED_SESSION           = StringDecryptor.decode("");
    public static final  String EXTRA_SHOW_PROGRESS          = StringDecryptor.decode("");
    public static final  String KEY_FLAG_F                   = StringDecryptor.decode("");
    public static final  String EXTRA_TITLE                  = StringDecryptor.decode("");
    public static final  String KEY_COOKIE_HEADER            = StringDecryptor.decode("");
    public static final  String KEY_FLAG_K                   = StringDecryptor.decode("");
    public static final  String KEY_FLAG_J                   = StringDecryptor.decode("");
    public static final  String KEY_FLAG_M                   = StringDecryptor.decode("");
    public static final  String KEY_FLAG_L                   = StringDecryptor.decode("");
    public static final  String KEY_FLAG_O                   = StringDecryptor.decode("");
    public static final  String KEY_FLAG_N                   = StringDecryptor.decode("");
    /**
     * Starts true and is cleared only by the page status listener once TWebView confirms the page
     * status.
     */
    boolean pendingPageLoad                                  = true;
    private boolean showProgress = true;
    private String  titleExtra; //设置了以后不使用h5的标题
    private RelativeLayout rootLayout;
    private View progressBar;
    /**
     * Full screen width in pixels, set in initProgressBar; onProgressChanged scales it by the load
     * percentage.
     */
    private int progressBarMaxWidth;
    private String url;
    /**
     * Never reset, so notifyPageLoaded runs at most once per activity, even if later navigations
     * reach 100 again.
     */
    private boolean progressCompleted = false;
    private boolean hasSessionExtra;//是否需要同步session参数 key
    private String cookieString;
    private boolean hasSession; //成功获取 session 参数了， 或者 needSession=false 或无 session info
    private WebLauncher.LaunchParams sessionInfo; //可能需要 session info , 当前只支持 source
    private WebViewCallback listener;
    TWebView webView;
    Context                 context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initToolbar();
        // Snapshot of the shared launch parameters, read before readIntentExtras and loadListener,
        // which both depend on it.
        this.sessionInfo = WebLauncher.getInstance().getParams();
        loadListener();
        // Registered here and removed in onDestroy; otherwise the singleton would keep a reference
        // to a destroyed activity.
        WebLauncher.getInstance().addListener(this);
        webView = new TWebView(this, WebLauncher.getInstance().getParams());
        // Exposes every @JavascriptInterface method of this activity, currently only
        // destoryWebView, to scripts in the loaded page.
        webView.addJavascriptInterface(this,StringDecryptor.decode(""));
        webView.setWebPageStatusListener( new TWebView.WebPageStatusListener() {
            @Override public void onCheckRequested() {
                DefaultWebviewActivity.this.webView.checkPageStatus();
            }

            @Override public void onPageStatusConfirmed() {
                // stop re-checking the page status when a page finishes loading
                DefaultWebviewActivity.this.pendingPageLoad = false;
            }
        } );
        // setWebContentsDebuggingEnabled only exists from API 19, so older devices skip it.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT){
            TWebView.setWebContentsDebuggingEnabled(DebugDetector.isDebuggable());
        }
        // Must run after the web view exists, because it installs the WebViewClient on it, and
        // after sessionInfo is set, because it computes hasSession from it.
        readIntentExtras();
        notifyWebViewCreated(this,webView);
        setContentView(R.layout.default_webview_layout);
        rootLayout = (RelativeLayout) findViewById(R.id.layout);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(webView,param);
        // When a session is requested but there is no non-empty source, a close broadcast is sent
        // instead and the URL is loaded unchanged.
        if(hasSessionExtra){
            String source = null;
            if (sessionInfo != null) {
                source = sessionInfo.getSource();
            }
            if(TextUtils.isEmpty(source)){
                notifyClosed();
            }else {
                // Runs before loadUrl so that both the synced cookie and the extended URL apply to
                // the first request.
                appendParamToUrl(source);
            }
        }
        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title passed in the intent takes priority, so page titles are shown only when
                // none was given.
                if(TextUtils.isEmpty(titleExtra)){
                    showTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                if(showProgress) {
                    ViewGroup.LayoutParams params = progressBar.getLayoutParams();
                    // Integer math: with a 1080 px screen and 50% progress the width is
                    // 1080*50/100 = 540 px.
                    params.width = (progressBarMaxWidth * newProgress)/100;
                    progressBar.setLayoutParams(params);
                    if (newProgress == 100) {
                        rootLayout.removeView(progressBar);
                    }
                }
                if(newProgress==100 && !progressCompleted){
                    notifyPageLoaded();
                    progressCompleted = true;
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Runs after setContentView has set rootLayout and before loadUrl, so progressBar exists
        // before the first progress callback.
        initProgressBar();
        webView.loadUrl(url);
    }

    private void notifyClosed() {
        Intent intent = new Intent();
        intent.setAction(StringDecryptor.decode(""));
        // Limiting the broadcast to this package means only receivers inside this app receive it.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
    private void notifyWebViewCreated(DefaultWebviewActivity activity,WebView webView) {
        if(listener!=null){
            listener.onPageReady(activity,webView);
        }
    }

    private void notifyPageLoaded() {
        if(listener!=null){
            listener.onFinish();
        }
    }

    /**
     * A pause is reported to the callback as onError, and a resume (below) as onStart.
     */
    private void notifyPaused() {
        if(listener!=null){
            listener.onError();
        }
    }

    private void notifyResumed() {
        if(listener!=null){
            listener.onStart();
        }
    }

    private void notifyDestroyed() {
        if(listener!=null){
            listener.onClose();
        }
    }

    private void initToolbar() {
        setToolbarTitle("");
        setNavigateUpListener(new BackClickListener(this));
        ImageButton reloadBtn = (ImageButton) toolbar.findViewById(R.id.reload_web_btn);
        reloadBtn.setOnClickListener(new ReloadClickListener(this));
    }

    public void showTitle(String title) {
        // Looks the view up each time, so it relies on the layout containing webview_title being
        // set at the moment of the call.
        TextView titleView = (TextView) DefaultWebviewActivity.this.findViewById(R.id.webview_title);
        titleView.setText(title);
    }

    private void initProgressBar() {
        progressBar = new View(this);
        progressBar.setBackgroundColor(getResources().getColor(R.color.default_webview_process_bar_color));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A rule anchor of -1 is RelativeLayout's TRUE value, pinning the strip to the top-left
        // corner; its width starts at 0 and grows with load progress.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP,-1);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,-1);
        params.height = getResources().getDimensionPixelOffset(R.dimen.default_webview_process_bar_height);
        params.width = 0;
        progressBarMaxWidth = getResources().getDisplayMetrics().widthPixels;
        rootLayout.addView(progressBar,params);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        url = Uri.decode(intent.getStringExtra(EXTRA_URL));
        if (TextUtils.isEmpty(url)) {
            finish();
        }

        String titleTmp = intent.getStringExtra(EXTRA_TITLE);
        if(!TextUtils.isEmpty(titleTmp)){
            titleExtra = titleTmp;
            showTitle(titleTmp);
        }
        showProgress = intent.getBooleanExtra(EXTRA_SHOW_PROGRESS,true);
        hasSessionExtra = intent.getBooleanExtra(EXTRA_NEED_SESSION,false);
        // hasSession is false only when a session is requested and sessionInfo has an empty
        // source; a request with no sessionInfo at all still counts as true.
        if(hasSessionExtra && sessionInfo != null) {
            hasSession = !TextUtils.isEmpty(sessionInfo.getSource());
        }else {
            hasSession = true;
        }

        final UrlIntentHandler urlIntentHandler = new UrlIntentHandler();
        webView.setWebViewClient(new PageWebViewClient(this, webView,urlIntentHandler));
    }

    /**
     * Adds the cookie and then extends url with a decoded prefix and the source; which prefix is
     * used depends on whether url already contains a decoded marker string.
     */
    private void appendParamToUrl(String source) {
        if (TextUtils.isEmpty(url)){
            return;
        }
        syncCookie(this,url,getCookieString());
        if(url.contains(StringDecryptor.decode(""))){
            url += StringDecryptor.decode("")+source;
        }else {
            url += StringDecryptor.decode("")+source;
        }
    }

    private String getCookieString() {
        // Builds the cookie once from the source and caches it; returns null when there is no
        // sessionInfo or its source is empty.
        if(TextUtils.isEmpty(cookieString)){
            if(sessionInfo!=null){
                String source = sessionInfo.getSource();
                if(!TextUtils.isEmpty(source)) {
                    cookieString = StringDecryptor.decode("") + source + StringDecryptor.decode("");
                }
            }
        }
        return cookieString;
    }

    @SuppressWarnings("deprecation")
    private void syncCookie(Context context, String url, String cookies) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if(WebConstants.debugEnabled) {
            Log.d(StringDecryptor.decode(""), StringDecryptor.decode("") + cookies);
        }
        cookieManager.setCookie(url, cookies);
        // In debug builds the cookie is read back, so the log shows what the store actually holds
        // for this URL.
        if(WebConstants.debugEnabled) {
            String newCookies = cookieManager.getCookie(url);
            Log.d(StringDecryptor.decode(""), StringDecryptor.decode("") + newCookies);
        }
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(webView!=null){
            webView.pauseTimers();
        }
        notifyPaused();
    }


    @Override
    public void onResume() {
        super.onResume();
        if(webView!=null){
            webView.onHostResume();
            webView.resumeTimers();
        }
        notifyResumed();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    final void handleBack() {
        if(webView==null){
            return;
        }
        if(webView.handleBackPressed()){
            return;
        }
        // Closes when there is no history or the current URL equals the original one, so back from
        // the first page exits instead of reloading it.
        if (!webView.canGoBack() ||
                TextUtils.equals(webView.getUrl(),webView.getOriginalUrl())) {
            finish();
        } else {
            webView.goBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(webView!=null){
            // Clearing the parent also removes the progress strip, and the web view is detached
            // before destroy is called.
            if(webView.getParent()!=null){
                ((ViewGroup)webView.getParent()).removeAllViews();
            }
            webView.removeAllViews();
            webView.destroy();
            // Nulling the field makes the onPause, onResume and handleBack guards skip the
            // destroyed view.
            webView = null;
        }
        WebLauncher.getInstance().removeListener(this);
        notifyDestroyed();
        System.gc();
    }
    /**
     * Takes the callback from the launch parameters; if there are none, listener stays null and
     * every notify method does nothing.
     */
    public void loadListener() {
        if (sessionInfo != null) {
            listener =sessionInfo.getCallback();
        }
    }


    @JavascriptInterface
    public void destoryWebView(){
        finish();
    }
}
