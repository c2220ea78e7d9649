/*
 * A full-screen dialog with an action area, a give-up text and a close button, each wired in
 * onCreate to its own listener holding the dialog. Three nullable callbacks are set by the caller
 * and read by those listeners through the getters; the action area's ConfirmClickListener reads
 * actionCallback. onCreate also fills the subtitle from two counts kept in TaskCenterCache, and
 * onStart stretches the window to fill the screen.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norbefen.money.cn.R;

public final class FragTaskExitDialog extends AppCompatDialog {
    private Function0<Unit> actionCallback;
    private Function0<Unit> closeCallback;
    private Function0<Unit> giveUpCallback;

    /**
     * Bit value 2 in defStyleFlags means no theme was passed, so Theme_Reward_Dialog is used; for
     * example flags 2 picks that theme and flags 0 keeps themeResId.
     */
    public FragTaskExitDialog(Context context, int themeResId, int defStyleFlags, DefaultConstructorMarker marker) {
        this(context, (defStyleFlags & 2) != 0 ? R.style.Theme_Reward_Dialog : themeResId);
    }

    public FragTaskExitDialog(Context context, int themeResId) {
        super(context, themeResId);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode("BgoPQABATA=="));
    }

    public final Function0<Unit> getActionCallback() {
        return this.actionCallback;
    }

    public final void setActionCallback(Function0<Unit> value) {
        this.actionCallback = value;
    }

    public final Function0<Unit> getGiveUpCallback() {
        return this.giveUpCallback;
    }

    public final void setGiveUpCallback(Function0<Unit> value) {
        this.giveUpCallback = value;
    }

    public final Function0<Unit> getCloseCallback() {
        return this.closeCallback;
    }

    public final void setCloseCallback(Function0<Unit> value) {
        this.closeCallback = value;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Width and height -1 are MATCH_PARENT; attributes are written back only when a window
        // exists, and without one nothing changes.
        WindowManager.LayoutParams layoutParams = null;
        Window window = getWindow();
        if (window != null) {
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            layoutParams.width = -1;
        }
        if (layoutParams != null) {
            layoutParams.height = -1;
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setAttributes(layoutParams);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String subtitle;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_frag_task_exit);
        ((ConstraintLayout) findViewById(R.id.cl_action)).setOnClickListener(new ConfirmClickListener(this));
        TextView textView = (TextView) findViewById(R.id.tv_give_up);
        if (textView != null) {
            textView.setOnClickListener(new GiveUpClickListener(this));
        }
        ImageView imageView = (ImageView) findViewById(R.id.btnClose);
        if (imageView != null) {
            imageView.setOnClickListener(new CloseClickListener(this));
        }
        // Current and total counts come from the same cache key; remaining is their difference.
        int currentCount = TaskCenterCache.INSTANCE.getCountFor(StringDecryptor.decode("DRI+RFEI"));
        int totalCount = TaskCenterCache.INSTANCE.getValueFor(StringDecryptor.decode("DRI+RFEI"));
        int remaining = totalCount - currentCount;
        TextView textView2 = (TextView) findViewById(R.id.tv_sub_title);
        if (textView2 != null) {
            // No tasks remaining selects sub2 with a fixed argument; otherwise up to 8 done shows
            // the remaining count with sub and more than 8 shows the total with sub2, e.g. current
            // 3 of 10 gives sub with 7, current 9 of 10 gives sub2 with 10.
            if (remaining == 0) {
                subtitle = UiHelper.getStringOrNull(R.string.frag_exit_dialog_sub2, StringDecryptor.decode("VFU="));
            } else {
                subtitle = String.valueOf(currentCount <= 8 ? remaining : totalCount);
                subtitle = currentCount <= 8 ? UiHelper.getStringOrNull(R.string.frag_exit_dialog_sub, subtitle) : UiHelper.getStringOrNull(R.string.frag_exit_dialog_sub2, subtitle);
            }
            textView2.setText(subtitle);
        }
    }
}
