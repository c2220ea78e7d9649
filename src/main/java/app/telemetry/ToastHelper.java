/*
 * Overloads of showToast for a Context, Fragment, View or Dialog receiver, with either literal
 * text or a string resource id. Every form only checks its receiver for null, then shows a
 * CustomToast built on the Application from bbase.cbd(), so the receiver never shapes the toast.
 * The five-argument forms read bit 2 of a mask, which resets the duration to 0, then delegate to
 * the matching three-argument form.
 */
package app.telemetry;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.daltedex.business.bbase;

public final class ToastHelper {

    /**
     * Only bit 2 of mask is read: mask 2 with duration 1 shows with 0, while mask 0 or 1 keeps 1.
     */
    public static void showToast(Context context, String text, int duration, int mask, Object obj) {
        if ((mask & 2) != 0) {
            duration = 0;
        }
        showToast(context, text, duration);
    }

    /**
     * text must be non-null; it is handed to makeText as a CharSequence together with the
     * Application, not with context.
     */
    public static final void showToast(Context context, String text, int duration) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(text, StringDecryptor.decode(""));
        CustomToast.Companion companion = CustomToast.Companion;
        Application application = bbase.cbd();
        Preconditions2.checkNotNull(application, StringDecryptor.decode(""));
        companion.makeText((Context) application, (CharSequence) text, duration).show();
    }

    public static void showToast(Context context, int resId, int duration, int mask, Object obj) {
        if ((mask & 2) != 0) {
            duration = 0;
        }
        showToast(context, resId, duration);
    }

    /**
     * The id goes to makeText together with the Application rather than the given context.
     */
    public static final void showToast(Context context, int resId, int duration) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        CustomToast.Companion companion = CustomToast.Companion;
        Application application = bbase.cbd();
        Preconditions2.checkNotNull(application, StringDecryptor.decode(""));
        companion.makeText((Context) application, resId, duration).show();
    }

    public static void showToast(Fragment fragment, String text, int duration, int mask, Object obj) {
        if ((mask & 2) != 0) {
            duration = 0;
        }
        showToast(fragment, text, duration);
    }

    /**
     * The Fragment is only null-checked, so it does not need to be attached for the toast to be
     * made.
     */
    public static final void showToast(Fragment fragment, String text, int duration) {
        Preconditions2.checkNotNullParameter(fragment, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(text, StringDecryptor.decode(""));
        CustomToast.Companion companion = CustomToast.Companion;
        Application application = bbase.cbd();
        Preconditions2.checkNotNull(application, StringDecryptor.decode(""));
        companion.makeText((Context) application, (CharSequence) text, duration).show();
    }

    public static void showToast(Fragment fragment, int resId, int duration, int mask, Object obj) {
        if ((mask & 2) != 0) {
            duration = 0;
        }
        showToast(fragment, resId, duration);
    }

    /**
     * The resource-id form for a Fragment likewise uses only the Application.
     */
    public static final void showToast(Fragment fragment, int resId, int duration) {
        Preconditions2.checkNotNullParameter(fragment, StringDecryptor.decode(""));
        CustomToast.Companion companion = CustomToast.Companion;
        Application application = bbase.cbd();
        Preconditions2.checkNotNull(application, StringDecryptor.decode(""));
        companion.makeText((Context) application, resId, duration).show();
    }

    public static void showToast(View view, String text, int duration, int mask, Object obj) {
        if ((mask & 2) != 0) {
            duration = 0;
        }
        showToast(view, text, duration);
    }

    /**
     * A View is only null-checked, so a detached view still gets a toast.
     */
    public static final void showToast(View view, String text, int duration) {
        Preconditions2.checkNotNullParameter(view, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(text, StringDecryptor.decode(""));
        CustomToast.Companion companion = CustomToast.Companion;
        Application application = bbase.cbd();
        Preconditions2.checkNotNull(application, StringDecryptor.decode(""));
        companion.makeText((Context) application, (CharSequence) text, duration).show();
    }

    public static void showToast(View view, int resId, int duration, int mask, Object obj) {
        if ((mask & 2) != 0) {
            duration = 0;
        }
        showToast(view, resId, duration);
    }

    /**
     * Same as the text form for a View, with the id passed to makeText.
     */
    public static final void showToast(View view, int resId, int duration) {
        Preconditions2.checkNotNullParameter(view, StringDecryptor.decode(""));
        CustomToast.Companion companion = CustomToast.Companion;
        Application application = bbase.cbd();
        Preconditions2.checkNotNull(application, StringDecryptor.decode(""));
        companion.makeText((Context) application, resId, duration).show();
    }

    public static void showToast(Dialog dialog, String text, int duration, int mask, Object obj) {
        if ((mask & 2) != 0) {
            duration = 0;
        }
        showToast(dialog, text, duration);
    }

    /**
     * A Dialog has only a text form here; like the others, it is only null-checked.
     */
    public static final void showToast(Dialog dialog, String text, int duration) {
        Preconditions2.checkNotNullParameter(dialog, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(text, StringDecryptor.decode(""));
        CustomToast.Companion companion = CustomToast.Companion;
        Application application = bbase.cbd();
        Preconditions2.checkNotNull(application, StringDecryptor.decode(""));
        companion.makeText((Context) application, (CharSequence) text, duration).show();
    }

    // The forms without a duration (Kotlin's default argument): a short toast.
    public static void showToast(Context context, String text) { showToast(context, text, 0); }
    /**
     * Each form without a duration passes 0, the same value that mask bit 2 substitutes.
     */
    public static void showToast(Context context, int resId) { showToast(context, resId, 0); }
    public static void showToast(Fragment fragment, String text) { showToast(fragment, text, 0); }
    public static void showToast(Fragment fragment, int resId) { showToast(fragment, resId, 0); }
    public static void showToast(View view, String text) { showToast(view, text, 0); }
    public static void showToast(View view, int resId) { showToast(view, resId, 0); }
    public static void showToast(Dialog dialog, String text) { showToast(dialog, text, 0); }
}
