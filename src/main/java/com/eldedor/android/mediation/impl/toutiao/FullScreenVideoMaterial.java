/*
 * Shows a full-screen video ad as a popup and broadcasts when it closes. It holds the context only
 * weakly, so showing returns false once that context is collected or the material is destroyed.
 * Showing goes straight to the platform's current activity when one exists, and otherwise through
 * a relay activity started in a new task.
 */
package com.eldedor.android.mediation.impl.toutiao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.eldedor.android.mediation.impl.PopupMaterialImpl;

import java.lang.ref.WeakReference;

import app.telemetry.StringDecryptor;

public class FullScreenVideoMaterial extends PopupMaterialImpl {

    private TTFullScreenVideoAd videoAd;
    private WeakReference<Context> contextRef;

    public FullScreenVideoMaterial(TTFullScreenVideoAd ad, Context context) {
        contextRef = new WeakReference<>(context);
        videoAd = ad;
    }

    @Override
    public void destroy() {
        if (contextRef != null) {
            // Clearing the reference makes onClose skip its broadcast, so the nulled ad is never
            // read there.
            contextRef.clear();
        }
        videoAd = null;
    }

    @Override
    public void onClose() {
        super.onClose();
        Context context = contextRef.get();
        if (context != null) {
            // The broadcast carries the ad's hash code as an extra, and setPackage limits it to
            // this app's package.
            Intent videoCloseIntent = new Intent(StringDecryptor.decode(""));
            int adHashCode = videoAd.hashCode();
            videoCloseIntent.putExtra(StringDecryptor.decode(""), adHashCode);
            videoCloseIntent.setPackage(context.getPackageName());
            context.sendBroadcast(videoCloseIntent);
        }
    }

    @Override
    public boolean showAsPopup() {
        if (videoAd != null && contextRef != null && contextRef.get() != null) {
            Activity activity = TTPlatform.uniform.getActivityContext();
            if (activity != null) {
                videoAd.showFullScreenVideoAd(activity);
            } else {// no activity available, show through the relay activity
                // The relay activity receives the ad through a static setter before it starts.
                TTRelayVideoPopupActivity.setVideoAd(videoAd);
                Intent intent = new Intent(contextRef.get(), TTRelayVideoPopupActivity.class);
                // Starting an activity from a non-activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                contextRef.get().startActivity(intent);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getMaterialType() {
        return 43;
    }
}
