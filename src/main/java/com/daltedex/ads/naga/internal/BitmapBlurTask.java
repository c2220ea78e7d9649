/*
 * Blurs one bitmap off the main thread using AdUtils.blurBitmap. Back on the UI thread, it puts
 * the blurred result into the image view of the ImageAdHolder that was passed in as the listener.
 * This happens only if the task was not cancelled, the blur produced a bitmap and the holder's
 * state is not hidden.
 */
package com.daltedex.ads.naga.internal;

import android.graphics.Bitmap;
import android.os.AsyncTask;

public class BitmapBlurTask extends AsyncTask<Bitmap, Void, Bitmap> {

    public interface Listener {

    }

    public Listener listener;

    public BitmapBlurTask(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Bitmap doInBackground(Bitmap... bitmaps) {
        if (bitmaps != null && bitmaps.length > 0) {
            try {
                // Only the first argument is blurred, with 10 passed to blurBitmap. Any Throwable
                // from the blur is swallowed and turned into a null result, so onPostExecute
                // leaves the image view as it was.
                return AdUtils.blurBitmap(bitmaps[0], 10);
            } catch (Throwable e) {
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (!isCancelled() && listener != null) {
            // The listener is read as an ImageAdHolder here, so the object given to the
            // constructor must be one for the cast to succeed.
            ImageAdHolder holder = (ImageAdHolder) listener;
            if (bitmap != null && holder.state.hidden == false) {
                holder.state.imageView.setImageBitmap(bitmap);
            }
        }
    }
}
