// Stand-in for Taobao's network SDK (anetwork.channel.entity.BodyHandlerEntry), which no file declares and no registry serves: a request body handed over through a buffer callback (caz).
package anetwork.channel.entity;

import app.telemetry.BufferCallback;
import app.telemetry.IBufferService;

public class BodyHandlerEntry {
    public IBufferService caz;
    private final BufferCallback handler;

    public BodyHandlerEntry(BufferCallback handler) {
        this.handler = handler;
    }
}
