/*
 * Carries the renderer thread's start and stop callbacks onto the UI thread for one
 * RainController. On start, the texture view is made visible and the controller's listener is
 * notified. On stop, the collected prizes go to the listener's onFinished. Then the view is
 * hidden, unhooked and removed, and the controller's view, renderer and running flag are cleared
 * so start can succeed again. Both callbacks do nothing once the activity is finishing.
 */
package app.telemetry;

import android.app.Activity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class RainCallbackAdapter implements RainRenderer.Listener {
    final Activity activity;
    final RainController controller;
    final Point2 offset;
    final ViewGroup parent;
    final List prizes;

    RainCallbackAdapter(Activity activity, RainController controller, Point2 offset, ViewGroup parent, List prizes) {
        this.activity = activity;
        this.controller = controller;
        this.offset = offset;
        this.parent = parent;
        this.prizes = prizes;
    }

    @Override
    public void onStart() {
        // This check runs on the renderer thread, so the posted task reads the view again because
        // it may change before the task runs.
        if (controller.getTextureView() != null && !activity.isFinishing()) {
            activity.runOnUiThread((Runnable) (new Runnable() {
                @Override
                public final void run() {
                    TextureView view = controller.getTextureView();
                    if (view == null) {
                        Preconditions2.throwNpe();
                    }

                    view.setVisibility(View.VISIBLE);
                    RainController.Listener listener = RainController.getListener(controller);
                    if (listener == null) {
                        Preconditions2.throwNpe();
                    }

                    listener.onStop();
                }
            }));
        }

    }

    @Override
    public void onStop() {
        if (!activity.isFinishing()) {
            activity.runOnUiThread((Runnable) (new Runnable() {
                @Override
                public final void run() {
                    RainController.Listener listener = RainController.getListener(controller);
                    if (listener != null) {
                        // The list passed is the controller's own collectedItems field, not a
                        // copy, and the controller clears it on its next start.
                        listener.onFinished(RainController.getCollectedItems(controller));
                    }
                    TextureView view = controller.getTextureView();
                    if (view != null) {
                        view.setVisibility(View.GONE);
                        view.setSurfaceTextureListener(null);
                        // Falls back to the decor view because that is where
                        // RainController.createView adds the view when no parent was given.
                        ViewGroup parentView = parent != null ? parent :
                                ((ViewGroup) activity.getWindow().getDecorView());
                        parentView.removeView(view);
                        controller.setTextureView(null);
                        RainController.setRenderer(controller, null);
                        // Running is cleared here, so RainController.start can accept a new round
                        // only after this teardown has run.
                        RainController.setRunning(controller, false);
                    }
                }
            }));
        }

    }
}
