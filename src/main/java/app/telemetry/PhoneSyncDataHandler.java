package app.telemetry;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Regex;

/**
 * @depiction 用于处理手机号码登录的视图逻辑
 */
public final class PhoneSyncDataHandler implements SignInViews {

    public static final String phonePattern = StringDecryptor.decode("");
    public static final Companion Companion = new Companion(null);

    private final EventSink callback;
    private final SignInViews views;
    private boolean phoneComplete;
    private boolean countingDown;

    private final CountDownTimer countDownTimer;
    private final TextWatcherAdapter textWatcher;

    public PhoneSyncDataHandler(SignInViews views, EventSink callback) {
        super();
        Preconditions2.checkParameterIsNotNull(views, StringDecryptor.decode(""));
        this.views = views;
        this.callback = callback;

        textWatcher = new TextWatcherAdapter() {
            public void afterTextChanged(Editable s) {
                phoneComplete = getPhoneInput().getText().length() == 11;

                //只有在手机号正确且没有发送验证码时，发送验证码按钮可点击
                getSendCodeButton().setEnabled(phoneComplete && !countingDown);
                getSendCodeButton().setTextColor(resolveButtonColor());

                //只有在手机号，验证码都验证pass时，登录按钮可点击
                getLoginButton().setEnabled(getPhoneInput().getText().length() == 11 && getCodeInput().getText().length() == 4);

                if (getPhoneInput().getText().length() >= 11) {
                    // 手机号码验证完成，光标自动跳到输入验证码位置
                    getCodeInput().requestFocus();
                }
            }
        };

        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onFinish() {
                countingDown = false;
                getSendCodeButton().setEnabled(phoneComplete && !countingDown);
                getSendCodeButton().setTextColor(resolveButtonColor());
                getSendCodeButton().setText(fetchAppContext().getString(R.string.login_send_code));
            }

            public void onTick(long millisUntilFinished) {
                getSendCodeButton().setEnabled(phoneComplete && !countingDown);
                getSendCodeButton().setTextColor(resolveButtonColor());
                getSendCodeButton().setText(millisUntilFinished / 1000 + "");
            }
        };

    }

    public static final EventSink getCallback(PhoneSyncDataHandler handler) {
        return handler.callback;
    }

    public static final boolean isPhoneValid(PhoneSyncDataHandler handler) {
        return handler.validatePhone();
    }

    public static final boolean isCodeValid(PhoneSyncDataHandler handler) {
        return handler.validateCode();
    }

    public final void initView(Bundle savedState) {
        getPhoneInput().addTextChangedListener(textWatcher);
        getCodeInput().addTextChangedListener(textWatcher);

        getPhoneInput().requestFocus();

        // 初始化事件监听器
        getSendCodeButton().setOnClickListener(new SyncSendCodeClickListener(this, savedState));
        getLoginButton().setOnClickListener(new SyncLoginClickListener(this, savedState));
    }

    public final void stopCountdown() {
        countDownTimer.cancel();
    }

    public final void startCountdown() {
        countDownTimer.start();
        countingDown = true;
    }

    public final void onSendCodeError(int errorCode, String msg) {
        Preconditions2.checkParameterIsNotNull(msg, StringDecryptor.decode(""));
        Logger8.log(StringDecryptor.decode("") + errorCode + StringDecryptor.decode("") + msg);

        if (errorCode == -1) {
            CustomToast.Companion.makeText(fetchAppContext(), R.string.network_error, 0).show();
        } else {
            CustomToast.Companion.makeText(fetchAppContext(), R.string.login_send_code_failed, 0).show();
        }
    }

    @Override
    public EditText getPhoneInput() {
        return this.views.getPhoneInput();
    }

    @Override
    public EditText getCodeInput() {
        return this.views.getCodeInput();
    }

    @Override
    public TextView getSendCodeButton() {
        return this.views.getSendCodeButton();
    }

    @Override
    public View getLoginButton() {
        return this.views.getLoginButton();
    }

    // 验证手机号
    private boolean validatePhone() {

        String phone = getPhoneInput().getText().toString();

        if (TextUtils.isEmpty(phone)) return false;

        // 验证手机号码格式
        Regex regex = new Regex(phonePattern);
        if (regex.matches(phone)) {
            return true;
        }

        CustomToast.Companion.makeText(fetchAppContext(), R.string.login_phone_format_error, 0).show();
        return false;
    }

    // 验证验证码
    private boolean validateCode() {
        String code = getCodeInput().getText().toString();
        if (TextUtils.isEmpty(code)) return false;
        return code.length() == 4;
    }

    private Context fetchAppContext() {
        Application application = bbase.cbd();
        Preconditions2.checkNotNull(application, StringDecryptor.decode(""));
        return (Context) application;
    }

    private int resolveButtonColor() {
        return this.countingDown ?
                ContextCompat.getColor(fetchAppContext(), R.color.color_main) :
                (this.phoneComplete ? ContextCompat.getColor(fetchAppContext(), R.color.color_main) : ContextCompat.getColor(fetchAppContext(), R.color.gery));
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
