// Stand-in for the naga ad SDK's image loader (com.daltedex.ads.naga.internal.ImageLoader, served by no registry): it
// loads its url into an image view through the SDK's LoadTask (the SDK's image store, else a fetch, which no request
// leaves here); a failed load leaves the view as it was.
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageLoader {
    public final Context context;
    public String url;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void load(final ImageView view) {
        new LoadTask(1, false, new LoadTask.Listener() {
            @Override
            public void onResult(Bitmap bitmap) {
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                }
            }
        }).execute(url, url);
    }
}
