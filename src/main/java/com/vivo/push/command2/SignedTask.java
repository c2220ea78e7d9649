package com.vivo.push.command2;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.push.CommandTask;
import com.vivo.push.PushCommand;
import com.vivo.push.PushManager;
import com.vivo.push.sdk.PushMessageCallback;
import com.vivo.push.util.LogUtil2;
import com.vivo.push.util.SignatureUtil;

import java.security.PublicKey;

import app.telemetry.StringDecryptor;

public abstract class SignedTask extends CommandTask
{
    protected PushMessageCallback callback;

    SignedTask(PushCommand command)
    {
        super(command);
    }

    public final void setCallback(PushMessageCallback callback)
    {
        this.callback = callback;
    }

    public final boolean verifySignature(PublicKey publicKey, String sign, String autograph)
    {
        if (!PushManager.getInstance().shouldVerifySignature())
        {
            LogUtil2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return true;
        }
        else if (publicKey == null)
        {
            LogUtil2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }
        else if (TextUtils.isEmpty(sign))
        {
            LogUtil2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }
        else if (!TextUtils.isEmpty(autograph))
        {
            try
            {
                LogUtil2.debug(StringDecryptor.decode(""), sign.hashCode() + StringDecryptor.decode("") + autograph);
                boolean flag = SignatureUtil.verify(sign.getBytes(StringDecryptor.decode("")), publicKey, Base64.decode(autograph, 2));
                if (flag)
                {
                    LogUtil2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    return true;
                }
                else
                {
                    LogUtil2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(sign).toString());
                    LogUtil2.error(this.context, new StringBuilder(StringDecryptor.decode("")).append(sign).toString());
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
                LogUtil2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
            return false;
        }
        else
        {
            LogUtil2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }
    }
}
