/*
 * Base for the sign-in fragments. It holds the host activity as its EventSink while attached, and
 * its subclasses must implement showError and showCodeSent, which SignInActivity calls after a
 * code request. It also keeps a view-by-id cache that is emptied when the view is destroyed.
 */
package com.norbefen.money.cn.signin.ui;

import android.content.Context;
import android.view.View;

import com.norbefen.money.cn.common.base.BaseFragment;

import java.util.HashMap;

import app.telemetry.EventSink;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public abstract class SignInBaseFragment extends BaseFragment {
    private HashMap viewCache;
    /**
     * Set in onAttach and cleared in onDetach, so getListener returns null whenever the fragment
     * is detached.
     */
    private EventSink listener;

    public SignInBaseFragment() {
    }

    public final EventSink getListener() {
        return this.listener;
    }

    @Override
    public void onAttach(Context context) {
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode("BgoPQABATA=="));
        super.onAttach(context);
        // The host must implement EventSink, or this cast throws a ClassCastException on attach.
        this.listener = (EventSink) context;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a detached fragment does not keep a reference to its old activity.
        this.listener = (EventSink) null;
    }

    public abstract void showError(int code, String message);

    public abstract void showCodeSent();

    @Override
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            // Before onCreateView has produced a view, or after it is destroyed, this returns null
            // and caches nothing.
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the view being torn down, so they are dropped here, and a
        // recreated view fills the cache anew.
        this.clearViewCache();
    }
}
