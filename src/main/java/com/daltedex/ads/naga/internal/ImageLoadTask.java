/*
 * A Runnable that loads the image named by an ImageRequest and reports each stage on the main
 * thread: it always posts StartCallback first, then exactly one of SuccessCallback with a drawable
 * or FailureCallback. The file is cached on external or internal storage depending on
 * request.useExternal, and it is downloaded only when the loader says it is missing. It is then
 * decoded either as a GifDrawable or as a bitmap, with an optional Transformer applied. Any
 * exception in between ends as a failure.
 */
package com.daltedex.ads.naga.internal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import download.GifDrawable;
import app.telemetry.StringDecryptor;

public class ImageLoadTask implements Runnable {
    
    public ImageRequest request;
    public Handler mainHandler;
    
    public ImageLoadTask(ImageRequest request) {
        super();
        this.request = request;
        // The Handler is bound to the main looper whatever thread builds the task, so callbacks
        // always run on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }
    
    @Override
    public void run() {
        mainHandler.post(new StartCallback(this));
        
        Drawable drawable = null;
        try {
            String url = request.url;
            // A null or empty URL skips loading and leads straight to the failure callback.
            if (url != null && url.length() > 0) {
                boolean useExternal = request.useExternal;
                String savePath = StringDecryptor.decrypt("");
                String filePath = null;
                if (useExternal) {
                    if (!((AdLoader) AdUtils.externalLoader(savePath)).exists(url)) {
                        AdUtils.saveExternal(url, savePath);
                    }
                    filePath = ((AdLoader) AdUtils.externalLoader(savePath)).getFilePath(url);
                } else {
                    if (!((AdLoader) AdUtils.internalLoader(savePath)).exists(url)) {
                        AdUtils.saveInternal(url, savePath);
                    }
                    filePath = ((AdLoader) AdUtils.internalLoader(savePath)).getFilePath(url);
                }
                if (filePath != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A bounds-only decode reads just the file header, giving outMimeType without
                    // allocating pixel memory.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(filePath, options);
                    // If the header cannot be decoded, outMimeType stays null and the resulting
                    // exception is caught, which ends in a failure callback.
                    if (options.outMimeType.contains(StringDecryptor.decrypt(""))) {
                        drawable = new GifDrawable(filePath);
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                        if (bitmap != null) {
                            Transformer transformer = request.transformer;
                            if (transformer != null) {
                                // The transformer's result replaces the decoded bitmap, so it is
                                // that returned bitmap that gets displayed.
                                bitmap = transformer.transform(bitmap);
                            }
                            drawable = new BitmapDrawable(bitmap);
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        
        if (drawable != null) {
            mainHandler.post(new SuccessCallback(this, drawable));
        } else {
            mainHandler.post(new FailureCallback(this));
        }
    }
}
