/*
 * Spaces the items of a two-column grid. Items in the left column get a right gap, items in the
 * right column get a left gap, and both get the same bottom gap.
 */
package app.telemetry;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration for lottery items
 */
public final class LotteryItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The dp values are converted to pixels once per decoration instance rather than on every
     * layout pass.
     */
    private final int rightOffset = UiHelper.dpToPx(4.5F);
    private final int leftOffset = UiHelper.dpToPx(4.5F);
    private final int bottomOffset = UiHelper.dpToPx(6.0F);

    /**
     * Only the item is read from the listener when the click is finally handled.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Preconditions2.checkNotNull(outRect, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(view, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(parent, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(state, StringDecryptor.decode(""));
        int position = parent.getChildAdapterPosition(view); // item position
        // Position 4 gives column 0 and a right gap, and position 5 gives column 1 and a left gap.
        // A position of -1 yields -1 here and so takes the odd branch.
        int column = position % 2; // item column
        if (column == 0) {
            // even number
            outRect.right = rightOffset;
            outRect.bottom = bottomOffset;
        } else {
            // odd number
            outRect.left = leftOffset;
            outRect.bottom = bottomOffset;
        }
    }
}
