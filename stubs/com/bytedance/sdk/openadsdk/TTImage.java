// Stand-in for Pangle's ad image (com.bytedance.sdk.openadsdk.TTImage; no registry serves the SDK): the address of one
// picture of a loaded ad. No ad loads here, so nothing hands one out.
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private final String imageUrl;

    public TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
