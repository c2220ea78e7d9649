package app.telemetry;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * 用于收集View的位置信息
 */
public class ViewBounds{
    /**
     * View 距离手机边缘左侧的距离
     */
    public int left;
    /**
     * View 距离手机边缘顶部的距离
     */
    public int top;
    /**
     * View 宽度
     */
    public int width;
    /**
     * View 高度
     */
    public int height;
    private static float unitScale;

    /**
     * View面积占屏幕面积的百分比，失败时返回-1
     */
    public static int visibilityPercent(View view){
        if (view == null || AppMonitor3.application==null){ return -1; }
        try {
            ViewBounds info = ViewBounds.capture(view);
            WindowManager manager = (WindowManager) AppMonitor3.application.getSystemService(StringDecryptor.decode(""));
            DisplayMetrics metrics = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(metrics);
            int screenArea = metrics.heightPixels*metrics.widthPixels;
            int contentArea = info.height*info.width;
            int percent = contentArea*100/screenArea;
            return  percent;
        }catch (Exception ignored){}
        return -1;
    }

    /**
     * 捕获当前View位置快照
     */
    public static ViewBounds capture(View view) {
        final int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        ViewBounds info = new ViewBounds();
        info.left = locations[0];
        info.top = locations[1];

        info.width = view.getWidth();
        info.height = view.getHeight();
        return info;
    }
}
