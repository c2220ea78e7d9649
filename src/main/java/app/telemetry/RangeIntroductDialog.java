/*
 * Info dialog with a single OK button. onCreate binds a RangeIntroductOkListener, which dismisses
 * and logs a page view. Back press cancels and also logs a page view, and show logs a simple event
 * once the dialog is displayed. Outside taps are disabled in the constructor.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.norbefen.money.cn.R;

public final class RangeIntroductDialog extends AppCompatDialog {
    // Default-argument constructor: bit 1 of the mask selects the default theme.
    public RangeIntroductDialog(Context context, int themeResId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 2 gives R.style.CustomDialog; mask 0 keeps the themeResId passed in.
        this(context, (mask & 2) != 0 ? R.style.CustomDialog : themeResId);
    }

    public RangeIntroductDialog(Context context, int themeResId) {
        super(context, themeResId);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        setCanceledOnTouchOutside(false);
    }

    @Override // androidx.appcompat.app.AppCompatDialog, android.app.Dialog
public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before btnOk is looked up and bound.
        setContentView(R.layout.dialog_range_introduct);
        ((TextView) findViewById(R.id.btnOk)).setOnClickListener(new RangeIntroductOkListener(this));
    }

    @Override // android.app.Dialog
public void onBackPressed() {
        // super.onBackPressed runs first, then the page view is logged.
        super.onBackPressed();
        AnalyticsTracker5.INSTANCE.logPageView(StringDecryptor.decode(""));
    }

    @Override // android.app.Dialog
public void show() {
        try {
            // If super.show throws, the exception is printed and logSimpleEvent is skipped.
            super.show();
            AnalyticsTracker5.INSTANCE.logSimpleEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
