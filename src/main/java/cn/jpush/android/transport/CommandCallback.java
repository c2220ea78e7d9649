/*
 * Handles each reply the remote service sends back for a transmitted command. It either passes the
 * reply's sequence and message to handleCommand on a fresh instance of the app's
 * PushMessageReceiver subclass, or, when none is declared, rebroadcasts the bundle with the
 * command added, limited to the app's own package. It needs PushCore to be initialized, since it
 * uses appContext and packageName.
 */
package cn.jpush.android.transport;

import android.content.Intent;
import android.text.TextUtils;

import cn.asus.push.DataBuffer;
import cn.jiguang.push.asus.PushMessageReceiver;

import app.shared.lib.support.BufferCallback;
import app.telemetry.StringDecryptor;
import cn.jpush.android.core.PushCore;
import cn.jpush.android.logging.Logger2;

final public class CommandCallback extends BufferCallback {
    @Override
    public void call(DataBuffer buffer) {
        // Everything runs in one try block whose catch discards all errors, including failed
        // reflection, without logging.
        try {
            Logger2.debug(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + String.valueOf(buffer) + StringDecryptor.decode("") + buffer.cmd);
            String action = buffer.cmd;
            // A missing sequence arrives as -1.
            long seq = buffer.bundle.getLong(StringDecryptor.decode(""), -1);
            String message = buffer.bundle.getString(StringDecryptor.decode(""));
            String mReceiver = PushCore.getReceiverClassName(PushCore.appContext);
            if (!TextUtils.isEmpty(mReceiver)) {
                // A new receiver is created by reflection on every reply, so the class needs a
                // public no-argument constructor.
                PushMessageReceiver jMessageReceiver = (PushMessageReceiver) Class.forName(mReceiver).newInstance();
                jMessageReceiver.handleCommand(PushCore.appContext, seq, action, message);
            } else {
                Intent intent = new Intent();
                buffer.bundle.putString(StringDecryptor.decode(""), buffer.cmd);
                intent.putExtras(buffer.bundle);
                intent.setAction(StringDecryptor.decode(""));
                intent.setPackage(PushCore.packageName);
                PushCore.appContext.sendBroadcast(intent);
            }
        } catch (Throwable e) {

        }
    }
}
