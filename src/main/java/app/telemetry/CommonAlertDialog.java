/*
 * A two-button alert dialog with a title, a scrollable message, and negative and positive buttons.
 * The constructor inflates the layout right away, so the setters work before show. Each setter
 * looks up its view and does nothing if the layout lacks it. Taps go to NegativeClickListener or
 * PositiveClickListener. Each one reads getCallback and dismisses the dialog when the callback is
 * null or its method returns true.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.view.ViewKt;

import com.norbefen.money.cn.R;

public final class CommonAlertDialog extends AppCompatDialog {
    /**
     * The button listeners read this through getCallback on every tap; while it is null, both
     * buttons simply dismiss the dialog.
     */
    private Callback2 callback;

    /**
     * When bit 2 of the mask i2 is set, R.style.CustomDialog replaces i.
     */
    public CommonAlertDialog(Context context, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? R.style.CustomDialog : i);
    }

    public CommonAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        setCanceledOnTouchOutside(false);
        // The content view is set in the constructor rather than in onCreate, so setTitleText,
        // setMessage and the other setters can find their views before show.
        setContentView(R.layout.dialog_common_alert);
        initListeners();
    }

    public final Callback2 getCallback() {
        return this.callback;
    }

    private final void initListeners() {
        TextView tvNegative = (TextView) findViewById(R.id.tv_negative);
        if (tvNegative != null) {
            tvNegative.setOnClickListener(new NegativeClickListener(this));
        }
        TextView tvPositive = (TextView) findViewById(R.id.tv_positive);
        if (tvPositive != null) {
            tvPositive.setOnClickListener(new PositiveClickListener(this));
        }
    }

    public final void setTitleText(CharSequence text) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(text);
        }
    }

    /**
     * Default-argument helper: when bit 2 of i is set, centered becomes false. obj is not used.
     */
    public static void setMessage$default(CommonAlertDialog commonAlertDialog, CharSequence charSequence, boolean z, int i, Object obj) {
        if ((i & 2) != 0) {
            z = false;
        }
        commonAlertDialog.setMessage(charSequence, z);
    }

    public final void setMessage(CharSequence text, boolean centered) {
        TextView tv_message = (TextView) findViewById(R.id.tv_message);
        if (tv_message != null) {
            tv_message.setText(text);
        }
        TextView tv_message2 = (TextView) findViewById(R.id.tv_message);
        if (tv_message2 != null) {
            // ScrollingMovementMethod lets a long message scroll inside the TextView instead of
            // being cut off.
            tv_message2.setMovementMethod(new ScrollingMovementMethod());
        }
        if (centered) {
            TextView tv_message3 = (TextView) findViewById(R.id.tv_message);
            if (tv_message3 != null) {
                // Gravity 1 is Gravity.CENTER_HORIZONTAL. When centered is false, the gravity is
                // left as it was, not reset.
                tv_message3.setGravity(1);
            }
        }
        TextView tv_message4 = (TextView) findViewById(R.id.tv_message);
        if (tv_message4 != null) {
            CharSequence charSequence = text;
            // Null or empty text sets the message view to GONE, e.g. setMessage("", true) hides
            // it; any non-empty text makes it visible.
            ViewKt.setVisible(tv_message4, !(charSequence == null || charSequence.length() == 0));
        }
    }

    public final void setPositiveText(CharSequence text) {
        TextView tvPositive = (TextView) findViewById(R.id.tv_positive);
        if (tvPositive != null) {
            tvPositive.setText(text);
        }
    }

    /**
     * Hides the negative button together with its divider, leaving only the positive button.
     */
    public final void hideNegativeButton() {
        TextView tvNegative = (TextView) findViewById(R.id.tv_negative);
        if (tvNegative != null) {
            ViewKt.setVisible(tvNegative, false);
        }
        View viewSplitLineTwo = findViewById(R.id.view_split_line_two);
        if (viewSplitLineTwo != null) {
            ViewKt.setVisible(viewSplitLineTwo, false);
        }
    }

    // returning true lets the dialog dismiss itself after the button click
    public interface Callback2 {
        boolean onNegative();

        boolean onPositive();
    }
}
