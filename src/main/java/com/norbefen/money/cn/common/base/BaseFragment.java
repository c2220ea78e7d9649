/*
 * Lazy loading base for fragments: setUserVisibleHint, onResume and onPause all feed
 * dispatchVisibility, which compares the visibility hint with isResumed. When the fragment becomes
 * both visible and resumed it calls onFirstLoad (once per instance) and then, 50 ms later,
 * onPrepareLoad and onLazyLoad. When either condition lapses it calls onInvisible. Subclasses also
 * register animators to be stopped in onDestroyView and read views through an id cache.
 */
package com.norbefen.money.cn.common.base;

import android.animation.Animator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.daltedex.business.base.BBaseFragment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import app.telemetry.InheritedMonitored;

@InheritedMonitored
public abstract class BaseFragment extends BBaseFragment {
    private HashMap viewCache;
    /**
     * Subclasses add animators here through getAnimators; onDestroyView cancels and clears them.
     */
    private final HashSet<Animator> animators = new HashSet();
    private boolean userVisible;
    private boolean dataLoaded;
    /**
     * Stays true until the first time the fragment is both visible and resumed.
     */
    private boolean firstLoad = true;
    /**
     * Bound to the main looper so the delayed load callbacks run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected final HashSet<Animator> getAnimators() {
        return this.animators;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // Passes false, so onLazyLoad learns that this load came from the visibility hint rather
        // than from onResume.
        this.dispatchVisibility(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.dispatchVisibility(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // If isResumed reports false here, a loaded fragment is marked unloaded and onInvisible
        // runs.
        this.dispatchVisibility(true);
    }

    private final void dispatchVisibility(final boolean resume) {
        boolean resumed = isResumed();
        // Only a change to visible-and-resumed loads; repeated calls while already loaded do
        // nothing.
        if (!this.dataLoaded && this.userVisible && resumed) {
            if (this.firstLoad) {

                onFirstLoad();
                this.firstLoad = false;
            }

            // Set before posting, so another dispatch within the 50 ms delay does not post a
            // second load.
            this.dataLoaded = true;

            this.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    BaseFragment.this.onPrepareLoad();
                    BaseFragment.this.onLazyLoad(resume);
                }
            }, 50L);
        } else if (this.dataLoaded && (!this.userVisible || !resumed)) {
            this.dataLoaded = false;
            this.onInvisible();
        }

    }

    protected void onFirstLoad() {
    }

    protected void onPrepareLoad() {
    }

    /**
     * firstLaunch holds dispatchVisibility's resume flag: true when the load came from onResume or
     * onPause, false when it came from setUserVisibleHint.
     */
    protected void onLazyLoad(boolean firstLaunch) {
    }

    protected void onInvisible() {
    }

    public final boolean isShowingToUser() {
        return this.userVisible && isResumed();
    }

    public final boolean isDataLoaded() {
        return this.dataLoaded;
    }

    @Override
    public void onDestroyView() {
        Iterator iterator = this.animators.iterator();

        while (iterator.hasNext()) {
            Animator animator = (Animator) iterator.next();
            // Listeners are removed before cancel so that no end or cancel callback runs against a
            // view that is being destroyed.
            animator.removeAllListeners();
            animator.cancel();
        }

        this.animators.clear();
        super.onDestroyView();
        // Cached views belong to the destroyed view tree, so the cache is emptied after
        // super.onDestroyView.
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    // The view cache under the names that Kotlin's synthetic accessors give it (subclasses override these).
    public View _$_findCachedViewById(int id) {
        return findViewCached(id);
    }

    public void _$_clearFindViewByIdCache() {
        clearViewCache();
    }

    /**
     * Returns null while there is no fragment view, before onCreateView or after the view is
     * destroyed; nothing is cached in that case.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        Integer key = id;
        View view = (View) this.viewCache.get(key);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(key, view);
        }

        return view;
    }
}
