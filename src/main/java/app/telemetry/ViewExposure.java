/*
 * Estimates how much of a view is still visible once the views drawn over it are taken away.
 * findOverlappingViews gathers the visible later siblings of the view and of each of its
 * ancestors, and keeps those that overlap it. getVisiblePercent clips those to the view's
 * on-screen rect and turns the uncovered area into a percentage of the view's full size.
 */
package app.telemetry;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

public class ViewExposure {

    public static ArrayList<ViewSnapshot> findOverlappingViews(View v){
        ArrayList<ViewSnapshot> siblings = collectSiblingBounds(v);
        ViewSnapshot target = ViewSnapshot.capture(v);
        ArrayList<ViewSnapshot> result = new ArrayList<>();
        for(ViewSnapshot snapshot : siblings){
            Rect siblingRect = new Rect(snapshot.left,
                    snapshot.top, snapshot.left + snapshot.width, snapshot.top + snapshot.height);
            Rect selfRect = new Rect(target.left, target.top, target.left + target.width, target.top + target.height);
            // intersect replaces siblingRect with the overlap, so the size check below applies to
            // the overlap. That overlap must exceed 1 pixel in both directions.
            boolean intersect = siblingRect.intersect(selfRect);
            if(intersect && siblingRect.height() > 1 && siblingRect.width() > 1){
                result.add(snapshot);
            }
        }

        return result;
    }

    private static ArrayList<ViewSnapshot> collectSiblingBounds(View v) {
        ArrayList<ViewSnapshot> snapshots = new ArrayList<>();
        ViewParent p = v.getParent();
        if (p != null && p instanceof ViewGroup){
            collectSiblings(v, (ViewGroup)p, snapshots);
        }
        return snapshots;
    }

    // Collects visible views drawn above startView, walking up through every ancestor.
    private static void collectSiblings(View startView, ViewGroup p, ArrayList<ViewSnapshot> snapshots) {
        int index = p.indexOfChild(startView);
        // A last child, or a view that is not in p (index -1), has no later siblings to add. The
        // walk still climbs to the parent.
        if (index >= 0 && index < p.getChildCount() - 1){
            for (int i = index + 1; i < p.getChildCount(); i++){
                View view = p.getChildAt(i);
                if (isViewVisible(view)){
                    snapshots.add(ViewSnapshot.capture(view));
                }
            }
        }

        ViewParent p0 = p.getParent();
        if (p0 != null && p0 instanceof ViewGroup){
            collectSiblings(p, (ViewGroup)p0, snapshots);
        }

    }

    public static boolean isViewVisible(View v){
        // isAttachedToWindow exists from API 19 on. Below that, only the isShown and alpha checks
        // apply.
        if (Build.VERSION.SDK_INT >= 19 && !v.isAttachedToWindow()) {
            return false;
        }

        if (!v.isShown()) {
            return false;
        }

        if (v.getAlpha() == 0.0f){
            return false;
        }

        return true;
    }

    public static int getVisiblePercent(View view, List<ViewSnapshot> overlappingViews) {
        Rect bound = new Rect();
        if (view.getGlobalVisibleRect(bound)){
            ArrayList<Rect> rects = new ArrayList<>();
            for (ViewSnapshot snapshot : overlappingViews){
                // A copy is needed because intersect overwrites its receiver, and bound must stay
                // the view's full visible rect for the area computed below.
                Rect bound0 = new Rect(bound);
                if (bound0.intersect(snapshot.left, snapshot.top, snapshot.left + snapshot.width, snapshot.top + snapshot.height)){
                    rects.add(bound0);
                }
            }

            int overlapsSize = calcOverlapArea(rects);

            // Example: a 100 x 100 view fully on screen with one 50 x 100 cover gives (10000 -
            // 5000) * 100 / 10000 = 50. A view that is partly off screen also loses the clipped
            // area.
            return (((bound.bottom - bound.top) * (bound.right - bound.left) - overlapsSize) * 100) / (view.getWidth() * view.getHeight());
        }

        return 0;
    }

    // Sum of the rect areas minus the areas of their pairwise intersections.
    public static int calcOverlapArea(ArrayList<Rect> list) {
        ArrayList<Rect> overlaps = new ArrayList<>();
        for (int i = 0; i < (list.size() - 1); i++) {
            for (int j = i + 1; j < list.size(); j++) {
                // The copy keeps the list entries unchanged, since intersect overwrites its
                // receiver.
                Rect rect = new Rect(list.get(i));
                if (rect.intersect(new Rect(list.get(j)))) {
                    overlaps.add(rect);
                }
            }
        }
        // Example: two 10 x 10 rects sharing a 5 x 10 strip give 100 + 100 - 50 = 150. An empty
        // list gives 0.
        int rstSize = 0;
        for (Rect rect1 : list) {
            rstSize += (rect1.right - rect1.left) * (rect1.bottom - rect1.top);
        }
        for (Rect rect1 : overlaps) {
            rstSize -= (rect1.right - rect1.left) * (rect1.bottom - rect1.top);
        }
        return rstSize;
    }
}
