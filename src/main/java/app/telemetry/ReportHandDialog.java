/*
 * Shows a full-screen transparent dialog with a hand image at a given x position and pulses that
 * image until the dialog is dismissed. onCreate lays out the window, places the hand, wires a tap
 * on the content area to ReportHandClickListener and starts the pulse. dismiss, whether reached by
 * a tap or by the back key, re-enables EntranceManager's display and cancels every animator
 * started here. A caller can set clickAction to run after the tap-driven dismissal.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.norbefen.money.cn.R;

import java.util.HashSet;

public final class ReportHandDialog extends AppCompatDialog {

    /**
     * Holds every animator this dialog starts, so that dismiss can stop them.
     */
    private final HashSet<Animator> animators;

    /**
     * The x position in pixels where the hand should appear; onCreate shifts it left by 3 dp.
     */
    private float handStartX;

    private Function0<Unit> clickAction;

    public final Function0<Unit> getClickAction() {
        return this.clickAction;
    }

    public final void setClickAction(Function0<Unit> function0) {
        this.clickAction = function0;
    }

    /**
     * This is the default-argument constructor. When bit 4 of defaultsMask is set, the transparent
     * hand theme replaces themeResId, so a mask of 4 ignores the passed theme and a mask of 0
     * keeps it.
     */
    public ReportHandDialog(Context context, float handStartX, int themeResId, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, handStartX, (defaultsMask & 4) != 0 ? R.style.Dialog_Transparent_Report_Hand : themeResId);
    }

    public ReportHandDialog(Context context, float handStartX, int t) {
        super(context, t);

        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));

        this.handStartX = handStartX;
        this.animators = new HashSet<>();
        // Together these flags let a tap outside the dialog or the back key close it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_report_hand_dialog);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        WindowManager.LayoutParams layoutParams = null;

        if (window != null) {
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            // 8388611 is Gravity.START; combined with a width and height of -1 (MATCH_PARENT), the
            // window fills the screen from the start edge.
            layoutParams.gravity = 8388611;
        }
        if (layoutParams != null) {
            layoutParams.width = -1;
        }
        if (layoutParams != null) {
            layoutParams.height = -1;
        }
        ImageView imageView = this.findViewById(R.id.iv_hand);
        if (imageView != null) {
            // For example, with handStartX at 300 and 3 dp coming to 9 px, the image is placed at
            // x 291.
            imageView.setX(this.handStartX - ScreenUtils2.dpToPx(this.getContext(), 3.0F));
        }

        RelativeLayout content = (RelativeLayout) this.findViewById(R.id.cl_content);
        if (content != null) {
            content.setOnClickListener((View.OnClickListener) new ReportHandClickListener(this));
        }

        startHandAnimation((ImageView) this.findViewById(R.id.iv_hand));
    }

    private final void startHandAnimation(View view) {
        if (view != null) {
            // Scales both axes from 1.0 to 0.8 and back to 1.0 in one cycle.
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat(View.SCALE_X, new float[]{1.0F, 0.8F, 1.0F}),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, new float[]{1.0F, 0.8F, 1.0F})});

            Preconditions2.checkNotNullExpressionValue(objectAnimator, StringDecryptor.decode(""));
            ObjectAnimator objectAnimator1 = objectAnimator;
            // A repeat count of -1 is ValueAnimator.INFINITE, so the animation runs until it is
            // cancelled.
            objectAnimator1.setRepeatCount(-1);
            objectAnimator1.setDuration(800L);
            objectAnimator1.start();
            // The animator is stored so that cancelAnimations can find it later.
            this.animators.add(objectAnimator1);
        }
    }

    private final void cancelAnimations() {
        for (Animator animator : this.animators) {
            // Listeners are removed before cancel so that no end or cancel callbacks fire during
            // teardown.
            animator.removeAllListeners();
            animator.cancel();
        }
        // Clearing the set means a second dismiss finds nothing left to cancel.
        this.animators.clear();
    }

    @Override
    public void onBackPressed() {
        // Calls dismiss directly so the entrance flag and animator cleanup also run on a back
        // press.
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EntranceManager.INSTANCE.setDisplayEnabled(true);

        cancelAnimations();
    }
}
