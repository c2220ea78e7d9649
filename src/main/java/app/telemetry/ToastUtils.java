/*
 * Shows toasts from any thread. showToast checks its input and posts a ToastRunnable to the main
 * looper, and that task reads and replaces the single static Toast through getToast and setToast.
 */
package app.telemetry;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {
    public static final ToastUtils instance;
    private static Toast toast;
    /**
     * Bound to the main looper when the class loads, so posted work always runs on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ToastUtils() {}

    public static final Toast getToast(ToastUtils toastUtils) {
        return toast;
    }

    public static final void setToast(ToastUtils toastUtils, Toast toast) {
        ToastUtils.toast = toast;
    }

    public final void showToast(Context context, String text) {
        Preconditions2.checkNotNullParameter(text, StringDecryptor.decode("CBYG"));
        // A null context or empty text is silently ignored here, while the three-argument overload
        // requires a context.
        if (context != null) {
            if (!TextUtils.isEmpty(text)) {
                instance.showToast(context, text, 0);
            }
        }
    }

    public final void showToast(Context context, String text, int duration) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode("BAYV"));
        Preconditions2.checkNotNullParameter(text, StringDecryptor.decode("CBYG"));
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Each call posts its own task, so messages posted in a row are applied in order to the
        // same toast.
        mainHandler.post(new ToastRunnable(duration, text, context));
    }

    static {
        ToastUtils toastUtils = new ToastUtils();
        instance = toastUtils;
    }
}
