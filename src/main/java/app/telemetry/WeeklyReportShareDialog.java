/*
 * Share dialog for the weekly report, anchored to the bottom of the screen. The constructor turns
 * off dismissal by touching outside; onCreate inflates the layout, stretches the window to full
 * width at the bottom, fills the preview text from coinsEarned, and attaches click listeners to
 * cancel and two share buttons. The share listeners read wechatCallback or momentCallback at click
 * time, run it if set and dismiss the dialog. The callbacks may therefore be set any time before a
 * click, but setCoinsEarned only takes effect if called before onCreate runs.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.norbefen.money.cn.R;

public final class WeeklyReportShareDialog extends AppCompatDialog {

    private Function0<Unit> wechatCallback;

    private Function0<Unit> momentCallback;

    private boolean coinsEarned;

    /**
     * Default-argument constructor: when mask bit 2 is set, the theme argument is ignored and
     * R.style.CustomDialog_Bottom is used.
     */
    public WeeklyReportShareDialog(Context context, int theme, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i & 2) != 0 ? R.style.CustomDialog_Bottom : theme);
    }

    public WeeklyReportShareDialog(Context context, int theme) {
        super(context, theme);
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode("BgoPQABATA=="));
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
    }

    public final Function0<Unit> getWechatCallback() {
        return this.wechatCallback;
    }

    public final void setWechatCallback(Function0<Unit> function0) {
        this.wechatCallback = function0;
    }

    public final Function0<Unit> getMomentCallback() {
        return this.momentCallback;
    }

    public final void setMomentCallback(Function0<Unit> function0) {
        this.momentCallback = function0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_weekly_report);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                // Gravity and width are changed on the attributes object and then written back
                // with setAttributes so the window applies them.
                params.gravity = Gravity.BOTTOM;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;

                Window attrWindow = getWindow();
                if (attrWindow != null) {
                    attrWindow.setAttributes(params);
                }
            }
        }

        TextView cancelButton = (TextView) findViewById(R.id.btnCancel);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new CancelClickListener(this));
        }

        TextView previewText = (TextView) findViewById(R.id.textSharePreview);
        if (previewText != null) {
            // coinsEarned is read only here, so it must be set before the dialog is first shown.
            // The coins string receives 288 as its format argument.
            previewText.setText(coinsEarned
                    ? getContext().getString(R.string.weekly_report_share_coins, 288)
                    : getContext().getString(R.string.weekly_report_share_no_coins));
        }

        ImageView wechatShare = (ImageView) findViewById(R.id.iv_wechat);
        if (wechatShare != null) {
            wechatShare.setOnClickListener(new WechatShareClickListener(this));
        }

        ImageView momentShare = (ImageView) findViewById(R.id.iv_moment);
        if (momentShare != null) {
            momentShare.setOnClickListener(new MomentShareClickListener(this));
        }
    }

    /**
     * Returns this so the call can be chained after construction and before show.
     */
    public final WeeklyReportShareDialog setCoinsEarned(boolean coinsEarned) {
        this.coinsEarned = coinsEarned;
        return this;
    }
}
