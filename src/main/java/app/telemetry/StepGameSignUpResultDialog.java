/*
 * Full-screen dialog shown after a step-game sign-up succeeds. The constructor inflates the
 * layout, then fills the title with the period id, builds a tips text whose middle part is
 * colored, labels today, tomorrow and the day after from the current time, and reports a display
 * event; it then attaches the close and back-to-game click listeners. Companion.show builds and
 * shows it, returning null when context or source is missing. Back presses are reported with the
 * same 2000 or 6000 code chosen by isPrimary.
 */
package app.telemetry;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.stepgame.bean.NextPeriodInfo;

public final class StepGameSignUpResultDialog extends AppCompatDialog {

    /**
     * Period data supplying the id used in the title and in the report; bindContent reads it, so
     * it must be set before that call.
     */
    private final NextPeriodInfo source;

    /**
     * Extra label passed through to the display report.
     */
    private final String periodInfo;

    /**
     * Selects the event code sent with each report: 2000 when true, 6000 when false.
     */
    private final boolean isPrimary;

    public final boolean isPrimary() {
        return this.isPrimary;
    }

    public StepGameSignUpResultDialog(String periodInfo,
                                      boolean cancelable,
                                      Context context,
                                      NextPeriodInfo source,
                                      boolean isPrimary,
                                      int theme) {
        super(context, theme);
        this.source = source;
        this.isPrimary = isPrimary;
        // Taps outside the dialog never dismiss it.
        setCanceledOnTouchOutside(false);
        if (cancelable) {
            setCancelable(!cancelable);
        }
        // The layout must be set before bindContent and bindClickListeners, since both look views
        // up with findViewById and would get null otherwise.
        setContentView(R.layout.dialog_step_game_sign_up_result);
        // Assigned before bindContent because the display report there reads it.
        this.periodInfo = periodInfo;
        bindContent();
        bindClickListeners();
    }

    /**
     * Fills each text view from string resources; every lookup is null-checked, so a layout
     * missing a view skips that part instead of throwing.
     */
    private final void bindContent() {
        String periodId = source.getPeriodId();
        TextView title = (TextView) findViewById(R.id.dialog_title);
        if (title != null) {
            // The period id is the format argument of the title string.
            String titleText = getContext().getString(R.string.sign_up_success, periodId);
            title.setText(titleText);
        }
        TextView tips = (TextView) findViewById(R.id.dialog_tips);
        if (tips != null) {
            String desc1 = getContext().getString(R.string.dialog_sign_up_success_tips_1);
            String desc2 = getContext().getString(R.string.dialog_sign_up_success_tips_2);
            String desc3 = getContext().getString(R.string.dialog_sign_up_success_tips_3);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(desc1);
            int colorHighLight = Color.parseColor(StringDecryptor.decode(""));
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorHighLight);
            // The highlight starts at the length after desc1, so the span covers exactly desc2; a
            // 5-char desc1 and 3-char desc2 give the range 5 to 8.
            int color = ssb.length();
            ssb.append(desc2);
            // The exclusive end keeps desc3, appended next, out of the color span.
            int flag = Spanned.SPAN_INCLUSIVE_EXCLUSIVE;
            ssb.setSpan(colorSpan, color, ssb.length(), flag);
            ssb.append(desc3);
            // Copies the builder into an immutable spanned text before setting it.
            CharSequence text = new SpannedString(ssb);
            tips.setText(text);
        }
        // The time is read once so all three day labels derive from the same instant.
        long currentTime = System.currentTimeMillis();
        TextView todayText = (TextView) findViewById(R.id.tv_step_today);
        if (todayText != null) {
            String todayStepText = getContext().getString(R.string.step_game_today_step_des, DateUtils3.instance.formatDateText(currentTime));
            todayText.setText(todayStepText);
        }
        TextView tomorrowText = (TextView) findViewById(R.id.tv_step_tomorrow);
        if (tomorrowText != null) {
            // Adds one day, 86,400,000 ms, for tomorrow's label; the next label adds two days.
            String tomorrowStepText = getContext().getString(R.string.step_game_tomorrow_step_des, DateUtils3.instance.formatDateText(currentTime + DateUtils.DAY_IN_MILLIS));
            tomorrowText.setText(tomorrowStepText);
        }
        TextView moreTomorrowText = (TextView) findViewById(R.id.tv_step_more_tomorrow);
        if (moreTomorrowText != null) {
            String moreTomorrowStepText = getContext().getString(R.string.step_game_more_tomorrow_step_des, DateUtils3.instance.formatDateText(currentTime + 2 * DateUtils.DAY_IN_MILLIS));
            moreTomorrowText.setText(moreTomorrowStepText);
        }
        // Reports that the dialog was shown, with the period id, the 2000 or 6000 code and
        // periodInfo.
        EventLogger4.INSTANCE.reportWithValueLabel(periodId, this.isPrimary ? 2000 : 6000, this.periodInfo);
    }

    /**
     * Wires the close icon and the back-to-game button; a missing view simply gets no listener.
     */
    private final void bindClickListeners() {
        ImageView closeView = (ImageView) findViewById(R.id.iv_close);
        if (closeView != null) {
            closeView.setOnClickListener(new CloseClickListener(this));
        }
        LinearLayout backGame = (LinearLayout) findViewById(R.id.ll_game_btn);
        if (backGame != null) {
            backGame.setOnClickListener(new ButtonClickListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reported after the superclass has handled the press.
        EventLogger4.INSTANCE.reportWithValue(StringDecryptor.decode(""), (this.isPrimary ? 2000 : 6000));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Stretches the dialog window to fill the screen in both dimensions; nothing is changed
        // when there is no window or no attributes.
        Window window = getWindow();
        WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;
        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        if (params != null) {
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        Window currentWindow = getWindow();
        if (currentWindow != null) {
            // Writing the attributes back with setAttributes is what applies the new size.
            currentWindow.setAttributes(params);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public static final class Companion {

        public final StepGameSignUpResultDialog show(Context context, NextPeriodInfo source, boolean isPrimary, String periodInfo) {
            StepGameSignUpResultDialog dialog;
            // Returns null without building anything when either context or source is missing, so
            // callers must null-check the result.
            if (context == null || source == null) {
                dialog = null;
            } else {
                // Passes cancelable false and the reward dialog theme; the dialog is shown right
                // away.
                dialog = new StepGameSignUpResultDialog(periodInfo,false, context, source, isPrimary, R.style.Theme_Reward_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
            return dialog;
        }

        private Companion() {
        }

    }

    /**
     * Shared entry point for creating and showing the dialog.
     */
    public static final Companion companion = new Companion();

}
