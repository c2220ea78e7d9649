package com.norbefen.money.cn.recording.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltedex.business.bbase;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.eldedor.android.mediation.api.OnMaterialClickListener;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.common.base.mvp.BaseStepFragment;
import com.norbefen.money.cn.recording.model.bean.TrendType;
import com.norbefen.money.cn.recording.ui.widget.BebasTextView;
import com.norbefen.money.cn.recording.ui.widget.dateswitcher.DateSwitcher;
import com.norbefen.money.cn.recording.ui.widget.linechart.TrendBarChart;
import com.norbefen.money.cn.recording.ui.widget.timeperiod.TimePeriod;
import com.norbefen.money.cn.recording.ui.widget.timeperiod.TimePeriodView;
import com.norbefen.money.cn.service.stepdata.StepData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.telemetry.AdMaterialManager;
import app.telemetry.AnalyticsTracker6;
import app.telemetry.BasePresenter;
import app.telemetry.ChartStyles;
import app.telemetry.DateUtils2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.ListUtils;
import app.telemetry.Logger8;
import app.telemetry.PaddingSet;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import app.telemetry.TextState;
import app.telemetry.TrendBarData;
import app.telemetry.TrendContract;
import app.telemetry.TrendPresenter;
import app.telemetry.UiHelper;

/**
 * Abstract base for step trend fragments. Concrete variants supply the
 * page name, the chart paddings and the default trend type.
 */
public abstract class RecordingBaseFragment extends BaseStepFragment implements TrendContract.TrendView {
    public static final Companion Companion = new Companion(null);

    public static final TrendBarChart getMonthChart(RecordingBaseFragment fragment) {
        return fragment.monthChart;
    }

    public static final TrendBarChart getWeekChart(RecordingBaseFragment fragment) {
        return fragment.weekChart;
    }

    public static final void requestAd(RecordingBaseFragment fragment, FrameLayout layout) {
        fragment.loadAd(layout);
    }

    public static final void selectPeriod(RecordingBaseFragment fragment, TimePeriod period, boolean initial) {
        fragment.showPeriod(period, initial);
    }

    public static final TrendBarChart getYearChart(RecordingBaseFragment fragment) {
        return fragment.yearChart;
    }

    public static final TrendPresenter getTrendPresenter(RecordingBaseFragment fragment) {
        return (TrendPresenter) fragment.getPresenter();
    }

    public static final List getWeekData(RecordingBaseFragment fragment) {
        return fragment.weekData;
    }

    public static final List getMonthData(RecordingBaseFragment fragment) {
        return fragment.monthData;
    }

    public static final TrendType getTrendType(RecordingBaseFragment fragment) {
        return fragment.mTrendType;
    }

    public static final List getYearData(RecordingBaseFragment fragment) {
        return fragment.yearData;
    }

    public abstract String getPageName();

    @NotNull
    public abstract PaddingSet getChartParams();

    @NotNull
    public abstract TrendType getDefaultTrendType();

    @NotNull
    @Override
    public BasePresenter createPresenter() {
        return (BasePresenter) newPresenter();
    }

    @NotNull
    public TrendPresenter newPresenter() {
        return new TrendPresenter();
    }

    @Override
    public void initView(@NotNull View view) {
        Preconditions2.checkParameterIsNotNull(view, StringDecryptor.decrypt(""));
        firstLoad = true;
        mTrendType = getDefaultTrendType();
        initWidget();
    }

    @Override
    public void initListeners() {
        // No-op: listeners wired inside initWidget
    }

    @Override
    public void initData() {
        if (isViewCreated()) {
            refreshData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewCreated() && isVisibleToUser) {
            refreshData();
        }
    }

    @Override
    public void showTrend(@NotNull TimePeriod timePeriod, @NotNull List<TrendBarData> dataList) {
        Preconditions2.checkParameterIsNotNull(timePeriod, StringDecryptor.decrypt(""));
        Preconditions2.checkParameterIsNotNull(dataList, StringDecryptor.decrypt(""));
        if (!isViewCreated()) {
            return;
        }
        View viewContainer = getPeriodView(timePeriod);
        if (dataList.isEmpty() || viewContainer == null) {
            // Show empty state
            FrameLayout viewEmpty = viewContainer.findViewById(R.id.view_empty);
            Preconditions2.checkExpressionValueIsNotNull(viewEmpty, StringDecryptor.decrypt(""));
            viewEmpty.setVisibility(View.VISIBLE);
            RelativeLayout viewChart = viewContainer.findViewById(R.id.view_chart_content);
            Preconditions2.checkExpressionValueIsNotNull(viewChart, StringDecryptor.decrypt(""));
            viewChart.setVisibility(View.GONE);
            DateSwitcher dateSwitcher = viewContainer.findViewById(R.id.dateSwitcher);
            Preconditions2.checkExpressionValueIsNotNull(dateSwitcher, StringDecryptor.decrypt(""));
            dateSwitcher.setVisibility(View.GONE);
            return;
        }
        FrameLayout viewEmpty2 = viewContainer.findViewById(R.id.view_empty);
        Preconditions2.checkExpressionValueIsNotNull(viewEmpty2, StringDecryptor.decrypt(""));
        viewEmpty2.setVisibility(View.GONE);
        RelativeLayout viewChart2 = viewContainer.findViewById(R.id.view_chart_content);
        Preconditions2.checkExpressionValueIsNotNull(viewChart2, StringDecryptor.decrypt(""));
        viewChart2.setVisibility(View.VISIBLE);
        DateSwitcher dateSwitcher2 = viewContainer.findViewById(R.id.dateSwitcher);
        Preconditions2.checkExpressionValueIsNotNull(dateSwitcher2, StringDecryptor.decrypt(""));
        dateSwitcher2.setVisibility(View.VISIBLE);
        List<StepData> firstSteps = ((TrendBarData) ListUtils.firstOf(dataList)).getSteps();
        if (firstSteps == null) {
            Preconditions2.throwNpe();
        }
        long intervalEnd = DateUtils2.startOfDay(((StepData) ListUtils.lastOf(firstSteps)).getDateMills());
        List<StepData> lastSteps = ((TrendBarData) ListUtils.lastOf(dataList)).getSteps();
        if (lastSteps == null) {
            Preconditions2.throwNpe();
        }
        long intervalStart = DateUtils2.startOfDay(((StepData) ListUtils.firstOf(lastSteps)).getDateMills());
        setPeriodData(timePeriod, dataList);
        DateSwitcher dateSwitcher3 = viewContainer.findViewById(R.id.dateSwitcher);
        dateSwitcher3.setInterval(intervalEnd, intervalStart);
    }

    public final void refreshIfVisible() {
        if (isViewCreated()) {
            loadData();
        }
    }

    private final void refreshData() {
        loadData();
    }

    private final void loadData() {
        // Nothing to load until the period tabs are in the layout
        if ((TimePeriodView) findViewCached(R.id.view_time_period) == null) {
            return;
        }
        TimePeriodView periodView = (TimePeriodView) findViewCached(R.id.view_time_period);
        TimePeriod currentPeriod = (periodView != null) ? periodView.getCurrentPage() : null;
        if (currentPeriod == null) {
            currentPeriod = defaultPeriod;
        }
        TrendPresenter presenter = (TrendPresenter) getPresenter();
        if (presenter != null) {
            presenter.loadTrend(mTrendType, currentPeriod, true);
        }
    }

    private final void initWidget() {

        TimePeriodView timePeriodView = (TimePeriodView) findViewCached(R.id.view_time_period);
        if (timePeriodView != null) {
            timePeriodView.setTabSelectCallback(periodCallback);

        }

        View weekRoot = findViewCached(R.id.la_week);
        Preconditions2.checkExpressionValueIsNotNull(weekRoot, StringDecryptor.decrypt(""));
        ((LinearLayout) weekRoot.findViewById(R.id.ll_history)).setOnClickListener(historyClickListener);

        View monthRoot = findViewCached(R.id.la_month);
        Preconditions2.checkExpressionValueIsNotNull(monthRoot, StringDecryptor.decrypt(""));
        ((LinearLayout) monthRoot.findViewById(R.id.ll_history)).setOnClickListener(historyClickListener);

        View yearRoot = findViewCached(R.id.la_year);
        Preconditions2.checkExpressionValueIsNotNull(yearRoot, StringDecryptor.decrypt(""));
        ((LinearLayout) yearRoot.findViewById(R.id.ll_history)).setOnClickListener(historyClickListener);

        LinearLayout contentRoot = (LinearLayout) findViewCached(R.id.ll_content);
        if (contentRoot != null) {
            contentRoot.setOnClickListener(new ClearChartsClickListener(this));
        }

        View weekRoot2 = findViewCached(R.id.la_week);
        Preconditions2.checkExpressionValueIsNotNull(weekRoot2, StringDecryptor.decrypt(""));
        DateSwitcher weekDateSwitcher = (DateSwitcher) weekRoot2.findViewById(R.id.dateSwitcher);
        weekDateSwitcher.setSwitchMode(2);
        weekDateSwitcher.setMOnDateChange(new DateSwitcher.DateChangeListener() {
            @Override
            public void onDateChanged(long beginTime, long endTime, int index) {
                TrendBarData barData = (TrendBarData) ListUtils.get(weekData, index);
                TrendPresenter presenter = (TrendPresenter) getPresenter();
                TextState textState = presenter != null ? presenter.createTrendData(mTrendType, barData) : null;
                View weekRoot = findViewCached(R.id.la_week);
                Preconditions2.checkExpressionValueIsNotNull(weekRoot, StringDecryptor.decrypt(""));
                BebasTextView tvTotal = (BebasTextView) weekRoot.findViewById(R.id.tv_total_value);
                Preconditions2.checkExpressionValueIsNotNull(tvTotal, StringDecryptor.decrypt(""));
                tvTotal.setText(textState != null ? textState.getTitle() : null);
                weekRoot = findViewCached(R.id.la_week);
                Preconditions2.checkExpressionValueIsNotNull(weekRoot, StringDecryptor.decrypt(""));
                BebasTextView tvAvg = (BebasTextView) weekRoot.findViewById(R.id.tv_avg_value);
                Preconditions2.checkExpressionValueIsNotNull(tvAvg, StringDecryptor.decrypt(""));
                tvAvg.setText(textState != null ? textState.getSubtitle() : null);
                TrendBarChart weekChart = getWeekChart(RecordingBaseFragment.this);
                if (weekChart != null) {
                    weekChart.clear();
                }
                weekChart = getWeekChart(RecordingBaseFragment.this);
                if (weekChart != null) {
                    weekChart.setChartData(barData != null ? barData.getBarStyle() : null);
                }
            }
        });

        View monthRoot2 = findViewCached(R.id.la_month);
        Preconditions2.checkExpressionValueIsNotNull(monthRoot2, StringDecryptor.decrypt(""));
        DateSwitcher monthDateSwitcher = (DateSwitcher) monthRoot2.findViewById(R.id.dateSwitcher);
        monthDateSwitcher.setSwitchMode(1);
        monthDateSwitcher.setMOnDateChange(new DateSwitcher.DateChangeListener() {
            @Override
            public void onDateChanged(long beginTime, long endTime, int index) {
                TrendBarData barData = (TrendBarData) ListUtils.get(monthData, index);
                TrendPresenter presenter = (TrendPresenter) getPresenter();
                TextState textState = presenter != null ? presenter.createTrendData(mTrendType, barData) : null;
                View monthRoot = findViewCached(R.id.la_month);
                Preconditions2.checkExpressionValueIsNotNull(monthRoot, StringDecryptor.decrypt(""));
                BebasTextView tvTotal = (BebasTextView) monthRoot.findViewById(R.id.tv_total_value);
                Preconditions2.checkExpressionValueIsNotNull(tvTotal, StringDecryptor.decrypt(""));
                tvTotal.setText(textState != null ? textState.getTitle() : null);
                monthRoot = findViewCached(R.id.la_month);
                Preconditions2.checkExpressionValueIsNotNull(monthRoot, StringDecryptor.decrypt(""));
                BebasTextView tvAvg = (BebasTextView) monthRoot.findViewById(R.id.tv_avg_value);
                Preconditions2.checkExpressionValueIsNotNull(tvAvg, StringDecryptor.decrypt(""));
                tvAvg.setText(textState != null ? textState.getSubtitle() : null);
                TrendBarChart monthChart = getMonthChart(RecordingBaseFragment.this);
                if (monthChart != null) {
                    monthChart.clear();
                }
                monthChart = getMonthChart(RecordingBaseFragment.this);
                if (monthChart != null) {
                    monthChart.setChartData(barData != null ? barData.getBarStyle() : null);
                }
            }
        });
        monthDateSwitcher.setMOnYearEdge(new DateSwitcher.YearEdgeListener() {
            @Override
            public void onYearEdge(boolean atEdge, int year) {
                if (atEdge) {
                    View monthRoot = findViewCached(R.id.la_month);
                    Preconditions2.checkExpressionValueIsNotNull(monthRoot, StringDecryptor.decrypt(""));
                    TextView tvYearIndicator = (TextView) monthRoot.findViewById(R.id.tv_year_indicator);
                    Preconditions2.checkExpressionValueIsNotNull(tvYearIndicator, StringDecryptor.decrypt(""));
                    tvYearIndicator.setText(String.valueOf(year));
                    monthRoot = findViewCached(R.id.la_month);
                    Preconditions2.checkExpressionValueIsNotNull(monthRoot, StringDecryptor.decrypt(""));
                    TextView tvYearIndicator2 = (TextView) monthRoot.findViewById(R.id.tv_year_indicator);
                    Preconditions2.checkExpressionValueIsNotNull(tvYearIndicator2, StringDecryptor.decrypt(""));
                    tvYearIndicator2.setVisibility(View.VISIBLE);
                } else {
                    View monthRoot = findViewCached(R.id.la_month);
                    Preconditions2.checkExpressionValueIsNotNull(monthRoot, StringDecryptor.decrypt(""));
                    TextView tvYearIndicator2 = (TextView) monthRoot.findViewById(R.id.tv_year_indicator);
                    Preconditions2.checkExpressionValueIsNotNull(tvYearIndicator2, StringDecryptor.decrypt(""));
                    tvYearIndicator2.setVisibility(View.GONE);
                }
            }
        });

        View yearRoot2 = findViewCached(R.id.la_year);
        Preconditions2.checkExpressionValueIsNotNull(yearRoot2, StringDecryptor.decrypt(""));
        DateSwitcher yearDateSwitcher = (DateSwitcher) yearRoot2.findViewById(R.id.dateSwitcher);
        yearDateSwitcher.setSwitchMode(0);
        yearDateSwitcher.setMOnDateChange(new DateSwitcher.DateChangeListener() {
            @Override
            public void onDateChanged(long beginTime, long endTime, int index) {
                TrendBarData barData = (TrendBarData) ListUtils.get(yearData, index);
                TrendPresenter presenter = (TrendPresenter) getPresenter();
                TextState textState = presenter != null ? presenter.createTrendData(mTrendType, barData) : null;
                View yearRoot = findViewCached(R.id.la_year);
                Preconditions2.checkExpressionValueIsNotNull(yearRoot, StringDecryptor.decrypt(""));
                BebasTextView tvTotal = (BebasTextView) yearRoot.findViewById(R.id.tv_total_value);
                Preconditions2.checkExpressionValueIsNotNull(tvTotal, StringDecryptor.decrypt(""));
                tvTotal.setText(textState != null ? textState.getTitle() : null);
                yearRoot = findViewCached(R.id.la_year);
                Preconditions2.checkExpressionValueIsNotNull(yearRoot, StringDecryptor.decrypt(""));
                BebasTextView tvAvg = (BebasTextView) yearRoot.findViewById(R.id.tv_avg_value);
                Preconditions2.checkExpressionValueIsNotNull(tvAvg, StringDecryptor.decrypt(""));
                tvAvg.setText(textState != null ? textState.getSubtitle() : null);
                TrendBarChart yearChart = getYearChart(RecordingBaseFragment.this);
                if (yearChart != null) {
                    yearChart.clear();
                }
                yearChart = getYearChart(RecordingBaseFragment.this);
                if (yearChart != null) {
                    yearChart.setChartData(barData != null ? barData.getBarStyle() : null);
                }
                AnalyticsTracker6 analyticsTracker = AnalyticsTracker6.instance;
                String periodLabel = getPeriodLabel();
                String currentPageName = getPageName();
                analyticsTracker.logActionPair(periodLabel, currentPageName);
            }
        });
        showPeriod(TimePeriod.WEEK, true);
    }

    private final void bindChart(TrendBarChart chart, TimePeriod period) {
        PaddingSet chartParams = getChartParams();
        switch (period) {
            case WEEK:
                ChartStyles.Companion.applyFixedStyle(
                        chart,
                        chartParams.getPaddingLeft(),
                        chartParams.getPaddingTop(),
                        chartParams.getPaddingRight(),
                        chartParams.getPaddingEnd(),
                        chartParams.getPaddingBottom(),
                        getPageName()
                );
                return;
            case MONTH:
                ChartStyles.Companion.applyScrollableStyle(
                        chart,
                        chartParams.getPaddingLeft(),
                        chartParams.getPaddingTop(),
                        chartParams.getPaddingRight(),
                        chartParams.getPaddingEnd(),
                        chartParams.getPaddingTop(),
                        getPageName()
                );
                return;
            default:
                ChartStyles.Companion.applyCompactStyle(
                        chart,
                        chartParams.getPaddingLeft(),
                        chartParams.getPaddingTop(),
                        chartParams.getPaddingRight(),
                        chartParams.getPaddingEnd(),
                        chartParams.getPaddingTop(),
                        getPageName()
                );
                return;
        }
    }

    private final View getPeriodView(TimePeriod period) {
        switch (period) {
            case WEEK:
                View viewWeek = findViewCached(R.id.la_week);
                Preconditions2.checkExpressionValueIsNotNull(viewWeek, StringDecryptor.decrypt(""));
                return viewWeek;
            case MONTH:
                View viewMonth = findViewCached(R.id.la_month);
                Preconditions2.checkExpressionValueIsNotNull(viewMonth, StringDecryptor.decrypt(""));
                return viewMonth;
            default:
                View viewYear = findViewCached(R.id.la_year);
                Preconditions2.checkExpressionValueIsNotNull(viewYear, StringDecryptor.decrypt(""));
                return viewYear;
        }
    }

    @NotNull
    public final String getPeriodLabel() {
        TimePeriodView periodView = (TimePeriodView) findViewCached(R.id.view_time_period);
        if ((periodView != null ? periodView.getCurrentPage() : null) == TimePeriod.WEEK) {
            return StringDecryptor.decrypt("");
        }
        TimePeriodView periodView2 = (TimePeriodView) findViewCached(R.id.view_time_period);
        return (periodView2 != null ? periodView2.getCurrentPage() : null) == TimePeriod.MONTH
                ? StringDecryptor.decrypt("")
                : StringDecryptor.decrypt("");
    }

    private final void setPeriodData(TimePeriod period, List<TrendBarData> data) {
        switch (period) {
            case WEEK:
                weekData = data;
                return;
            case MONTH:
                monthData = data;
                return;
            default:
                yearData = data;
                return;
        }
    }

    protected boolean isAdEnabled() {
        return adEnabled;
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        if (firstLoad) {
            View rootView = findViewCached(R.id.la_week);
            FrameLayout adViewContainer = rootView != null ? (FrameLayout) rootView.findViewById(R.id.ad_view) : null;
            loadAd(adViewContainer);
            firstLoad = false;
        }
    }

    private final void loadAd(FrameLayout adViewContainer) {
        Logger8.log(StringDecryptor.decrypt("") + isAdEnabled(), new Object[0]);
        if (isAdEnabled()) {
            int trendStepId = AdMaterialManager.INSTANCE.resolveDavinciId(0);
            String requestId = AdMaterialManager.INSTANCE.generateRequestId();
            int adWidth = UiHelper.getScreenWidth(RecordingBaseFragment.this) - UiHelper.dpToPx(RecordingBaseFragment.this, 40.0F);
            bbase.cbk().caz(trendStepId, adWidth);
            bbase.cbl().caz(trendStepId, requestId);
            AdMaterialManager.INSTANCE.loadEmbeddedMaterial(
                    trendStepId,
                    requestId,
                    new AdMaterialManager.EmbeddedMaterialCallback() {
                        @Override
                        public void onEmbeddedLoaded(@NotNull IEmbeddedMaterial material) {
                            Preconditions2.checkParameterIsNotNull(material, StringDecryptor.decrypt(""));
                            if (adViewContainer != null) {
                                adViewContainer.setVisibility(View.VISIBLE);
                                AdMaterialManager.INSTANCE.showAd300x250Auto(adViewContainer, material);
                                bbase.cbl().caz(trendStepId, requestId, null);
                                material.setOnMaterialClickListener(new OnMaterialClickListener() {
                                    @Override
                                    public final void onMaterialClick() {
                                        loadAd(adViewContainer);
                                    }
                                });
                            }
                        }
                    },
                    null
            );
        }
    }

    @Nullable
    @Override
    public View findViewCached(int i) {
        HashMap cache = this.viewCache73;
        if (cache == null) {
            cache = new HashMap();
            this.viewCache73 = cache;
        }
        View view = (View) cache.get(Integer.valueOf(i));
        if (view == null) {
            View viewToCache = getView();
            if (viewToCache == null) {
                return null;
            }
            View viewResult = viewToCache.findViewById(i);
            cache.put(i, viewResult);
            return viewResult;
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache73;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trends_stepv2;
    }

    // --- Companion ---
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    // --- Private fields ---
    private static final TimePeriod defaultPeriod = TimePeriod.WEEK;

    private TrendBarChart weekChart;
    private TrendBarChart monthChart;
    private TrendBarChart yearChart;

    private boolean adEnabled;
    private boolean firstLoad = true;
    private TrendType mTrendType;
    @Nullable
    private HashMap viewCache73;

    @NotNull
    private List<TrendBarData> weekData = ListUtils.emptyList();

    @NotNull
    private List<TrendBarData> monthData = ListUtils.emptyList();

    @NotNull
    private List<TrendBarData> yearData = ListUtils.emptyList();

    // --- Callbacks ---
    private TimePeriodView.TabSelectCallback periodCallback = new TimePeriodView.TabSelectCallback() {
        @Override
        public void onTimePeriodSelected(@NotNull TimePeriod period) {
            Preconditions2.checkParameterIsNotNull(period, StringDecryptor.decrypt(""));
            RecordingBaseFragment.this.showPeriod(period, false);
            TrendPresenter presenter = (TrendPresenter) getPresenter();
            if (presenter != null) {
                presenter.loadTrend(mTrendType, period, false);
            }

        }
    };

    private View.OnClickListener historyClickListener = new HistoryClickListener(RecordingBaseFragment.this);

    private void showPeriod(TimePeriod timePeriod, boolean b) {
        TimePeriodView periodView = (TimePeriodView) findViewCached(R.id.view_time_period);
        if (periodView != null) {
            periodView.setCurrentPage(timePeriod);
        }
        Iterator iterator = ListUtils.listOf(findViewCached(R.id.la_week), findViewCached(R.id.la_month), findViewCached(R.id.la_year)).iterator();
        View container = getPeriodView(timePeriod);
        while (iterator.hasNext()) {
            View p = (View) iterator.next();
            Preconditions2.checkExpressionValueIsNotNull(p, StringDecryptor.decrypt(""));
            ((FrameLayout) p.findViewById(R.id.fl_chart_container)).removeAllViews();
            // Show only the selected container
            if (Preconditions2.areEqual(p, container)) {
                p.setVisibility(View.VISIBLE);
                // Create chart and add it

                if (!b) {
                    loadAd((FrameLayout) p.findViewById(R.id.ad_view));
                }
                Object anyName = getActivity();
                if (anyName == null) {
                    Preconditions2.throwNpe();
                }
                Preconditions2.checkExpressionValueIsNotNull(anyName, StringDecryptor.decrypt(""));
                Context context = (Context) anyName;
                TrendBarChart chart = new TrendBarChart(context, null, 0, 6, null);
                switch (timePeriod) {
                    case WEEK:
                        weekChart = chart;
                        if (!b) {
                            AnalyticsTracker6.instance.logEventWithParam(StringDecryptor.decrypt(""),
                                    getPageName());
                        }
                        break;
                    case MONTH:
                        monthChart = chart;
                        if (!b) {
                            AnalyticsTracker6.instance.logEventWithParam(StringDecryptor.decrypt(""),
                                    getPageName());
                        }
                        break;
                    default:
                        yearChart = chart;
                        if (!b) {
                            AnalyticsTracker6.instance.logEventWithParam(StringDecryptor.decrypt(""), getPageName());
                        }
                        break;
                }
                ((FrameLayout) p.findViewById(R.id.fl_chart_container)).addView(chart,
                        new FrameLayout.LayoutParams(-1, -1));
                bindChart(chart, timePeriod);
            } else {
                p.setVisibility(View.GONE);
            }
        }
    }
}
