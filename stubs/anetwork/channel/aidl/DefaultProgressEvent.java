// Stand-in for Taobao's network SDK (anetwork.channel.aidl.DefaultProgressEvent), which no file declares and no registry serves: one received chunk.
package anetwork.channel.aidl;

public class DefaultProgressEvent {
    public final int index;
    public final int size;
    public final int total;
    public final byte[] bytedata;
    private Object context;

    public DefaultProgressEvent(int index, int size, int total, byte[] bytedata) {
        this.index = index;
        this.size = size;
        this.total = total;
        this.bytedata = bytedata;
    }

    /** Reads a chunk written as its index, size, total, then its bytes. */
    public static DefaultProgressEvent caz(android.os.Parcel in) {
        int index = in.readInt();
        int size = in.readInt();
        int total = in.readInt();
        return new DefaultProgressEvent(index, size, total, in.createByteArray());
    }

    public void caz(Object context) {
        this.context = context;
    }
}
