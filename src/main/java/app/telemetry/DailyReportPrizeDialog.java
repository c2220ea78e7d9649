/*
 * Builds a full-screen prize dialog with a transparent background from setter-supplied data, all
 * of it laid out once in onCreate. Callers set either a prize list or an icon with a title, plus
 * an optional subtitle, button texts, close-button visibility and three callbacks, before the
 * dialog is first created, because onCreate reads those fields only then. onCreate takes the
 * header from the prizes if there are any, else from the icon, and otherwise dismisses. It then
 * shows or hides the subtitle, the secondary button and the close button depending on whether
 * their data is present. show starts an endless rotation of the background image, and onStop
 * clears it.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.fragtask.api.bean.PrizeInfo;
import com.norbefen.money.cn.widget.round.RoundButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DailyReportPrizeDialog extends AppCompatDialog {
    /**
     * Header text, used only when the prize list is empty and iconResId is non-zero.
     */
    private CharSequence titleText;
    private String subtitleText;
    /**
     * Zero means no icon. With no prizes as well, onCreate dismisses the dialog.
     */
    private int iconResId;
    private String actionText;
    private String secondaryActionText;
    private boolean closeButtonVisible;
    /**
     * Stored and exposed through getters. The button listeners built in onCreate receive the
     * dialog instance itself.
     */
    private Function0<Unit> primaryCallback;
    private Function0<Unit> secondaryCallback;
    private Function0<Unit> closeCallback;
    /**
     * Owned list whose contents setPrizes replaces, so later changes to the caller's list do not
     * reach it.
     */
    private final ArrayList<PrizeInfo> prizes;

    public DailyReportPrizeDialog(Context context) {
        super(context, R.style.CustomDialog);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        this.prizes = new ArrayList<>();
    }

    public final void setPrizes(List<PrizeInfo> prizes) {
        Preconditions2.checkNotNullParameter(prizes, StringDecryptor.decode(""));
        // Clearing first makes each call a replacement rather than an append. An empty list sends
        // onCreate to the icon branch.
        this.prizes.clear();
        this.prizes.addAll(prizes);
    }

    public final void setIconAndTitle(int iconResId, CharSequence title) {
        Preconditions2.checkNotNullParameter(title, StringDecryptor.decode(""));
        this.iconResId = iconResId;
        this.titleText = title;
    }

    public final void setSubtitle(String w) {
        this.subtitleText = w;
    }

    public final void setActionText(String w) {
        this.actionText = w;
    }

    public final Function0<Unit> getPrimaryCallback() {
        return this.primaryCallback;
    }

    public final void setPrimaryCallback(Function0<Unit> function0) {
        this.primaryCallback = function0;
    }

    public final void setSecondaryActionText(String w) {
        this.secondaryActionText = w;
    }

    public final Function0<Unit> getSecondaryCallback() {
        return this.secondaryCallback;
    }

    public final void setSecondaryCallback(Function0<Unit> function0) {
        this.secondaryCallback = function0;
    }

    public final void setCloseButtonVisible(boolean w) {
        this.closeButtonVisible = w;
    }

    public final Function0<Unit> getCloseCallback() {
        return this.closeCallback;
    }

    public final void setCloseCallback(Function0<Unit> function0) {
        this.closeCallback = function0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Touching outside the window does not dismiss the dialog.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_daily_report_prize);
        // Prizes take priority over the icon and title pair. With neither, the dialog dismisses
        // itself.
        if (!this.prizes.isEmpty()) {
            ImageView view = (ImageView) findViewById(R.id.img_fragment);
            if (view != null) {
                // Only the first prize's big image is shown, even when several prizes are listed.
                ImageLoaderKt.loadImage$default(view, this.prizes.get(0).getBigImg(), 0, 0, 0, false, false, 62, null);
            }
            // For each prize, the text after the prefix gets its name, a separator, its amount,
            // the unit string and another separator. Two prizes A with 3 and B with 1 give prefix,
            // A, sep, 3, unit, sep, B, sep, 1, unit, sep.
            StringBuilder prize = new StringBuilder(getContext().getString(R.string.frag_task_prize_title_prefix));
            Iterator<PrizeInfo> it = this.prizes.iterator();
            while (it.hasNext()) {
                PrizeInfo line = it.next();
                prize.append(line.getPrizeName());
                prize.append(StringDecryptor.decode(""));
                // The amount is appended as an int, so it prints with no decimal part.
                prize.append((int) line.getPrizeAmount());
                prize.append(getContext().getString(R.string.fragment_unit));
                prize.append(StringDecryptor.decode(""));
            }
            // Removes exactly one character from the end of the joined text.
            String title = StringUtils3.dropLast(prize.toString(), 1);
            // Replace the first separator in the joined prize list
            int separatorIndex = StringUtils3.indexOf$default((CharSequence) title, StringDecryptor.decode(""), 0, false, 6, null);
            // indexOf returns -1 when the text is absent, and the title is then left as is.
            // Otherwise only the single character at that index is replaced, whatever the length
            // of the search string.
            if (separatorIndex != -1) {
                title = StringUtils3.replaceRange((CharSequence) title, separatorIndex, separatorIndex + 1, (CharSequence) StringDecryptor.decode("")).toString();
            }
            TextView titleView = (TextView) findViewById(R.id.text_title);
            Preconditions2.checkNotNullExpressionValue(titleView, StringDecryptor.decode(""));
            titleView.setText(title);
        } else if (this.iconResId != 0) {
            ((ImageView) findViewById(R.id.img_fragment)).setImageResource(this.iconResId);
            TextView textView = (TextView) findViewById(R.id.text_title);
            Preconditions2.checkNotNullExpressionValue(textView, StringDecryptor.decode(""));
            // titleText is shown exactly as set, so any styled CharSequence keeps its spans.
            textView.setText(this.titleText);
        } else {
            dismiss();
        }
        String subtitle = this.subtitleText;
        // A null or empty subtitle hides the view with GONE (8), so it takes no space. Otherwise
        // the view is made VISIBLE (0) and filled.
        if (subtitle == null || subtitle.length() == 0) {
            TextView subtitleView = (TextView) findViewById(R.id.text_subtitle);
            Preconditions2.checkNotNullExpressionValue(subtitleView, StringDecryptor.decode(""));
            subtitleView.setVisibility(8);
        } else {
            TextView subtitleView2 = (TextView) findViewById(R.id.text_subtitle);
            Preconditions2.checkNotNullExpressionValue(subtitleView2, StringDecryptor.decode(""));
            subtitleView2.setVisibility(0);
            TextView textView2 = (TextView) findViewById(R.id.text_subtitle);
            Preconditions2.checkNotNullExpressionValue(textView2, StringDecryptor.decode(""));
            textView2.setText(this.subtitleText);
        }
        String action = this.actionText;
        // With no custom text, the primary button falls back to a string resource.
        if (action == null || action.length() == 0) {
            RoundButton actionButton = (RoundButton) findViewById(R.id.btn_action);
            Preconditions2.checkNotNullExpressionValue(actionButton, StringDecryptor.decode(""));
            actionButton.setText((CharSequence) UiHelper.getStringOrNull(R.string.daily_share_do_task_get_fragments, new Object[0]));
        } else {
            RoundButton actionButton2 = (RoundButton) findViewById(R.id.btn_action);
            Preconditions2.checkNotNullExpressionValue(actionButton2, StringDecryptor.decode(""));
            actionButton2.setText((CharSequence) this.actionText);
        }
        ((RoundButton) findViewById(R.id.btn_action)).setOnClickListener((View.OnClickListener) new PrimaryClickListener(this));
        String secondaryAction = this.secondaryActionText;
        // The secondary button is hidden (GONE) when it has no text, but the click listener below
        // is attached either way.
        if (secondaryAction == null || secondaryAction.length() == 0) {
            RoundButton secondaryButton = (RoundButton) findViewById(R.id.btn_secondary_action);
            Preconditions2.checkNotNullExpressionValue(secondaryButton, StringDecryptor.decode(""));
            secondaryButton.setVisibility(8);
        } else {
            RoundButton secondaryButton2 = (RoundButton) findViewById(R.id.btn_secondary_action);
            Preconditions2.checkNotNullExpressionValue(secondaryButton2, StringDecryptor.decode(""));
            secondaryButton2.setVisibility(0);
            RoundButton secondaryButton3 = (RoundButton) findViewById(R.id.btn_secondary_action);
            Preconditions2.checkNotNullExpressionValue(secondaryButton3, StringDecryptor.decode(""));
            secondaryButton3.setText((CharSequence) this.secondaryActionText);
        }
        ((RoundButton) findViewById(R.id.btn_secondary_action)).setOnClickListener((View.OnClickListener) new SecondaryClickListener(this));
        ImageView closeView = (ImageView) findViewById(R.id.img_btn_close);
        Preconditions2.checkNotNullExpressionValue(closeView, StringDecryptor.decode(""));
        // The close image is GONE (8) unless closeButtonVisible is true, in which case it is
        // VISIBLE (0). Its listener is set in both cases.
        int visibility = 0;
        closeView.setVisibility(!this.closeButtonVisible ? 8 : visibility);
        ((ImageView) findViewById(R.id.img_btn_close)).setOnClickListener((View.OnClickListener) new CloseClickListener(this));
    }

    @Override
    public void show() {
        // The background view exists only after the content is created, which the first super.show
        // triggers, so the rotation starts after that call.
        super.show();
        startRotation((ImageView) findViewById(R.id.img_bg));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start. It sets a transparent ColorDrawable (color 0) and window attributes
        // with gravity 17 (CENTER) and width and height -1 (MATCH_PARENT), so the layout covers
        // the whole screen.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable((Drawable) new ColorDrawable(0));
        }
        Window window2 = getWindow();
        WindowManager.LayoutParams laP = window2 != null ? window2.getAttributes() : null;
        if (laP != null) {
            laP.gravity = 17;
        }
        if (laP != null) {
            laP.height = -1;
        }
        if (laP != null) {
            laP.width = -1;
        }
        Window window3 = getWindow();
        if (window3 != null) {
            // The attributes are read, changed and written back, and only setAttributes applies
            // the changes to the window.
            window3.setAttributes(laP);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the infinite rotation while the dialog is stopped.
        ImageView bgView = (ImageView) findViewById(R.id.img_bg);
        if (bgView != null) {
            bgView.clearAnimation();
        }
    }

    private final void startRotation(View v) {
        if (v != null) {
            // Drops any running animation so the new one starts fresh from 0 degrees.
            v.clearAnimation();
            // Pivot type 1 (RELATIVE_TO_SELF) at 0.5, 0.5 spins the view about its centre from 0
            // to 359 degrees. Stopping one degree short means the restart at 0 does not repeat the
            // 360 frame.
            RotateAnimation rAni = new RotateAnimation(0.0f, 359.0f, 1, 0.5f, 1, 0.5f);
            rAni.setInterpolator((Interpolator) new LinearInterpolator());
            // One turn takes 2400 ms and repeats forever (-1, INFINITE) in RESTART mode (1), at
            // constant speed from the linear interpolator.
            rAni.setDuration(2400L);
            rAni.setRepeatCount(-1);
            rAni.setRepeatMode(1);
            v.startAnimation((Animation) rAni);
        }
    }
}
