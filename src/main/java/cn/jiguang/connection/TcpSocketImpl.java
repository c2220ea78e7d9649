package cn.jiguang.connection;

import cn.jiguang.alarm.CodedException;
import cn.jiguang.device3.IoUtils;
import cn.jiguang.log.Logger2;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;

import app.telemetry.StringDecryptor;

public final class TcpSocketImpl extends TcpSocket {
    private ByteBuffer readBuffer;
    private final int maxLength;

    public TcpSocketImpl(int size, int threshold) {
        this.maxLength = size;
        this.readBuffer = ByteBuffer.allocate(8192);
        this.threshold = threshold;
    }

    private boolean writeAll(byte[] data) {
        byte[] buf = data;
        try {
            if (!isOpen()) {
                Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return false;
            } else if (buf == null || buf.length <= 0) {
                Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return false;
            } else {
                ByteBuffer buffer = ByteBuffer.wrap(buf);
                int num;
                do {
                    num = this.socketChannel.write(buffer);
                } while (num >= 0 && buffer.hasRemaining());
                if (num > 0) {
                    Logger2.verbose(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(num).toString());
                } else if (num < 0) {
                    Logger2.verbose(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(num).toString());
                    return false;
                }
                return true;
            }
        } catch (Exception e) {
            Logger2.warnPublic(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(e).toString());
            close();
            return false;
        }
    }

    @Override
    public final synchronized int connect(String host, int port) {
        super.connect(host, port);
        try {
            this.socketChannel = SocketChannel.open();
            this.selector = Selector.open();
            this.socketChannel.configureBlocking(false);
            this.socketChannel.connect(new InetSocketAddress(host, port));
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            long startTime = System.currentTimeMillis();
            while (!this.socketChannel.finishConnect()) {
                if (!this.running) {
                    Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    return -991;
                } else {
                    Thread.sleep(10);
                    if (System.currentTimeMillis() - startTime > 3000) {
                        this.close();
                        return -994;
                    }
                }
            }
            if (!this.running) {
                Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return -991;
            } else {
                Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                // 1 == SelectionKey.OP_READ
                this.socketChannel.register(this.selector, 1);
                return 0;
            }
        } catch (Throwable e) {
            Logger2.warnPublic(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(e).toString());
            close();
            return e instanceof SocketTimeoutException ? -994 : -1000;
        }
    }

    @Override
    public final int send(byte[] data) {
        byte[] buf = data;
        if (buf == null) {
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return 103;
        }
        Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(buf.length).toString());
        if (buf.length >= this.maxLength) {
            Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(this.maxLength).toString());
            return 6026;
        } else if (writeAll(buf)) {
            return 0;
        } else {
            return 103;
        }
    }

    @Override
    public final ByteBuffer receive(int timeout) throws CodedException {
        int sum;
        int recvCnt;
        ByteBuffer buffer;
        int i = timeout;
        try {
            if (isOpen()) {
                int available = available();
                if (available > 0) {
                    buffer = takeBuffer(available);
                    if (buffer != null) {
                        return buffer;
                    }
                }
                recvCnt = 0;
                sum = 1024 * 1024;
                while (isOpen() && this.totalRead < sum) {
                    int n;
                    if (i > 0) {
                        n = this.selector.select((long) i);
                    } else {
                        n = this.selector.select();
                    }
                    if (n == 0) {
                        Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(n).append(StringDecryptor.decode("")).append(i).toString());
                        if (i > 0) {
                            throw new CodedException(-994, StringDecryptor.decode(""));
                        }
                    } else {
                        Iterator<SelectionKey> keyIt = this.selector.selectedKeys().iterator();
                        while (keyIt.hasNext()) {
                            SelectionKey key = keyIt.next();
                            SocketChannel channel = (SocketChannel) key.channel();
                            if (key.isReadable()) {
                                available = channel.read(this.readBuffer);
                                if (available < 0) {
                                    throw new CodedException(-996, new StringBuilder(StringDecryptor.decode("")).append(available).toString());
                                }
                                ((Buffer) this.readBuffer).flip();
                                recvCnt = this.readBuffer.limit();
                                if (this.outBuffer.remaining() >= recvCnt) {
                                    this.outBuffer.put(this.readBuffer);
                                    this.totalRead += recvCnt;
                                    this.readBuffer.compact();
                                    if (this.totalRead < this.threshold) {
                                        Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(this.totalRead).append(StringDecryptor.decode("")).append(recvCnt).append(StringDecryptor.decode("")).append(available).toString());
                                    } else {
                                        n = available();
                                        sum = n;
                                    }
                                } else {
                                    throw new CodedException(-996, new StringBuilder(StringDecryptor.decode("")).append(this.outBuffer.remaining()).append(StringDecryptor.decode("")).append(recvCnt).toString());
                                }
                            } else if (key.isWritable()) {
                            }
                            keyIt.remove();
                        }
                    }
                }
            } else {
                throw new CodedException(-991, StringDecryptor.decode(""));
            }
        } catch (Throwable e) {
            if (e instanceof SocketTimeoutException) {
                throw new CodedException(-994, e.getMessage());
            } else if (e instanceof CodedException) {
                throw ((CodedException) e);
            } else {
                throw new CodedException(-997, e.getMessage());
            }
        }
        if (sum == 1024 * 1024) {
            throw new CodedException(-997, StringDecryptor.decode(""));
        } else {
            Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(recvCnt).append(StringDecryptor.decode("")).append(this.totalRead).append(StringDecryptor.decode("")).append(sum).toString());
            buffer = takeBuffer(sum);
            if (buffer != null) {
                return buffer;
            }
            throw new CodedException(-1001, StringDecryptor.decode(""));
        }
    }

    @Override
    public final void close() {
        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
        super.close();
        if (this.selector != null) {
            try {
                this.selector.close();
            } catch (IOException e) {
            }
        }
        IoUtils.closeQuietly(this.socketChannel);
        this.socketChannel = null;
    }
}
