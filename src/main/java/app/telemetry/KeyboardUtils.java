/*
 * Shows or hides the soft keyboard for a view through the InputMethodManager obtained from the
 * context. Both methods return quietly when the view or context is null, and they throw
 * TypeCastException when the service lookup returns null.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import kotlin.TypeCastException;

/**
 * 关于键盘的一些工具类
 */

public final class KeyboardUtils{

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultconstructormarker) {
            this();
        }

        public final void showKeyboard(View editText, Context context) {
            if (editText == null || context == null) {
                return;
            }
            Object systemService = context.getSystemService(StringDecryptor.decode(""));
            if (systemService == null) {
                throw new TypeCastException(StringDecryptor.decode(""));
            }
            InputMethodManager inputMethodManager = (InputMethodManager) systemService;
            if (inputMethodManager != null) {
                // Flag 2 is InputMethodManager.SHOW_FORCED.
                inputMethodManager.showSoftInput(editText, 2);
            }
        }

        public final void hideKeyboard(View editText, Context context) {
            if (editText == null || context == null) {
                return;
            }
            Object systemService = context.getSystemService(StringDecryptor.decode(""));
            if (systemService == null) {
                throw new TypeCastException(StringDecryptor.decode(""));
            }
            InputMethodManager inputMethodManager = (InputMethodManager) systemService;
            // Hiding happens only while the manager reports it is active. It uses the view's
            // window token, which is null when the view is not attached.
            if (inputMethodManager != null && inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }

    }

}
