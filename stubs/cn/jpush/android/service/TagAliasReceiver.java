// Stand-in for JPush's receiver of tag and alias results (cn.jpush.android.service.TagAliasReceiver), which no
// registry serves. TagAliasManager registers it while requests wait; it hands each result broadcast, with the
// sequence and code TagAliasOperator put in it (read under the same hidden keys), back to TagAliasManager.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.telemetry.StringDecryptor;
import cn.jpush.android.tagalias.TagAliasManager;

public class TagAliasReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        long sequence = intent.getLongExtra(StringDecryptor.decode(""), -1L);
        int code = intent.getIntExtra(StringDecryptor.decode(""), 0);
        TagAliasManager.getInstance().onCallbackResult(context, sequence, code, intent);
    }
}
