// Stand-in for the naga ad SDK's holder of an image ad's view (com.daltedex.ads.naga.internal.ImageAdHolder, served by
// no registry): the image view a blurred picture goes to, and whether the ad was hidden meanwhile.
package com.daltedex.ads.naga.internal;

import android.widget.ImageView;

public class ImageAdHolder implements BitmapBlurTask.Listener {
    public static class State {
        public boolean hidden;
        public ImageView imageView;
    }

    public final State state = new State();
}
