/*
 * Keeps a TabLayout and a ViewPager2 in step. attach builds one tab per adapter item through the
 * TabConfigurator. It then links page scrolls and selections to the tabs through
 * TabPageChangeCallback, and links tab selection to pages through ViewPagerTabSelectedListener.
 * When autoRefresh is set, AdapterChangeObserver rebuilds the tabs on any adapter change. The page
 * callback drives TabLayout through the setScrollPositionMethod and selectTabMethod handles, which
 * are resolved once for the class. detach removes all three hooks and clears attached, so attach
 * may run again.
 */
package app.telemetry;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public final class TabLayoutPagerMediator {
    private static final String scrollPositionError = StringDecryptor.decode("");
    private static final String selectTabError = StringDecryptor.decode("");
    /**
     * Both handles are set together in the static block. If either lookup fails, class
     * initialization throws, so no instance exists without them.
     */
    private static Method setScrollPositionMethod;
    private static Method selectTabMethod;
    /**
     * When true, attach registers an AdapterChangeObserver and detach unregisters it. The
     * three-argument constructor passes true.
     */
    private final boolean autoRefresh;
    /**
     * Read from the pager on each attach and kept after detach.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Set only once attach finds an adapter, and cleared by detach; a second attach while it is
     * set throws.
     */
    private boolean attached;
    private RecyclerView.AdapterDataObserver adapterObserver;
    private TabPageChangeCallback pageChangeListener;
    private final TabLayout tabLayout;
    private final TabConfigurator tabConfigurator;
    private final ViewPager2 viewPager;
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    // Internal TabLayout methods are reached through reflection
    static {
        try {
            // The lookup matches exact parameter types (int, float, boolean, boolean);
            // getDeclaredMethod finds non-public methods, and setAccessible allows invoke to call
            // them.
            Method scrollMethod = TabLayout.class.getDeclaredMethod(StringDecryptor.decode(""), new Class[]{Integer.TYPE, Float.TYPE, Boolean.TYPE, Boolean.TYPE});
            setScrollPositionMethod = scrollMethod;
            scrollMethod.setAccessible(true);
            // The second handle takes a Tab and a boolean.
            Method selectMethod = TabLayout.class.getDeclaredMethod(StringDecryptor.decode(""), new Class[]{TabLayout.Tab.class, Boolean.TYPE});
            selectTabMethod = selectMethod;
            selectMethod.setAccessible(true);
        } catch (NoSuchMethodException unused) {
            // NoSuchMethodException is turned into an unchecked exception, which fails class
            // initialization.
            throw new IllegalStateException(StringDecryptor.decode(""));
        }
    }

    public TabLayoutPagerMediator(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurator tabConfigurator) {
        // Defaults autoRefresh to true, so tabs follow adapter changes.
        this(tabLayout, viewPager, true, tabConfigurator);
    }

    public TabLayoutPagerMediator(TabLayout tabLayout, ViewPager2 viewPager, boolean autoRefresh, TabConfigurator tabConfigurator) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.autoRefresh = autoRefresh;
        this.tabConfigurator = tabConfigurator;
    }

    public void attach() {
        if (this.attached) {
            throw new IllegalStateException(StringDecryptor.decode(""));
        }
        // ViewPager2.setAdapter must be called before attach; with no adapter, attach throws and
        // leaves attached false.
        RecyclerView.Adapter pagerAdapter = this.viewPager.getAdapter();
        this.adapter = pagerAdapter;
        if (pagerAdapter != null) {
            this.attached = true;
            // The callback holds the TabLayout only through a WeakReference, so it never keeps the
            // tabs reachable by itself.
            TabPageChangeCallback tabPageChangeCallback = new TabPageChangeCallback(this.tabLayout);
            this.pageChangeListener = tabPageChangeCallback;
            this.viewPager.registerOnPageChangeCallback(tabPageChangeCallback);
            ViewPagerTabSelectedListener viewPagerTabSelectedListener = new ViewPagerTabSelectedListener(this.viewPager);
            this.tabSelectedListener = viewPagerTabSelectedListener;
            this.tabLayout.addOnTabSelectedListener(viewPagerTabSelectedListener);
            if (this.autoRefresh) {
                AdapterChangeObserver adapterChangeObserver = new AdapterChangeObserver();
                this.adapterObserver = adapterChangeObserver;
                this.adapter.registerAdapterDataObserver(adapterChangeObserver);
            }
            // Tabs are built after the listeners are registered. Selecting the pager's item in
            // populateTabs therefore fires onTabSelected, which asks the pager for the item it is
            // already on.
            populateTabs();
            // Places the indicator on the pager's current item with zero offset.
            this.tabLayout.setScrollPosition(this.viewPager.getCurrentItem(), 0.0f, true);
            return;
        }
        throw new IllegalStateException(StringDecryptor.decode(""));
    }

    public void detach() {
        // detach assumes an earlier attach succeeded. With autoRefresh set, it uses the adapter
        // and observer stored there.
        if (this.autoRefresh) {
            this.adapter.unregisterAdapterDataObserver(this.adapterObserver);
        }
        this.tabLayout.removeOnTabSelectedListener(this.tabSelectedListener);
        this.viewPager.unregisterOnPageChangeCallback(this.pageChangeListener);
        // Clearing the hooks lets a later attach create fresh ones rather than re-register old
        // objects.
        this.adapterObserver = null;
        this.tabSelectedListener = null;
        this.pageChangeListener = null;
        this.attached = false;
    }

    void populateTabs() {
        // Every call drops and rebuilds all tabs, so even a one-item change rebuilds the whole tab
        // row and runs configureTab again for each position.
        this.tabLayout.removeAllTabs();
        RecyclerView.Adapter<?> currentAdapter = this.adapter;
        if (currentAdapter != null) {
            int itemCount = currentAdapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                TabLayout.Tab newTab = this.tabLayout.newTab();
                // The configurator receives the tab and its adapter position, from 0 to itemCount
                // minus 1.
                this.tabConfigurator.configureTab(newTab, i);
                // false keeps each addTab from selecting its tab; the selection is set below to
                // match the pager.
                this.tabLayout.addTab(newTab, false);
            }
            // With zero items, no selection is made. Otherwise the tab is selected only when its
            // position differs, which avoids a redundant selection event.
            if (itemCount > 0) {
                int currentItem = this.viewPager.getCurrentItem();
                if (currentItem != this.tabLayout.getSelectedTabPosition()) {
                    this.tabLayout.getTabAt(currentItem).select();
                }
            }
        }
    }

    static void setScrollPositionCompat(TabLayout tabLayout, int i, float f, boolean z, boolean z2) {
        try {
            // Any exception from invoke, and the IllegalStateException from throwReflectionError
            // in the null branch, is caught and replaced by the one from throwError. Callers
            // therefore only ever see that IllegalStateException.
            Method method = setScrollPositionMethod;
            if (method != null) {
                method.invoke(tabLayout, new Object[]{Integer.valueOf(i), Float.valueOf(f), Boolean.valueOf(z), Boolean.valueOf(z2)});
            } else {
                throwReflectionError(scrollPositionError);
            }
        } catch (Exception unused) {
            throwError(scrollPositionError);
        }
    }

    static void selectTabCompat(TabLayout tabLayout, TabLayout.Tab tab, boolean z) {
        try {
            // Same pattern as setScrollPositionCompat: every failure inside the try ends in
            // throwError's IllegalStateException.
            Method method = selectTabMethod;
            if (method != null) {
                method.invoke(tabLayout, new Object[]{tab, Boolean.valueOf(z)});
            } else {
                throwReflectionError(selectTabError);
            }
        } catch (Exception unused) {
            throwError(selectTabError);
        }
    }

    private static void throwReflectionError(String str) {
        // The message puts the fixed text before and after str.
        throw new IllegalStateException(StringDecryptor.decode("") + str + StringDecryptor.decode(""));
    }

    private static void throwError(String str) {
        // The message puts the fixed text before str only.
        throw new IllegalStateException(StringDecryptor.decode("") + str);
    }

    public interface TabConfigurator {
        /**
         * Called once per tab on each rebuild, with the tab and its adapter position.
         */
        void configureTab(TabLayout.Tab tab, int i);
    }

    /**
     * Ignores the range arguments: insert, remove, move and change all cause a full populateTabs
     * rebuild. It is registered only when autoRefresh is true.
     */
    class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {
        AdapterChangeObserver() {
        }

        @Override
        public void onChanged() {
            TabLayoutPagerMediator.this.populateTabs();
        }

        @Override
        public void onItemRangeChanged(int i, int i2) {
            TabLayoutPagerMediator.this.populateTabs();
        }

        @Override
        public void onItemRangeChanged(int i, int i2, Object obj) {
            TabLayoutPagerMediator.this.populateTabs();
        }

        @Override
        public void onItemRangeInserted(int i, int i2) {
            TabLayoutPagerMediator.this.populateTabs();
        }

        @Override
        public void onItemRangeRemoved(int i, int i2) {
            TabLayoutPagerMediator.this.populateTabs();
        }

        @Override
        public void onItemRangeMoved(int i, int i2, int i3) {
            TabLayoutPagerMediator.this.populateTabs();
        }
    }

    /**
     * Maps tab to page: selecting a tab moves the pager to that position with smooth scrolling.
     * Unselect and reselect do nothing.
     */
    static class ViewPagerTabSelectedListener implements TabLayout.OnTabSelectedListener {
        private final ViewPager2 viewPager;

        ViewPagerTabSelectedListener(ViewPager2 viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // A selection made by onPageSelected also lands here and asks the pager for the page
            // it has just selected.
            this.viewPager.setCurrentItem(tab.getPosition(), true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    /**
     * Maps page to tab and keeps the last two ViewPager2 scroll states: 0 idle, 1 dragging, 2
     * settling.
     */
    static class TabPageChangeCallback extends ViewPager2.OnPageChangeCallback {
        private int previousState;
        private int currentState;
        private final WeakReference<TabLayout> tabLayoutRef;

        TabPageChangeCallback(TabLayout tabLayout) {
            this.tabLayoutRef = new WeakReference<>(tabLayout);
            reset();
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            // The current state shifts to previous before the new one is stored, so each callback
            // sees the latest transition.
            this.previousState = this.currentState;
            this.currentState = i;
        }

        @Override
        public void onPageScrolled(int i, float f, int i2) {
            TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
            if (tabLayout != null) {
                // The third argument is true unless the pager is settling without a preceding
                // drag. The fourth is false only when it is settling straight from idle. Example:
                // a drag then release gives previous 1 and current 2, so both arguments are true.
                // A settle starting from idle gives previous 0 and current 2, so both are false.
                TabLayoutPagerMediator.setScrollPositionCompat(tabLayout, i, f, this.currentState != 2 || this.previousState == 1, (this.currentState == 2 && this.previousState == 0) ? false : true);
            }
        }

        @Override
        public void onPageSelected(int i) {
            TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
            // Skips when the tab is already selected or the index has no tab yet, such as a page
            // beyond the current tab count.
            if (tabLayout != null && tabLayout.getSelectedTabPosition() != i && i < tabLayout.getTabCount()) {
                int i2 = this.currentState;
                boolean z = false;
                // z is true when the pager is idle, or settling straight from idle. After a drag
                // (previous 1, current 2), it stays false.
                if (i2 == 0 || (i2 == 2 && this.previousState == 0)) {
                    z = true;
                }
                TabLayoutPagerMediator.selectTabCompat(tabLayout, tabLayout.getTabAt(i), z);
            }
        }

        /**
         * Starts both states at idle; the constructor calls this so the first transition compares
         * against 0.
         */
        void reset() {
            this.currentState = 0;
            this.previousState = 0;
        }
    }
}
