/*
 * Configures a web page on top of WebBaseActivity by supplying its URL, ad type and page id. It
 * tells listeners that the coin amount has changed each time the page stops. The URL depends on a
 * flag that is read on every call, and views found by id are cached per instance.
 */
package com.norbefen.money.cn.web.view;

import android.view.View;

import com.norbefen.money.cn.common.event.MessageEvent;

import java.util.HashMap;
import java.util.Map;

import app.telemetry.AdMaterialManager;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.RxEventBus;
import app.telemetry.StringDecryptor;
import app.telemetry.TriStateSetting;
import app.telemetry.WebBaseActivity;

public final class AnswerWebActivity extends WebBaseActivity {

    /**
     * Both URLs are decoded once, when the class loads, and isDeclaredActivity picks between them.
     */
    private static final String defaultUrl = StringDecryptor.decode("");
    private static final String alternateUrl = StringDecryptor.decode("");
    private HashMap viewCache;

    public static final AnswerWebActivity.AnswerWebActivityCompanion Companion = new AnswerWebActivity.AnswerWebActivityCompanion((DefaultConstructorMarker)null);

    @Override
    public String isDeclaredActivity() {
        // The flag is read on each call, so a flag change between calls switches the URL returned.
        return TriStateSetting.INSTANCE.isFeatureEnabled() ? alternateUrl : defaultUrl;
    }

    @Override
    public int getDefaultAdType() {
        // Uses the same ad id key, 27, as CoinStoreDetailNewWebActivity.
        return AdMaterialManager.INSTANCE.getDavinciId(27);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The event is posted after the superclass stop work has run.
        RxEventBus.INSTANCE.post(MessageEvent.COIN_AMOUNT_CHANGE);
    }

    @Override
    public String getPageId() {
        return StringDecryptor.decode("");
    }

    @Override
    public View findView(int i) {
        // The cache is created lazily on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View v = (View)this.viewCache.get(i);
        // A stored null counts as a miss, so an id that was not found is searched for again on the
        // next call.
        if (v == null) {
            v = findViewById(i);
            this.viewCache.put(i, v);
        }
        return v;
    }

    @Override
    public void showRewardDialog2(Map<String, ? extends Object> map) {
        // Only checks that the map is not null and does nothing else with it.
        Preconditions2.checkNotNullParameter(map, StringDecryptor.decode(""));
    }

    public static final class AnswerWebActivityCompanion {
        private AnswerWebActivityCompanion() {}

        public AnswerWebActivityCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
