// Stand-in for Taobao's network SDK (anet.channel.bytes.ByteArray), which no file declares and no registry serves: a byte buffer with its filled length.
package anet.channel.bytes;

public class ByteArray {
    final byte[] buffer;
    int dataLength;

    ByteArray(byte[] buffer, int dataLength) {
        this.buffer = buffer;
        this.dataLength = dataLength;
    }

    public static ByteArray create(int size) {
        return new ByteArray(new byte[size], 0);
    }

    public static ByteArray wrap(byte[] data) {
        return new ByteArray(data, data.length);
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public int getDataLength() {
        return dataLength;
    }

    public void recycle() {
        dataLength = 0;
    }
}
