package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.norbefen.money.cn.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The invitation to leave feedback that FeedBackHelper shows once a day: a close button and an action button, each
 * running the listener set for it and closing the dialog.
 */
public final class FeedbackInviteDialog extends AppCompatDialog {
    private View.OnClickListener closeListener;
    private View.OnClickListener confirmListener;

    // Default-argument constructor: bit 1 of the mask selects the default theme.
    public FeedbackInviteDialog(Context context, int themeResId, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? R.style.CustomDialog : themeResId);
    }

    public FeedbackInviteDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(false);
    }

    public final FeedbackInviteDialog setCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
        return this;
    }

    public final FeedbackInviteDialog setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feedback_invite);
        findViewById(R.id.img_btn_close).setOnClickListener(v -> {
            dismiss();
            if (closeListener != null) {
                closeListener.onClick(v);
            }
        });
        findViewById(R.id.btn_feed_back_invite).setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
        });
    }
}
