package app.telemetry;

import android.view.View;

public class ViewSnapshot {
    /**
     * 当前view在屏幕上的x坐标
     */
    public int left;
    /**
     * 当前view在屏幕上的y坐标
     */
    public int top;
    /**
     * 当前view的宽度
     */
    public int width;
    /**
     * 当前view的高度
     */
    public int height;

    /**
     * 当前view的类名
     */
    private String className;
    private static float unitScale;

    /**
     * 捕获视图快照
     */
    public static ViewSnapshot capture(View view) {
        final int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        ViewSnapshot snapshot = new ViewSnapshot();
        snapshot.className = view.getClass().getName();
        snapshot.left = locations[0];
        snapshot.top = locations[1];
        snapshot.width = view.getWidth();
        snapshot.height = view.getHeight();
        return snapshot;
    }
}
