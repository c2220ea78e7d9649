/*
 * Full-screen tip dialog for a step-task award. Callers set an image, a title and up to three
 * callbacks, and setupContent later reads these to inflate the layout and bind the views. Clicks
 * on the two buttons go to ActionClickListener and SecondaryClickListener, each built with this
 * dialog. While the dialog is started, a background image spins without end, and onStop stops it.
 * The inherited ad flow gets its loading view from getAdController, and onAdStarted fires the
 * dismiss callback.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.ad.CommonAdLoadingView;
import com.norbefen.money.cn.widget.round.RoundButton;
import com.norbefen.money.cn.widget.round.RoundLinearLayout;

public final class AwardStepTaskTipDialog extends AdDialog2 {

    /**
     * Kept so other classes can reach it through the static getContext accessor.
     */
    private final Context context;
    private int imageRes;
    private String title;
    /**
     * Invoked from onAdStarted; when it is null, nothing runs there.
     */
    private Function0<Unit> dismissCallback;
    private Function0<Unit> actionCallback;
    private Function0<Unit> secondaryCallback;

    public final void setImageRes(int imageResId) {
        this.imageRes = imageResId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setDismissCallback(Function0<Unit> callback) {
        this.dismissCallback = callback;
    }

    public final void setActionCallback(Function0<Unit> callback) {
        this.actionCallback = callback;
    }

    /**
     * Returns the action callback despite the getter name; onAdDismissed likewise returns the
     * secondary callback. Either may be null if never set.
     */
    public final Function0<Unit> onAdShown() {
        return this.actionCallback;
    }

    public final Function0<Unit> onAdDismissed() {
        return this.secondaryCallback;
    }

    public final void setSecondaryCallback(Function0<Unit> callback) {
        this.secondaryCallback = callback;
    }

    /**
     * Reads imageRes and title at the moment it runs, so setImageRes and setTitle must be called
     * first; later calls do not update the views. An unset imageRes stays 0, which leaves the
     * image empty. Each button gets a new listener that holds this dialog.
     */
    @Override
    public void setupContent() {
        this.setContentView(R.layout.dialog_award_step_task_tip);
        ((ImageView) this.findViewById(R.id.img_fragment)).setImageResource(this.imageRes);
        TextView titleView = (TextView) this.findViewById(R.id.text_title);
        // Throws if the layout lacks the title view, instead of failing later on setText.
        Preconditions2.checkNotNullExpressionValue(titleView, StringDecryptor.decode(""));
        titleView.setText((CharSequence) this.title);
        ((RoundLinearLayout) this.findViewById(R.id.btn_action))
                .setOnClickListener((View.OnClickListener) (new ActionClickListener(this)));
        ((RoundButton) this.findViewById(R.id.btn_secondary_action))
                .setOnClickListener((View.OnClickListener) (new SecondaryClickListener(this)));
    }

    /**
     * Supplies the layout's loading view as the Pausable controller; the cast assumes that view is
     * a CommonAdLoadingView.
     */
    @Override
    public Pausable getAdController() {
        return (CommonAdLoadingView) this.findViewById(R.id.ad_loading_view);
    }

    @Override
    public void onAdStarted() {
        // The base behaviour runs before the dismiss callback.
        super.onAdStarted();
        Function0<Unit> callback = this.dismissCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Centres the window (gravity 17 is Gravity.CENTER) and makes it full size (-1 is
        // MATCH_PARENT) in both directions; the changed attributes are written back only when a
        // window exists.
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = (window != null) ? window.getAttributes() : null;
        if (attributes != null) {
            attributes.gravity = 17;
        }

        if (attributes != null) {
            attributes.width = -1;
        }

        if (attributes != null) {
            attributes.height = -1;
        }

        Window attributesWindow = this.getWindow();
        if (attributesWindow != null) {
            attributesWindow.setAttributes(attributes);
        }

        Window backgroundWindow = this.getWindow();
        if (backgroundWindow != null) {
            // Replaces the window background with a solid colour parsed by Color.parseColor.
            backgroundWindow.setBackgroundDrawable((Drawable) (new ColorDrawable(Color.parseColor(StringDecryptor.decode("")))));
        }

        // Restarts the spin each time the dialog starts; onStop clears it.
        ImageView background = (ImageView) this.findViewById(R.id.img_bg);
        this.rotateImage((View) background);
    }

    @Override
    public void onStop() {
        super.onStop();
        ImageView background = (ImageView) this.findViewById(R.id.img_bg);
        if (background != null) {
            background.clearAnimation();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Full-circle spin about the view's own centre (pivot type 1, relative to self, at 0.5/0.5),
     * one turn every 2.4 s with a linear interpolator, repeating forever (-1) and restarting each
     * cycle (mode 1). A null view is skipped, and any running animation is cleared first so that
     * repeated calls do not stack.
     */
    private final void rotateImage(View view) {
        if (view != null) {
            view.clearAnimation();
            RotateAnimation animation = new RotateAnimation(0.0F, 359.0F, 1, 0.5F, 1, 0.5F);
            animation.setInterpolator((Interpolator) (new LinearInterpolator()));
            animation.setDuration(2400L);
            animation.setRepeatCount(-1);
            animation.setRepeatMode(1);
            view.startAnimation((Animation) animation);
        }

    }

    /**
     * Fails fast on a null context before storing it.
     */
    public AwardStepTaskTipDialog(Context context) {
        super(context, 0, 2, null);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        this.context = context;
    }

    /**
     * Static accessor for the private context field.
     */
    public static final Context getContext(AwardStepTaskTipDialog dialog) {
        return dialog.context;
    }
}
