/*
 * Reads an InputStream on the caller's thread, with one read() per getTask into the same
 * BufferChunk. A returned chunk's data is therefore valid only until the next getTask call.
 * setTask has nothing to take back and does nothing.
 */
package app.telemetry;

import java.io.IOException;
import java.io.InputStream;

/**
 * 单缓冲区读取器
 * <p>
 * 实现了TaskHandle接口，通过getTask获取数据，通过release关闭输入流。
 * 与PrefetchBufferReader不同，此类不在独立线程中预读取，直接阻塞读取输入流。
 * <p>
 * 注意：只有一个BufferChunk，每次getTask()都会覆盖上一次的数据，不需要空闲链表和就绪链表。
 */
public class SingleBufferReader implements TaskHandle {

    /** 正在读取的输入流 */
    private final InputStream input;
    /** 唯一的一个缓冲区，所有读取操作共享此缓冲区 */
    private final BufferChunk buffer;

    public SingleBufferReader(InputStream input, int bufferSize) {
        this.input = input;
        this.buffer = new BufferChunk(bufferSize);
    }

    /**
     * 阻塞读取输入流并返回包含数据的BufferChunk
     * <p>
     * 每次调用会读取一次输入流（最多bufferSize字节），然后返回缓冲区。
     * 如果read()返回-1（流结束），bytesRead=-1。
     *
     * @return 包含数据的缓冲区
     * @throws IOException 如果读取过程中发生错误
     */
    @Override
    public BufferChunk getTask() throws IOException {
        // bytesRead may be less than data.length. A value of -1 marks end of stream and is
        // returned, not thrown.
        buffer.bytesRead = input.read(buffer.data);
        return buffer;
    }

    /**
     * 关闭输入流，忽略关闭异常。
     */
    @Override
    public void release() {
        try {
            input.close();
        } catch (Throwable t) {
        }
    }

    @Override
    public void setTask(BufferChunk buffer) {
    }
}
