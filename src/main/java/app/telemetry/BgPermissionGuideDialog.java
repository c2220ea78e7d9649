/*
 * Shows the background-permission guide dialog, which stays open when the user touches outside it.
 * Companion.show builds and displays a dialog, writes a boolean to the MmkvStorage store held in
 * analyticsSink, and then calls EventTracker.flush. onCreate attaches the close and open buttons
 * to CloseButtonClickListener and OpenButtonClickListener, and each listener holds this dialog.
 * The static accessor gives the companion access to the private shared store.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.widget.round.RoundButton;

public final class BgPermissionGuideDialog extends AppCompatDialog {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * One named store created when the class loads and shared by every dialog instance; the
     * companion reaches it only through access$getAnalyticsSink$cp.
     */
    private static final MmkvStorage analyticsSink = MmkvStorage.COMPANION.getNamed(StringDecryptor.decode(""));

    public BgPermissionGuideDialog(Context context) {
        super(context, R.style.CustomDialog);
        Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
    }

    public static final MmkvStorage access$getAnalyticsSink$cp() {
        return analyticsSink;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_bg_permission_guide);
        // Outside touches no longer dismiss the dialog, so it closes only by back, the close
        // button or the open button.
        setCanceledOnTouchOutside(false);
        ((ImageView) findViewById(R.id.img_btn_close)).setOnClickListener((View.OnClickListener) new CloseButtonClickListener(this));
        ((RoundButton) findViewById(R.id.btn_open)).setOnClickListener((View.OnClickListener) new OpenButtonClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // The event is logged after the default back handling, so it is recorded whether or not
        // that handling dismissed the dialog.
        super.onBackPressed();
        EventTracker.instance.logEventName(StringDecryptor.decode(""));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void show(Context context) {
            Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
            // The dialog is displayed before the flag is stored and the flush event is sent, so a
            // failure in show skips both.
            new BgPermissionGuideDialog(context).show();
            // Remembers that the guide has been shown
            BgPermissionGuideDialog.access$getAnalyticsSink$cp().putBoolean(StringDecryptor.decode(""), true);
            EventTracker.instance.flush();
        }

        /**
         * Returns false in every case and reads neither the stored flag nor any other state.
         */
        public final boolean shouldShow() {
            return false;
        }
    }
}
