/*
 * Shows the lock-task permission guide page as a fragment and logs a tracking event each time it
 * resumes. It keeps a view lookup cache keyed by id, filled from the fragment's root view and
 * emptied when that view is destroyed. This stops lookups from returning views from a discarded
 * layout.
 */
package com.norbefen.money.cn.bgpermission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.common.base.BaseFragment;

import java.util.HashMap;

import app.telemetry.EventTracker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class LockTaskPermissionFragment extends BaseFragment {
    private HashMap _$_findViewCache;

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            // Before onCreateView, or after the view is gone, there is no root. In that case null
            // is returned and nothing is cached.
            if (view2 == null) {
                return null;
            }
            View findViewById = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Preconditions2.checkNotNullParameter(layoutInflater, StringDecryptor.decode(""));
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_lock_task_permission, viewGroup, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this page or to the app logs the event again.
        EventTracker.logEventDefault(EventTracker.instance, StringDecryptor.decode(""), false, 2, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super.onDestroyView drops cached views from the old layout, so a
        // recreated view is looked up again.
        _$_clearFindViewByIdCache();
    }
}
