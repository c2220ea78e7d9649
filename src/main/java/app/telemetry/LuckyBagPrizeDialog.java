/*
 * Shows won prizes in a full-screen, transparent dialog, with the first prize's big image and a
 * title built from every prize's name and amount plus a count. setPrizes and setCount both feed
 * onCreate, so both must be called before the dialog is first shown. An empty list makes onCreate
 * dismiss the dialog at once. The window setup and background spin work as in
 * DoLuckyBagSuccessDialog.
 */
package app.telemetry;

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
import java.util.Collection;
import java.util.List;

public final class LuckyBagPrizeDialog extends AppCompatDialog {
  private int count;
  /**
   * The dialog's own list, refilled by setPrizes; the caller's list object is not kept.
   */
  private final ArrayList<PrizeInfo> prizes;

  public LuckyBagPrizeDialog(Context context) {
    super(context, R.style.CustomDialog);
    this.prizes = new ArrayList<>();
    Preconditions2.checkParameterNotNull(context, StringDecryptor.decode(""));
  }

  public final void setCount(int count) {
    this.count = count;
  }

  public final void setPrizes(List<PrizeInfo> prizes) {
    Preconditions2.checkParameterNotNull(prizes, StringDecryptor.decode(""));
    // Clearing first makes a second call replace the earlier prizes rather than add to them.
    this.prizes.clear();
    this.prizes.addAll((Collection) prizes);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    this.setCanceledOnTouchOutside(false);
    this.setContentView(R.layout.dialog_lucky_bag_prize);
    // With no prizes the dialog dismisses itself and no views are wired.
    if (this.prizes.isEmpty()) {
      this.dismiss();
    } else {
      ImageView fragmentView = (ImageView) this.findViewById(R.id.img_fragment);
      if (fragmentView != null) {
        // Only the first prize's big image is loaded, and only if the image view exists.
        ImageLoaderKt.loadImage$default(fragmentView, this.prizes.get(0).getBigImg(), 0, 0, 0, false, false, 62, null);
      }

      StringBuilder titleBuilder = new StringBuilder();
      titleBuilder.append(this.getContext().getString(R.string.frag_task_prize_title_prefix));
      // For each prize, appends its name, a decoded piece, its amount cast to int, the fragment
      // unit and another decoded piece.
      for (PrizeInfo prize : this.prizes) {
        titleBuilder.append(prize.getPrizeName());
        titleBuilder.append(StringDecryptor.decode(""));
        titleBuilder.append((int) prize.getPrizeAmount());
        titleBuilder.append(this.getContext().getString(R.string.fragment_unit));
        titleBuilder.append(StringDecryptor.decode(""));
      }

      String fullTitle = titleBuilder.toString();
      Preconditions2.checkExpressionNotNull(fullTitle, StringDecryptor.decode(""));
      // dropLast removes the final character of the built text; for example, a 12-character title
      // becomes 11.
      String title = StringUtils3.dropLast(fullTitle, 1);
      CharSequence titleText = (CharSequence) title;
      // Searches from index 0 for a decoded marker; -1 means the marker is absent.
      int separatorIndex = StringUtils3.indexOf(titleText, StringDecryptor.decode(""), 0, false, 6, null);
      // With a positive count, both outcomes of the search append a decoded piece and the count;
      // for example, a count of 2 adds 2 at the end. With a count of 0 or less and no marker, the
      // title stays as it is.
      if (separatorIndex == -1) {
        if (this.count > 0) {
          title = title + StringDecryptor.decode("") + this.count;
        }
      } else if (this.count > 0) {
        title = title + StringDecryptor.decode("") + this.count;
      } else {
        // With a count of 0 or less and the marker present, the single character at separatorIndex
        // is replaced by a decoded piece; for example, index 5 replaces the range from 5 to 6.
        int separatorEnd = separatorIndex + 1;
        CharSequence replacement = (CharSequence) StringDecryptor.decode("");
        title = StringUtils3.replaceRange(titleText, separatorIndex, separatorEnd, replacement).toString();
      }

      TextView titleView = (TextView) this.findViewById(R.id.text_title);
      Preconditions2.checkExpressionNotNull(titleView, StringDecryptor.decode(""));
      // The action button's only listener dismisses the dialog through PrizeCloseClickListener.
      titleView.setText((CharSequence) title);
      ((RoundButton) this.findViewById(R.id.btn_action)).setOnClickListener((View.OnClickListener) (new PrizeCloseClickListener(this)));
    }
  }

  @Override
  public void show() {
    // As in the success dialog, the spin starts only after super.show, once the views exist.
    super.show();
    ImageView background = (ImageView) this.findViewById(R.id.img_bg);
    this.startRotation((View) background);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Sets a transparent background, centres the window (17) and gives it full width and height
    // (-1), all applied through setAttributes.
    Window window = this.getWindow();
    if (window != null) {
      window.setBackgroundDrawable((Drawable) (new ColorDrawable(0)));
    }

    window = this.getWindow();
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

    window = this.getWindow();
    if (window != null) {
      window.setAttributes(params);
    }

  }

  @Override
  public void onStop() {
    super.onStop();
    // Stops the endless spin when the dialog stops.
    ImageView background = (ImageView) this.findViewById(R.id.img_bg);
    if (background != null) {
      background.clearAnimation();
    }

  }

  /**
   * The same spin as in the success dialog: a linear full turn about the centre every 2400 ms,
   * repeated forever; a null view is skipped.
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
