/*
 * Supplies a tab pager with one fragment per TabItem, created by class name and titled from the
 * item. Each fragment the pager instantiates is stored in the fragments array under its position.
 * Each one also triggers an analytics event for its type. The context is held only weakly, so
 * getItem needs it to still be alive.
 */
package app.telemetry;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norbefen.money.cn.recording.ui.ActiveTimeFragment;
import com.norbefen.money.cn.recording.ui.CaloriesFragment;
import com.norbefen.money.cn.recording.ui.DistanceFragment;
import com.norbefen.money.cn.recording.ui.RecordStepFragment;
import com.norbefen.money.cn.recording.ui.StatureFragment;

import java.lang.ref.WeakReference;

import kotlin.TypeCastException;

public final class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    private TabItem[] tabs;
    private final WeakReference<Context> contextRef;
    /**
     * Same length as tabs. An entry stays null until the pager instantiates that page, so callers
     * of getFragments must allow for nulls.
     */
    private final Fragment[] fragments;

    public TabFragmentPagerAdapter(Context context, FragmentManager fm, TabItem[] tabs) {
        super(fm);
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(fm, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(tabs, StringDecryptor.decode(""));
        this.tabs = tabs;
        this.fragments = new Fragment[tabs.length];
        this.contextRef = new WeakReference<>(context);
    }

    public final Fragment[] getFragments() {
        return this.fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The context may have been collected. getItem then hands off to Preconditions2.throwNpe
        // rather than creating a fragment.
        Context context = this.contextRef.get();
        if (context == null) {
            Preconditions2.throwNpe();
        }
        // Fragment.instantiate builds the class reflectively, so each tab's fragment class needs a
        // public no-argument constructor.
        Fragment fragment = Fragment.instantiate(context, this.tabs[position].getFragmentClass().getName());
        Preconditions2.checkNotNullExpressionValue(fragment, StringDecryptor.decode(""));
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.tabs[position].getTitle();
    }

    @Override
    public int getCount() {
        // The page count is fixed by the tabs array. Positions 0 to length-1 index both tabs and
        // fragments.
        return this.tabs.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Preconditions2.checkParameterIsNotNull(container, StringDecryptor.decode(""));
        // FragmentPagerAdapter returns a fragment already held by the FragmentManager, or calls
        // getItem for a new one. Caching here therefore also catches fragments that were restored
        // without a getItem call.
        Object item = super.instantiateItem(container, position);
        if (item == null) {
            throw new TypeCastException(StringDecryptor.decode(""));
        } else {
            Fragment fragment = (Fragment)item;
            this.fragments[position] = fragment;
            // The event is logged on each instantiation, so a page that is destroyed and
            // instantiated again logs again.
            this.logFragmentView(fragment);
            return fragment;
        }
    }

    /**
     * Five fragment types have an event; any other fragment logs nothing.
     */
    private final void logFragmentView(Fragment fragment) {
        if (fragment instanceof RecordStepFragment) {
            AnalyticsTracker6.instance.logPlainEvent(StringDecryptor.decode(""));
        } else if (fragment instanceof StatureFragment) {
            AnalyticsTracker6.instance.logPlainEvent(StringDecryptor.decode(""));
        } else if (fragment instanceof DistanceFragment) {
            AnalyticsTracker6.instance.logPlainEvent(StringDecryptor.decode(""));
        } else if (fragment instanceof CaloriesFragment) {
            AnalyticsTracker6.instance.logPlainEvent(StringDecryptor.decode(""));
        } else if (fragment instanceof ActiveTimeFragment) {
            AnalyticsTracker6.instance.logPlainEvent(StringDecryptor.decode(""));
        }

    }

    /**
     * Pairs a fragment class with its tab title; both are checked non-null at construction.
     */
    public static final class TabItem {
        private Class<? extends Fragment> fragmentClass;
        private String title;

        public TabItem(Class<? extends Fragment> fragmentClass, String title) {
            Preconditions2.checkParameterIsNotNull(fragmentClass, StringDecryptor.decode(""));
            Preconditions2.checkParameterIsNotNull(title, StringDecryptor.decode(""));
            this.fragmentClass = fragmentClass;
            this.title = title;
        }

        public final String getTitle() {
            return this.title;
        }

        public final Class<? extends Fragment> getFragmentClass() {
            return this.fragmentClass;
        }
    }
}
