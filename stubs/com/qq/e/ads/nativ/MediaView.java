// Stand-in for GDT's video view (com.qq.e.ads.nativ.MediaView), which no registry serves: the frame a native video ad
// plays in once bound to it.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
