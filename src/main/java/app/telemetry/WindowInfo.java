/*
 * Immutable holder pairing one window's root view with its screen bounds and layout parameters.
 * ScreenCapture reads its flags, position and view when drawing.
 */
package app.telemetry;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager.LayoutParams;

public class WindowInfo {

    /**
     * Position and size of the window on screen; ScreenCapture translates by its left and top.
     */
    private final Rect bounds;
    private final LayoutParams params;
    private final View view;


    public WindowInfo(View view, Rect bounds, LayoutParams params) {
        this.view = view;
        this.bounds = bounds;
        this.params = params;
    }

    public View getView() {
        return view;
    }

    public Rect getBounds() {
        return bounds;
    }

    public LayoutParams getParams() {
        return params;
    }
}
