/*
 * Backs a pager with one fragment per TabInfo and uses each tab's title as its page title.
 * Fragments are created by class name from a weakly held Context. Each fragment the pager
 * instantiates is recorded in the fragments array at its position. The page count is fixed when
 * the adapter is built, because the array is sized once from tabs.
 */
package app.telemetry;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.lang.ref.WeakReference;

import kotlin.TypeCastException;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    private TabInfo[] tabs;
    /**
     * Written only by instantiateItem; a slot stays null until its page has been instantiated.
     */
    private final Fragment[] fragments;
    /**
     * Held weakly so the adapter does not keep the Context alive; getItem needs the Context to
     * still be reachable.
     */
    private final WeakReference<Context> contextRef;

    public TabPagerAdapter(Context context, FragmentManager fm, TabInfo[] tabs) {
        super(fm);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(fm, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(tabs, StringDecryptor.decode(""));
        this.tabs = tabs;
        this.fragments = new Fragment[this.tabs.length];
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public Fragment getItem(int position) {
        Context context = contextRef.get();
        // If the Context has been collected, Preconditions2.throwNpe is called before any fragment
        // is created.
        if (context == null) {
            Preconditions2.throwNpe();
        }
        // Fragment.instantiate needs a public no-argument constructor on the tab's class, and it
        // builds a new instance on each call.
        Fragment fragment = Fragment.instantiate(context, tabs[position].getFragmentClass().getName());
        Preconditions2.checkNotNullExpressionValue(fragment, StringDecryptor.decode(""));
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence)tabs[position].getTitle();
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Preconditions2.checkNotNullParameter(container, StringDecryptor.decode(""));
        // The base class may return a fragment that the FragmentManager already holds instead of
        // calling getItem, so this cache also covers restored fragments.
        Object item = super.instantiateItem(container, position);
        if (item == null) {
            // A null result is reported as a TypeCastException whose message comes from
            // StringDecryptor.decode.
            throw new TypeCastException(StringDecryptor.decode(""));
        } else {
            Fragment fragment = (Fragment) item;
            fragments[position] = fragment;
            registerFragment(fragment);
            return fragment;
        }
    }

    private final void registerFragment(Fragment fragment) {
    }

    /**
     * Pairs the fragment class to instantiate for a tab with the title shown for it; both are
     * checked to be non-null on construction.
     */
    public static final class TabInfo {
        private String title;
        private Class<? extends Fragment> fragmentClass;

        public TabInfo(Class<? extends Fragment> fragmentClass, String title) {
            Preconditions2.checkNotNullParameter(fragmentClass, StringDecryptor.decode(""));
            Preconditions2.checkNotNullParameter(title, StringDecryptor.decode(""));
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
