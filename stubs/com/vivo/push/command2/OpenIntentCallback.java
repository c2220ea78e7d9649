// Stand-in for vivo push's click report (com.vivo.push.command2.OpenIntentCallback), which no registry serves: it tells
// the app's callback that the notification was clicked.
package com.vivo.push.command2;

import com.vivo.push.model.UPSNotificationMessage;

final class OpenIntentCallback implements Runnable {
    private final SignedTask owner;
    private final UPSNotificationMessage message;

    OpenIntentCallback(SignedTask owner, UPSNotificationMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onNotificationMessageClicked(owner.context, message);
        }
    }
}
