package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.norbefen.money.cn.R;

/**
 * @depiction 用于登录场景的对话框
 */
public final class SignInByPhoneDialog extends AppCompatDialog implements SignInViews {

    private PhoneSignInHandler phoneHandler;
    private EventSink callback;
    private Bundle savedState;

    public final void setCallback(EventSink callback) {
        this.callback = callback;
    }

    public final void setSavedState(Bundle savedState) {
        this.savedState = savedState;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.dialog_sign_in_by_phone);
        PhoneSignInHandler handler = new PhoneSignInHandler((SignInViews) this, this.callback);
        this.phoneHandler = handler;
        if (this.phoneHandler != null) {
            this.phoneHandler.initView(this.savedState);
        }

        ImageView closeButton = (ImageView) this.findViewById(R.id.img_btn_close);
        closeButton.setOnClickListener((View.OnClickListener) (new CloseClickListener(this)));
    }

    public void onBackPressed() {
        super.onBackPressed();
        LoginEventLogger.INSTANCE.logText(StringDecryptor.decode(""));
    }

    public void onStop() {
        super.onStop();
        if (this.phoneHandler != null) {
            this.phoneHandler.stopCountdown();
        }

    }

    public final void startCountdown() {
        if (this.phoneHandler != null) {
            this.phoneHandler.startCountdown();
        }

    }

    public final void onSendCodeError(int errorCode, String msg) {
        Preconditions2.checkParameterIsNotNull(msg, StringDecryptor.decode(""));
        if (this.phoneHandler != null) {
            this.phoneHandler.onSendCodeError(errorCode, msg);
        }

    }

    @Override
    public EditText getPhoneInput() {
        View view = this.findViewById(R.id.text_input_phone);
        Preconditions2.checkNotNull(view, StringDecryptor.decode(""));
        return (EditText) view;
    }

    @Override
    public EditText getCodeInput() {
        View view = this.findViewById(R.id.text_input_code);
        Preconditions2.checkNotNull(view, StringDecryptor.decode(""));
        return (EditText) view;
    }

    @Override
    public TextView getSendCodeButton() {
        View view = this.findViewById(R.id.btn_send_code);
        Preconditions2.checkNotNull(view, StringDecryptor.decode(""));
        return (TextView) view;
    }

    @Override
    public View getLoginButton() {
        View view = this.findViewById(R.id.btn_login);
        Preconditions2.checkNotNull(view, StringDecryptor.decode(""));
        return (View) view;
    }

    public SignInByPhoneDialog(Context context) {
        super(context, R.style.CustomDialog);
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
    }
}
