/*
 * Supplies the ad type and page id for a coin store detail page built on WebBaseActivity, and asks
 * the coin store to refresh whenever the page stops. Views found by id are cached per instance.
 */
package com.norbefen.money.cn.web.view;

import android.view.View;

import com.norbefen.money.cn.common.event.MessageEvent;

import java.util.HashMap;
import java.util.Map;

import app.telemetry.AdMaterialManager;
import app.telemetry.Preconditions2;
import app.telemetry.RxEventBus;
import app.telemetry.StringDecryptor;
import app.telemetry.WebBaseActivity;

public final class CoinStoreDetailNewWebActivity extends WebBaseActivity {

    private HashMap viewCache;

    @Override
    public int getDefaultAdType() {
        return AdMaterialManager.INSTANCE.getDavinciId(27);
    }

    @Override
    public void onStop() {
        // Unlike AnswerWebActivity, the refresh event is posted before the superclass stop work
        // runs.
        RxEventBus.INSTANCE.post(MessageEvent.REFRESH_COIN_STORE);
        super.onStop();
    }

    @Override
    public String getPageId() {
        return StringDecryptor.decode("");
    }

    @Override
    public View findView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View v = (View)this.viewCache.get(i);
        // A miss, including a stored null, falls back to findViewById and caches what it returns.
        if (v == null) {
            v = findViewById(i);
            this.viewCache.put(i, v);
        }
        return v;
    }

    @Override
    public void showRewardDialog2(Map<String, ? extends Object> map) {
        Preconditions2.checkNotNullParameter(map, StringDecryptor.decode(""));
    }

    @Override
    public String isDeclaredActivity() {
        // Returns an empty string rather than a URL.
        return "";
    }
}
