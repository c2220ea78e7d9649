// Stand-in for vivo push's pass-through delivery (com.vivo.push.command2.UnvarnishedMessageRunnable), which no
// registry serves: it hands the message to the app's callback.
package com.vivo.push.command2;

import com.vivo.push.model.UnvarnishedMessage;

final class UnvarnishedMessageRunnable implements Runnable {
    private final SignedTask owner;
    private final UnvarnishedMessage message;

    UnvarnishedMessageRunnable(SignedTask owner, UnvarnishedMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onTransmissionMessage(owner.context, message);
        }
    }
}
