/*
 * Resizes an activity's content view to the part of the window left visible when the soft keyboard
 * opens. attach builds an instance that registers a global-layout listener on the first child of
 * android.R.id.content. On each layout pass, adjustContentHeight compares the visible frame height
 * with the root view height and sets that child's layout height.
 */
package app.telemetry;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardHeightFixer {

    public static void attach(Activity activity) {
        // The listener registered in the constructor keeps this instance reachable, so discarding
        // the result here does not stop the resizing.
        new KeyboardHeightFixer(activity);
    }

    private View contentView;
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentParams;

    private KeyboardHeightFixer(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);

        // 获取 contentView
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void adjustContentHeight() {
        int visibleHeight = getVisibleFrameHeight();
        // lastVisibleHeight starts at 0, so the first pass always adjusts. After that nothing
        // happens until the visible height changes, which stops requestLayout from setting off an
        // endless run of layout passes.
        if (visibleHeight != lastVisibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();

            // 差值，也就是键盘高度
            int keyboardHeight = rootViewHeight - visibleHeight;
            // A gap over a quarter of the root height counts as the keyboard. With root 2000 and
            // visible 1200 the gap is 800, which exceeds 500, so the height becomes 1200. With
            // visible 1900 the gap is only 100, so the height goes back to 2000.
            if (keyboardHeight > (rootViewHeight / 4)) {
                // 键盘弹出
                contentParams.height = rootViewHeight - keyboardHeight;
            } else {
                // 键盘隐藏
                contentParams.height = rootViewHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    private int getVisibleFrameHeight() {
        Rect frameRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(frameRect);
        return frameRect.bottom - frameRect.top;
    }
}
