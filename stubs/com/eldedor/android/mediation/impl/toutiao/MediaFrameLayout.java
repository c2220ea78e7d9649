// Stand-in for the Pangle adapter's media frame (com.eldedor.android.mediation.impl.toutiao.MediaFrameLayout), declared
// by no file here: the frame that holds a draw feed ad's video view as the material's media.
package com.eldedor.android.mediation.impl.toutiao;

import android.content.Context;
import android.widget.FrameLayout;

class MediaFrameLayout extends FrameLayout {
    final DrawFeedMaterial.DrawMediaWrapper media;
    final DrawFeedMaterial material;

    MediaFrameLayout(DrawFeedMaterial.DrawMediaWrapper media, Context context, DrawFeedMaterial material) {
        super(context);
        this.media = media;
        this.material = material;
    }
}
