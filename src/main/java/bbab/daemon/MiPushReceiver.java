package bbab.daemon;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import app.telemetry.PushListener;
import app.telemetry.PushRegistry;
import app.telemetry.StringDecryptor;

public class MiPushReceiver extends PushMessageReceiver
{

    private String primaryArg;
    private String secondaryArg;
    private String topic, alias, account, regId;
    private static String TAG = MiPushReceiver.class.getSimpleName();

    private void notifyRegId(String regId)
    {
        synchronized (PushRegistry.lock)
        {
            for (PushListener item : PushRegistry.listeners)
            {
                if (item != null)
                {
                    item.onRegister(regId);
                }
            }
        }
    }

    private void notifyMessageReceived(MiPushMessage message)
    {
        synchronized (PushRegistry.lock)
        {
            for (PushListener item : PushRegistry.listeners)
            {
                if (item != null)
                {
                    item.onMessage(message.getMessageId(), message.getContent());
                }
            }
        }
    }

    private void notifyNotificationArrived(MiPushMessage message)
    {
        synchronized (PushRegistry.lock)
        {
            for (PushListener item : PushRegistry.listeners)
            {
                if (item != null)
                {
                    item.onNotificationArrived(message.getContent());
                }
            }
        }
    }

    private void notifyNotificationClicked(MiPushMessage message)
    {
        synchronized (PushRegistry.lock)
        {
            for (PushListener item : PushRegistry.listeners)
            {
                if (item != null)
                {
                    item.onNotificationClicked(message.getContent());
                }
            }
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message)
    {
        //向上层转发消息
        if (!TextUtils.isEmpty(message.getTopic()))
        {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias()))
        {
            alias = message.getAlias();
        }
        notifyMessageReceived(message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message)
    {
        //向上层转发消息
        if (!TextUtils.isEmpty(message.getTopic()))
        {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias()))
        {
            alias = message.getAlias();
        }
        notifyNotificationClicked(message);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message)
    {
        //向上层转发消息
        if (!TextUtils.isEmpty(message.getTopic()))
        {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias()))
        {
            alias = message.getAlias();
        }
        notifyNotificationArrived(message);

    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message)
    {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        long resultCode = message.getResultCode();
        if (resultCode != 0L)
        {
            Log.w(StringDecryptor.decode(""), StringDecryptor.decode("") + message.toString());
        }
        String primaryArg = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String secondaryArg = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);

        if (StringDecryptor.decode("").equals(command))
        {
            if (message.getResultCode() == 0L)
            {
                this.regId = primaryArg;
                notifyRegId(this.regId);
            }
        } else if (StringDecryptor.decode("").equals(command))
        {
            if (message.getResultCode() == 0L)
            {
                this.alias = primaryArg;
            }
        } else if (StringDecryptor.decode("").equals(command))
        {
            if (message.getResultCode() == 0L)
            {
                this.alias = primaryArg;
            }
        } else if (StringDecryptor.decode("").equals(command))
        {
            if (message.getResultCode() == 0L)
            {
                this.account = primaryArg;
            }
        } else if (StringDecryptor.decode("").equals(command))
        {
            if (message.getResultCode() == 0L)
            {
                this.account = primaryArg;
            }
        } else if (StringDecryptor.decode("").equals(command))
        {
            if (message.getResultCode() == 0L)
            {
                this.topic = primaryArg;
            }
        } else if (StringDecryptor.decode("").equals(command))
        {
            if (message.getResultCode() == 0L)
            {
                this.topic = primaryArg;
            }
        } else if (StringDecryptor.decode("").equals(command))
        {
            if (message.getResultCode() == 0L)
            {
                this.primaryArg = primaryArg;
                this.secondaryArg = secondaryArg;
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message)
    {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if (StringDecryptor.decode("").equals(command))
        {
            if (message.getResultCode() == 0L)
            {
                this.regId = cmdArg1;
                notifyRegId(this.regId);
            }
        }
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions)
    {
        super.onRequirePermissions(context, permissions);
    }
}
