/*
 * Base for checkers that push values of type T to registered callbacks and follow a host's
 * lifecycle. A subclass is attached with observeLifecycle, gains listeners through addListener,
 * and calls notifyListeners to hand a value to each listener in the order added. The lifecycle
 * hooks and onReset here do nothing beyond argument checks, and subclasses override them.
 */
package com.norbefen.money.cn.coin.checker;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.List;

import app.telemetry.CallbackHolder;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public class BaseStatusChecker<T> implements LifecycleObserver, CallbackHolder<T> {
    /**
     * A plain ArrayList, so adding the same listener twice delivers each value twice, and remove
     * drops one occurrence.
     */
    private final List<CallbackHolder.Callback<T>> listeners = new ArrayList<>();

    public void observeLifecycle(LifecycleOwner owner) {
        Preconditions2.checkNotNullParameter(owner, StringDecryptor.decode(""));
        // The lifecycle replays events up to its current state, so attaching to a resumed owner
        // runs onCreate and onResume at once.
        owner.getLifecycle().addObserver(this);
    }

    public void addListener(CallbackHolder.Callback<T> listener) {
        Preconditions2.checkNotNullParameter(listener, StringDecryptor.decode(""));
        this.listeners.add(listener);
    }

    public void removeListener(CallbackHolder.Callback<T> listener) {
        Preconditions2.checkNotNullParameter(listener, StringDecryptor.decode(""));
        this.listeners.remove(listener);
    }

    protected final void notifyListeners(T data) {
        // A listener must not add or remove listeners inside onResult, as the list's iterator
        // would then throw ConcurrentModificationException.
        for (CallbackHolder.Callback<T> listener : this.listeners) {
            listener.onResult(data);
        }
    }

    public void onReset() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onCreate(LifecycleOwner owner) {
        Preconditions2.checkNotNullParameter(owner, StringDecryptor.decode(""));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroy(LifecycleOwner owner) {
        Preconditions2.checkNotNullParameter(owner, StringDecryptor.decode(""));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected void onPause(LifecycleOwner owner) {
        Preconditions2.checkNotNullParameter(owner, StringDecryptor.decode(""));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void onResume(LifecycleOwner owner) {
        Preconditions2.checkNotNullParameter(owner, StringDecryptor.decode(""));
    }
}
