// Stand-in for JPush core's TCP connection base (cn.jiguang.connection.TcpSocket), which no registry serves:
// it keeps the channel, the selector and the bytes read so far, and cuts whole packets (length in the low 15
// bits of a packet's first short) out of them. Its subclass TcpSocketImpl opens the channel; JPush's address
// lookup finds no host here, so nothing reaches JPush's servers.
package cn.jiguang.connection;

import java.io.Closeable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

import cn.jiguang.alarm.CodedException;

public abstract class TcpSocket implements Closeable {
    protected SocketChannel socketChannel;
    protected Selector selector;
    protected volatile boolean running;
    protected ByteBuffer outBuffer = ByteBuffer.allocate(128 * 1024);
    protected int totalRead;
    protected int threshold;

    public synchronized int connect(String host, int port) {
        this.running = true;
        this.totalRead = 0;
        ((Buffer) this.outBuffer).clear();
        return 0;
    }

    public abstract int send(byte[] data);

    public abstract ByteBuffer receive(int timeout) throws CodedException;

    public boolean isOpen() {
        return running && socketChannel != null && socketChannel.isConnected();
    }

    /** The length of the first whole packet among the bytes read, or 0 while none is complete. */
    protected int available() {
        if (totalRead < 2) {
            return 0;
        }
        int length = outBuffer.getShort(0) & 0x7FFF;
        return length > 0 && totalRead >= length ? length : 0;
    }

    /** Takes the first length bytes read out of the buffer; null when fewer have come. */
    protected ByteBuffer takeBuffer(int length) {
        if (length <= 0 || totalRead < length) {
            return null;
        }
        byte[] packet = new byte[length];
        ((Buffer) outBuffer).flip();
        outBuffer.get(packet);
        outBuffer.compact();
        totalRead -= length;
        return ByteBuffer.wrap(packet);
    }

    @Override
    public void close() {
        running = false;
    }
}
