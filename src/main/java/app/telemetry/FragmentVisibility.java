/*
 * Reports whether a fragment is visible on screen. The fragment must be added and not hidden, and
 * it must have a root view whose visibility is VISIBLE; a missing view yields false.
 */
package app.telemetry;

import android.view.View;

import androidx.fragment.app.Fragment;

public class FragmentVisibility {
    public static boolean isFragmentVisible(Fragment fragment) {
        boolean isVisible = false;
        if (fragment.isAdded() && !fragment.isHidden()) {
            View view = fragment.getView();
            if (view != null && view.getVisibility() == View.VISIBLE) {
                isVisible = true;
            }
        }
        return isVisible;
    }
}
