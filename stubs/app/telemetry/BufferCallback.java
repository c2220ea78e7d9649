// Stand-in for Taobao's network SDK (the in-process body handler under this name), which no file declares and no registry serves.
package app.telemetry;

public interface BufferCallback {
    int transform(byte[] data);

    boolean isReady();
}
