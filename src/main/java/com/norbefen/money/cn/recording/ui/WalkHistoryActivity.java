/*
 * Shows step history as a paged list with pull-to-refresh and load-more, using a StepPresenter.
 * initViews sets up the status bar and an adapter over an empty list, and initData requests page
 * 1. isDeclaredActivity wires the back button and both refresh callbacks, which reset or advance
 * page before requesting again. showStepData replaces the list when its page argument is 1 or less
 * and appends for later pages.
 */
package com.norbefen.money.cn.recording.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.service.stepdata.StepData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.telemetry.AnalyticsTracker6;
import app.telemetry.BaseMvpActivity;
import app.telemetry.BasePresenter;
import app.telemetry.ListUtils;
import shared.common.core.util.LoadMoreCallback;
import app.telemetry.Preconditions2;
import shared.common.core.util.RefreshCallback;
import shared.common.core.util.RefreshHost;
import app.telemetry.StepDataContract;
import app.telemetry.StepHistoryAdapter;
import app.telemetry.StepPresenter;
import app.telemetry.StringDecryptor;
import app.telemetry.ToastUtils;

public final class WalkHistoryActivity extends BaseMvpActivity implements StepDataContract.StepDataView {
    /**
     * Maps view ids to views for findView; entries are never removed.
     */
    private HashMap viewCache;

    /**
     * 1-based page number shared by initData and both refresh callbacks: reset to 1 on refresh,
     * advanced by one on load-more.
     */
    private int page = 1;
    private int pageSize = 10;
    private StepHistoryAdapter adapter;

    protected StepPresenter createStepPresenter() {

        return new StepPresenter();
    }

    @Override
    public void initViews() {
        AnalyticsTracker6.instance.logActionEvent();

        ImmersionBar immersionBar = ImmersionBar.with(this);
        Preconditions2.checkNotNullExpressionValue(immersionBar, StringDecryptor.decode(""));

        immersionBar.statusBarColor(R.color.white);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();

        RecyclerView rcy_step_history = (RecyclerView) findView(R.id.rcy_step_history);
        if (rcy_step_history != null) rcy_step_history.setLayoutManager(new LinearLayoutManager(this));

        // Starts empty; showStepData later gives it data through setSteps.
        this.adapter = new StepHistoryAdapter(this, new ArrayList<>());

        RecyclerView rcy_step_history2 = (RecyclerView) findView(R.id.rcy_step_history);
        if (rcy_step_history2 != null) rcy_step_history2.setAdapter(this.adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.page = 1;

        StepPresenter stepPresenter = (StepPresenter) this.getPresenter();
        // The third argument is empty for a first load; load-more passes the last step's getToday
        // value in that place instead.
        if (stepPresenter != null) stepPresenter.loadSteps(this.page, this.pageSize, "");
    }

    @Override
    public void isDeclaredActivity() {
        ImageView iv_back = (ImageView) this.findView(R.id.iv_back);
        // BackClickListener's handleClick closes this activity and logs an action.
        if (iv_back != null) iv_back.setOnClickListener(new BackClickListener(this));

        SmartRefreshLayout sr_step_history_refresh = (SmartRefreshLayout) this.findView(R.id.sr_step_history_refresh);
        if (sr_step_history_refresh != null) {
            // caz is called with a RefreshCallback here and with a LoadMoreCallback below; the
            // overload that runs follows the argument type.
            sr_step_history_refresh.caz(new RefreshCallback() {
                @Override
                public final void onRefresh(RefreshHost it) {
                    Preconditions2.checkNotNullParameter(it, StringDecryptor.decode(""));
                    // Writes the outer field, so the next load-more continues from page 2.
                    page = 1;

                    StepPresenter presenter = (StepPresenter) WalkHistoryActivity.this.getPresenter();
                    if (presenter != null) presenter.loadSteps(page, pageSize, "");

                }
            });
        }

        SmartRefreshLayout sr_step_history_refresh2 = (SmartRefreshLayout) this.findView(R.id.sr_step_history_refresh);
        if (sr_step_history_refresh2 != null) sr_step_history_refresh2.caz(new LoadMoreCallback() {
            @Override
            public final void onLoadMore(RefreshHost it) {
                Preconditions2.checkNotNullParameter(it, StringDecryptor.decode(""));
                // page is advanced first; a request is made only when the adapter already holds at
                // least one step.
                ++page;
                if (adapter != null && adapter.getSteps() != null) {
                    if (adapter != null) {
                        List it2 = (List) adapter.getSteps();
                        if (it2 != null) {
                            if (!it2.isEmpty()) {
                                StepData lastStep = null;
                                if (adapter != null) {
                                    List it3 = (List) adapter.getSteps();
                                    // The last shown step supplies the getToday value that the
                                    // next page's request carries.
                                    if (it3 != null) lastStep = (StepData) ListUtils.getLast(it3);
                                }

                                StepPresenter presenter = (StepPresenter) WalkHistoryActivity.this.getPresenter();
                                if (presenter != null) presenter.loadSteps(page, pageSize, lastStep != null ? lastStep.getToday() : null);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back key takes this path rather than BackClickListener, so both ways out log
        // through AnalyticsTracker6.
        super.onBackPressed();
        AnalyticsTracker6.instance.logAction(StringDecryptor.decode(""));
    }

    @Override
    public void showStepData(int page, int pageSize, List<StepData> data) {
        // A null or empty result shows the no-more-data toast only when the pageSize argument is 1
        // or less. Otherwise the list stays as it is and caz(0) and cay(0) are still called.
        if ((data == null || data.isEmpty()) && pageSize <= 1) {
            String message = WalkHistoryActivity.this.getString(R.string.no_more_data);
            Preconditions2.checkNotNullExpressionValue(message, StringDecryptor.decode(""));
            ToastUtils.instance.showToast((Context) this, message);
        } else {
            if (data != null) {
                // Later pages append: with 10 steps shown and 10 new ones for page 2, the list
                // becomes the 10 old steps followed by the 10 new, 20 in all.
                if (page > 1) {
                    boolean it = false;
                    List list = new ArrayList();

                    if (this.adapter != null && adapter.getSteps() != null) {
                        if (adapter != null) {
                            List p1 = adapter.getSteps();
                            // With no current steps, the new page is used on its own.
                            if (p1 == null || p1.isEmpty()) it = true;
                        }

                        if (it) list.addAll(data);
                        else {
                            List all = null;
                            if (this.adapter != null) {
                                all = adapter.getSteps();
                            }
                            if (all == null) {
                                Preconditions2.throwNpe();
                            }

                            list.addAll(all);
                            list.addAll(data);
                        }
                    } else {
                        list.addAll(data);
                    }

                    if (this.adapter != null) adapter.setSteps(list);
                    if (this.adapter != null) adapter.notifyDataSetChanged();
                } else {
                    // A page of 1 or less replaces the whole list, as after a refresh.
                    if (this.adapter != null) adapter.setSteps(data);
                    if (this.adapter != null) adapter.notifyDataSetChanged();
                }
            }

            // caz(0) and cay(0) run after every response that did not show the toast, even when
            // data was null.
            SmartRefreshLayout sr_step_history_refresh = (SmartRefreshLayout) this.findView(R.id.sr_step_history_refresh);
            if (sr_step_history_refresh != null) sr_step_history_refresh.caz(0);

            SmartRefreshLayout sr_step_history_refresh2 = (SmartRefreshLayout) this.findView(R.id.sr_step_history_refresh);
            if (sr_step_history_refresh2 != null) sr_step_history_refresh2.cay(0);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_step_history;
    }

    @Override
    public View findView(int id) {
        // Created on first use. Each id is looked up once and the result is reused, but a null
        // result is stored as null and looked up again on the next call.
        if (this.viewCache == null) this.viewCache = new HashMap();

        View view = (View) (this.viewCache.get(id));
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public BasePresenter createPresenter() {
        // Each call builds a new StepPresenter through createStepPresenter.
        return (BasePresenter) this.createStepPresenter();
    }

}
