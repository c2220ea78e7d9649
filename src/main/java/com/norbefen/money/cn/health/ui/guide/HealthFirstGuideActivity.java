/*
 * Three-page guide, in the order BMI, sleep and heart fragments, shown in a pager the user cannot
 * swipe. onCreate registers the activity as the shared RefreshListener, attaches the back arrow,
 * binds the pager adapter and styles the status bar. Pages move forward only when onRefresh is
 * called. They move back through goToPreviousPage, which the back arrow and the back key both use
 * after reporting a page event. onDestroy clears the registry again.
 */
package com.norbefen.money.cn.health.ui.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.gyf.immersionbar.ImmersionBar;
import com.norbefen.money.cn.R;

import java.util.HashMap;

import app.telemetry.BaseScreen;
import app.telemetry.EventTracker3;
import app.telemetry.ListenerRegistry;
import app.telemetry.RefreshListener;
import app.telemetry.StringDecryptor;
import app.telemetry.TabPagerAdapter;

public final class HealthFirstGuideActivity extends BaseScreen implements RefreshListener {
    private HashMap _$_findViewCache;
    /**
     * Array order sets the pager indices: 0 BMI, 1 sleep, 2 heart. onRefresh's upper bound and
     * reportPageEvent's index checks depend on this order and length.
     */
    private final TabPagerAdapter.TabInfo[] guidePages = {new TabPagerAdapter.TabInfo(BMIGuideFragment.class, ""), new TabPagerAdapter.TabInfo(SleepGuideFragment.class, ""), new TabPagerAdapter.TabInfo(HeartGuideFragment.class, "")};
    private TabPagerAdapter pagerAdapter;

    /**
     * Lets the back-arrow listener class reach the private reportPageEvent.
     */
    public static final void access$reportPageEvent(HealthFirstGuideActivity activity, String str) {
        activity.reportPageEvent(str);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_health_first_guide);
        initListener();
        setupPager();
        ImmersionBar with = ImmersionBar.with(this);
        with.statusBarColor(R.color.white);
        with.fitsSystemWindows(true);
        with.statusBarDarkFont(true);
        with.init();
    }

    public final void setupPager() {
        bindPagerAdapter();
    }

    private final void bindPagerAdapter() {
        HealthFirstGuideActivity healthFirstGuideActivity = this;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // One pager page per array entry; if the pager view is missing, the adapter is built but
        // never attached.
        this.pagerAdapter = new TabPagerAdapter(healthFirstGuideActivity, supportFragmentManager, this.guidePages);
        NoScrollViewPager noScrollViewPager = (NoScrollViewPager) findView(R.id.viewpager_guide);
        if (noScrollViewPager != null) {
            noScrollViewPager.setAdapter(this.pagerAdapter);
        }
    }

    private final void initListener() {
        // The registry holds this single listener until onDestroy sets it back to null. The
        // back-arrow lookup below is cast and used without a null check, so the layout must
        // contain iv_arrow_back.
        ListenerRegistry.INSTANCE.setListener(this);
        ((ImageView) findView(R.id.iv_arrow_back)).setOnClickListener(new HealthFirstGuideActivity$BackClickListener(this));
    }

    @Override
    public void onBackPressed() {
        reportPageEvent(StringDecryptor.decode(""));
        goToPreviousPage();
    }

    @Override
    public void onRefresh() {
        NoScrollViewPager noScrollViewPager = (NoScrollViewPager) findView(R.id.viewpager_guide);
        // Advances one page unless already on the last. With three pages, item 2 is the limit: on
        // item 1, 1 < 2, so it moves to 2; on item 2 a refresh does nothing.
        if (noScrollViewPager != null && noScrollViewPager.getCurrentItem() < this.guidePages.length - 1) {
            noScrollViewPager.setCurrentItem(noScrollViewPager.getCurrentItem() + 1);
        }
    }

    public void goToPreviousPage() {
        NoScrollViewPager noScrollViewPager = (NoScrollViewPager) findView(R.id.viewpager_guide);
        if (noScrollViewPager == null) {
            return;
        }
        // On item 0 the back action goes to the superclass back handling. Otherwise it steps back
        // one, for example from item 2 to item 1.
        if (noScrollViewPager.getCurrentItem() <= 0) {
            super.onBackPressed();
        } else {
            noScrollViewPager.setCurrentItem(noScrollViewPager.getCurrentItem() - 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the superclass teardown so the shared registry no longer refers to this
        // destroyed activity.
        ListenerRegistry.INSTANCE.setListener(null);
    }

    private final void reportPageEvent(String str) {
        NoScrollViewPager noScrollViewPager = (NoScrollViewPager) findView(R.id.viewpager_guide);
        if (noScrollViewPager != null) {
            int currentItem = noScrollViewPager.getCurrentItem();
            // Only the first two pages send an event, each through its own tracker method. Page 2,
            // or a missing pager, reports nothing.
            if (currentItem == 0) {
                EventTracker3.instance.reportStringThree(str);
            } else if (currentItem == 1) {
                EventTracker3.instance.reportStringFour(str);
            }
        }
    }

    @Override
    public View findView(int i) {
        // Same lazy id-to-view cache as the other screens: misses go to findViewById and are
        // stored, null included.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(i, findViewById);
        return findViewById;
    }
}
