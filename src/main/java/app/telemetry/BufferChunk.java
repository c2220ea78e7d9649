package app.telemetry;

/**
 * 缓冲区块，单向链表节点
 * <p>
 * 用于PrefetchBufferReader的空闲链表和就绪链表的节点，SingleBufferReader也使用单个实例。
 * 通过next字段构成链表，data存储实际数据，bytesRead表示有效数据长度。
 * <p>
 * 在PrefetchBufferReader中的典型流转：
 * 1. obtainFreeBuffer() 从空闲链表获取或创建
 * 2. 工作线程读入数据并设置 bytesRead
 * 3. publishBuffer() 放入就绪链表
 * 4. takeReadyBuffer() 从就绪链表取出
 * 5. releaseBuffer() 放回空闲链表
 */
public final class BufferChunk {

    /** 数据存储区域，大小由构造参数指定 */
    public final byte[] data;
    /** 指向链表中下一个节点，链表尾部为null */
    BufferChunk next;
    /** 本次read()返回的字节数，-1表示输入流已结束 */
    public int bytesRead;

    BufferChunk(int size) {
        this.data = new byte[size];
    }
}
