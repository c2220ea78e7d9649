package app.telemetry;

import android.app.Activity;
import android.app.Application;

import com.cloud.typedef.TrackType;
import com.daltedex.business.bbase;

import java.lang.ref.WeakReference;
import java.util.Map;

/*
* 广告跟踪器
* */
public class AdTracker {
    private static volatile AdTracker instance;

    private boolean initialized = false;

    private AdTracker() {
    }

    public static AdTracker getInstance() {
        if (instance == null) {
            synchronized (AdTracker.class) {
                if (instance == null) {
                    instance = new AdTracker();
                }
            }
        }
        return instance;
    }

    // 初始化跟踪器
    public void init(Application application) {
        AnalyticsCore.init(application, bbase.caz(), new AnalyticsSink() {
            // 发送事件的方法
            @Override
            public void sendEvent(String placementID, String eventType, Map<String, String> data) {
                if (bbase.caz()) {
                    bbase.cbc(
                            StringDecryptor.decode(""),
                            ReportFormatter.instance.formatMessage(eventType, data)
                    );
                }
                bbase.cbl().caz(placementID, eventType, data);
            }

            // 获取用户ID的方法
            @Override
            public String getUserId() {
                return bbase.cbo().cbb();
            }

            // 获取时间戳的方法
            @Override
            public long getTimestamp() {
                return UsageTracker.getAdjustedTime();
            }
        });

        // 获取活动通知器
        ActivityVisibilityListener activityListener = AnalyticsCore.getInstance().getActivityNotifier();
        // 设置活动生命周期监听器
        bbase.cbo().caz(new PageLifecycleListener() {
            @Override
            public void onPageResumed(String pageName, WeakReference<Activity> weakReference) {
                if (activityListener != null) {
                    activityListener.onActivityVisible(weakReference);
                }
            }

            @Override
            public void onPagePaused(String pageName, WeakReference<Activity> weakReference) {
                if (activityListener != null) {
                    activityListener.onActivityHidden(weakReference);
                }
            }
        });

        // 设置会话超时
        AnalyticsCore.getInstance().setSessionTimeout(PageTrackerImpl.getSessionTimeout());

        // 设置广告追踪器接收器
        bbase.cbl().caz((placementId, tag, data) -> {
            handleAdEvent(placementId, tag, data);
        });

        // 标记为已初始化
        initialized = true;
    }

    // 处理广告事件的方法
    private static void handleAdEvent(String placementId, String tag, Map data) {
        if (tag == null || !tag.startsWith(StringDecryptor.decode(""))) {
            return;
        }

        int adType = (Integer) data.get(StringDecryptor.decode(""));
        String placeholder = (String) data.get(StringDecryptor.decode(""));
        String provider = (String) data.get(StringDecryptor.decode(""));

        if (tag.equals(StringDecryptor.decode(""))) {
            TrackUtil.trackAd(TrackType.Ad.AD_LOAD_FAIL,
                    String.valueOf(adType),
                    placeholder,
                    provider
            );
        } else if (tag.equals(StringDecryptor.decode(""))) {
            if (placeholder != null)
                TrackUtil.trackAd(TrackType.Ad.AD_SHOWN,
                        String.valueOf(adType),
                        placeholder,
                        provider
                );
        } else if (tag.equals(StringDecryptor.decode(""))) {
            if (placeholder != null)
                TrackUtil.trackAd(TrackType.Ad.AD_CLICK,
                        String.valueOf(adType),
                        placeholder,
                        provider
                );
        } else if (tag.equals(StringDecryptor.decode(""))) {
            if (placeholder != null)
                TrackUtil.trackAd(TrackType.Ad.AD_CLOSE,
                        String.valueOf(adType),
                        placeholder,
                        provider
                );
        }
    }

    // 记录事件的方法
    public void logEvent(String eventName) {
        if (initialized) {
            if (eventName != null) {
                TrackUtil.track(eventName);
            }
        }
    }

    // 记录带有标志的事件的方法
    public void logEventWithFlag(String eventName, String key, boolean value) {
        if (initialized) {
            TrackUtil.trackWithFlag(eventName, key, value);
        }
    }
}
