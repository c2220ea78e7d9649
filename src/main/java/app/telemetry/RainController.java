/*
 * Runs one round of falling packets over a host activity. start records the listener, clears
 * earlier prizes and builds a transparent TextureView whose touches are hit-tested against the
 * renderer. The RainRenderer thread draws into that view and reports back through
 * RainCallbackAdapter, which removes the view and resets running when the round ends. Each tap
 * that lands on a packet adds its prize to collectedItems and is reported through onItemCollected.
 */
package app.telemetry;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class RainController {
    private RainRenderer renderer;
    private TextureView textureView;
    private boolean running;
    private RainController.Listener listener;
    /**
     * createView does nothing when get() returns null, so no view or renderer is built for an
     * activity that has been collected.
     */
    private final WeakReference<Activity> activityRef;
    private final ArrayList<BoomPrize> collectedItems;

    public final boolean start(List<BoomPrize> packets, RainController.Listener listener, ViewGroup parent, Point2 margin) {
        Preconditions2.checkNotNullParameter(packets, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(listener, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(margin, StringDecryptor.decode(""));
        // Refuses a second round while one is running, and a round with no packets, returning
        // false without calling the listener.
        if (this.isRunning() || packets.isEmpty()) {
            return false;
        }
        this.running = true;
        this.listener = listener;
        Listener currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onStart();
        }

        // Cleared before the view is built so the count passed to onItemCollected starts from one
        // in the new round.
        this.collectedItems.clear();
        this.createView(packets, parent, margin);
        return true;
    }

    private final void collectItem(int index) {
        if (renderer == null) {
            return;
        }
        RainRenderer currentRenderer = renderer;
        // The renderer returns null for an index that is unknown or already collected, so each
        // packet adds at most one prize.
        BoomItem item = currentRenderer != null ? currentRenderer.collectItem(index) : null;
        if (item != null) {
            this.collectedItems.add(item.getConfig());
            Listener currentListener = this.listener;
            if (currentListener != null) {
                // The count is the list size after the add, for example 3 on the third distinct
                // packet collected this round.
                currentListener.onItemCollected(item, this.collectedItems.size());
            }
        }
    }

    private final void createView(List<BoomPrize> packets, ViewGroup parent, Point2 margin) {
        Activity act = (Activity) activityRef.get();
        if (act != null) {
            textureView = new TextureView((Context) act);
            TextureView view = textureView;
            if (view != null) {
                view.setOnTouchListener((View.OnTouchListener) (new View.OnTouchListener() {
                    @Override
                    public final boolean onTouch(View v, MotionEvent event) {
                        int chgs = 0;
                        Preconditions2.checkNotNullExpressionValue(event, StringDecryptor.decode(""));
                        // Only ACTION_DOWN is hit-tested; a miss returns false so the down event
                        // is not consumed here, while every other action returns true.
                        if (event.getAction() == 0) {
                            int index = -1;
                            RainRenderer currentRenderer = RainController.getRenderer(RainController.this);
                            if (currentRenderer != null) {
                                // Raw screen coordinates minus the margin are what the renderer
                                // tests against packet positions; a hit marks the item there
                                // before collectItemOf finishes collecting it.
                                index = currentRenderer.findItemAt((int) event.getRawX() - margin.getY(), (int) event.getRawY() - margin.getX());
                            }

                            if (index >= 0) {
                                RainController.collectItemOf(RainController.this, index);
                                chgs = 1;
                            }

                            return chgs != 0;
                        } else {
                            return true;
                        }
                    }
                }));
            }

            view = textureView;
            if (view != null) {
                view.setOpaque(false);
            }


            ViewGroup parentView = parent != null ? parent :
                    ((ViewGroup) ((Activity) act).getWindow().getDecorView());
            parentView.addView((View) textureView);
            // The renderer's thread is started only after the renderer is set as the surface
            // listener, because run blocks on its lock until onSurfaceTextureAvailable hands it a
            // surface.
            renderer = new RainRenderer(((Activity) act).getResources(), packets);
            RainRenderer currentRenderer = renderer;
            if (currentRenderer != null) {
                // The parent passed here, possibly null, decides which view group the adapter
                // later removes the view from.
                currentRenderer.setListener((RainRenderer.Listener) (new RainCallbackAdapter(act, this, margin, parent, packets)));
            }

            view = textureView;
            if (view != null) {
                view.setSurfaceTextureListener((TextureView.SurfaceTextureListener) renderer);
            }

            currentRenderer = renderer;
            if (currentRenderer != null) {
                currentRenderer.start();
            }

        }
    }

    /**
     * Only sets the renderer's paused flag; packets already on screen keep falling, and the round
     * ends once none remain visible.
     */
    public final void pause() {
        RainRenderer currentRenderer = this.renderer;
        if (currentRenderer != null) {
            currentRenderer.pause();
        }

    }

    public final TextureView getTextureView() {
        return this.textureView;
    }

    public final void setTextureView(TextureView textureView) {
        this.textureView = textureView;
    }

    public final boolean isRunning() {
        return this.running;
    }

    public RainController(WeakReference<Activity> activityRef) {
        Preconditions2.checkNotNullParameter(activityRef, StringDecryptor.decode(""));
        this.activityRef = activityRef;
        this.collectedItems = new ArrayList<>();
    }

    // Accessors for the touch listener and the renderer callback.
    public static final RainController.Listener getListener(RainController controller) {
        return controller.listener;
    }

    public static final RainRenderer getRenderer(RainController controller) {
        return controller.renderer;
    }

    public static final void collectItemOf(RainController controller, int index) {
        controller.collectItem(index);
    }

    public static final void setRenderer(RainController controller, RainRenderer renderer) {
        controller.renderer = renderer;
    }

    public static final void setRunning(RainController controller, boolean running) {
        controller.running = running;
    }

    public static final ArrayList getCollectedItems(RainController controller) {
        return controller.collectedItems;
    }

    /**
     * onStart is called from start on the caller's thread and onItemCollected from the touch
     * handler; onStop and onFinished are called on the UI thread from RainCallbackAdapter.
     */
    public interface Listener {
        void onStop();

        void onStart();

        void onFinished(List<BoomPrize> items);

        void onItemCollected(BoomItem boomItem, int count);
    }
}
