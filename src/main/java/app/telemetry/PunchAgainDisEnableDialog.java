/*
 * Notice dialog with an OK button and a close icon; each of them, and the back key, reports an
 * event and dismisses. Companion.showDialog builds the dialog with the default-theme constructor,
 * turns off outside-tap closing and shows it. onCreate reports coinsCount and adCount alongside a
 * label.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.norbefen.money.cn.R;

public final class PunchAgainDisEnableDialog extends AppCompatDialog {
    public static final Companion Companion = new Companion(null);
    private int adCount;
    private int coinsCount;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final PunchAgainDisEnableDialog showDialog(Context context, int coinsCount, int adCount) {
            Preconditions2.checkNotNullParameter(context, StringDecryptor.decode("BgoPQABATA=="));
            // Passing mask 2 makes the constructor ignore the 0 theme and use
            // R.style.Theme_Reward_Dialog.
            PunchAgainDisEnableDialog dialog = new PunchAgainDisEnableDialog(context, 0, 2, null);
            // Outside-tap closing is turned off here rather than in the constructor, so it applies
            // only to dialogs made through showDialog.
            dialog.setCanceledOnTouchOutside(false);
            // The dialog is shown before it is returned, so the caller receives one already on
            // screen.
            dialog.show();
            return dialog;
        }
    }

    // Default-argument constructor: bit 1 of the mask selects the default theme.
    public PunchAgainDisEnableDialog(Context context, int themeResId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 2 gives Theme_Reward_Dialog whatever themeResId is; mask 0 keeps
        // themeResId.
        this(context, (mask & 2) != 0 ? R.style.Theme_Reward_Dialog : themeResId);
    }

    public PunchAgainDisEnableDialog(Context context, int themeResId) {
        super(context, themeResId);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode("BgoPQABATA=="));
    }

    @Override // androidx.appcompat.app.AppCompatDialog, android.app.Dialog
public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById lookups, or the listener bindings fail on
        // null views.
        setContentView(R.layout.dialog_punch_again_disenable);
        ((RelativeLayout) findViewById(R.id.dialog_ok)).setOnClickListener(new PunchAgainDisEnableOkListener(this));
        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(new PunchAgainDisEnableCloseListener(this));
        // The back key reports a search event and dismisses, matching the OK and close controls.
        setOnKeyListener(new BackKeyListener() {
            @Override
public void onBackKey() {
                PunchEventReporter.INSTANCE.reportSearch(StringDecryptor.decode("FhwS"));
                PunchAgainDisEnableDialog.this.dismiss();
            }
        });
        // Both counts are reported as strings next to the label.
        PunchEventReporter.INSTANCE.reportTripleLabel(StringDecryptor.decode("Cwo+VQFc"), String.valueOf(this.coinsCount), String.valueOf(this.adCount));
    }

    @Override // android.app.Dialog
public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override // android.app.Dialog
public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
