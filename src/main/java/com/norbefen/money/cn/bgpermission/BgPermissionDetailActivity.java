/*
 * Shows a tabbed set of background-permission guides, one fragment per page in a ViewPager2, with
 * a TabLayout kept in step by a mediator. onCreate styles the status bar, wires the close button,
 * and builds the page list based on whether notifications are enabled. It then attaches the
 * mediator and logs an event with a string extra and that flag. The pager adapter and the tab
 * configurator share one page list, so tabs and pages always line up. onDestroy detaches the
 * mediator that onCreate attached.
 */
package com.norbefen.money.cn.bgpermission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.norbefen.money.cn.R;

import java.util.HashMap;
import java.util.List;

import app.telemetry.BaseScreen;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.EventTracker;
import app.telemetry.ListUtils;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import app.telemetry.TabLayoutPagerMediator;

public final class BgPermissionDetailActivity extends BaseScreen {
    public static final Companion Companion = new Companion(null);
    /**
     * Created lazily on the first lookup. It maps a view id to the view found for it.
     */
    private HashMap _$_findViewCache;
    private TabLayoutPagerMediator tabLayoutMediator;

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A stored null and a missing key look the same to get, so an id whose view was not found
        // is searched again on every call.
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * Pairs a page fragment with its tab title. Both must be non-null, or the constructor throws.
     */
    public static final class PermissionPage {
        private final Fragment fragment;
        private final String title;

        public PermissionPage(Fragment fragment, String str) {
            Preconditions2.checkNotNullParameter(fragment, StringDecryptor.decode(""));
            Preconditions2.checkNotNullParameter(str, StringDecryptor.decode(""));
            this.fragment = fragment;
            this.title = str;
        }

        public final String getTitle() {
            return this.title;
        }

        public final Fragment getFragment() {
            return this.fragment;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Launches this screen with str stored as an intent extra. onCreate later reads an extra
         * back and hands it to the event tracker.
         */
        public final void start(Context context, String str) {
            Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
            Preconditions2.checkNotNullParameter(str, StringDecryptor.decode(""));
            Intent intent = new Intent(context, BgPermissionDetailActivity.class);
            intent.putExtra(StringDecryptor.decode(""), str);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bg_permission_detail);
        // The status bar is made white with dark icons, and the content fits system windows. These
        // settings take effect when init runs.
        ImmersionBar with = ImmersionBar.with(this);
        Preconditions2.checkNotNullExpressionValue(with, StringDecryptor.decode(""));
        with.statusBarColor(R.color.white);
        with.fitsSystemWindows(true);
        with.statusBarDarkFont(true);
        with.init();
        ((ImageView) _$_findCachedViewById(R.id.img_btn_close)).setOnClickListener(new BgPermissionDetailActivity$CloseClickListener(this));
        boolean areNotificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        // With notifications already enabled, the notification page is left out, giving three
        // pages. Otherwise there are four, with the notification page second.
        List<PermissionPage> permissionPages = areNotificationsEnabled ? ListUtils.asList(new PermissionPage(new AutoStartPermissionFragment(), getString(R.string.bg_permission_auto_start_title)), new PermissionPage(new BatteryOptPermissionFragment(), getString(R.string.bg_permission_battery_opt_title)), new PermissionPage(new LockTaskPermissionFragment(), getString(R.string.bg_permission_lock_task_title))) : ListUtils.asList(new PermissionPage(new AutoStartPermissionFragment(), getString(R.string.bg_permission_auto_start_title)), new PermissionPage(new NotificationPermissionFragment(), getString(R.string.bg_permission_notification_title)), new PermissionPage(new BatteryOptPermissionFragment(), getString(R.string.bg_permission_battery_opt_title)), new PermissionPage(new LockTaskPermissionFragment(), getString(R.string.bg_permission_lock_task_title)));
        ViewPager2 viewPager2 = (ViewPager2) _$_findCachedViewById(R.id.view_pager);
        Preconditions2.checkNotNullExpressionValue(viewPager2, StringDecryptor.decode(""));
        // The adapter takes its size from the shared page list and returns the fragment stored in
        // each page.
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return permissionPages.size();
            }

            @Override
            public Fragment createFragment(int i) {
                return permissionPages.get(i).getFragment();
            }
        });
        // The mediator links the tab layout and the pager, and uses the configurator to label tabs
        // from the same page list.
        this.tabLayoutMediator = new TabLayoutPagerMediator((TabLayout) _$_findCachedViewById(R.id.tab_layout), (ViewPager2) _$_findCachedViewById(R.id.view_pager), new BgPermissionDetailActivity$TabConfigurator(permissionPages));
        TabLayoutPagerMediator tabLayoutPagerMediator = this.tabLayoutMediator;
        if (tabLayoutPagerMediator != null) {
            tabLayoutPagerMediator.attach();
        }
        EventTracker eventTracker = EventTracker.instance;
        String stringExtra = getIntent().getStringExtra(StringDecryptor.decode(""));
        // Logs the launch with the extra passed to start, plus whether notifications were enabled.
        // getStringExtra returns null if a caller launched the screen without the extra.
        eventTracker.logEventWithFlag(stringExtra, areNotificationsEnabled);
    }

    @Override
    public void onDestroy() {
        // Undoes the attach from onCreate. The null check covers a destroy before the mediator was
        // ever created.
        TabLayoutPagerMediator tabLayoutPagerMediator = this.tabLayoutMediator;
        if (tabLayoutPagerMediator != null) {
            tabLayoutPagerMediator.detach();
        }
        super.onDestroy();
    }
}
