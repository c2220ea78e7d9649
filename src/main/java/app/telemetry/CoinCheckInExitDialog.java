/*
 * Non-cancelable dialog whose OK button offers one of two actions, chosen from PopupGate state,
 * plus a close icon. onCreate inflates the layout before bindViews, so every findViewById runs
 * after setContentView. bindViews reads two nullable group flags and treats null as false. From
 * them it picks the tip text, button label, OK listener and video-icon visibility. A back press is
 * logged through two trackers and then closes the dialog.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.view.ViewKt;

import com.norbefen.money.cn.R;

public final class CoinCheckInExitDialog extends AppCompatDialog {

    public CoinCheckInExitDialog(Context context) {
        this(context, R.style.CustomDialog);
    }

    public CoinCheckInExitDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Outside touches and cancel are both turned off, so the dialog closes only through its
        // listeners' dismiss calls or the overridden onBackPressed.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_coin_checkin_exit);
        bindViews();
    }

    private void bindViews() {
        String countText;
        int cachedVersion = PopupGate.INSTANCE.getCachedVersion();
        // Only a positive cached count is shown. For example, 3 puts "3" into the formatted title,
        // while 0 or a negative value puts an empty string there instead.
        if (cachedVersion > 0) {
            countText = String.valueOf(cachedVersion);
        } else {
            countText = "";
        }
        Boolean matchesGroupA = PopupGate.INSTANCE.matchesGroupA();
        // A null from PopupGate counts as false, so an unknown first flag leads into the
        // not-checked-in branch.
        boolean inGroupA = matchesGroupA != null ? matchesGroupA.booleanValue() : false;
        Boolean matchesGroupB = PopupGate.INSTANCE.matchesGroupB();
        boolean inGroupB = matchesGroupB != null ? matchesGroupB.booleanValue() : false;
        // Not checked in yet: offer the check-in; checked in but not doubled: offer the doubling video
        if (!inGroupA) {
            TextView tipView = (TextView) findViewById(R.id.textTip);
            if (tipView != null) {
                tipView.setText(getContext().getString(R.string.coin_checkin_exit_dialog_title_not_checkin, countText));
            }
            TextView okText = (TextView) findViewById(R.id.btnOk);
            if (okText != null) {
                okText.setText(getContext().getString(R.string.coin_checkin_exit_dialog_action_not_checkin));
            }
            RelativeLayout okLayout = (RelativeLayout) findViewById(R.id.rl_btn_ok);
            if (okLayout != null) {
                okLayout.setOnClickListener(new CheckInClickListener(this));
            }
            ImageView doubleIcon = (ImageView) findViewById(R.id.iv_video_double);
            if (doubleIcon != null) {
                ViewKt.setVisible(doubleIcon, false);
            }
        } else if (!inGroupB) {
            TextView tipView = (TextView) findViewById(R.id.textTip);
            if (tipView != null) {
                tipView.setText(getContext().getString(R.string.coin_checkin_exit_dialog_title_not_double, countText));
            }
            TextView okText = (TextView) findViewById(R.id.btnOk);
            if (okText != null) {
                okText.setText(getContext().getString(R.string.coin_checkin_exit_dialog_action_not_double));
            }
            RelativeLayout okLayout = (RelativeLayout) findViewById(R.id.rl_btn_ok);
            if (okLayout != null) {
                okLayout.setOnClickListener(new DoubleClickListener(this));
            }
            ImageView doubleIcon = (ImageView) findViewById(R.id.iv_video_double);
            if (doubleIcon != null) {
                ViewKt.setVisible(doubleIcon, true);
            }
        }
        // The close icon is wired in every case, even when neither branch above ran.
        ImageView closeIcon = (ImageView) findViewById(R.id.btnClose);
        if (closeIcon != null) {
            closeIcon.setOnClickListener(new CloseClickListener(this));
        }
        // Runs on each bindViews call, which happens once per onCreate.
        AnalyticsTracker4.instance.trackScreen(StringDecryptor.decode(""));
    }

    @Override
    public void onBackPressed() {
        // The super method is not called. Because of that, the dialog still closes on back even
        // though setCancelable(false) was set in the constructor.
        EventLogger7.INSTANCE.logEvent(StringDecryptor.decode(""));
        AnalyticsTracker4.instance.trackEventPair(StringDecryptor.decode(""), StringDecryptor.decode(""));
        dismiss();
    }
}
