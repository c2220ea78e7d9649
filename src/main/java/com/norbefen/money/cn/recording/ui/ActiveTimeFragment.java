/*
 * Active-minutes trend page, placed as the fifth tab of RecordFragment's pager. Through its
 * overrides it gives RecordingBaseFragment three things: the chart colors, a page key and
 * TrendType.TRENDS_ACTIVE_TIME. It reports that key to AnalyticsTracker6 when it prepares to load.
 * It also keeps a map of looked-up views, which is emptied when its view is destroyed.
 */
package com.norbefen.money.cn.recording.ui;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.recording.model.bean.TrendType;

import java.util.HashMap;

import app.telemetry.AnalyticsTracker6;
import app.telemetry.PaddingSet;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

/**
 * 活跃分钟
 */
public final class ActiveTimeFragment extends RecordingBaseFragment {

    @Override
    public void onPrepareLoad() {
        super.onPrepareLoad();
        AnalyticsTracker6.instance.dispatchByKey(getPageName());
    }

    @Override
    public PaddingSet getChartParams() {
        // With no context, no color can be resolved, so an empty PaddingSet is returned. Otherwise
        // each slot gets a resolved color int. Left takes the active start color and top takes the
        // active end color. Right, end and bottom all take color_main.
        PaddingSet params = new PaddingSet();
        //数据条
        if (getContext() == null) return params;
        Context context = getContext();
        if (context == null) {
            Preconditions2.throwNpe();
        }
        params.setPaddingLeft(ContextCompat.getColor(context, R.color.trends_chart_active_start));
        context = getContext();
        if (context == null) {
            Preconditions2.throwNpe();
        }
        params.setPaddingTop(ContextCompat.getColor(context, R.color.trends_chart_active_end));
        context = getContext();
        if (context == null) {
            Preconditions2.throwNpe();
        }
        params.setPaddingRight(ContextCompat.getColor(context, R.color.color_main));
        context = getContext();
        if (context == null) {
            Preconditions2.throwNpe();
        }
        params.setPaddingEnd(ContextCompat.getColor(context, R.color.color_main));
        context = getContext();
        if (context == null) {
            Preconditions2.throwNpe();
        }
        params.setPaddingBottom(ContextCompat.getColor(context, R.color.color_main));
        return params;
    }

    @Override
    public String getPageName() {

        return StringDecryptor.decode("");
    }

    @Override
    public TrendType getDefaultTrendType() {
        return TrendType.TRENDS_ACTIVE_TIME;
    }

    /**
     * Lookups are memoized by resource id in a map created on first use. A stored null does not
     * count as a hit, so the lookup runs again. While the fragment has no view, null is returned
     * and nothing is stored.
     */
    @Override
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the hierarchy just torn down. Emptying the map stops a
        // recreated view from being handed those old views.
        clearViewCache();
    }

    private HashMap viewCache;
}
