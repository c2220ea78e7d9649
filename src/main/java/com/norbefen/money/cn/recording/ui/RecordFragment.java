/*
 * Trend screen with five tabs in a ViewPager joined to an XTabLayout: steps, weight
 * (StatureFragment), distance, calories and active minutes. The tabs are built on first load, with
 * the pages created as child fragments. initListeners opens an RxBus subscription that switches
 * the pager when a type-3 TypedMessage names a tab; it is held in a CompositeDisposable cleared in
 * onDestroy. When RecordActivity sets the visible hint true after the view exists, the current
 * page is asked to refresh. The TrendView callbacks here only check their arguments.
 */
package com.norbefen.money.cn.recording.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.common.base.mvp.BaseStepFragment;
import com.norbefen.money.cn.recording.ui.widget.timeperiod.TimePeriod;

import java.util.HashMap;
import java.util.List;

import app.telemetry.AnalyticsTracker6;
import app.telemetry.BasePresenter;
import io.reactivex.functions.Consumer;
import app.telemetry.Preconditions2;
import app.telemetry.RxBus;
import app.telemetry.StringDecryptor;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import app.telemetry.DisposableUtils;
import app.telemetry.TabFragmentPagerAdapter;
import app.telemetry.TrendBarData;
import app.telemetry.TrendContract;
import app.telemetry.TrendPresenter;
import app.telemetry.TypedMessage;

/**
 * 记录界面
 */
public final class RecordFragment extends BaseStepFragment implements TrendContract.TrendView {

    /**
     * createPresenter delegates here and casts the TrendPresenter to BasePresenter.
     */
    public TrendPresenter createModel() {
        return new TrendPresenter();
    }

    @Override
    public void initView(View view) {
        Preconditions2.checkParameterNotNull(view, StringDecryptor.decode(""));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        CompositeDisposable compositeDisposable = this.disposables;
        Disposable subscribe = RxBus.getInstance().observe(TypedMessage.class)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        onMessage((TypedMessage) o);
                    }

                    public final void onMessage(TypedMessage message) {
                        Preconditions2.checkParameterNotNull(message, StringDecryptor.decode(""));
                        int type = message.getType();
                        // index starts at 3 because one matching case (-168965370) breaks out
                        // without assigning. That case therefore selects the fourth tab,
                        // CaloriesFragment. Messages of any other type are ignored.
                        int index = 3;
                        if (type == 3) {
                            // 根据消息切换到对应的趋势页
                            String key = message.getText();
                            if (key != null) {
                                // The hash code only narrows the candidates; equals then confirms
                                // the key, and a hash match with different text falls to -1. For
                                // example, text matching the 109761319 case gives index 0, so the
                                // pager shows the RecordStepFragment tab. Text matching no case,
                                // or a null text, gives -1 and the pager is left as it is.
                                switch (key.hashCode()) {
                                    case -791592328:
                                        if (key.equals(StringDecryptor.decode(""))) {
                                            index = 1;
                                            break;
                                        }
                                        index = -1;
                                        break;
                                    case -168965370:
                                        if (key.equals(StringDecryptor.decode(""))) {
                                            break;
                                        }
                                        index = -1;
                                        break;
                                    case 109761319:
                                        if (key.equals(StringDecryptor.decode(""))) {
                                            index = 0;
                                            break;
                                        }
                                        index = -1;
                                        break;
                                    case 288459765:
                                        if (key.equals(StringDecryptor.decode(""))) {
                                            index = 2;
                                            break;
                                        }
                                        index = -1;
                                        break;
                                    case 2044911315:
                                        if (key.equals(StringDecryptor.decode(""))) {
                                            index = 4;
                                            break;
                                        }
                                        index = -1;
                                        break;
                                    default:
                                        index = -1;
                                        break;
                                }
                            } else {
                                index = -1;
                            }
                            // Indices 0 to 4 follow the order of tabItemArr in setupTabs, so the
                            // cases must stay in step with that array.
                            if (index >= 0) {
                                ViewPager viewPager = (ViewPager) RecordFragment.this.findViewCached(R.id.viewpager_trend);
                                Preconditions2.checkExpressionNotNull(viewPager, StringDecryptor.decode(""));
                                viewPager.setCurrentItem(index);
                            }
                        }
                    }
                });
        Preconditions2.checkExpressionNotNull(subscribe, StringDecryptor.decode(""));
        // Adding the subscription to disposables lets onDestroy dispose it, so bus messages stop
        // reaching this fragment's handler once the fragment is destroyed.
        DisposableUtils.addTo(compositeDisposable, subscribe);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trends_v2;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Preconditions2.checkParameterNotNull(view, StringDecryptor.decode(""));
        super.onViewCreated(view, bundle);
    }

    @Override
    public void showTrend(TimePeriod timePeriod, List<TrendBarData> list) {
        Preconditions2.checkParameterNotNull(timePeriod, StringDecryptor.decode(""));
        Preconditions2.checkParameterNotNull(list, StringDecryptor.decode(""));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.disposables.clear();
    }

    private final void setupTabs() {
        XTabLayout xTabLayout = (XTabLayout) findViewCached(R.id.xTablayout);
        Preconditions2.checkExpressionNotNull(xTabLayout, StringDecryptor.decode(""));
        // The array order fixes each tab's pager position. That in turn decides which page a bus
        // message index and notifyFragmentVisible reach.
        TabFragmentPagerAdapter.TabItem[] tabItemArr = new TabFragmentPagerAdapter.TabItem[5];
        String string = getResources().getString(R.string.tab_step);
        Preconditions2.checkExpressionNotNull(string, StringDecryptor.decode(""));
        tabItemArr[0] = new TabFragmentPagerAdapter.TabItem(RecordStepFragment.class, string);
        String string2 = getResources().getString(R.string.weight);
        Preconditions2.checkExpressionNotNull(string2, StringDecryptor.decode(""));
        tabItemArr[1] = new TabFragmentPagerAdapter.TabItem(StatureFragment.class, string2);
        String string3 = getResources().getString(R.string.tab_distance);
        Preconditions2.checkExpressionNotNull(string3, StringDecryptor.decode(""));
        tabItemArr[2] = new TabFragmentPagerAdapter.TabItem(DistanceFragment.class, string3);
        String string4 = getResources().getString(R.string.tab_calorie);
        Preconditions2.checkExpressionNotNull(string4, StringDecryptor.decode(""));
        tabItemArr[3] = new TabFragmentPagerAdapter.TabItem(CaloriesFragment.class, string4);
        String string5 = getResources().getString(R.string.tab_active);
        Preconditions2.checkExpressionNotNull(string5, StringDecryptor.decode(""));
        tabItemArr[4] = new TabFragmentPagerAdapter.TabItem(ActiveTimeFragment.class, string5);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Preconditions2.throwNpe();
        }
        Preconditions2.checkExpressionNotNull(activity, StringDecryptor.decode(""));
        Context context = (Context) activity;
        // The child fragment manager nests the tab pages inside this fragment, so they follow its
        // lifecycle rather than the activity's.
        FragmentManager childFragmentManager = getChildFragmentManager();
        Preconditions2.checkExpressionNotNull(childFragmentManager, StringDecryptor.decode(""));
        this.pagerAdapter = new TabFragmentPagerAdapter(context, childFragmentManager, tabItemArr);
        ViewPager viewPager = (ViewPager) findViewCached(R.id.viewpager_trend);
        if (viewPager != null) {
            viewPager.setAdapter(this.pagerAdapter);
        }
        ViewPager viewPager2 = (ViewPager) findViewCached(R.id.viewpager_trend);
        if (viewPager2 != null) {
            // With five pages, a limit of five keeps every created page alive on both sides of the
            // current one. Switching tabs therefore never destroys and rebuilds a page.
            viewPager2.setOffscreenPageLimit(5);
        }
        xTabLayout.setupWithViewPager((ViewPager) findViewCached(R.id.viewpager_trend));
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        // pagerAdapter is assigned only here, so it stays null until the first load has run.
        setupTabs();
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // Only the visible case acts, and only once the view exists so the pager can be found;
        // hiding the fragment triggers nothing here.
        if (z && isViewCreated()) {
            notifyFragmentVisible();
        }
    }

    @Override
    public void onPrepareLoad() {
        super.onPrepareLoad();
        // The session tag is passed on only when it equals one of the five decoded values. Any
        // other tag is replaced by a single fixed decoded value.
        AnalyticsTracker6.instance.logDualEvent(
                !Preconditions2.areEqual((Object) AnalyticsTracker6.instance.getSessionTag(), (Object) StringDecryptor.decode(""))
                && !Preconditions2.areEqual((Object) AnalyticsTracker6.instance.getSessionTag(), (Object) StringDecryptor.decode(""))
                && !Preconditions2.areEqual((Object) AnalyticsTracker6.instance.getSessionTag(), (Object) StringDecryptor.decode(""))
                && !Preconditions2.areEqual((Object) AnalyticsTracker6.instance.getSessionTag(), (Object) StringDecryptor.decode(""))
                && !Preconditions2.areEqual((Object) AnalyticsTracker6.instance.getSessionTag(), (Object) StringDecryptor.decode(""))
                        ? StringDecryptor.decode("") : AnalyticsTracker6.instance.getSessionTag());
    }

    private final void notifyFragmentVisible() {
        ViewPager viewPager = (ViewPager) findViewCached(R.id.viewpager_trend);
        Preconditions2.checkExpressionNotNull(viewPager, StringDecryptor.decode(""));
        int currentItem = viewPager.getCurrentItem();
        // Before setupTabs has run, pagerAdapter is null, no fragment is found and nothing
        // refreshes. Only a page that is a RecordingBaseFragment and still added is asked to
        // refresh. For example, current item 2 refreshes the DistanceFragment page when
        // getFragments holds it at index 2.
        if (currentItem >= 0) {
            TabFragmentPagerAdapter tabFragmentPagerAdapter = this.pagerAdapter;
            Fragment fragment = null;
            Fragment[] fragments = tabFragmentPagerAdapter != null ? tabFragmentPagerAdapter.getFragments() : null;
            if (fragments != null) {
                fragment = fragments[currentItem];
            }
            if (fragment instanceof RecordingBaseFragment) {
                RecordingBaseFragment recordingBaseFragment = (RecordingBaseFragment) fragment;
                if (recordingBaseFragment.isAdded()) {
                    recordingBaseFragment.refreshIfVisible();
                }
            }
        }
    }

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
    public BasePresenter createPresenter() {
        return (BasePresenter) createModel();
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
        // Clearing after teardown stops a later bus message or visibility change from receiving
        // the old pager from the cache.
        clearViewCache();
    }

    private HashMap viewCache;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private TabFragmentPagerAdapter pagerAdapter;
}
