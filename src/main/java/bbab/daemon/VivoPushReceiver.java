/*
 * Receives Vivo push registration and click broadcasts and reports them to a PushCallback4.
 * initialize stores the Context and setPushInfo the callback; start, in the main process only,
 * initializes PushClient and turns push on, logging each reported state. getToken returns the
 * cached registration ID, asking PushClient when it is empty, and onReceive replaces that cache
 * when a different ID arrives.
 */
package bbab.daemon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.push.Channel;
import com.daltedex.lamech.push.LamechPush;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import app.telemetry.ProcessUtils2;
import app.telemetry.PushCallback4;
import com.daltedex.lamech.push.PushProtocol;
import app.telemetry.StringDecryptor;

/**
 * Vivo push channel: turns on PushClient and forwards token and message
 * broadcasts to the listener.
 */
public class VivoPushReceiver extends BroadcastReceiver implements PushProtocol {
    private PushCallback4 mListener;
    private Context mContext;
    /**
     * Starts empty, so the first getToken call queries PushClient.
     */
    private String mToken = "";

    @Override
    public void initialize(Context context) {
        mContext = context;
    }

    @Override
    public void setPushInfo(String pkg, String appInfo, PushCallback4 callback) {
        mListener = callback;
    }

    @Override
    public void start() {
        if (mContext == null) {
            return;
        }

        // Other processes leave PushClient uninitialized and push off.
        if (ProcessUtils2.isMainProcess(mContext)) {
            PushClient.getInstance(mContext).initialize();
            PushClient.getInstance(mContext).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    TLog.cay(StringDecryptor.decode(""), StringDecryptor.decode("") + state);
                }
            });
        }
    }

    @Override
    public String getToken() {
        // An empty or null result from getRegId leaves the cache empty, so the next call asks
        // PushClient again.
        if (TextUtils.isEmpty(mToken)) {
            mToken = PushClient.getInstance(mContext).getRegId();
        }
        return mToken;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // First action carries a registration ID; the listener hears only IDs that are non-empty
        // and differ from the current token, so the same ID broadcast twice notifies once.
        if (StringDecryptor.decode("").equals(intent.getAction())) {
            final String regId = intent.getStringExtra(StringDecryptor.decode(""));
            TLog.cay(StringDecryptor.decode(""), StringDecryptor.decode("") + regId);
            if (!TextUtils.isEmpty(regId)) {
                if (!TextUtils.equals(mToken, regId)) {
                    mToken = regId;
                    if (mListener != null) {
                        mListener.onTokenChanged(Channel.VIVO, regId);
                    }
                }
            }
        } else if (StringDecryptor.decode("").equals(intent.getAction())) {
            String content = intent.getStringExtra(StringDecryptor.decode(""));
            TLog.cay(StringDecryptor.decode(""), content);
            if (mListener != null) {
                long taskId = intent.getLongExtra(StringDecryptor.decode(""), 0);
                mListener.onNotificationClicked(Channel.VIVO, String.valueOf(taskId));
            }
            if (StringDecryptor.decode("").equals(intent.getStringExtra(StringDecryptor.decode("")))) {
                LamechPush.cay(intent.getStringExtra(StringDecryptor.decode("")));
            }
        }
    }
}
