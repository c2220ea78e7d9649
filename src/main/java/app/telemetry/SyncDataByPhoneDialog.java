package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.norbefen.money.cn.R;

public final class SyncDataByPhoneDialog extends AppCompatDialog implements SignInViews {
    private PhoneSyncDataHandler controller;
    private EventSink presenter;
    private Bundle savedState;

    public final void setPresenter(EventSink presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.dialog_sign_in_by_phone);
        TextView titleView = (TextView) this.findViewById(R.id.tv_title);
        if(titleView != null) {
            titleView.setText(this.getContext().getString(R.string.history_data_sync));
        }
        TextView loginButton = (TextView) this.findViewById(R.id.btn_login);
        if(loginButton != null) {
            loginButton.setText(this.getContext().getString(R.string.data_sync_now));
        }
        this.controller = new PhoneSyncDataHandler(((SignInViews)this), this.presenter);
        PhoneSyncDataHandler handler = this.controller;
        if(handler != null) {
            handler.initView(this.savedState);
        }
        ((ImageView) this.findViewById(R.id.img_btn_close)).setOnClickListener(new DismissClickListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public final void resetCountdown() {
        PhoneSyncDataHandler handler = this.controller;
        if(handler != null) {
            handler.startCountdown();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        PhoneSyncDataHandler handler = this.controller;
        if(handler != null) {
            handler.stopCountdown();
        }
    }

    public final void submitCode(int code, String s) {
        Preconditions2.checkParameterIsNotNull(s, StringDecryptor.decode(""));
        PhoneSyncDataHandler handler = this.controller;
        if(handler != null) {
            handler.onSendCodeError(code, s);
        }
    }

    @Override public EditText getCodeInput() {
        EditText codeInput = (EditText) this.findViewById(R.id.text_input_code);
        Preconditions2.checkExpressionValueIsNotNull(codeInput, StringDecryptor.decode(""));
        return codeInput;
    }

    @Override public View getLoginButton() {
        TextView loginButton = (TextView) this.findViewById(R.id.btn_login);
        Preconditions2.checkExpressionValueIsNotNull(loginButton, StringDecryptor.decode(""));
        return ((View)loginButton);
    }

    @Override public EditText getPhoneInput() {
        EditText phoneInput = (EditText) this.findViewById(R.id.text_input_phone);
        Preconditions2.checkExpressionValueIsNotNull(phoneInput, StringDecryptor.decode(""));
        return phoneInput;
    }

    @Override public TextView getSendCodeButton() {
        TextView sendCodeButton = (TextView) this.findViewById(R.id.btn_send_code);
        Preconditions2.checkExpressionValueIsNotNull(sendCodeButton, StringDecryptor.decode(""));
        return sendCodeButton;
    }

    public SyncDataByPhoneDialog(Context context) {
        super(context, R.style.CustomDialog);
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
    }
}
