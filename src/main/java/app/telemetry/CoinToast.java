/*
 * Builds and shows a toast whose view is inflated from a custom coin layout holding a title and a
 * message text. The constructor creates the Toast at once through buildToast, so show and
 * setGravity only act on the stored toast and do nothing when it is null. Callers reach it through
 * Companion.create or showToast, or through the static forwarders below. showToast centres the
 * toast before showing it.
 */
package app.telemetry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norbefen.money.cn.R;

import kotlin.TypeCastException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CoinToast {
    public static final Companion Companion = new Companion(null);
    private Context context;
    private CharSequence message;
    private CharSequence title;
    private Toast toast;
    private int duration;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Checks that the three arguments are non-null, then builds the toast; i becomes the Toast
         * duration.
         */
        public final CoinToast create(Context context, CharSequence charSequence, CharSequence charSequence2, int i) {
            Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
            Preconditions2.checkParameterIsNotNull(charSequence, StringDecryptor.decode(""));
            Preconditions2.checkParameterIsNotNull(charSequence2, StringDecryptor.decode(""));
            return new CoinToast(context, charSequence, charSequence2, i, null);
        }

        // Uses a duration of 1 when bit 8 of the mask marks it as omitted.
        public static void showToastDefault(Companion companion, Context context, CharSequence charSequence, CharSequence charSequence2, int i, int i2, Object obj) {
            // For example, showToast below passes i = 0 with mask 8, so i becomes 1
            // (Toast.LENGTH_LONG).
            if ((i2 & 8) != 0) {
                i = 1;
            }
            companion.showToast(context, charSequence, charSequence2, i);
        }

        public final void showToast(Context context, CharSequence charSequence, CharSequence charSequence2, int i) {
            Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
            Preconditions2.checkParameterIsNotNull(charSequence, StringDecryptor.decode(""));
            Preconditions2.checkParameterIsNotNull(charSequence2, StringDecryptor.decode(""));
            CoinToast create = create(context, charSequence, charSequence2, i);
            // 17 is Gravity.CENTER, with no x or y offset.
            create.setGravity(17, 0, 0);
            create.show();
        }
    }

    // The companion's calls as Kotlin callers write them (CoinToast.create/showToast/show), with the default duration.
    public static CoinToast create(Context context, CharSequence title, CharSequence message) {
        return Companion.create(context, title, message, 1);
    }

    public static void showToast(Context context, CharSequence title, CharSequence message) {
        // Mask 8 marks the duration as omitted, so the 0 passed here is replaced by 1.
        Companion.showToastDefault(Companion, context, title, message, 0, 8, null);
    }

    public static void show(Context context, CharSequence title, CharSequence message) {
        showToast(context, title, message);
    }

    public CoinToast(Context context, CharSequence charSequence, CharSequence charSequence2, int i, DefaultConstructorMarker marker) {
        this(context, charSequence, charSequence2, i);
    }

    /**
     * All four fields must be set before buildToast runs, because it reads context, title, message
     * and duration.
     */
    private CoinToast(Context context, CharSequence charSequence, CharSequence charSequence2, int i) {
        this.context = context;
        this.message = charSequence2;
        this.title = charSequence;
        this.duration = i;
        buildToast();
    }

    /**
     * Inflates the layout with no parent and fills the title and message views. It then creates
     * the toast through ToastFactory and replaces the toast's view with the inflated one. If
     * either text view is missing, a TypeCastException is thrown and no toast is stored.
     */
    public final void buildToast() {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.toast_coin_custom, null);
        View findViewById = inflate.findViewById(com.happy.walk.health.money.R.id.b04);
        if (findViewById != null) {
            ((TextView) findViewById).setText(this.title);
            View findViewById2 = inflate.findViewById(com.happy.walk.health.money.R.id.atl);
            if (findViewById2 != null) {
                ((TextView) findViewById2).setText(this.message);
                // ToastFactory's result is cast to Toast; setDuration and setView below are both
                // skipped if it is null.
                this.toast = (Toast) ToastFactory.makeToast(this.context, this.message, this.duration);
                Toast toast = this.toast;
                if (toast != null) {
                    toast.setDuration(this.duration);
                }
                Toast toast2 = this.toast;
                if (toast2 != null) {
                    toast2.setView(inflate);
                    return;
                }
                return;
            }
            throw new TypeCastException(StringDecryptor.decode(""));
        }
        throw new TypeCastException(StringDecryptor.decode(""));
    }

    /**
     * Does nothing if buildToast left toast null.
     */
    public final void show() {
        Toast toast = this.toast;
        if (toast != null) {
            toast.show();
        }
    }

    public final void setGravity(int i, int i2, int i3) {
        Toast toast = this.toast;
        if (toast != null) {
            toast.setGravity(i, i2, i3);
        }
    }
}
