package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.app.Activity;
import android.content.Context;

import com.daltedex.business.base.AccountConfig;
import com.daltedex.business.bbase;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class TtAnalyticsTracker extends AnalyticsTracker2 {

    public static final Companion companion = new Companion(null);
    private static volatile TtAnalyticsTracker instance = null;

    public static final TtAnalyticsTracker getInstance() {
        return instance;
    }

    public static final void setInstance(TtAnalyticsTracker instance) {
        TtAnalyticsTracker.instance = instance;
    }

    private boolean enabled;

    @Override
    public void init() {
        AccountConfig accountConfig = bbase.cba();
        Preconditions2.checkNotNull(accountConfig, StringDecryptor.decode(""));
        AccountConfig.TTAppLogBean ttAppLog = accountConfig.getTtAppLog();
        if (ttAppLog != null) {
            AppLog2.setLevel(bbase.caz() ? 2 : 4);
            EventBuilder event = EventBuilder.create((Context) bbase.cbd())
                    .setAppName(ttAppLog.getAppName());
            String appId = ttAppLog.getAppId();
            Preconditions2.checkNotNull(appId, StringDecryptor.decode(""));
            AnalyticsFacade.sendEvent(event.setEventType(Integer.parseInt(appId))
                    .setChannel(bbase.cbz()).build());
            enabled = true;
        }
    }

    @Override
    public void onResume(Activity activity) {
        Preconditions2.requireNotNull(activity, StringDecryptor.decode(""));
        if (enabled) {
            AnalyticsFacade.init((Context) activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        Preconditions2.requireNotNull(activity, StringDecryptor.decode(""));
        if (enabled) {
            AnalyticsFacade.onPause((Context) activity);
        }
    }

    @Override
    public void trackEvent(Result3 event) {
        Preconditions2.requireNotNull(event, StringDecryptor.decode(""));
        if (enabled) {
            if (event instanceof Result3.MethodResult) {
                Result3.MethodResult methodResult = (Result3.MethodResult) event;
                EventHelper.reportStatus(methodResult.getMethod(), methodResult.isSuccess());
            } else if (event instanceof Result3.MethodStatus) {
                Result3.MethodStatus methodStatus = (Result3.MethodStatus) event;
                EventHelper.reportFlag(methodStatus.getMethod(), methodStatus.isSuccess());
            } else if (event instanceof Result3.AccountResult) {
                Result3.AccountResult accountResult = (Result3.AccountResult) event;
                EventHelper.reportToggle(accountResult.getAccountType(), accountResult.isSuccess());
            } else if (event instanceof Result3.QuestResult) {
                Result3.QuestResult questResult = (Result3.QuestResult) event;
                EventHelper.reportEvent(questResult.getQuestType(), questResult.getQuestId(), questResult.getQuestName(),
                        questResult.getQuestNo(), questResult.isSuccess(), questResult.getDescription());
            } else if (event instanceof Result3.LevelResult) {
                Result3.LevelResult levelResult = (Result3.LevelResult) event;
                EventHelper.reportCode(levelResult.getLevel());
            } else if (event instanceof Result3.ContentInfo) {
                Result3.ContentInfo contentInfo = (Result3.ContentInfo) event;
                EventHelper.reportTriple(contentInfo.getContentType(), contentInfo.getContentName(), contentInfo.getContentId());
            } else if (event instanceof Result3.ContentGrant) {
                Result3.ContentGrant contentGrant = (Result3.ContentGrant) event;
                EventHelper.reportSession(contentGrant.getContentType(), contentGrant.getContentName(), contentGrant.getContentId(), contentGrant.getContentNum(), contentGrant.isSuccess());
            } else if (event instanceof Result3.VirtualCurrencyPurchase) {
                Result3.VirtualCurrencyPurchase virtualCurrencyPurchase = (Result3.VirtualCurrencyPurchase) event;
                EventHelper.reportDetailed(virtualCurrencyPurchase.getContentType(), virtualCurrencyPurchase.getContentName(), virtualCurrencyPurchase.getContentId(), virtualCurrencyPurchase.getContentNum(), virtualCurrencyPurchase.isVirtualCurrency(), virtualCurrencyPurchase.getVirtualCurrency(), virtualCurrencyPurchase.getCurrency(), virtualCurrencyPurchase.isSuccess());
            } else if (event instanceof Result3.PaymentResult) {
                Result3.PaymentResult paymentResult = (Result3.PaymentResult) event;
                EventHelper.reportFull(paymentResult.getContentType(), paymentResult.getContentName(), paymentResult.getContentId(), paymentResult.getContentNum(), paymentResult.getPaymentChannel(),
                        paymentResult.getCurrency(), paymentResult.isSuccess(), paymentResult.getCurrencyAmount());
            }
        }
    }

    @Override
    public void trackEventWithParams(String name, Map<String, ? extends Object> params) {
        Preconditions2.requireNotNull(name, StringDecryptor.decode(""));
        if (enabled) {
            JSONObject jsonParams = new JSONObject();
            if (params != null) {
                for (Map.Entry<String, ? extends Object> entry : params.entrySet()) {
                    try {
                        jsonParams.putOpt(entry.getKey(), toJsonValue(entry.getValue()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            JsonEventLogger.sendJsonEvent(name, jsonParams);
        }
    }

    private final Object toJsonValue(Object o) {
        return o instanceof Integer || o instanceof String ? o : String.valueOf(o);
    }

    public static final void initInstance() {
        companion.ensureInstance();
    }

    public static final class Companion {
        private Companion() {
        }

        public final void ensureInstance() {
            TtAnalyticsTracker instance = getInstance();
            if (instance == null) {
                synchronized (this) {
                    instance = getInstance();
                    if (instance == null) {
                        instance = new TtAnalyticsTracker();
                        setInstance(instance);
                    }
                }
            }
            bbase.caz.caz((AnalyticsTracker2) instance);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
