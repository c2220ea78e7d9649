/*
 * Ties one popup ad slot to a lifecycle owner. The slot is registered with PopupAdManager on
 * create and released on destroy. Start and stop toggle a flag, and showPopup asks the manager to
 * show the slot with a callback whose canShow reports that flag.
 */
package com.norbefen.money.cn.ad;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import sf.oj.xz.fo.PopupAdManager;

public final class PopupAdHelper implements LifecycleObserver {
    /**
     * True only between ON_START and ON_STOP. The show callback reads it at the moment the manager
     * asks.
     */
    private boolean started;

    private final int popupId;

    public PopupAdHelper(int popupId) {
        this.popupId = popupId;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {

        PopupAdManager.INSTANCE.attach(new int[]{popupId});
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        started = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {
        started = false;
    }


    public final void showPopup() {
        // The popup may only be shown while the owner is started
        PopupAdManager.INSTANCE.show(popupId, new PopupAdManager.SimpleShowCallback() {
            @Override
            public boolean canShow() {
                return started;
            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {

        PopupAdManager.INSTANCE.detach(new int[]{popupId});
    }
}
