/*
 * Handles broadcasts whose action equals expectedAction by reading one string extra and, when it
 * matches a single known value, writing a log entry. Every other action or value is ignored. The
 * action and extra key are static fields set at declaration and set again by the static block at
 * the end. The companion object has no members.
 */
package com.norbefen.money.cn.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Logger8;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class RemindReceiver extends BroadcastReceiver {

    private static String extraKey = StringDecryptor.decode("");
    private static String expectedAction = StringDecryptor.decode("");
    public static final RemindReceiverCompanion Companion = new RemindReceiverCompanion(null);

    @Override
    public void onReceive(Context context, Intent intent) {
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(intent, StringDecryptor.decode(""));
        String action = intent.getAction();
        String value = intent.getStringExtra(extraKey);
        // Only the one expected action reaches handleAction; the extra is read before the check
        // but used only here.
        if (Preconditions2.areEqual((Object) expectedAction, (Object) action)) {
            this.handleAction(value);
        }
    }

    private void handleAction(String value) {
        if (value != null) {
            // The hash switch narrows the candidates and equals confirms the match, so a different
            // string with the same hash falls to default and does nothing.
            switch (value.hashCode()) {
                case 908157405:
                    if (value.equals(StringDecryptor.decode(""))) {
                        Logger8.log(StringDecryptor.decode(""), new Object[0]);
                        return;
                    }
                default:
            }
        }
    }

    public static final class RemindReceiverCompanion {

        private RemindReceiverCompanion() {
        }

        public RemindReceiverCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private static final String logTag = RemindReceiver.class.getSimpleName();

    static {
        // Runs after all field initializers above, assigning both keys again from the same decode
        // calls.
        extraKey = StringDecryptor.decode("");
        expectedAction = StringDecryptor.decode("");
    }

}
