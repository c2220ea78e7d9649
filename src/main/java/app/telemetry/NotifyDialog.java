/*
 * Notification dialog whose title, HTML message, optional button label, cancelable flag and button
 * listener are stored by setters and applied when onCreate builds the view. The setters other than
 * setButtonClickListener must therefore run before the dialog is first created; later calls only
 * change the stored fields. The action button is wired to a ButtonClickListener that looks up the
 * button listener at click time, so setButtonClickListener still takes effect after creation.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.widget.round.RoundButton;

public final class NotifyDialog extends AppCompatDialog {


  private String title;
  private String message;
  private String buttonText;
  /**
   * Defaults to true; setCancelable2 only stores a new value, which onCreate then hands to
   * Dialog.setCancelable.
   */
  private boolean cancelable = true;
  private View.OnClickListener buttonClickListener;

  public NotifyDialog(Context context) {
    super(context, R.style.CustomDialog);
    Preconditions2.checkParameterNotNull((Object) context, StringDecryptor.decode(""));
  }

  public final void setTitle(String title) {
    this.title = title;
  }

  public final void setMessage(String message) {
    this.message = message;
  }

  public final void setButtonText(String buttonText) {
    this.buttonText = buttonText;
  }

  public final void setCancelable2(boolean cancelable) {
    this.cancelable = cancelable;
  }

  public final View.OnClickListener getButtonClickListener() {
    return this.buttonClickListener;
  }

  public final void setButtonClickListener(View.OnClickListener buttonClickListener) {
    this.buttonClickListener = buttonClickListener;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setCanceledOnTouchOutside(false);
    this.setCancelable(this.cancelable);
    this.setContentView(R.layout.dialog_lottery_notify);
    TextView titleView = (TextView) this.findViewById(R.id.text_dialog_title);
    Preconditions2.checkExpressionValueNotNull(titleView, StringDecryptor.decode(""));
    titleView.setText((CharSequence) this.title);

    TextView messageView = (TextView) this.findViewById(R.id.text_dialog_msg);
    Preconditions2.checkExpressionValueNotNull(messageView, StringDecryptor.decode(""));
    // The message is parsed as HTML, so tags in it are rendered as formatting rather than shown as
    // text.
    messageView.setText((CharSequence) Html.fromHtml(this.message));

    CharSequence text = (CharSequence) this.buttonText;
    // A null or empty label leaves the text that the layout gives the button.
    if (!(text == null || text.length() == 0)) {
      RoundButton actionButton = (RoundButton) this.findViewById(R.id.btn_dialog_action);
      Preconditions2.checkExpressionValueNotNull(actionButton, StringDecryptor.decode(""));
      actionButton.setText((CharSequence) this.buttonText);
    }

    ((RoundButton) this.findViewById(R.id.btn_dialog_action))
      .setOnClickListener((View.OnClickListener) (new ButtonClickListener(this)));
  }
}
