/*
 * Renders the activity's windows into one bitmap and can encode a bitmap as Base64 JPEG. capture
 * asks WindowScanner for the window list, allocates a bitmap the size of the activity's decor
 * view, and draws each window at its screen offset. Where a window asks to dim what lies behind
 * it, the bitmap is darkened first. toBase64 halves the image, compresses it and encodes it.
 * Failures are written to the static lastError instead of being thrown.
 */
package app.telemetry;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.util.List;

import static android.graphics.Bitmap.Config.ARGB_8888;
import static android.util.Base64.NO_WRAP;
import static android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND;

/**
 * Takes screenshots of the application by drawing all of its windows,
 * including dialogs and their dimmed background.
 */
public class ScreenCapture {

    public static final String logTag = StringDecryptor.decode("");

    /**
     * Shared by every call and never cleared, so it can hold a message from an earlier failure.
     */
    public static String lastError = null;

    public static Bitmap capture(Activity activity) {
        if (activity == null) {
            lastError = StringDecryptor.decode("");
            return null;
        }
        List<WindowInfo> windows = WindowScanner.scanWindows(activity);

        View mainView = activity.getWindow().getDecorView();
        Bitmap bitmap;
        try {
            // A decor view that has not been laid out yet has width or height 0, and createBitmap
            // throws; the catch returns null.
            bitmap = Bitmap.createBitmap(mainView.getWidth(), mainView.getHeight(), ARGB_8888);
        } catch (Exception e) {
            lastError = StringDecryptor.decode("") + e.getMessage();
            return null;
        }

        // An empty window list still returns the blank, fully transparent bitmap.
        drawWindows(windows, bitmap);

        return bitmap;
    }

    private static void drawWindows(List<WindowInfo> windows, Bitmap bitmap) {
        if (windows != null) {
            // Windows are drawn in list order, so later entries cover earlier ones.
            for (WindowInfo info : windows) {
                drawWindow(info, bitmap);
            }
        }
    }

    private static void drawWindow(WindowInfo windowInfo, Bitmap bitmap) {
        if ((windowInfo.getParams().flags & FLAG_DIM_BEHIND) == FLAG_DIM_BEHIND) {
            Canvas dimmer = new Canvas(bitmap);
            // dimAmount runs from 0 to 1; a value of 0.6 gives alpha 153. The whole bitmap is
            // tinted before this window is drawn, which darkens only the windows already painted.
            int alpha = (int) (windowInfo.getParams().dimAmount * 255.0f);
            dimmer.drawARGB(alpha, 0, 0, 0);
        }
        Canvas canvas = new Canvas(bitmap);
        // Moves the origin to the window's top-left corner so its view draws at its on-screen
        // position.
        canvas.translate(windowInfo.getBounds().left, windowInfo.getBounds().top);
        windowInfo.getView().draw(canvas);
    }

    public static String toBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            if (bitmap != null) {
                // The logged size is the uncompressed byte count in KB; a 1080x1920 ARGB_8888
                // bitmap gives 8100.
                DebugLog2.logDebug(logTag, StringDecryptor.decode("") + bitmap.getByteCount() / 1024);

                Matrix matrix = new Matrix();
                // Halving each side leaves a quarter of the pixels, so the second log for that
                // example shows 2025 KB, still the uncompressed size.
                matrix.setScale(0.5f, 0.5f);
                Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                byteArrayOutputStream = new ByteArrayOutputStream();
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
                DebugLog2.logDebug(logTag, StringDecryptor.decode("") + newBitmap.getByteCount() / 1024);

                byteArrayOutputStream.flush();
                byteArrayOutputStream.close();
                // Closing a ByteArrayOutputStream has no effect, so its bytes can still be read
                // after close.
                byte[] bytes = byteArrayOutputStream.toByteArray();
                // NO_WRAP keeps the Base64 text on one line.
                result = Base64.encodeToString(bytes, NO_WRAP);
            }
        } catch (Exception e) {
            lastError = StringDecryptor.decode("") + e.getMessage();
            e.printStackTrace();
        } finally {
            if (byteArrayOutputStream != null) {
                try{
                    byteArrayOutputStream.flush();
                    byteArrayOutputStream.close();
                } catch (Exception e) {
                    lastError = StringDecryptor.decode("") + e.getMessage();
                    e.printStackTrace();
                }
            }

        }
        // Null for a null bitmap or any failure during scaling or encoding.
        return result;
    }
}
