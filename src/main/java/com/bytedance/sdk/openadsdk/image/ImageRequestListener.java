/*
 * Image-load listener that, when enabled, builds one BaseEvent over a request and reports it
 * through EventReporter: status 201 on success, or 202 on a failure with no bitmap. The record
 * methods fill in fields before the outcome arrives. When disabled, no builder is created and
 * every method returns at once. The start, loaded and finish callbacks do nothing.
 */
package com.bytedance.sdk.openadsdk.image;

import android.graphics.Bitmap;

import com.bytedance.sdk.openadsdk.core.ErrorCodes;
import com.bytedance.sdk.openadsdk.stats.EventReporter;
import com.bytedance.sdk.openadsdk.f.event.BaseEvent;

import app.telemetry.ImageLoader;
import app.telemetry.Response2;

public class ImageRequestListener implements ImageLoader.ImageListener {

    private boolean enabled;
    /**
     * One builder serves the whole request. If both outcome callbacks fire, it is reported twice
     * and the second status replaces the first.
     */
    private BaseEvent eventBuilder;

    public void recordSource(String source) {
        if (!enabled || eventBuilder == null) {
            return;
        }
        eventBuilder.setSource(source);
    }

    public void recordRetry(int retryCount) {
        if (!enabled || eventBuilder == null) {
            return;
        }
        eventBuilder.setRetryCount(retryCount);
    }

    public void recordExtra(String extra) {
        if (!enabled || eventBuilder == null) {
            return;
        }
        eventBuilder.setExtra(extra);
    }

    public void recordChannel(String channel) {
        if (!enabled || eventBuilder == null) {
            return;
        }
        eventBuilder.setChannel(channel);
    }

    public void recordSdkVersion(String sdkVersion) {
        if (!enabled || eventBuilder == null) {
            return;
        }
        eventBuilder.setSdkVersion(sdkVersion);
    }

    /**
     * The enabled flag is fixed here, and the builder exists only when it is true.
     */
    public ImageRequestListener(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            eventBuilder = BaseEvent.create();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onLoaded(Response2<Bitmap> response) {

    }

    @Override
    public void onFailure(ImageLoader.ImageResult result, boolean fromCache) {
        if (!enabled || eventBuilder == null) {
            return;
        }
        // Reports only when the result or its bitmap is missing; a failure that still carries a
        // bitmap is not reported.
        if (result == null || result.getBitmap() == null) {
            // The trace id holds the ErrorCodes message for the same status code.
            eventBuilder.setStatus(202)
                    .setTraceId(ErrorCodes.getMessage(202));
            EventReporter.getInstance().reportSimpleEvent(eventBuilder);
        }
    }

    @Override
    public void onSuccess(Response2<Bitmap> response) {
        if (!enabled || eventBuilder == null) {
            return;
        }
        // The trace id holds the ErrorCodes message for status 201, matching the failure path's
        // use of 202.
        eventBuilder.setStatus(201)
                .setTraceId(ErrorCodes.getMessage(201));
        EventReporter.getInstance().reportSimpleEvent(eventBuilder);
    }

    @Override
    public void onFinish() {

    }
}
