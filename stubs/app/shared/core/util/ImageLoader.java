// Stand-in for ChatKit's image loader callback (app.shared.core.util.ImageLoader, as the app names it): the app loads
// an avatar url into an image view for the chat list.
package app.shared.core.util;

import android.widget.ImageView;

public interface ImageLoader {
    void caz(ImageView imageView, String url, Object payload);
}
