// Stand-in for vivo push's task factory (com.vivo.push.command2), which no registry serves: a command the app sends
// to the push service runs as a PushCommandHandler task.
package com.vivo.push.command2;

import com.vivo.push.CommandTask;
import com.vivo.push.PushCommand;

public final class ClientCommandTasks {
    private ClientCommandTasks() {
    }

    public static CommandTask create(PushCommand command) {
        return new PushCommandHandler(command);
    }
}
