// Stand-in for Pangle's dislike dialog (com.bytedance.sdk.openadsdk.TTAdDislike), which no registry serves: only its
// callback, which tells when the user picked a reason or cancelled.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
