/*
 * Lazily builds request queues and image loaders from one process-wide instance, and puts loaded
 * bitmaps into ImageViews. Each queue is created on first use through AdManager.newRequestQueue
 * with the HTTP stack from createDefaultConfig, which prefers a stack set through setConfig over a
 * newly built default. displayImage wraps the view in an ImageTarget and hands it to the
 * ImageLoader, which shares the download queue with the ImageTaskLoader. ImageTarget tags the view
 * with its image key and writes to the view only while that tag still matches and the view's
 * Activity is not finishing.
 */
package com.bytedance.sdk.openadsdk.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.image.cache.ImageTaskLoader;

import app.telemetry.AdManager;
import app.telemetry.DefaultHttpStack;
import app.telemetry.HttpStack;
import app.telemetry.ImageLoader;
import app.telemetry.NetworkConfig;
import app.telemetry.RequestQueue;
import app.telemetry.Response;
import app.telemetry.RetryPolicy;
import app.telemetry.SecureSocketFactory;
import app.telemetry.SimpleLoader;

public class ImageManager {
    private static volatile ImageManager instance;
    /**
     * Static and shared by every caller; it is read only when a queue is built, so setting it
     * after a queue exists leaves that queue on its old stack.
     */
    private static HttpStack config;
    private Context context;
    private RequestQueue primaryQueue;
    private SimpleLoader simpleLoader;
    private RequestQueue loadQueue;
    private RequestQueue downloadQueue;
    private ImageTaskLoader taskLoader;
    private ImageLoader imageLoader;

    public static HttpStack getConfig() {
        return config;
    }

    public static void setConfig(HttpStack httpStack) {
        config = httpStack;
    }

    public static RetryPolicy newBuilder() {
        return new RetryPolicy();
    }

    /**
     * Double-checked locking on the volatile field; the Context of the first call fixes the
     * instance, and the arguments of later calls are ignored.
     */
    public static ImageManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageManager.class) {
                if (instance == null) {
                    instance = new ImageManager(context);
                }
            }
        }
        return instance;
    }

    private ImageManager(Context context) {
        // Keeps the application context rather than the one passed in, so an Activity is not held
        // by the singleton; a null argument falls back to AppContext.getContext().
        this.context = context == null ? AppContext.getContext() : context.getApplicationContext();
    }

    /**
     * Runs on the primary queue and builds the SimpleLoader once, on the first call.
     */
    public void loadImage(String url, SimpleLoader.Listener listener) {
        initPrimaryQueue();
        if (simpleLoader == null) {
            simpleLoader = new SimpleLoader(context, primaryQueue);
        }
        simpleLoader.load(url, listener);
    }

    public RequestQueue getPrimaryQueue() {
        initPrimaryQueue();
        return primaryQueue;
    }

    public RequestQueue getDownloadQueue() {
        initDownloadQueue();
        return downloadQueue;
    }

    /**
     * A separate queue from the primary and download queues, built on first call with the same
     * choice of HTTP stack.
     */
    public RequestQueue getLoadQueue() {
        if (loadQueue == null) {
            loadQueue = AdManager.newRequestQueue(context, createDefaultConfig());
        }
        return loadQueue;
    }

    public ImageTaskLoader getTaskLoader() {
        initTaskLoader();
        return taskLoader;
    }

    public ImageLoader getImageLoader() {
        initImageLoader();
        return imageLoader;
    }

    /**
     * Placeholder and error ids are 0, so the target sets neither and only shows the bitmap when
     * it arrives.
     */
    public void displayImage(String url, ImageView iv) {
        ImageTarget target = createTarget(url, iv, 0, 0);
        displayImageWithCallback(url, iv, target);
    }

    /**
     * Any listener works here, not just an ImageTarget; it receives the ImageLoader events for
     * this url.
     */
    public void displayImageWithCallback(String url, ImageView iv, ImageLoader.ImageListener callback) {
        initImageLoader();
        imageLoader.load(url, callback);
    }

    public static ImageTarget createTarget(String imageKey, ImageView imageView, int placeholderImageResId, int errorImageResId) {
        ImageTarget mTarget = new ImageTarget(imageView, imageKey, placeholderImageResId, errorImageResId);
        return mTarget;
    }

    /**
     * The download queue must exist before the loader that wraps it is built.
     */
    private void initTaskLoader() {
        if (taskLoader == null) {
            initDownloadQueue();
            taskLoader = new ImageTaskLoader(downloadQueue);
        }
    }

    /**
     * Pairs the download queue with BitmapDiskCache.create() the first time the ImageLoader is
     * needed.
     */
    private void initImageLoader() {
        if (imageLoader == null) {
            initDownloadQueue();
            imageLoader = new ImageLoader(downloadQueue, BitmapDiskCache.create());
        }
    }

    private void initPrimaryQueue() {
        if (primaryQueue == null) {
            primaryQueue = AdManager.newRequestQueue(context, createDefaultConfig());
        }
    }

    private void initDownloadQueue() {
        if (downloadQueue == null) {
            downloadQueue = AdManager.newRequestQueue(context, createDefaultConfig());
        }
    }

    /**
     * Returns the stack from setConfig when set; otherwise each call builds a fresh
     * DefaultHttpStack, so each queue gets its own.
     */
    private HttpStack createDefaultConfig() {
        if (getConfig() != null) {
            return getConfig();
        }
        return new DefaultHttpStack(new SecureSocketFactory(), SecureSocketFactory.TRUST_MANAGER, CertificateHostnameVerifier.INSTANCE);
    }

    /**
     * Passes straight to AdManager and touches none of this class's queues.
     */
    public void registerConfig(NetworkConfig config) {
        AdManager.registerConfig(config);
    }

    /**
     * Listener bound to one ImageView; onFinish drops the view reference, so any callback after it
     * does nothing.
     */
    static class ImageTarget implements ImageLoader.ImageListener {
        private ImageView imageView;
        private final String imageKey;
        private final int placeholderResId;
        private final int errorResId;

        ImageTarget(ImageView imageView, String imageKey, int placeholderResId, int errorResId) {
            this.imageView = imageView;
            this.imageKey = imageKey;
            this.placeholderResId = placeholderResId;
            this.errorResId = errorResId;
            // A newer target for the same view overwrites this tag, so isKeyMatching fails for the
            // older target and its late result cannot land on a reused view.
            if (imageView != null) {
                // remember which image this view currently expects
                imageView.setTag(1094453505, imageKey);
            }
        }

        @Override
        public void onLoadStart() {
            // No update when the view belongs to an Activity that is finishing.
            if (this.imageView != null
                    && this.imageView.getContext() instanceof Activity
                    && ((Activity) this.imageView.getContext()).isFinishing()) {
                return;
            }
            // A placeholder id of 0 means none was given.
            if (this.imageView == null || !isKeyMatching() || this.placeholderResId == 0) {
                return;
            }

            this.imageView.setImageResource(this.placeholderResId);
        }

        /**
         * Left empty; the bitmap is applied in onResponse.
         */
        @Override
        public void onSuccess(Response<Bitmap> response) {

        }

        @Override
        public void onResponse(ImageLoader.ImageResult response, boolean isInCache) {
            if (this.imageView != null
                    && this.imageView.getContext() instanceof Activity
                    && ((Activity) this.imageView.getContext()).isFinishing()) {
                return;
            }

            // A null bitmap is ignored and the view keeps what it shows.
            if (this.imageView == null || !isKeyMatching() || response.getBitmap() == null) {
                return;
            }

            this.imageView.setImageBitmap(response.getBitmap());
        }

        @Override
        public void onFinish() {
            imageView = null;
        }

        @Override
        public void onError(Response<Bitmap> response) {
            if (this.imageView != null
                    && this.imageView.getContext() instanceof Activity
                    && ((Activity) this.imageView.getContext()).isFinishing()) {
                return;
            }

            if (this.imageView != null && this.errorResId != 0 && isKeyMatching()) {
                this.imageView.setImageResource(this.errorResId);
            }
        }

        /**
         * Uses equals on the stored tag, so a null imageKey never matches.
         */
        private boolean isKeyMatching() {
            if (imageView != null) {
                Object key = imageView.getTag(1094453505);
                return key != null && key.equals(imageKey);
            }
            return false;
        }
    }
}
