// Stands in for the popup-ad SDK's manager that PopupAdHelper calls (package sf.oj.xz.fo; no file or registry holds it):
// keeps the popup ids its owners attach; its ads come from the SDK's server, so no popup has an ad here and show shows nothing.
package sf.oj.xz.fo;

import java.util.HashSet;
import java.util.Set;

public final class PopupAdManager {
    public static final PopupAdManager INSTANCE = new PopupAdManager();

    private final Set<Integer> attached = new HashSet<>();

    private PopupAdManager() {
    }

    public interface SimpleShowCallback {
        boolean canShow();
    }

    public synchronized void attach(int[] popupIds) {
        for (int id : popupIds) {
            attached.add(id);
        }
    }

    public synchronized void detach(int[] popupIds) {
        for (int id : popupIds) {
            attached.remove(id);
        }
    }

    /** Shows the popup's ad if one were loaded for an attached id and the callback allowed it; none is loaded here. */
    public synchronized boolean show(int popupId, SimpleShowCallback callback) {
        return false;
    }
}
