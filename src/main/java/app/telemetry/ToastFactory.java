package app.telemetry;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes the platform toast that CustomToast and CoinToast then give their own view.
 */
public final class ToastFactory {

    private ToastFactory() {
    }

    public static Toast create(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        return create(context, text, duration);
    }
}
