/*
 * Abstract base for tab fragments that unregisters itself from the application's FragmentTracker
 * when destroyed and keeps a cache of child view lookups, emptied whenever the fragment's view is
 * torn down.
 */
package com.norbefen.money.cn.main.ui;

import android.view.View;

import com.norbefen.money.cn.app.WKApplication;
import com.norbefen.money.cn.common.base.BaseFragment;

import java.util.HashMap;

import app.telemetry.FragmentTracker;

public abstract class MainTabFragment extends BaseFragment {

    private HashMap _$_findViewCache;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // requireContext works here because onDestroy runs before the fragment detaches; a null
        // tracker is simply skipped.
        FragmentTracker appComponent = WKApplication.Companion.getAppComponent(requireContext());
        if (appComponent != null) {
            appComponent.unregister(this);
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A cached null counts as a miss, so an id absent from the layout is searched again on
        // each call.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
