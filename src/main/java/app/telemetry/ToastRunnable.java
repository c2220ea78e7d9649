/*
 * Main-thread task that shows the one shared Toast held by ToastUtils. Reusing that toast means a
 * new message replaces the current text instead of queuing another toast.
 */
package app.telemetry;

import android.content.Context;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
    /**
     * Applied only when an earlier toast exists; the first toast is made with duration 0, the
     * short length.
     */
    final int duration;
    final String msg;
    final Context context;

    @Override
    public final void run() {
        ToastUtils toastUtils = ToastUtils.instance;
        Toast toast = ToastUtils.getToast(toastUtils);
        if (toast != null) {
            Toast toast2 = ToastUtils.getToast(toastUtils);
            if (toast2 != null) {
                toast2.setDuration(duration);
            }
            Toast toast3 = ToastUtils.getToast(toastUtils);
            if (toast3 != null) {
                toast3.setText(msg);
            }
        } else {
            ToastUtils.setToast(toastUtils, Toast.makeText(context, (CharSequence) msg, 0));
            Toast toast4 = ToastUtils.getToast(toastUtils);
            if (toast4 != null) {
                // 17 is Gravity.CENTER, which places the toast mid-screen with no offset.
                toast4.setGravity(17, 0, 0);
            }
        }
        Toast toast5 = ToastUtils.getToast(toastUtils);
        if (toast5 != null) {
            toast5.setGravity(17, 0, 0);
        }
        Toast toast6 = ToastUtils.getToast(toastUtils);
        if (toast6 != null) {
            toast6.show();
        }
    }

    ToastRunnable(int duration, String msg, Context context) {
        this.duration = duration;
        this.msg = msg;
        this.context = context;
    }
}
