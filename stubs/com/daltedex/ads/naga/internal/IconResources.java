// Stand-in for the naga ad SDK's built-in icons (served by no registry): its art is in no file, so each icon is a plain
// grey placeholder square.
package com.daltedex.ads.naga.internal;

import android.graphics.Bitmap;
import android.graphics.Color;

public class IconResources {
    public static final Icon closeIcon = new Icon(48);

    public static class Icon {
        private final int size;

        Icon(int size) {
            this.size = size;
        }

        public Bitmap getBitmap() {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
            return bitmap;
        }
    }
}
