package app.telemetry;

import android.app.Application;
import android.content.Context;
import android.text.format.DateUtils;

import com.daltedex.business.bbase;
import com.daltedex.business.func.apptracer.PageType;

public final class ActivityReporter {

    private static boolean pendingActivity;
    private static boolean pendingPage;
    private static final String pageTimeKey = StringDecryptor.decode("");
    private static final String activityTimeKey = StringDecryptor.decode("");


    public static final ActivityReporter INSTANCE = new ActivityReporter();

    private ActivityReporter() {
    }

    public static final void setPendingActivity(ActivityReporter reporter, boolean pending) {
        pendingActivity = pending;
    }

    public static final void setPendingPage(ActivityReporter reporter, boolean pending) {
        pendingPage = pending;
    }

    public final void onPageEnter(final String pageName) {
        if (pendingPage) {
            return;
        }
        // 弱化上报
        long last = SettingsCache.getInstance().getLong(pageTimeKey, 0L);
        if ((Math.abs(System.currentTimeMillis() - last) < 5 * 60L * 1000L)
                && DateUtils.isToday(last)) {
            bbase.cbc(StringDecryptor.decode(""));
            return;
        }
        pendingPage = true;
        final String pageType = PageType.getPageType(pageName, PageType.activity);

        // 记录上报详情
        bbase.cbl().cay(StringDecryptor.decode(""),
                Maps.of(
                        EventParam.of(StringDecryptor.decode(""), StringDecryptor.decode("")),
                        EventParam.of(StringDecryptor.decode(""), pageName),
                        EventParam.of(StringDecryptor.decode(""), pageType)
                ));

        ActivationManager2.addListener(new PageEnterCallback(pageName, pageType));
    }

    public final void onActivityCreated(final String pageName) {
        if (pendingActivity) {
            return;
        }
        String pageType = PageType.getPageType(pageName, PageType.activity);
        if (!PageType.activity.name().equals(pageType)) {
            return;
        }
        // 5分钟内弱化上报
        long last = SettingsCache.getInstance().getLong(activityTimeKey, 0L);
        if ((Math.abs(System.currentTimeMillis() - last) < 5 * 60 * 1000L) && DateUtils.isToday(last)) {
            bbase.cbc(StringDecryptor.decode(""));
            return;
        }
        pendingActivity = true;
        bbase.cbl().cay(StringDecryptor.decode(""),
                Maps.of(
                        EventParam.of(StringDecryptor.decode(""), StringDecryptor.decode("")),
                        EventParam.of(StringDecryptor.decode(""), pageName),
                        EventParam.of(StringDecryptor.decode(""), pageType)
                ));

        ActivationManager2.addListener(new ActivityStartCallback(pageName, pageType));
    }

    public static final class ContextProvider extends ReportParams2 {

        public static final ContextProvider INSTANCE = new ContextProvider();

        private ContextProvider() {
        }

        @Override
        public Context getContext() {
            Application ctx = bbase.cbd();
            return ctx;
        }

        @Override
        public String getAppId() {
            return ServerUrl.getHost2();
        }

        @Override
        public String getAppKey() {
            return bbase.cca();
        }

        @Override
        public String getChannel() {
            return bbase.cbz();
        }

        @Override
        public String getExtra() {
            return bbase.ccb();
        }

        @Override
        public String getStoredDeviceId() {
            String token = ActivationManager.getInstance(bbase.cbd()).getCurrentToken();
            return null == token ? super.getStoredDeviceId() : token;
        }

        @Override
        public String getUserId() {
            return "";
        }
    }

}
