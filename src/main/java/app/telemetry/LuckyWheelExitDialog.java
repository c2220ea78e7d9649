/*
 * Exit confirmation dialog for the lucky wheel. onCreate inflates dialog_lucky_wheel_exit, sets
 * the title, and attaches Confirm, Cancel and Close listener objects built around this dialog.
 * Callers supply their own confirm and cancel callbacks through the setters.
 * CancelClickListener.dispatchCancel reads the cancel callback when the give-up button is pressed,
 * and onStop clears both callbacks.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.norbefen.money.cn.R;

public final class LuckyWheelExitDialog extends AppCompatDialog {
    private android.view.View.OnClickListener cancelListener;
    private android.view.View.OnClickListener confirmListener;

    /**
     * Bit 2 of mask selects R.style.Theme_Reward_Dialog in place of themeResId. A mask of 2 uses
     * the reward theme whatever themeResId is, while a mask of 0 keeps themeResId.
     */
    public LuckyWheelExitDialog(Context context, int themeResId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? R.style.Theme_Reward_Dialog : themeResId);
    }

    public LuckyWheelExitDialog(Context context, int themeResId) {
        super(context, themeResId);
        Preconditions2.checkParameterNotNull(context, StringDecryptor.decode(""));
    }

    public final android.view.View.OnClickListener getConfirmListener() {
        return confirmListener;
    }

    public final void setConfirmListener(android.view.View.OnClickListener onConfirm) {
        confirmListener = onConfirm;
    }

    public final android.view.View.OnClickListener getCancelListener() {
        return cancelListener;
    }

    public final void setCancelListener(android.view.View.OnClickListener onCancel) {
        cancelListener = onCancel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lucky_wheel_exit);
        TextView titleText = findViewById(R.id.text_dialog_title);
        Preconditions2.checkExpressionValueIsNotNull(titleText, StringDecryptor.decode(""));
        titleText.setText(getContext().getString(R.string.lucky_wheel_exit_dialog_title));
        TextView confirmBtn = findViewById(R.id.btn_get);
        confirmBtn.setOnClickListener(new ConfirmClickListener(this));
        TextView cancelBtn = findViewById(R.id.btn_give_up);
        cancelBtn.setOnClickListener(new CancelClickListener(this));
        ImageView close = findViewById(R.id.img_btn_close);
        close.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Both callbacks are dropped here. A caller that shows this dialog again after it stops must
     * set them again, or cancel clicks find null in dispatchCancel and do nothing.
     */
    @Override
    public void onStop() {
        super.onStop();
        confirmListener = (android.view.View.OnClickListener) null;
        cancelListener = (android.view.View.OnClickListener) null;
    }
}
