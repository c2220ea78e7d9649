/*
 * Hosts an ad landing page in a WebView and turns what happens in it into reports, downloads and
 * app launches. The WebView client sends page starts, finishes, errors, resource requests and link
 * clicks to the WebListener, to page events in trackEvents, and to interceptUrl. interceptUrl
 * starts downloads, launches intents, or lets the page load. A successful launch sets ready so
 * that startTimer can run a 15-second countdown that reports codes through reportCode. Visibility
 * calls build up browse and idle durations. destroy appends those durations, sends every collected
 * event in a single JSON report, and unregisters any download listener that watchDownload added.
 */
package com.daltedex.ads.naga.internal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class AdWebView2 extends BaseWebView implements DownloadListener, LandingPageCallback {
  /**
   * Context passed to the constructor; used to check and launch installed apps and for the
   * download tracking listener.
   */
  public Context context;
  /**
   * Optional dialog hosting this view; shouldOverrideUrlLoading cancels it for URLs with a
   * particular prefix instead of loading them.
   */
  public Dialog dialog;
  public WebListener listener;

  /**
   * Ad request data; when null, downloads, status reports, error events and the destroy report are
   * all skipped.
   */
  public DownloadRequest2 adData;

  /**
   * Last non-network URL passed to interceptUrl; reportCode sends it with every status code.
   */
  public String lastUrl;

  /**
   * Page URL used for lifecycle and visibility events and for the duration entries; trackEvent
   * drops events while it is null.
   */
  public String originalUrl;

  /**
   * Countdown codes (100, 101) already reported in the current run, so each one is reported at
   * most once until the list is cleared.
   */
  public List<Integer> reportedCodes = new ArrayList<>();

  public CountdownTimer timer;

  /**
   * 记录页面被关闭前的用户行为，以{url,time,type}的形式保存，页面在destroy的时候，再push到server
   */
  public List<PageTracker.Event> trackEvents;

  /**
   * 标记当前页面是否可以加载url
   */
  public boolean canLoadUrl;

  /**
   * 标记当前页面某个阶段是否可以走定时器逻辑
   */
  public boolean ready;

  /**
   * 标记当前计时器是否正在运行
   */
  public boolean timerRunning;

  /**
   * 附加打点数据
   */
  public AdMetadata additionTracking;

  public DownloadStatusListener pendingRequest;

  public AdWebView2(Context context, DownloadRequest2 requestData) {
    this(context, requestData, null);
  }

  /**
   * Settings are applied before setupClients installs the clients, so the page is configured
   * before any load starts.
   */
  public AdWebView2(Context context, DownloadRequest2 requestData, Dialog _dialog) {
    super(context);
    this.adData = requestData;
    this.context = context;
    this.dialog = _dialog;

    c();
    d();
    m();
    applySettings();
    getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    setDownloadListener(this);

    setupClients();
  }

  /**
   * 处理url跳转：下载链接直接开始下载，非网络链接尝试用Intent打开
   *
   * @return 是否已处理该url
   */
  public static boolean interceptUrl(AdWebView2 view, String url) {
    // A URL with a download path suffix always becomes a download and returns true, whatever its
    // scheme.
    boolean isDownload = UrlParams.hasPathSuffix(url);
    if (isDownload) {
      view.onDownloadStart(url, null, null, StringDecryptor.decode(""), 0L);
    } else {
      // Returning false lets the WebView load http and https URLs itself; only other schemes are
      // turned into intents.
      if (URLUtil.isNetworkUrl(url)) {
        return false;
      }
      view.lastUrl = url;
      Intent intent = AdUtils.parseIntent(url);
      if (intent != null) {
        restrictToBrowsable(intent);
      }
      // Reports -5 when the URL cannot be parsed into an intent and -6 when no installed activity
      // can handle it; the URL is still consumed in both cases.
      if (intent == null) {
        view.reportCode(-5);
      } else if (intent.resolveActivity(view.getContext().getPackageManager()) == null) {
        view.reportCode(-6);
      } else {
        // Only a resolvable intent sets ready, which is the precondition for startTimer.
        view.ready = true;
        Uri uri = Uri.parse(url);
        if (uri != null) {
          String scheme = uri.getScheme();
          if (StringDecryptor.decode("").equalsIgnoreCase(scheme)) {
            String queryParameter = uri.getQueryParameter(StringDecryptor.decode(""));
            if (!TextUtils.isEmpty(queryParameter)) {
              // For the matching scheme with a non-empty query value, an installed app is launched
              // directly (code 4) and the intent itself is not started.
              if (AdUtils.isAppInstalled(queryParameter, view.context)) {
                AdUtils.launchApp(view.context, queryParameter);
                view.reportCode(4);
                return true;
              }
              DownloadRequest2 request = view.adData;
              if (request != null) {
                // When the app is not installed, the launch is recorded with the ad info and
                // merged tracking data before the intent runs; the last flag is true only when
                // maxRetries is positive.
                AdRequestInfo info = AdRequestInfo.copyWithSource(request, url);
                AdMetadata metadata = AdMetadata.merge(view.adData.httpConfig, view.additionTracking);
                LaunchRecorder recorder = LaunchRecorder.INSTANCE;
                LaunchRecorder.Record record = new LaunchRecorder.Record(queryParameter, LaunchType.SCHEME, false,
                    info, metadata.extraInfo, view.adData.maxRetries > 0);
                recorder.add(record);
              }
            }
          }
        }
        // Reached for every resolvable intent that did not launch an installed app; reports code 2
        // after launching.
        AdUtils.launch(view.getContext(), intent);
        view.reportCode(2);
      }
    }
    return true;
  }

  /**
   * Clears the explicit component and selector so the intent can resolve only through its data and
   * the BROWSABLE category, and removes URI read/write grant flags from the intent.
   */
  private static void restrictToBrowsable(Intent intent) {
    intent.addCategory(Intent.CATEGORY_BROWSABLE);
    intent.setComponent(null);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
      intent.setSelector(null);
    }
    intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
  }

  /**
   * Makes the page lay out at the width given by its viewport and start zoomed out so the whole
   * page fits.
   */
  public final void c() {
    getSettings().setUseWideViewPort(true);
    getSettings().setLoadWithOverviewMode(true);
  }

  /**
   * Turns on pinch zoom but hides the on-screen zoom buttons.
   */
  public final void d() {
    getSettings().setSupportZoom(true);
    getSettings().setBuiltInZoomControls(true);
    getSettings().setDisplayZoomControls(false);
  }

  /**
   * Lets HTTPS pages load HTTP subresources; the setting exists only from Lollipop on.
   */
  @SuppressLint("NewApi")
  public final void m() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }
  }

  /**
   * 开始任务下载
   */
  @Override
  public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                              long contentLength) {
    StringDecryptor.decode("");
    // Empty URLs and a missing adData are ignored silently.
    if (!TextUtils.isEmpty(url)) {
      if (adData != null) {
        String contentId = UrlParams.decorateUrl(url, mimetype);
        String fileName = URLUtil.guessFileName(url, null, mimetype);

        AdRequestInfo info = AdRequestInfo.copyWithSource(adData, url);

        // 构造一份AdMetadata数据
        AdMetadata metadata = AdMetadata.merge(adData.httpConfig, additionTracking);

        // This local adData hides the field, so the following lines use this.adData to reach the
        // request data.
        AdData2 adData = new AdData2(info, metadata.trackingInfo, metadata.extraInfo);

        RequestConfig config = RequestConfig.createDefault();
        config.slotId = url;
        config.slotVersion = this.adData.maxRetries;
        config.sign = mimetype;
        config.requestId = contentId;
        config.sdkVersion = fileName;
        config.adFormat = AdFormat.fromId(this.adData.connectTimeout);
        // readTimeout 0 maps to UNKNOWN and any other value to ANY; a value of 2 also sets the
        // test flag.
        config.connectionType = this.adData.readTimeout == 0 ?
            ConnectionType.UNKNOWN : ConnectionType.ANY;
        // 如果readTimeout为2，则这里赋值到属性中
        config.test = this.adData.readTimeout == 2;

        // writeTimeout 0 maps to PRIMARY, 1 to SECONDARY and any other value, such as 5, to
        // TERTIARY.
        config.adSource = this.adData.writeTimeout == 0 ?
            AdSource.PRIMARY : ((this.adData.writeTimeout == 1) ?
            AdSource.SECONDARY : AdSource.TERTIARY);

        config.adData = adData;

        AdTask task = config.build();

        // The downloader is looked up by slot id and cast to DownloadManagerBase, so it must be
        // that type or the cast throws.
        AdUnit adUnit = AdUtils.getDownloader(this.adData.headers.slotId, getContext());

        // The hosting Activity is found by walking up from this view and is handed to the download
        // manager.
        Activity context = ViewUtils.findActivity(this);

        EventReporter.Holder.INSTANCE.record(StringDecryptor.decode(""), info);

        DownloadTrackingListener listener = new DownloadTrackingListener(info, metadata, this.context);

        ((DownloadManagerBase) adUnit).startDownload(task, listener, context);
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    trackEvent(originalUrl, PageTracker.EventType.i);
  }

  @Override
  public void onResume() {
    super.onResume();
    trackEvent(originalUrl, PageTracker.EventType.h);
  }

  /**
   * Must be set before lifecycle and visibility calls; until then those events are dropped.
   */
  public void setOriginalUrl(String originalUrl) {
    this.originalUrl = originalUrl;
  }

  public void setWebListener(WebListener listener) {
    this.listener = listener;
  }

  @Override
  public void setAdditionTracking(AdMetadata _additionTracking) {
    this.additionTracking = _additionTracking;
  }

  @Override
  public void setCanLoadUrl(boolean b) {
    canLoadUrl = b;
  }

  public void setupClients() {
    setWebChromeClient(new BaseChromeClient() {
      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        StringDecryptor.decode("");
        if (listener != null) {
          listener.onTitle(title);
        }
      }
    });
    setWebViewClient(new WebViewClient() {

      @Override
      public void onPageFinished(WebView view, String url) {
        StringDecryptor.decode("");
        super.onPageFinished(view, url);
        // 记录页面加载完成
        if (adData != null && adData.bufferSize != 0) {
          trackEvent(url, PageTracker.EventType.b);
        }
        if (listener != null) {
          listener.onFinished();
        }

        /**
         * 如果存在name字段，则用它构建内容并交给UrlParams处理
         */
        if (adData != null) {
          String name = adData.name;
          String url2 = null;
          // Builds a second URL from name in one of three ways, by whether it is a network URL and
          // whether it already has a prefix, then loads it on the main thread after each page
          // finishes.
          if (!TextUtils.isEmpty(name)) {
            if (UrlParams.isNetworkUrl(name)) {
              url2 = StringDecryptor.decode("") + name + StringDecryptor.decode("");
            } else if (!name.startsWith(StringDecryptor.decode(""))) {
              url2 = StringDecryptor.decode("") + name;
            } else {
              url2 = name;
            }
          }
          if (url2 != null) {
            UrlParams.loadUrlOnMainThread(AdWebView2.this, url2);
          }
        }
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        StringDecryptor.decode("");
        super.onPageStarted(view, url, favicon);
        if (listener != null) {
          listener.onStarted(url);
        }
        if (adData != null && adData.bufferSize != 0) {
          trackEvent(url, PageTracker.EventType.a);
        }
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        StringDecryptor.decode("");
        StringDecryptor.decode("");
        StringDecryptor.decode("");
        super.onReceivedError(view, errorCode, description, failingUrl);

        // Sends an event 100 report with the error code, description and failing URL on top of the
        // base ad parameters, then notifies the listener.
        if (adData != null) {
          AdTracker.getInstance();
          // 通知给Server端
          HashMap<String, String> para = AdUtils.baseParams(adData.headers.info);
          para.put(StringDecryptor.decode(""), String.valueOf(errorCode));
          para.put(StringDecryptor.decode(""), description);
          para.put(StringDecryptor.decode(""), failingUrl);

          String json = UrlUtil.mapToJson(para).toString();
          String url = AdUtils.eventName(100);
          AdUtils.sendEvent(url, json);
        }
        // 通知外部监听
        if (listener != null) {
          listener.onError(errorCode, description, failingUrl);
        }
      }

      @Override
      public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        StringDecryptor.decode("");
        // With bufferSize 2, every resource request is recorded, including ones that no
        // interceptor matches.
        if (adData != null && adData.bufferSize == 2) {
          trackEvent(url, PageTracker.EventType.d);
        }
        if (adData != null) {
          List<AdResource> interceptors = adData.interceptors;
          if (interceptors != null) {
            for (AdResource it : interceptors) {
              // The first interceptor whose url equals the request decides the result; later
              // entries are not checked.
              if (url.equals(it.url)) {
                WebResourceResponse wrr = null;

                String key = it.key;
                CacheStore cache = WebCache.getCache();
                File targetCache = null;
                AdLoader request;
                if (cache == null) {
                  request = null;
                } else {
                  // Without a cache store there is no loader, so the request falls through to the
                  // default WebView handling.
                  request = new AdLoader(cache, new WebCache.UrlCacheKey(key));
                }
                if (request != null && request.isCached(null)) {
                  targetCache = new File(request.getPath(null));
                }
                FileInputStream is = null;
                if (targetCache != null && targetCache.exists()) {
                  try {
                    is = new FileInputStream(targetCache);
                  } catch (FileNotFoundException e) {
                    e.printStackTrace();
                  }
                }
                String mime;
                // A cached response is served only if the entry has a mime type and the cached
                // file opened; otherwise the WebView fetches the resource normally.
                if (it.mimeType != null && is != null) {
                  StringDecryptor.decode("");
                  mime = it.mimeType;
                  String encoding = StringDecryptor.decode("");
                  wrr = new WebResourceResponse(mime, encoding, is);
                  return wrr;
                }
                return super.shouldInterceptRequest(view, url);
              }
            }
          }
        }
        return super.shouldInterceptRequest(view, url);
      }

      @Override
      public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        StringDecryptor.decode("");
        // When a dialog is present, a URL with this prefix closes the dialog and is consumed
        // without tracking or interception.
        if (!TextUtils.isEmpty(url) && (url.startsWith(StringDecryptor.decode("")))) {
          if (dialog != null) {
            dialog.cancel();
            return true;
          }
        }
        if (adData != null && adData.bufferSize != 0) {
          trackEvent(url, PageTracker.EventType.c);
        }
        // A consumed URL is recorded a second time as type d when bufferSize is 2.
        if (interceptUrl(AdWebView2.this, url)) {
          if (adData != null && adData.bufferSize == 2) {
            trackEvent(url, PageTracker.EventType.d);
          }
          return true; // Don't load any more
        }
        return super.shouldOverrideUrlLoading(view, url);
      }

    });
  }

  @Override
  public void notifyResult(boolean complete) {
    if (listener != null) {
      listener.onResult(complete);
    }
  }

  @Override
  public void handleMessage(String message) {
  }

  @Override
  public boolean canHandle(String message) {
    return false;
  }

  /**
   * Lifecycle markers for the landing page; like the other trackEvent calls they need originalUrl
   * to be set.
   */
  public void reportClose() {
    trackEvent(originalUrl, PageTracker.EventType.g);
  }

  public void reportOpen() {
    trackEvent(originalUrl, PageTracker.EventType.e);
  }

  /**
   * startMillis/startElapsed pair a wall-clock time with the elapsed-time clock on the first
   * tracked event; zero means not yet set.
   */
  public long startMillis = 0L;
  public long startElapsed = 0L;
  // 记录浏览和停留时长
  public long browseDuration;
  /**
   * idleDuration adds up hidden time and browseDuration adds up visible time, both in milliseconds
   * of elapsed realtime.
   */
  public long idleDuration;
  /**
   * markTime is when the page was last hidden and lastMarkTime when it was last shown;
   * lastMarkTime 0 means it has never been shown.
   */
  public long markTime;
  public long lastMarkTime;

  /**
   * 展示
   */
  public void reportVisible() {

    // Hidden time is counted from the last reportHidden. Example: shown at 1000 gives idle 0 and
    // lastMarkTime 1000; hidden at 4000 adds 3000 to browse and sets markTime 4000; shown again at
    // 6000 adds 2000 to idle.
    if (lastMarkTime == 0) {
      idleDuration = 0;
    } else {
      idleDuration += SystemClock.elapsedRealtime() - markTime;
    }
    lastMarkTime = SystemClock.elapsedRealtime();
    trackEvent(originalUrl, PageTracker.EventType.f);
  }

  /**
   * 隐藏
   */
  public void reportHidden() {
    // If hidden before it was ever shown, browseDuration is reset to 0 and only markTime is set;
    // the next reportVisible then also sets idle to 0.
    if (lastMarkTime == 0) {
      browseDuration = 0;
    } else {
      browseDuration += SystemClock.elapsedRealtime() - lastMarkTime;
    }
    markTime = SystemClock.elapsedRealtime();
    trackEvent(originalUrl, PageTracker.EventType.j);
  }

  public void cancelTimer() {
    // Does nothing unless a countdown is running; clearing reportedCodes lets the next run report
    // 100 and 101 again, and 103 marks the cancel.
    if (timerRunning && timer != null) {
      timerRunning = false;
      ready = false;
      timer.cancel();
      timer = null;
      reportedCodes.clear();
      reportCode(103);
    }
  }

  public final void trackEvent(final String url, final PageTracker.EventType type) {
    if (url == null) {
      return;
    }

    if (startMillis == 0) {
      startElapsed = SystemClock.elapsedRealtime();
      startMillis = System.currentTimeMillis();
    }

    // 先计算时间，再异步插入
    final long time = startMillis + SystemClock.elapsedRealtime() - startElapsed;

    // The list is created and changed only inside this posted runnable, on the main thread.
    MainThread.post(new Runnable() {
      @Override
      public void run() {
        if (trackEvents == null) {
          trackEvents = new ArrayList<>();
        }
        trackEvents.add(new PageTracker.Event(url, time, type));
      }
    });
  }

  /**
   * Appends at once, without posting; the time field of the entry holds a duration, not a
   * timestamp.
   */
  public final void trackDuration(long duration, PageTracker.EventType type) {
    if (trackEvents == null) {
      trackEvents = new ArrayList<>();
    }
    trackEvents.add(new PageTracker.Event(originalUrl, duration, type));
  }

  @Override
  public void destroy() {
    // 追加一条浏览和停留数据
    trackDuration(browseDuration, PageTracker.EventType.k);
    trackDuration(idleDuration, PageTracker.EventType.l);

    super.destroy();
    ready = false;
    timerRunning = false;
    if (timer != null) {
      timer.cancel();
      timer = null;
    }

    // 上报当前页面的行为记录
    if (trackEvents != null && trackEvents.size() > 0) {
      if (adData != null) {
        PageTracker tracker = PageTracker.Holder.INSTANCE;
        List<PageTracker.Event> events = trackEvents;
        int bufferSize = adData.bufferSize;
        JSONArray array = new JSONArray();
        for (int i = 0; i < events.size(); i++) {
          JSONObject object = new JSONObject();
          try {
            object.put(StringDecryptor.decode(""), events.get(i).url);
            object.put(StringDecryptor.decode(""), events.get(i).time);
            object.put(StringDecryptor.decode(""), events.get(i).type.name().toLowerCase());
            array.put(object);
          } catch (JSONException e) {
          }
        }
        JSONObject object = UrlUtil.mapToJson(AdUtils.baseParams(adData.headers.info));
        try {
          object.put(StringDecryptor.decode(""), bufferSize);
          object.put(StringDecryptor.decode(""), array);
        } catch (JSONException e) {
        }
        String json = object.toString();
        AdUtils.sendEvent(AdUtils.eventName(105), json);
      }
    }

    // Unregisters the listener set up by watchDownload so the download manager stops calling back
    // into a destroyed view.
    if (pendingRequest != null) {
      ((DownloadManagerBase) pendingRequest.adUnit)
          .removeListener(pendingRequest.packageName, pendingRequest.url, pendingRequest);
      pendingRequest = null;
    }
  }

  public void startTimer() {
    // Runs only after interceptUrl has launched an intent (ready) and when no countdown is
    // running; reports 3 at each start.
    if (ready && !timerRunning) {
      timerRunning = true;

      reportCode(3);

      if (timer == null) {
        timer = new CountdownTimer();
        timer.listener = new CountdownTimer.Listener() {
          @Override
          public void onFinish() {
            reportedCodes.clear();
            reportCode(102);
          }

          @Override
          public void onTick(long timeMillis) {
            // Each threshold is reported once per run. Ticks at 9000 then 4000 report 100 then
            // 101; if the first tick is already 4000, it reports 101 and the next tick reports
            // 100.
            int code = -1;

            if (timeMillis <= 5000 &&
                !reportedCodes.contains(101)) {
              code = 101;
            } else if (timeMillis <= 10000 &&
                !reportedCodes.contains(100)) {
              code = 100;
            }
            if (code != -1) {
              reportedCodes.add(code);
              reportCode(code);
            }
          }
        };
      }
      // Every start resets the countdown to a full 15 seconds, even when an existing timer is
      // reused.
      timer.remainingMillis = 15000;
      timer.durationMillis = 15000;
      timer.start();
    }
  }

  public void reportCode(int code) {
    if (adData == null) {
      return;
    }
    AdUtils.reportStatus(adData.headers.info, code, lastUrl, null);
  }

  public void loadAdPage() {
    // When loading is not allowed or loadUrl throws, the listener gets an immediate successful
    // result instead.
    if (canLoadUrl) {
      try {
        loadUrl(StringDecryptor.decode(""));
        return;
      } catch (Exception e) {
      }
    }
    notifyResult(true);
  }

  @Override
  public void watchDownload(String slotId) {
    if (!TextUtils.isEmpty(slotId) && adData != null) {
      // The previous listener is removed before a new one is added, so at most one is registered
      // at any time.
      if (pendingRequest != null) {
        ((DownloadManagerBase) pendingRequest.adUnit)
            .removeListener(pendingRequest.packageName, pendingRequest.url, pendingRequest);
      }

      AdUnit adUnit = AdUtils.getDownloader(adData.headers.slotId, getContext());
      String referrer = adData.headers.info.referrer;

      pendingRequest = new DownloadStatusListener(slotId, referrer, adUnit,
          new EventTracker(new WebViewBridge(this)));

      ((DownloadManagerBase) adUnit)
          .addListener(slotId, referrer, pendingRequest);
    }
  }


  /**
   * Callbacks for the host: page start, error, finish and title come from the WebView clients, and
   * the result comes from notifyResult.
   */
  public interface WebListener {
    void onStarted(String url);

    void onError(int code, String description, String url);

    void onFinished();

    void onTitle(String title);

    void onResult(boolean success);
  }
}
