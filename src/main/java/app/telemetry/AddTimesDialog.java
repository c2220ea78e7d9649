/*
 * Shows a dialog with a title, an optional subtitle and a button label, and keeps a confirm
 * callback and a cancel callback that other code reads or replaces through the getters and
 * setters. The constructor loads the layout and then wires the button area, the close icon and a
 * back-key listener, each built around this dialog. Companion.show builds, fills and shows an
 * instance in one call and returns it to the caller. A first back press dismisses the dialog and
 * passes true to the cancel callback.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norbefen.money.cn.R;

public final class AddTimesDialog extends AppCompatDialog {


  /**
   * Single holder for the static show helper; it is built with a null marker that its constructor
   * ignores.
   */
  public static final Companion Companion = new Companion(null);
  private Function0<Unit> confirmCallback;
  private Function1<? super Boolean, Unit> cancelCallback;

  public AddTimesDialog(Context context, int themeResId) {
    super(context, themeResId);
    Preconditions2.checkParameterNotNull((Object) context, StringDecryptor.decode(""));
    setCanceledOnTouchOutside(false);
    // The layout must be set before initListeners, since every lookup there would return null
    // without it and the null checks would silently leave the button area and the close icon
    // unwired.
    setContentView(R.layout.dialog_lottery_coin_add_times);
    initListeners();
  }

  public final Function0<Unit> getConfirmCallback() {
    return this.confirmCallback;
  }

  public final void setConfirmCallback(Function0<Unit> function0) {
    this.confirmCallback = function0;
  }

  /**
   * The cast drops the wildcard: a function that accepts any supertype of Boolean also accepts the
   * Boolean that the back-key handler passes.
   */
  @SuppressWarnings("unchecked")
  public final Function1<Boolean, Unit> getCancelCallback() {
    return (Function1<Boolean, Unit>) this.cancelCallback;
  }

  public final void setCancelCallback(Function1<? super Boolean, Unit> function1) {
    this.cancelCallback = function1;
  }

  private final void initListeners() {
    ConstraintLayout buttonLayout = (ConstraintLayout) this.findViewById(R.id.cl_btn);
    if (buttonLayout != null) {
      buttonLayout.setOnClickListener((View.OnClickListener) (new ConfirmClickListener(this)));
    }

    ImageView closeView = (ImageView) this.findViewById(R.id.iv_close);
    if (closeView != null) {
      closeView.setOnClickListener((View.OnClickListener) (new CloseClickListener(this)));
    }

    this.setOnKeyListener((OnKeyListener) (new OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // back key, first press only
        if (keyCode == 4 && event != null && event.getRepeatCount() == 0) {
          AddTimesDialog.this.dismiss();
          Function1<Boolean, Unit> callback = AddTimesDialog.this.getCancelCallback();
          if (callback != null) {
            callback.invoke(true);
          }

          // The key-down and key-up of one back press both have repeat count zero, so the handler
          // removes itself after the first; otherwise the key-up would dismiss again and call the
          // cancel callback a second time.
          AddTimesDialog.this.setOnKeyListener((OnKeyListener) null);
        }

        // Returning false leaves the event unconsumed, so the dialog's own key handling still sees
        // it.
        return false;
      }
    }));
  }

  public final void setContent(String title, String subTitle, String buttonText) {
    TextView titleView = (TextView) this.findViewById(R.id.tv_title);
    if (titleView != null) {
      titleView.setText((CharSequence) title);
    }

    CharSequence subTitleText = (CharSequence) subTitle;
    // TextUtils.isEmpty treats null like an empty string, so a null or empty subtitle hides the
    // view with GONE, freeing its space instead of showing a blank line.
    if (!TextUtils.isEmpty(subTitleText)) {
      TextView subTitleView = (TextView) this.findViewById(R.id.tv_sub_title);
      if (subTitleView != null) {
        subTitleView.setVisibility(View.VISIBLE);
      }

      TextView subTitleTextView = (TextView) this.findViewById(R.id.tv_sub_title);
      if (subTitleTextView != null) {
        subTitleTextView.setText(subTitleText);
      }
    } else {
      TextView subTitleView = (TextView) this.findViewById(R.id.tv_sub_title);
      if (subTitleView != null) {
        subTitleView.setVisibility(View.GONE);
      }
    }

    TextView buttonView = (TextView) this.findViewById(R.id.tv_go_lucky);
    if (buttonView != null) {
      buttonView.setText((CharSequence) buttonText);
    }

  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Only the context and the three texts are checked; either callback may be null, and a null
     * cancel callback is skipped by the back-key handler. Both callbacks are set before show, so
     * they are in place by the time any click or key event can arrive.
     */
    public final AddTimesDialog show(Context mContext, String title, String subTitle, String buttonText, Function0<Unit> mConfirmCallback, Function1<? super Boolean, Unit> mCancelCallback) {
      Preconditions2.checkParameterNotNull((Object) mContext, StringDecryptor.decode(""));
      Preconditions2.checkParameterNotNull((Object) title, StringDecryptor.decode(""));
      Preconditions2.checkParameterNotNull((Object) subTitle, StringDecryptor.decode(""));
      Preconditions2.checkParameterNotNull((Object) buttonText, StringDecryptor.decode(""));
      AddTimesDialog dialog = new AddTimesDialog(mContext, R.style.Theme_Reward_Dialog);
      dialog.setCanceledOnTouchOutside(false);
      dialog.setContent(title, subTitle, buttonText);
      dialog.setConfirmCallback(mConfirmCallback);
      dialog.setCancelCallback(mCancelCallback);
      dialog.show();
      return dialog;
    }
  }
}
