/*
 * Full-screen dialog that tells the user they are short of step-game coins. It offers a close icon
 * and a game button, and the game button dismisses the dialog before running an optional confirm
 * callback held in onConfirmListener. The constructor sets the content view, then fills the title
 * texts, then attaches the two click listeners; that order matters because each lookup needs the
 * inflated layout. Companion.show builds an instance with the reward dialog theme, shows it and
 * returns it so callers can set the callback.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.norbefen.money.cn.R;

public final class StepGameCoinShortDialog extends AppCompatDialog {
    public static final Companion Companion = new Companion(null);
    /**
     * Callback run by the game button after dismissal. It stays null until set, and then the
     * button only dismisses the dialog.
     */
    private Function0<Unit> onConfirmListener;

    public StepGameCoinShortDialog(String str, boolean z, Context context, int i) {
        super(context, i);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        setCanceledOnTouchOutside(false);
        // Only true changes cancelability: setCancelable(!true) turns off back-key cancelling.
        // False leaves the dialog's default in place.
        if (z) {
            setCancelable(!z);
        }
        // Must come before bindTitles and bindListeners, because findViewById returns null until a
        // content view exists, and both binders then silently skip the missing views.
        setContentView(R.layout.dialog_step_game_coin_short);
        bindTitles();
        bindListeners();
    }

    public final Function0<Unit> getOnConfirmListener() {
        return this.onConfirmListener;
    }

    public final void setOnConfirmListener(Function0<Unit> function0) {
        this.onConfirmListener = function0;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final StepGameCoinShortDialog show(Context context, String mark) {
            Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
            // Passes false for z, so the dialog shown here stays cancelable by the back key.
            // Touches outside it still do not close it.
            StepGameCoinShortDialog dialog = new StepGameCoinShortDialog(mark, false, context, R.style.Theme_Reward_Dialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return dialog;
        }
    }

    private final void bindTitles() {
        TextView textView = (TextView) findViewById(R.id.dialog_title);
        if (textView != null) {
            // Each text view is null-checked, so a layout without that id is skipped instead of
            // throwing.
            textView.setText(getContext().getString(R.string.step_game_coin_short));
        }
        TextView textView2 = (TextView) findViewById(R.id.dialog_tips);
        if (textView2 != null) {
            textView2.setText(getContext().getString(R.string.step_game_coin_short_des));
        }
    }

    private final void bindListeners() {
        ImageView imageView = (ImageView) findViewById(R.id.iv_close);
        if (imageView != null) {
            imageView.setOnClickListener(new StepGameCoinShortDialogCloseListener(this));
        }
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_game_btn);
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new StepGameCoinShortDialogGameListener(this));
        }
    }

    @Override // android.app.Dialog
    public void onBackPressed() {
        // Reports an analytics name first, then lets the default back handling cancel the dialog.
        EventLogger4.INSTANCE.reportName(StringDecryptor.decode(""));
        super.onBackPressed();
    }

    @Override // android.app.Dialog
    protected void onStart() {
        WindowManager.LayoutParams attributes;
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            attributes = window.getAttributes();
        } else {
            attributes = null;
        }
        if (attributes != null) {
            // -1 is WindowManager.LayoutParams.MATCH_PARENT, so the window fills the screen in
            // both directions. This is reapplied after super.onStart each time the dialog starts.
            attributes.width = -1;
        }
        if (attributes != null) {
            attributes.height = -1;
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // The attributes are written back explicitly, because editing the params object alone
            // does not update the window.
            window2.setAttributes(attributes);
        }
    }
}
