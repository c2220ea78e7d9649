/*
 * Shows the lucky-bag success dialog as a full-screen window with a transparent background. Its
 * buttons depend on the count set before creation and on an A/B flag. onCreate inflates the layout
 * and wires one of three listener sets on the action and secondary buttons, and the callback
 * stored here is read back by CallbackClickListener. show starts an endless spin on the background
 * image and onStop clears it, so the animation runs only between showing and stopping.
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
import com.norbefen.money.cn.utils.ABTest;
import com.norbefen.money.cn.widget.round.RoundButton;
import com.norbefen.money.cn.widget.round.RoundLinearLayout;

public final class DoLuckyBagSuccessDialog extends AppCompatDialog {
  /**
   * Read only in onCreate, so setCount must be called before the dialog is first shown; zero
   * selects the close-only layout.
   */
  private int count;
  /**
   * Optional action that CallbackClickListener runs before it dismisses the dialog; when it is
   * null, that click only dismisses.
   */
  private Function0<Unit> callback;

  public DoLuckyBagSuccessDialog(
      Context context) {
    super(context, R.style.CustomDialog);
    Preconditions2.checkParameterNotNull(context, StringDecryptor.decode(""));
  }

  public final Function0<Unit> getCallback() {
    return callback;
  }

  public final void setCallback(Function0<Unit> function0) {
    this.callback = function0;
  }

  public final void setCount(int count) {
    this.count = count;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Touches outside the window do not cancel the dialog.
    this.setCanceledOnTouchOutside(false);
    this.setContentView(R.layout.dialog_do_lucky_bag_success);
    // Count zero sets a null subtitle, puts CloseClickListener on the action button with the
    // secondary-action label, hides the ad flag, and blanks the secondary button and leaves it
    // without a listener.
    if (this.count == 0) {
      TextView subtitleView = (TextView) this.findViewById(R.id.text_subtitle);
      Preconditions2.checkExpressionNotNull(subtitleView, StringDecryptor.decode(""));
      // A single null text serves for both the subtitle and the secondary button in this branch.
      CharSequence emptyText = (CharSequence) null;
      subtitleView.setText(emptyText);
      ((RoundLinearLayout) this.findViewById(R.id.btn_action)).setOnClickListener((View.OnClickListener) (new CloseClickListener(this)));
      TextView actionView = (TextView) this.findViewById(R.id.text_action);
      Preconditions2.checkExpressionNotNull(actionView, StringDecryptor.decode(""));
      actionView.setText((CharSequence) this.getContext().getString(R.string.do_lucky_bag_success_dialog_secondary_action));
      // The ad flag is looked up only to be hidden with View.GONE (8), so it takes no space.
      ImageView adFlagView = (ImageView) this.findViewById(R.id.img_ad_flag);
      Preconditions2.checkExpressionNotNull(adFlagView, StringDecryptor.decode(""));
      ((View) adFlagView).setVisibility(8);
      // The secondary button loses its text and its click listener, leaving it inert.
      RoundButton secondaryButton = (RoundButton) this.findViewById(R.id.btn_secondary_action);
      Preconditions2.checkExpressionNotNull(secondaryButton, StringDecryptor.decode(""));
      secondaryButton.setText(emptyText);
      ((RoundButton) this.findViewById(R.id.btn_secondary_action)).setOnClickListener(null);
    } else {
      TextView subtitleView = (TextView) this.findViewById(R.id.text_subtitle);
      Preconditions2.checkExpressionNotNull(subtitleView, StringDecryptor.decode(""));
      // A positive count is passed as the single format argument of the subtitle string; for
      // example, a count of 3 fills the subtitle with 3.
      subtitleView.setText((CharSequence) this.getContext().getString(R.string.do_lucky_bag_success_dialog_subtitle, this.count));
      // The banner variant confirms through ConfirmClickListener, hides the ad flag, and shows the
      // count-down label on a secondary button with no listener.
      if (ABTest.INSTANCE.isLuckyBagStyleBanner()) {
        ((RoundLinearLayout) this.findViewById(R.id.btn_action)).setOnClickListener((View.OnClickListener) (new ConfirmClickListener(this)));
        TextView actionView = (TextView) this.findViewById(R.id.text_action);
        Preconditions2.checkExpressionNotNull(actionView, StringDecryptor.decode(""));
        actionView.setText((CharSequence) this.getContext().getString(R.string.do_lucky_bag_success_dialog_secondary_action));
        ImageView adFlagView = (ImageView) this.findViewById(R.id.img_ad_flag);
        Preconditions2.checkExpressionNotNull(adFlagView, StringDecryptor.decode(""));
        ((View) adFlagView).setVisibility(8);
        RoundButton secondaryButton = (RoundButton) this.findViewById(R.id.btn_secondary_action);
        Preconditions2.checkExpressionNotNull(secondaryButton, StringDecryptor.decode(""));
        secondaryButton.setText((CharSequence) this.getContext().getString(R.string.do_lucky_bag_success_dialog_secondary_action_countdown));
        ((RoundButton) this.findViewById(R.id.btn_secondary_action)).setOnClickListener(null);
      } else {
        ((RoundLinearLayout) this.findViewById(R.id.btn_action)).setOnClickListener((View.OnClickListener) (new CallbackClickListener(this)));
        // In the default variant the action button runs CallbackClickListener and shows the main
        // action label, and the ad flag becomes visible (0 is View.VISIBLE).
        TextView actionView = (TextView) this.findViewById(R.id.text_action);
        Preconditions2.checkExpressionNotNull(actionView, StringDecryptor.decode(""));
        actionView.setText((CharSequence) this.getContext().getString(R.string.do_lucky_bag_success_dialog_action));
        ImageView adFlagView = (ImageView) this.findViewById(R.id.img_ad_flag);
        Preconditions2.checkExpressionNotNull(adFlagView, StringDecryptor.decode(""));
        ((View) adFlagView).setVisibility(0);
        // Only this variant gives the secondary button a listener, SecondaryClickListener.
        RoundButton secondaryButton = (RoundButton) this.findViewById(R.id.btn_secondary_action);
        Preconditions2.checkExpressionNotNull(secondaryButton, StringDecryptor.decode(""));
        secondaryButton.setText((CharSequence) this.getContext().getString(R.string.do_lucky_bag_success_dialog_secondary_action));
        ((RoundButton) this.findViewById(R.id.btn_secondary_action)).setOnClickListener((View.OnClickListener) (new SecondaryClickListener(this)));
      }
    }

  }

  @Override
  public void show() {
    // The spin starts after super.show, once the content views exist; a missing image gives null,
    // which startRotation ignores.
    super.show();
    ImageView background = (ImageView) this.findViewById(R.id.img_bg);
    this.startRotation((View) background);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Color 0 is fully transparent, so only the layout's own drawing is seen.
    Window window = this.getWindow();
    if (window != null) {
      window.setBackgroundDrawable((Drawable) (new ColorDrawable(0)));
    }

    window = this.getWindow();
    // The params are read once and null-checked per field. 17 is Gravity.CENTER and -1 is
    // MATCH_PARENT, so the window is centred and fills its parent.
    WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;
    if (params != null) {
      params.gravity = 17;
    }

    if (params != null) {
      params.height = -1;
    }

    if (params != null) {
      params.width = -1;
    }

    // The changes reach the window only when the params are written back with setAttributes.
    window = this.getWindow();
    if (window != null) {
      window.setAttributes(params);
    }

  }

  @Override
  public void onStop() {
    super.onStop();
    // Looks the image up again, with a null check, and stops the endless spin so it does not keep
    // running after the dialog stops.
    ImageView background = (ImageView) this.findViewById(R.id.img_bg);
    if (background != null) {
      background.clearAnimation();
    }

  }

  /**
   * Restarts a spin on the view. Clearing first drops any running animation; then a linear 0 to
   * 359 degree turn about the view's centre (type 1 is RELATIVE_TO_SELF at 0.5) takes 2400 ms and
   * repeats forever (-1 is INFINITE, mode 1 is RESTART). A null view is ignored.
   */
  private final void startRotation(View view) {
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
}
