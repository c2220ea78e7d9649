/*
 * Decodes one still frame from a video source off the main thread and hands it to a callback.
 * loadFrame builds a FrameTask with the callback and position and starts it with the source.
 * doInBackground reads the frame through MediaMetadataRetriever, and onPostExecute, which
 * AsyncTask runs on the main thread, passes the result to the callback, null if decoding failed.
 */
package com.bytedance.sdk.openadsdk.core.video.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.bytedance.sdk.openadsdk.utils.LogUtils2;

import java.util.HashMap;
import java.util.Map;

import app.telemetry.StringDecryptor;

/**
 * 读取视频帧
 */

public class VideoFrames {

    public interface FrameCallback {
        void onFrame(Bitmap frame);
    }

    /**
     * 读取视频帧图片
     *
     * @param source   the video source.
     * @param callback receives the decoded frame.
     */
    public static void loadFrame(long position, String source, FrameCallback callback) {
        FrameTask task = new FrameTask(callback, position);
        // An AsyncTask instance can run only once, so each call creates a new task; execute uses
        // AsyncTask's default executor.
        task.execute(source);
    }

    public static class FrameTask extends AsyncTask<String, Bitmap, Bitmap> {

        private FrameCallback callback;
        private long positionSeconds = 0;

        public FrameTask(FrameCallback callback, long position) {
            this.callback = callback;
            this.positionSeconds = position;
        }

        @Override
        protected Bitmap doInBackground(String... sources) {
            return decodeFrame(sources);
        }

        protected Bitmap decodeFrame(String... sources) {
            Bitmap frame = null;
            try {
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                String source = sources[0];
                // When the source starts with the decoded prefix, the overload taking a header map
                // is used with an empty map; otherwise the plain path overload is used.
                if (source.startsWith(StringDecryptor.decode(""))) {
                    Map<String, String> header = new HashMap<String, String>();
                    media.setDataSource(source, header);
                } else {
                    media.setDataSource(source);
                }
                // getFrameAtTime takes microseconds, and the stored position is multiplied by
                // 1000, so a position of 3 requests the frame nearest 3000 µs; OPTION_CLOSEST
                // allows a frame that is not a key frame.
                frame = media.getFrameAtTime(positionSeconds * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
                media.release();
            } catch (Throwable ex) {
                LogUtils2.w(StringDecryptor.decode(""), StringDecryptor.decode(""), ex);
            }
            return frame;
        }

        @Override
        protected void onPostExecute(Bitmap frame) {
            deliverResult(frame);
        }

        protected void deliverResult(Bitmap frame) {
            super.onPostExecute(frame);
            // A null callback is allowed and simply drops the result.
            if (callback != null) {
                callback.onFrame(frame);
            }
        }
    }
}
