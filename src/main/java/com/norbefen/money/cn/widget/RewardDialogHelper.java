/*
 * show(args, extra) drives one dialog at a time. It returns early for a finishing or destroyed
 * activity, dismisses any earlier dialog, stores the arguments and runs onLoadRequest and
 * loadData. It then builds the dialog through the createDialog chain, shows and sizes it, and runs
 * onShow, onStart and onAdShown. The get-button names all lead to onConfirmClick, which calls the
 * listener's onReward once until loading is cleared. Any dismissal clears the dialog field and
 * runs the hide hooks.
 */
package com.norbefen.money.cn.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base of the reward dialogs (coins won, with a native ad slot and a "get more" button): a subclass
 * builds its Dialog from the arguments given to show(); this class shows it, sizes it, reports the
 * button and back-key closes to the listener and calls the subclass's show/hide hooks.
 * The subclasses were written against several names for the same member; each name is kept as an alias.
 */
public abstract class RewardDialogHelper {

    public enum CloseType { Button, SystemBack }

    /** One listener; each event runs down its chain of names until a subclass of the listener takes it. */
    public interface Listener {
        /**
         * A listener that overrides one link receives every call made to the names before it.
         * Overriding only onRewarded still catches onReward and onConfirm; overriding none sends
         * onReward to the empty onDoubleClick.
         */
        default void onReward(Bundle args, Bundle extra) { onConfirm(args, extra); }
        default void onConfirm(Bundle args, Bundle extra) { onRewarded(args, extra); }
        default void onRewarded(Bundle args, Bundle extra) { onRewardDone(args, extra); }
        default void onRewardDone(Bundle args, Bundle extra) { onDoubleClick(); }
        default void onDoubleClick() { }
        /**
         * The close chain works the same way and ends in the empty onRewardClosed.
         */
        default void onClose(Bundle args, Bundle extra, CloseType closeType) { onClosed(args, extra, closeType); }
        default void onClosed(Bundle args, Bundle extra, CloseType closeType) { onDialogClosed(args, extra, closeType); }
        default void onDialogClosed(Bundle args, Bundle extra, CloseType closeType) { onRewardClosed(args, extra, closeType); }
        default void onRewardClosed(Bundle args, Bundle extra, CloseType closeType) { }
    }

    public interface Callback extends Listener { }
    public interface DialogCallback extends Listener { }
    public interface CloseListener extends Listener { }
    public interface OnCloseListener extends Listener { }
    public interface CloseCallback extends Listener { }
    public interface DialogListener extends Listener { }

    /** The listener handed out under each of its names. */
    public static final class Relay implements Callback, DialogCallback, CloseListener, OnCloseListener, CloseCallback, DialogListener {
        private final Listener target;

        /**
         * Only onReward and onClose reach the target. A call to any other method on a Relay runs
         * the default chain on the Relay itself and ends in its empty methods.
         */
        Relay(Listener target) { this.target = target; }

        @Override public void onReward(Bundle args, Bundle extra) { target.onReward(args, extra); }
        @Override public void onClose(Bundle args, Bundle extra, CloseType closeType) { target.onClose(args, extra, closeType); }
    }

    /** What the helper was made with, handed to the dialog it builds. */
    public static final class DialogConfig {
        /**
         * This class itself reads only slotId; the other values reach a subclass through
         * getDialogConfig or getDialogOption.
         */
        public final int slotId;
        public final int secondSlotId;
        public final int flags;
        public final long delayMillis;

        DialogConfig(int slotId, int secondSlotId, int flags, long delayMillis) {
            this.slotId = slotId;
            this.secondSlotId = secondSlotId;
            this.flags = flags;
            this.delayMillis = delayMillis;
        }
    }

    private final Context context;
    private final DialogConfig config;
    private Listener listener;
    private Dialog dialog;
    private Bundle args;
    private Bundle extra;
    private boolean loading;

    public RewardDialogHelper(Context context, int slotId, int secondSlotId, int flags, long delayMillis) {
        this.context = context;
        this.config = new DialogConfig(slotId, secondSlotId, flags, delayMillis);
    }

    // ---- the dialog a subclass builds (three names, one chain) ----
    public Dialog createDialog(Context context, Bundle args, Bundle extra) { return setupDialog(context, args, extra); }
    public Dialog setupDialog(Context context, Bundle args, Bundle extra) { return onCreateDialog(context, args, extra); }
    /**
     * Returns null unless a subclass overrides a link of this chain. A null dialog makes show()
     * stop after loadData, with nothing shown.
     */
    public Dialog onCreateDialog(Context context, Bundle args, Bundle extra) { return null; }

    /**
     * Used as the window's width. The chain ends at getDialogHeight, so overriding that also
     * changes the width; the height set in show() is always WRAP_CONTENT.
     */
    public int getDialogWidth() { return getAdWidth(); }
    public int getAdWidth() { return getDialogHeight(); }
    public int getDialogHeight() { return ViewGroup.LayoutParams.WRAP_CONTENT; }

    // ---- values ----
    public final Context getContext() { return context; }
    public final int getSlotId() { return config.slotId; }
    public final int getAdSlotId() { return config.slotId; }
    public final DialogConfig getDialogConfig() { return config; }
    public final DialogConfig getDialogOption() { return config; }
    public final Dialog getDialog() { return dialog; }
    public final boolean isShowing() { return dialog != null && dialog.isShowing(); }
    public final boolean isLoading() { return loading; }

    // ---- listener under its names ----
    public final void setListener(Listener listener) { this.listener = listener; }
    public final void setCallback(Listener listener) { this.listener = listener; }
    public final void setCloseCallback(Listener listener) { this.listener = listener; }
    public final void setRewardListener(Listener listener) { this.listener = listener; }
    public final void setDialogCallback(Listener listener) { this.listener = listener; }
    public final Listener getDialogCallback() { return listener; }
    /**
     * Returns a new Relay on each call, or null when no listener is set.
     */
    public final Relay getCloseListener() { return listener == null ? null : new Relay(listener); }
    public final Relay getDialogListener() { return getCloseListener(); }

    // ---- show ----
    public void show(Bundle args) { show(args, null); }
    public final void showDialog(Bundle args) { show(args, null); }

    /** Kotlin's default-argument form of show(args, extra) as the decompiled callers call it. */
    public static void show(RewardDialogHelper helper, Bundle args, Bundle extra, int mask, Object marker) {
        // Bit 2 of the mask means extra was left to its default, so null is passed instead. Mask 2
        // gives show(args, null), and mask 0 passes extra as given; the marker is not read.
        helper.show(args, (mask & 2) != 0 ? null : extra);
    }

    public void show(Bundle args, Bundle extra) {
        // A context that is not an Activity skips this check entirely.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        // Dismissing first leaves at most one dialog per helper. The field is null afterwards, so
        // a null from createDialog leaves no dialog recorded.
        dismissDialog();
        this.args = args;
        this.extra = extra;
        // A new show clears any pending reward request, so the get button works again.
        loading = false;
        onLoadRequest(args, extra);
        loadData();
        Dialog created = createDialog(context, args, extra);
        if (created == null) {
            return;
        }
        dialog = created;
        created.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                Listener l = this.listener;
                if (l != null) {
                    l.onClose(this.args, this.extra, CloseType.SystemBack);
                }
                dismissDialog();
                return true;
            }
            // The back key's ACTION_DOWN is consumed too, so the dialog's own back handling never
            // runs; other keys pass through.
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        created.setOnDismissListener(d -> {
            // The dismiss listener can run after a newer dialog has been stored, and comparing
            // with d keeps it from clearing that newer one. The hooks below still run for every
            // dismissed dialog.
            if (dialog == d) {
                dialog = null;
            }
            onHide();
            onDismiss();
            onAdHidden();
            hideAd();
            onStop();
        });
        created.show();
        Window window = created.getWindow();
        if (window != null) {
            window.setLayout(getDialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        onShow();
        onStart();
        onAdShown();
    }

    /** Shows the dialog again with the arguments given. */
    public void restoreState(Bundle args, Bundle extra) { show(args, extra); }

    // ---- the dialog's "get" button (every name a subclass's click listener calls) ----
    public final void onConfirmClick(Context context) {
        // args is null before the first show. loading stays true after the first tap, so later
        // taps do nothing until hideLoading, resetState or a new show clears it.
        if (loading || listener == null || args == null) {
            return;
        }
        loading = true;
        listener.onReward(args, extra);
    }
    public final void showAd(Context context) { onConfirmClick(context); }
    public final void onRewardClick(Context context) { onConfirmClick(context); }
    public final void claimReward(Context context) { onConfirmClick(context); }
    public final void onContinueClick(Context context) { onConfirmClick(context); }
    public final void onPositiveClick(Context context) { onConfirmClick(context); }
    public final void onAdClick(Context context) { onConfirmClick(context); }

    public void hideLoading() { loading = false; }

    public void resetState() {
        loading = false;
        dismissDialog();
    }

    // ---- close ----
    public final void dismissDialog() {
        Dialog d = dialog;
        if (d != null && d.isShowing()) {
            d.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so isShowing and getDialog
        // report no dialog.
        dialog = null;
    }
    public final void dismiss() { dismissDialog(); }
    public final void closeDialog() { dismissDialog(); }

    public void release() {
        dismissDialog();
        // With the listener dropped, later taps and back presses reach no one.
        listener = null;
    }
    public void onDestroy() { release(); }

    // ---- hooks for the subclasses ----
    public void onLoadRequest(Bundle args, Bundle extra) { }
    public void loadData() { }
    public void onShow() { }
    public void onStart() { }
    public void onAdShown() { }
    /**
     * Overriding onHide skips hideDialogView and stopAnimation unless the override calls super.
     */
    public void onHide() { hideDialogView(); }
    public void hideDialogView() { stopAnimation(); }
    public void stopAnimation() { }
    public void onDismiss() { }
    public void onAdHidden() { }
    public void hideAd() { }
    public void onStop() { }
    public void onResume() { }
    public void onPause() { }
}
