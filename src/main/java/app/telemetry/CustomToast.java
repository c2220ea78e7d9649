/*
 * Shows toasts whose view is inflated from the toast_custom layout, with the message placed in
 * that layout's textView1 TextView. Each constructor resolves the text (given directly or read
 * from a string resource) and then calls initToast, which creates the Toast through
 * ToastFactory.create and attaches the duration and the inflated view to it. show and setGravity
 * act on that stored Toast and do nothing when it is null. Callers go through the static methods
 * or the Companion: makeText returns an instance, show displays it at LENGTH_SHORT, and
 * showCentered centres it with zero offsets before showing.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norbefen.money.cn.R;

import kotlin.TypeCastException;

public final class CustomToast {

    /**
     * Single Companion instance; every static method of the outer class delegates to it.
     */
    public static final CustomToast.Companion Companion = new CustomToast.Companion((DefaultConstructorMarker) null);
    private Context context;
    private CharSequence message;
    private int duration;
    private Toast toast;

    /**
     * The marker argument is ignored; this constructor exists so Companion can reach the private
     * one.
     */
    public CustomToast(Context context, CharSequence text, int duration, DefaultConstructorMarker marker) {
        this(context, text, duration);
    }

    /**
     * The fields must be assigned before initToast runs, because it reads context, message and
     * duration.
     */
    private CustomToast(Context ctx, CharSequence text, int duration) {
        super();
        this.context = ctx;
        this.message = text;
        this.duration = duration;
        this.initToast();
    }

    public CustomToast(Context context, int resId, int duration, DefaultConstructorMarker marker) {
        this(context, resId, duration);
    }

    private CustomToast(Context ctx, int resId, int duration) {
        super();
        this.context = ctx;
        // The resource is resolved once, here, so the message text is fixed for the life of this
        // instance.
        this.message = (CharSequence) ctx.getString(resId);
        this.duration = duration;
        this.initToast();
    }

    public static void show(Context context, CharSequence text) {
        Companion.show(context, text);
    }

    public static CustomToast makeText(Context context, CharSequence text, int duration) {
        return Companion.makeText(context, text, duration);
    }

    public static CustomToast makeText(Context context, int resId, int duration) {
        return Companion.makeText(context, resId, duration);
    }

    /**
     * Inflating with a null parent means no parent layout params are applied to the root view.
     */
    public final void initToast() {
       LayoutInflater inflater = LayoutInflater.from(this.context);
       View rootView = inflater.inflate(R.layout.toast_custom, null);
       View textView = rootView.findViewById(R.id.textView1);
       // A layout without textView1 fails here with TypeCastException instead of a
       // NullPointerException at the cast.
       if (textView == null) {
          throw new TypeCastException(
                StringDecryptor.decode(""));
       } else {
          ((TextView) textView).setText(this.message);
          // The duration goes to the factory and is then set again on the result.
          this.toast = (Toast) ToastFactory.create(this.context, this.message, this.duration);
          if (this.toast != null) {
             Toast toast = this.toast;
             toast.setDuration(this.duration);
          }

          // Replacing the view makes the Toast display the inflated layout, whose text was set
          // above.
          if (this.toast != null) {
             Toast toast = this.toast;
             toast.setView(rootView);
          }
       }
    }

    public final void show() {
        if (this.toast != null) {
            Toast toast = this.toast;
            toast.show();
        }

    }

    public final void setGravity(int gravity, int xOffset, int yOffset) {
        if (this.toast != null) {
            Toast toast = this.toast;
            toast.setGravity(gravity, xOffset, yOffset);
        }

    }

    public static final class Companion {

        public final CustomToast makeText(Context context, CharSequence text, int duration) {
            Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
            Preconditions2.checkNotNull(text, StringDecryptor.decode(""));
            return new CustomToast(context, text, duration, (DefaultConstructorMarker) null);
        }

        public final CustomToast makeText(Context context, int resId, int duration) {
            Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
            return new CustomToast(context, resId, duration, (DefaultConstructorMarker) null);
        }

        public final void show(Context context, CharSequence text) {
            Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
            Preconditions2.checkNotNull(text, StringDecryptor.decode(""));
            this.makeText(context, text, Toast.LENGTH_SHORT).show();
        }

        /**
         * Default-argument bridge: bit 4 of mask marks duration as omitted and replaces it with
         * LENGTH_LONG. For example, mask 4 with duration 0 shows a long toast, while mask 0 keeps
         * whatever duration was passed. marker is unused.
         */
        public static void showCentered$default(CustomToast.Companion companion, Context context, CharSequence text, int
                duration, int mask, Object marker) {
            if ((mask & 4) != 0) {
                duration = Toast.LENGTH_LONG;
            }

            companion.showCentered(context, text, duration);
        }

        /**
         * Gravity is set before show so the toast appears centred; a null context or text fails
         * the checks before any view is inflated.
         */
        public final void showCentered(Context context, CharSequence text, int duration) {
            Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
            Preconditions2.checkNotNull(text, StringDecryptor.decode(""));
            CustomToast toast = this.makeText(context, text, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

        public static void showCentered$default(CustomToast.Companion companion, Context context, int resId, int duration, int
                mask, Object marker) {
            if ((mask & 4) != 0) {
                duration = Toast.LENGTH_LONG;
            }

            companion.showCentered(context, resId, duration);
        }

        /**
         * Only context is checked, since an int resource id cannot be null.
         */
        public final void showCentered(Context context, int resId, int duration) {
            Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
        CustomToast toast = this.makeText(context, resId, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

        private Companion() {
        }

        /**
         * Marker overload of the private constructor; the argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
        this();
    }
    }
}
