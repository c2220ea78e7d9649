// Stand-in for JPush core's task that handles one packet read from the connection (cn.jiguang.connect.DataPacket),
// which no registry serves: it hands the bytes to the core's decoder and dispatcher (PacketDecoder.processPacket).
package cn.jiguang.connect;

import android.content.Context;

import cn.jiguang.packet.PacketDecoder;

public final class DataPacket implements Runnable {
    private final Context context;
    private final byte[] data;

    public DataPacket(Context context, byte[] data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public void run() {
        PacketDecoder.processPacket(context, data);
    }
}
