/*
 * Base for MVP fragments: onAttach creates the presenter and attaches it with the context, and
 * onDetach detaches it. onCreateView inflates the layout only once and reuses that root view when
 * the view is recreated, first removing it from its old parent. onViewCreated calls initView, then
 * initData, then initListeners. A single LoadingDialog is created on demand for showLoading and
 * hideLoading and is dismissed in onDestroy.
 */
package com.norbefen.money.cn.common.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.FragmentActivity;

import com.norbefen.money.cn.common.base.BaseFragment;

import java.util.HashMap;

import kotlin.TypeCastException;

import app.telemetry.BasePresenter;
import app.telemetry.BaseView;
import app.telemetry.LoadingDialog;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public abstract class BaseStepFragment<T extends BasePresenter<BaseView>> extends BaseFragment implements BaseView {
    /**
     * True from just after initView until onDestroyView.
     */
    private boolean viewCreated;
    /**
     * Separate from BaseFragment's private cache; the overrides of findViewCached and
     * clearViewCache below use only this map.
     */
    private HashMap viewCache;
    private LoadingDialog loadingDialog;
    private View rootView;
    /**
     * Null before onAttach, or when createPresenter returns null.
     */
    private T presenter;

    public final T getPresenter() {
        return this.presenter;
    }

    @Override
    public void onAttach(Context context) {
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        super.onAttach(context);
        // A new presenter is created on every attach, replacing the previous one.
        this.presenter = this.createPresenter();
        T created = this.presenter;
        if (created != null) {
            created.attach((BaseView) this, context);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        T current = this.presenter;
        if (current != null) {
            current.detach(false);
        }

    }

    /**
     * May return null; the fragment then skips attach and detach.
     */
    public abstract T createPresenter();

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Preconditions2.checkParameterIsNotNull(inflater, StringDecryptor.decode(""));
        if (this.rootView == null) {
            // Inflated only once per fragment instance, with attachToRoot false so that the
            // container adds it.
            this.rootView = inflater.inflate(this.getLayoutId(), container, false);
        }

        View root = this.rootView;
        // A root view kept from an earlier view lifecycle may still be in its old container; it
        // has to be removed, because adding a view that already has a parent throws
        // IllegalStateException.
        if ((root != null ? root.getParent() : null) != null) {
            ViewParent parent = null;
            View current = this.rootView;
            if (current != null) {
                parent = current.getParent();
            }

            if (parent == null) {
                throw new TypeCastException(StringDecryptor.decode(""));
            }

            ViewGroup group = (ViewGroup) parent;
            if (group != null) {
                group.removeView(this.rootView);
            }
        }

        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Preconditions2.checkParameterIsNotNull(view, StringDecryptor.decode(""));
        super.onViewCreated(view, savedInstanceState);
        // initView runs while viewCreated is still false; initData and initListeners see it as
        // true.
        this.initView(view);
        this.viewCreated = true;
        this.initData();
        this.initListeners();
    }

    protected abstract void initView(View view);

    protected abstract void initListeners();

    protected abstract void initData();

    @Override
    public void onDestroyView() {
        // rootView is kept, so the next onCreateView returns the same view with its state.
        super.onDestroyView();
        this.viewCreated = false;
        this.clearViewCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.loadingDialog != null) {
            LoadingDialog dialog = this.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }

            // Cleared so that a later showLoading would build a new dialog.
            this.loadingDialog = (LoadingDialog) null;
        }

    }

    @Override
    public void showLoading(String msg) {
        Preconditions2.checkParameterIsNotNull(msg, StringDecryptor.decode(""));
        // Without a host activity, neither the dialog nor the message is shown.
        if (this.getActivity() != null) {
            if (this.loadingDialog == null) {
                FragmentActivity activity = this.getActivity();
                if (activity == null) {
                    Preconditions2.throwNpe();
                }

                Preconditions2.checkNotNull(activity, StringDecryptor.decode(""));
                Context context = (Context) activity;
                this.loadingDialog = new LoadingDialog(context);
            }

            // Shown only when the fragment is not hidden and the dialog is not already showing, so
            // a second call while showing does not change the message.
            if (!this.isHidden()) {
                LoadingDialog dialog = this.loadingDialog;
                if (dialog != null) {
                    if (!dialog.isShowing()) {
                        dialog = this.loadingDialog;
                        if (dialog != null) {
                            dialog.showLoading(msg);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void hideLoading() {
        // If no dialog exists yet, one is created here only to be dismissed.
        if (this.getActivity() != null) {
            if (this.loadingDialog == null) {
                FragmentActivity activity = this.getActivity();
                if (activity == null) {
                    Preconditions2.throwNpe();
                }

                Preconditions2.checkNotNull(activity, StringDecryptor.decode(""));
                Context context = (Context) activity;
                this.loadingDialog = new LoadingDialog(context);
            }

            LoadingDialog dialog = this.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }

    }

    public final boolean isViewCreated() {
        return this.viewCreated;
    }

    @Override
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

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }
}
