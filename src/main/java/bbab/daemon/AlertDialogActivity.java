package bbab.daemon;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import app.telemetry.CallbackHolder;
import app.telemetry.DialogLauncher;
import app.telemetry.PrivacyPolicyBuilder;
import app.telemetry.StringDecryptor;

public class AlertDialogActivity extends Activity
{
    public static final String EXTRA_PAYLOAD = StringDecryptor.decode("");

    class DialogPayload
    {
        @SerializedName("title")
        public String title;

        @SerializedName("message")
        public String message;

        boolean isValid()
        {
            if (TextUtils.isEmpty(title))
            {
                return false;
            }
            if (TextUtils.isEmpty(message))
            {
                return false;
            }
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (getIntent() == null)
        {
            finish();
            return;
        }
        String payloadRaw = getIntent().getStringExtra(EXTRA_PAYLOAD);
        if (TextUtils.isEmpty(payloadRaw))
        {
            finish();
            return;
        }

        DialogPayload payload = null;
        try
        {
            payload = new Gson().fromJson(payloadRaw, DialogPayload.class);
        } catch (Exception e)
        {
            e.printStackTrace();
        } catch (IncompatibleClassChangeError ex)
        {
            ex.printStackTrace();
        }
        if (payload == null || !payload.isValid())
        {
            finish();
            return;
        }

        CallbackHolder.Callback2 callback = new CallbackHolder.Callback2()
        {
            @Override
            public void onFailure()
            {
                finish();
            }

            @Override
            public void onCancel()
            {
                finish();
            }

            @Override
            public void onSuccess()
            {
                finish();
            }
        };

        PrivacyPolicyBuilder privacyBuilder = new PrivacyPolicyBuilder(this, StringDecryptor.decode(""));
        privacyBuilder.setMessage(payload.message);
        privacyBuilder.setTitle(payload.title);
        privacyBuilder.setCallback(callback);
        privacyBuilder.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                finish();
            }
        });

        DialogLauncher.show(this, privacyBuilder);
    }
}
