/*
 * Plays two roles: as an AsyncTask it decodes an ad image from a key and a URL, and as a Runnable
 * it carries out a LoadRequest and hands it back for retry on failure. The async path first tries
 * the store entry for the key, downloading it if it is missing, then falls back to the URL from a
 * store or a network fetch saved as PNG. It optionally blurs the result and gives it to the
 * Listener on the main thread unless the task was cancelled. Each constructor sets up only one
 * role, leaving either listener or task null, so run must only be used on instances built from a
 * LoadRequest.
 */
package com.daltedex.ads.naga.internal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.webkit.URLUtil;

import java.io.ByteArrayOutputStream;

import app.telemetry.StringDecryptor;

public class LoadTask extends AsyncTask<String, Void, Bitmap> implements Runnable
{
    /**
     * Set only by the LoadRequest constructor; run dereferences it without a check.
     */
    public LoadRequest task;

    public LoadTask(LoadRequest task) {
        this.task = task;
    }

    public Listener listener;
    /**
     * Multiplied by 990 before it is passed to AdUtils.fetchBitmap.
     */
    public int size;
    public boolean blur;

    public LoadTask(int viewSize, boolean blur, Listener listener)
    {
        this.listener = listener;
        this.size = viewSize;
        this.blur = blur;
    }

    @Override
    public Bitmap doInBackground(String... params)
    {
        // Needs the url at index 0 and the key at index 1. With fewer parameters the listener
        // receives null.
        if(params == null || params.length < 2) return null;
        String url = params[0];
        String key = params[1];
        Bitmap bitmap = null;
        try
        {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            // The sample size applies only to the two store-decoded paths; fetchBitmap does not
            // use these options.
            options.inSampleSize = 2; // decode at half resolution

            if (UrlParams.isNetworkUrl(key))
            {
                AdLoader prev = AdUtils.getStore(StringDecryptor.decode(""));
                // A missing entry is downloaded first. If loading still yields null, the bitmap
                // stays null and the url path below is tried.
                if (!prev.exists(key))
                {
                    AdUtils.ensureDownloaded(key, StringDecryptor.decode(""));
                }

                AdLoader loader = AdUtils.getStore(StringDecryptor.decode(""));
                byte[] data = loader.load(key);
                if(data != null)
                {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                }
            }

            // The url path runs only when the key path produced no bitmap, and it checks the url
            // with URLUtil rather than UrlParams.
            if (bitmap == null && URLUtil.isNetworkUrl(url))
            {
                AdLoader loader = null;
                byte[] bytes = null;

                AdLoader store = AdUtils.getStore(StringDecryptor.decode(""));
                if (store.exists(url))
                {
                    loader = AdUtils.getStore(StringDecryptor.decode(""));
                    bytes = loader.load(url);
                    if(bytes != null)
                    {
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                    }
                }
                else
                {
                    bitmap = AdUtils.fetchBitmap(url, size * 990);
                    if(bitmap != null)
                    {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality value of 100 has no effect; the
                        // re-encoded bytes are saved under the url for later loads.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

                        loader = AdUtils.getStore(StringDecryptor.decode(""));
                        bytes = byteArrayOutputStream.toByteArray();

                        loader.save(url, bytes);
                    }
                }
            }

            // A blur radius of 10 is applied to a bitmap from either path.
            if (bitmap != null && blur)
            {
                //modify bitmap
                bitmap = AdUtils.blurBitmap(bitmap, 10);
            }
        }
        catch (Throwable throwable)
        {
        }
        return bitmap;
    }

    @Override
    public void onPostExecute(Bitmap bitmap)
    {
        // A cancelled task drops the result; failures still reach the listener as null.
        if(!isCancelled())
        {
            String message = StringDecryptor.decode("") + bitmap;
            if(listener != null)
            {
                listener.onResult(bitmap);
            }
        }
    }

    @Override
    public void run() {
        try {
            // direct requests load the target alone, while others pass the request's options as
            // well.
            if (task.direct) {
                AdUtils.load(task.target);
            } else {
                AdUtils.loadWith(task.target, task.options);
            }
        } catch (Exception e) {
            // Count the failure and hand the request back for another attempt.
            task.retryCount++;
            // The request is handed back with its incremented count, and no retry limit is checked
            // here.
            AdUtils.retry(task);
        }
    }

    public interface Listener
    {
        void onResult(Bitmap bitmap);
    }
}
