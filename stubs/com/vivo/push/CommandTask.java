// Stand-in for vivo push's command task base (com.vivo.push.CommandTask), which no registry serves: a task that
// runs one command on the context the push client was set up with.
package com.vivo.push;

import android.content.Context;

public abstract class CommandTask implements Runnable {
    public Context context;
    private final PushCommand command;

    public CommandTask(PushCommand command) {
        this.command = command;
        this.context = PushManager.getInstance().getContext();
    }

    @Override
    public final void run() {
        if (command != null) {
            process(command);
        }
    }

    protected abstract void process(PushCommand command);
}
