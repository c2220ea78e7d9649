/*
 * Confirmation dialog with a variant flag and an event name and value, all stored by the
 * constructor. onCreate uses the flag to pick the image and message, then wires three buttons and
 * the back key. The close icon, the continue button and the back key each log the event name and
 * value, and the first two also dismiss the dialog. The close-lock-screen button only forwards the
 * click to lockscreenListener, so the caller decides what happens next.
 */
package app.telemetry;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.norbefen.money.cn.R;

/**
 * 确认关闭锁屏的弹窗
 */
public final class CloseLockScreenConfirmDialog extends AppCompatDialog {
    private boolean useSecondVariant;
    private String eventName;
    private String eventValue;

    private View.OnClickListener lockscreenListener;

    /**
     * These static accessors let the package-private listeners read the private event fields.
     */
    public static final String getEventValue(CloseLockScreenConfirmDialog dialog) {
        return dialog.eventValue;
    }

    public static final String getEventName(CloseLockScreenConfirmDialog dialog) {
        return dialog.eventName;
    }

    public final View.OnClickListener getLockscreenListener() {
        return lockscreenListener;
    }

    /**
     * Set this before the user taps the close-lock-screen button; while it is null, that tap does
     * nothing.
     */
    public final void setLockscreenListener(View.OnClickListener listener) {
        lockscreenListener = listener;
    }

    public CloseLockScreenConfirmDialog(Context context, boolean useSecondVariant, String eventName, String eventValue) {
        super(context, R.style.CustomDialog);
        Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(eventName, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(eventValue, StringDecryptor.decode(""));
        this.useSecondVariant = useSecondVariant;
        this.eventName = eventName;
        this.eventValue = eventValue;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside taps do not cancel the dialog, so closing goes through a button or the back key.
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.dialog_close_lockscreen_confirm);
        ((ImageView) this.findViewById(R.id.img_top_image)).setImageResource((this.useSecondVariant) ? R.drawable.ic_close_lockscreen_top_image2 : R.drawable.ic_close_lockscreen_top_image);
        ((TextView) this.findViewById(R.id.text_message)).setText((this.useSecondVariant) ? R.string.confirm_close_lockscreen_message2 : R.string.confirm_close_lockscreen_message);
        // The back key logs the event name and value held by this dialog.
        this.setOnKeyListener((DialogInterface.OnKeyListener) (new BackKeyListener() {
            @Override
            public void onBackKey() {
                LockScreenEventLogger.INSTANCE.logEventTriple(StringDecryptor.decode(""), eventName, eventValue);
            }
        }));
        ((ImageView) this.findViewById(R.id.img_btn_close)).setOnClickListener((View.OnClickListener) (new CloseIconListener(this)));
        ((TextView) this.findViewById(R.id.btn_continue_use)).setOnClickListener((View.OnClickListener) (new ContinueListener(this)));
        ((TextView) this.findViewById(R.id.btn_close_lockscreen)).setOnClickListener((View.OnClickListener) (new CloseLockScreenListener(this)));
    }
}
