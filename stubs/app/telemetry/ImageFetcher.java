// Stand-in for the image fetcher of Pangle's adnet layer (app.telemetry holds its files; no registry serves it): only
// its cache type, which the bitmap caches implement (a bitmap by url, and the cache key of an image request).
package app.telemetry;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class ImageFetcher {
    private ImageFetcher() {
    }

    public interface ImageLoader {
        Bitmap get(String url);

        void put(String url, Bitmap bitmap);

        String getImageUrl(String url, int maxWidth, int maxHeight, ImageView.ScaleType scaleType);
    }
}
