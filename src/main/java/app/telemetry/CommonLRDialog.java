/*
 * A dialog with a title, an optional subtitle and left and right buttons. The constructor inflates
 * the layout and wires LeftClickListener and RightClickListener. On a tap, each of them dismisses
 * the dialog and then calls the stored Listener through getListener. So whichever listener is set,
 * or cleared, before the tap is the one used. The text setters look up their views and do nothing
 * when the layout lacks them.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.norbefen.money.cn.R;

public final class CommonLRDialog extends AppCompatDialog {
    /**
     * Null before setListener and after clearListener; a tap then only dismisses the dialog.
     */
    private Listener listener;

    /**
     * Static accessor that lets the separate click-listener classes read the private field when a
     * tap happens.
     */
    public static final Listener getListener(CommonLRDialog dialog) {
        return dialog.listener;
    }

    /**
     * When bit 8 of the mask i2 is set, R.style.CustomDialog replaces i.
     */
    public CommonLRDialog(String str, boolean z, Context context, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(str, z, context, (i2 & 8) != 0 ? R.style.CustomDialog : i);
    }

    public CommonLRDialog(String title, boolean cancelable, Context context) {
        this(title, cancelable, context, R.style.CustomDialog);
    }

    public CommonLRDialog(String title, boolean cancelable, Context context, int themeResId) {
        super(context, themeResId);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        setCanceledOnTouchOutside(false);
        if (cancelable) {
            setCancelable(!cancelable);
        }
        // The layout is set in the constructor, so setTitles and the button setters work before
        // show.
        setContentView(R.layout.dialog_common_left_right);
        initListeners();
    }

    public final void setListener(Listener listener2) {
        this.listener = listener2;
    }

    public final void clearListener() {
        this.listener = null;
    }

    private final void initListeners() {
        TextView tvLeft = (TextView) findViewById(R.id.tv_left);
        if (tvLeft != null) {
            tvLeft.setOnClickListener(new LeftClickListener(this));
        }
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        if (tvRight != null) {
            tvRight.setOnClickListener(new RightClickListener(this));
        }
    }

    public final void setTitles(String title, String subTitle) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        CharSequence charSequence = subTitle;
        // TextUtils.isEmpty treats null and "" alike, and both set the subtitle to visibility 8
        // (GONE). Non-empty text sets it to 0 (VISIBLE) and then fills it in.
        if (!TextUtils.isEmpty(charSequence)) {
            TextView tvSubTitle = (TextView) findViewById(R.id.tv_sub_title);
            if (tvSubTitle != null) {
                tvSubTitle.setVisibility(0);
            }
            TextView tvSubTitle2 = (TextView) findViewById(R.id.tv_sub_title);
            if (tvSubTitle2 != null) {
                tvSubTitle2.setText(charSequence);
                return;
            }
            return;
        }
        TextView tvSubTitle3 = (TextView) findViewById(R.id.tv_sub_title);
        if (tvSubTitle3 != null) {
            tvSubTitle3.setVisibility(8);
        }
    }

    public final void setLeftText(String text) {
        TextView tvLeft = (TextView) findViewById(R.id.tv_left);
        if (tvLeft != null) {
            tvLeft.setText(text);
        }
    }

    public final void setRightText(String text) {
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        if (tvRight != null) {
            tvRight.setText(text);
        }
    }

    /**
     * Hides the right button together with its divider, leaving a single left button.
     */
    public final void hideRightButton() {
        View viewSplitLineTwo = findViewById(R.id.view_split_line_two);
        if (viewSplitLineTwo != null) {
            viewSplitLineTwo.setVisibility(8);
        }
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        if (tvRight != null) {
            tvRight.setVisibility(8);
        }
    }

    /**
     * Each method is called only after the dialog has already been dismissed, one method per
     * button.
     */
    public interface Listener {
        void onLeftClick();

        void onRightClick();
    }
}
