/*
 * Heart page of the health guide: a start button that begins a permission request through a
 * PermissionHelper. It overrides the base step fragment's hooks: getLayoutId supplies the layout,
 * and initListeners attaches the start listener. onFirstLoad reports a tracker event, and
 * createPresenter returns a plain FragmentSetBase. Views come from a per-id cache that
 * onDestroyView clears. onDestroy dismisses the helper's dialog.
 */
package com.norbefen.money.cn.health.ui.guide;

import android.view.View;
import android.widget.LinearLayout;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.common.base.mvp.BaseStepFragment;

import java.util.HashMap;

import app.telemetry.BasePresenter;
import app.telemetry.EventTracker3;
import app.telemetry.FragmentSetBase;
import app.telemetry.PageMarker;
import app.telemetry.PermissionHelper;
import app.telemetry.StringDecryptor;

public final class HeartGuideFragment extends BaseStepFragment implements PageMarker {
    private HashMap _$_findViewCache;
    /**
     * One helper per fragment, used to request the permission and, on destroy, to dismiss its
     * dialog.
     */
    private final PermissionHelper detector = new PermissionHelper();

    public static final void access$startDetect(HeartGuideFragment fragment) {
        fragment.startDetect();
    }

    @Override
    public BasePresenter createPresenter() {
        return (BasePresenter) createGuidePresenter();
    }

    public FragmentSetBase createGuidePresenter() {
        return new FragmentSetBase();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_health_guide_heart;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        // findViewCached returns null before the fragment has a root view, so the listener is
        // attached only when the button is found.
        LinearLayout linearLayout = (LinearLayout) findViewCached(R.id.btn_guide_start_detect);
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new HeartGuideFragment$StartClickListener(this));
        }
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.detector.dismissDialog();
    }

    private final void startDetect() {
        // Passes the host activity, which is null while the fragment is detached; the true flag is
        // forwarded as is.
        this.detector.requestPermission(getActivity(), StringDecryptor.decode(""), true);
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        // The tracker event follows the superclass first-load handling.
        EventTracker3.instance.reportEmptySeven();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View findViewCached(int i) {
        // Keyed by boxed id; a miss searches the fragment's root view. With no root view yet, null
        // is returned without caching, so a later call retries. A null from findViewById is stored
        // but still reads as a miss.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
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
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here drops views of the destroyed hierarchy, so lookups after a new view is
        // created search it afresh instead of returning stale views.
        clearViewCache();
    }
}
