package app.telemetry;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public interface SignInViews {

    EditText getPhoneInput();

    EditText getCodeInput();

    TextView getSendCodeButton();

    View getLoginButton();
}
