/*
 * Reads an InputStream ahead of its consumer on an executor thread, passing chunks through two
 * linked queues. The worker takes an empty chunk, fills it with one read() and appends it to the
 * ready queue. The consumer takes ready chunks with getTask and hands each back with setTask so it
 * can be refilled. No more than poolSize chunks are ever allocated, so the worker blocks once all
 * of them are out. Each side detaches the whole shared queue under its lock and then walks the
 * detached nodes through a cursor field that is accessed outside any lock.
 */
package app.telemetry;

import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.j.d;

import java.io.InputStream;
import java.util.concurrent.Future;

/**
 * 预取缓冲区读取器
 * <p>
 * 实现了TaskHandle接口，通过getTask/setTask获取和归还缓冲区，通过release释放。
 * 在独立线程中预读取输入流数据，通过Future管理该线程任务。
 * <p>
 * Future机制：
 * - readerFuture 是读取任务在 ReaderExecutor 中的 Future 句柄。
 * - release() 方法：设置cancelled标志，并调用 readerFuture.cancel(true) 尝试中断正在执行的任务。
 * - 读取任务在流结束或出错时退出，并总是标记endOfStream、关闭输入流。
 * <p>
 * 空闲链表和就绪链表分别通过 freeHead/freeTail 和 readyHead/readyTail 管理，
 * 各自有独立的锁（freeLock/readyLock），通过等待/通知机制协调生产者/消费者。
 */
public class PrefetchBufferReader implements TaskHandle {

    /** 空闲缓冲区链表的头节点 */
    private BufferChunk freeHead;
    /** 空闲缓冲区链表的尾节点 */
    private BufferChunk freeTail;
    /** 从空闲链表整体取出后剩余的节点，工作线程无需加锁即可逐个使用 */
    private BufferChunk freeCursor;
    /** 已填充缓冲区链表的头节点 */
    private BufferChunk readyHead;
    /** 已填充缓冲区链表的尾节点 */
    private BufferChunk readyTail;
    /** 从已填充链表整体取出后剩余的节点，消费方无需加锁即可逐个使用 */
    private BufferChunk readCursor;
    /** 正在读取的输入流，由readerTask读取并关闭 */
    private final InputStream input;
    /** 是否已释放，为true时工作线程获取空闲缓冲区会抛出异常 */
    private volatile boolean cancelled;
    /** Executor的Future句柄，用于取消任务 */
    private volatile Future readerFuture;
    /** 每个新创建的缓冲区大小 */
    private final int bufferSize;
    /** 缓冲区池的最大容量 */
    private final int poolSize;
    /** 当前已分配的缓冲区数量 */
    private int allocatedCount;
    /** 预读取时发生的异常 */
    private volatile Throwable error;
    /** 表示工作线程已结束（流末尾或出错） */
    private volatile boolean endOfStream;

    /** 空闲缓冲区链表的锁，工作线程等待时使用 */
    private final Object freeLock = new Object();

    /** 已填充缓冲区链表的锁，消费方等待时使用 */
    private final Object readyLock = new Object();

    /** 工作线程任务：循环读取输入流并发布缓冲区，结束时标记endOfStream并关闭输入流 */
    private final Runnable readerTask = new Runnable() {
        @Override
        public void run() {
            int bytesRead;
            // Runs the worker at background priority (10).
            android.os.Process.setThreadPriority(10);
            try {
                while (true) {
                    BufferChunk chunk = obtainFreeBuffer();
                    // read() may fill less than the whole buffer, so the count travels with the
                    // chunk to tell the consumer how many bytes are valid.
                    chunk.bytesRead = input.read(chunk.data);
                    bytesRead = chunk.bytesRead;
                    // The -1 chunk is published before the loop breaks, so the consumer sees end
                    // of stream as a chunk and not only through endOfStream.
                    publishBuffer(chunk);
                    if (bytesRead == -1) {
                        break;
                    }
                }
            } catch (Throwable e) {
                error = e;
                e.printStackTrace();
            } finally {
                // endOfStream is set under readyLock with notify, so a consumer waiting with
                // nothing queued wakes up and calls throwError.
                synchronized (readyLock) {
                    endOfStream = true;
                    readyLock.notify();
                }
                try {
                    input.close();
                } catch (Throwable e) {
                }
            }
        }
    };

    /**
     * 构造预取缓冲区读取器
     * <p>
     * 在构造函数中立即启动工作线程，开始预读取数据。
     *
     * @param input        正在读取的输入流
     * @param bufferSize   每个缓冲区的大小
     * @param poolCapacity 缓冲区池的最大容量（限制在1~64）
     * @throws Throwable 如果无法启动工作线程
     */
    public PrefetchBufferReader(InputStream input, int bufferSize, int poolCapacity) throws Throwable {
        this.input = input;
        this.bufferSize = bufferSize;
        // Clamps the pool size: 0 becomes 1, and 100 becomes 64.
        this.poolSize = poolCapacity < 1 ? 1 : poolCapacity > 64 ? 64 : poolCapacity;
        startReader();
    }

    /**
     * 获取下一个已填充数据的缓冲区
     *
     * @return 下一个可读的缓冲区
     * @throws DownloadException                   如果工作线程已结束且没有更多数据
     * @throws InterruptedException 如果被中断
     */
    @Override
    public BufferChunk getTask() throws DownloadException, InterruptedException {
        return takeReadyBuffer();
    }

    @Override
    public void setTask(BufferChunk buffer) {
        releaseBuffer(buffer);
    }

    /**
     * 释放资源
     * <p>
     * 设置cancelled标志并唤醒等待空闲缓冲区的工作线程，
     * 然后通过Future句柄取消工作任务。
     */
    @Override
    public void release() {
        synchronized (freeLock) {
            // Setting cancelled under freeLock and notifying wakes a worker blocked in
            // obtainFreeBuffer. That worker rechecks cancelled and throws d, which ends the read
            // loop.
            cancelled = true;
            freeLock.notify();
        }
        Future future = readerFuture;
        if (future != null) {
            try {
                // Requests interruption of the running worker. The worker's finally block still
                // marks endOfStream and closes the input.
                future.cancel(true);
            } catch (Throwable t) {
            }
            readerFuture = null;
        }
    }

    private void startReader() throws Throwable {
        readerFuture = AppContextHolder.getReaderExecutor().submit(readerTask);
    }

    /**
     * 获取一个空闲缓冲区
     * <p>
     * 读取循环中使用。优先使用freeCursor中剩余的节点；否则在空闲链表为空且未达到poolSize时创建新缓冲区，
     * 或等待缓冲区被归还。已释放时抛出异常退出。
     *
     * @return 一个空闲缓冲区
     * @throws d 如果读取器已释放
     * @throws InterruptedException 如果被中断
     */
    private BufferChunk obtainFreeBuffer() throws d, InterruptedException {
        // Fast path: nodes left from the last detached batch are used without the lock, but
        // cancelled is still checked so release stops the worker here too.
        BufferChunk buffer = freeCursor;
        if (buffer != null) {
            if (cancelled) {
                throw new d();
            }
            freeCursor = buffer.next;
            buffer.next = null;
            return buffer;
        }
        synchronized (freeLock) {
            if (cancelled) {
                throw new d();
            }
            buffer = freeHead;
            // A new chunk is allocated only when none is free and fewer than poolSize exist. With
            // poolSize 4, the first four calls allocate, and after that the worker waits for
            // returned chunks.
            if (buffer == null && allocatedCount < poolSize) {
                allocatedCount++;
                return new BufferChunk(bufferSize);
            }
            while (true) {
                if (buffer != null) {
                    // Takes the entire free list in one step. The head is returned and the rest
                    // becomes freeCursor, so the next calls skip the lock until that batch is used
                    // up.
                    freeCursor = buffer.next;
                    freeTail = null;
                    freeHead = null;
                    buffer.next = null;
                    return buffer;
                }
                // Woken by releaseBuffer when the free list goes from empty to non-empty, or by
                // release. The loop rechecks because a wakeup may arrive with no chunk available.
                freeLock.wait();
                if (cancelled) {
                    throw new d();
                }
                buffer = freeHead;
            }
        }
    }

    /**
     * 将缓冲区放回空闲链表
     * <p>
     * 由setTask()调用，链表原为空时唤醒等待的工作线程。
     *
     * @param chunk 要放回的缓冲区
     */
    private void releaseBuffer(BufferChunk chunk) {
        synchronized (freeLock) {
            // Notifies only on the empty-to-non-empty change, because the worker waits only while
            // freeHead is null.
            if (freeTail == null) {
                freeHead = chunk;
                freeTail = chunk;
                freeLock.notify();
            } else {
                freeTail.next = chunk;
                freeTail = chunk;
            }
        }
    }

    /**
     * 从已填充链表取出一个缓冲区
     * <p>
     * getTask()中调用。优先使用readCursor中剩余的节点；否则等待工作线程发布数据。
     * 没有数据且endOfStream为true时抛出异常。
     *
     * @return 一个已填充数据的缓冲区
     * @throws DownloadException                   如果工作线程已结束且没有更多数据
     * @throws InterruptedException 如果被中断
     */
    private BufferChunk takeReadyBuffer() throws DownloadException, InterruptedException {
        BufferChunk buffer = readCursor;
        if (buffer != null) {
            readCursor = buffer.next;
            buffer.next = null;
            return buffer;
        }
        synchronized (readyLock) {
            buffer = readyHead;
            if (buffer == null) {
                do {
                    // endOfStream is checked only while the ready list is empty, so chunks
                    // published before the worker ended are still delivered before any error is
                    // raised.
                    if (endOfStream) {
                        throwError();
                    }
                    readyLock.wait();
                    buffer = readyHead;
                } while (buffer == null);
            }
            // Detaches the whole ready list the same way. The rest goes to readCursor in publish
            // order.
            readCursor = buffer.next;
            readyTail = null;
            readyHead = null;
            buffer.next = null;
            return buffer;
        }
    }

    /**
     * 将已读取数据的缓冲区放入已填充链表
     * <p>
     * 工作线程的预读取循环中使用，链表原为空时唤醒等待的消费方。
     *
     * @param chunk 已填充数据的缓冲区
     */
    private void publishBuffer(BufferChunk chunk) {
        synchronized (readyLock) {
            if (readyTail == null) {
                readyHead = chunk;
                readyTail = chunk;
                readyLock.notify();
            } else {
                readyTail.next = chunk;
                readyTail = chunk;
            }
        }
    }

    /**
     * Turns the worker's end state into a DownloadException. A d error, thrown when release
     * cancelled the worker, becomes code 1069's sibling 1068. Any other recorded error goes
     * through DownloadUtils.throwDownloadError. An ended worker with no error, or a call to
     * throwDownloadError that returns, leads to 1069.
     */
    private void throwError() throws DownloadException {
        Throwable cause = error;
        if (cause != null) {
            if (cause instanceof d) {
                throw new DownloadException(1068, StringDecryptor.decode(""));
            }
            DownloadUtils.throwDownloadError(cause, StringDecryptor.decode(""));
        }
        throw new DownloadException(1069, StringDecryptor.decode(""));
    }
}
