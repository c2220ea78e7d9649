/*
 * Runs a background looper thread that queues records, sends them in batches through the sender d,
 * and keeps each one in the store c until a send settles it. A new record is first written to c,
 * then added to the in-memory pending list e, and e is flushed once n() allows it. A success, or a
 * result with d set, deletes e's records from c. A 509 result, or any other failure while l is
 * set, pauses sending: the flag g and the counter h are persisted in c, e is cleared, and a later
 * message reloads records from c with a growing delay. State g, h, f and e is shared across the
 * message handlers, and i exists only after onLooperPrepared, so messages can be posted only once
 * the thread has started.
 */
package com.bytedance.sdk.openadsdk.c;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.bytedance.sdk.openadsdk.core.p;
import com.bytedance.sdk.openadsdk.utils.s;
import com.bytedance.sdk.openadsdk.utils.u;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import app.telemetry.StringDecryptor;

/**
 * Handler thread that collects items, passes them to the sender and removes them from the store once handled
 *
 */
public class g<T extends i> extends HandlerThread implements Handler.Callback {

    /**
     * Tag for every log line; it is static, so the second constructor changes it for all
     * instances.
     */
    public static String a = StringDecryptor.decode("");
    public static String b = StringDecryptor.decode("");
    /**
     * Message codes dispatched in handleMessage; each runs on this thread, one message at a time.
     */
    private static final int MSG_LOAD_AND_SCHEDULE = 5;
    private static final int MSG_SYNC_FROM_DB = 4;
    private static final int MSG_RETRY_FLUSH = 3;
    private static final int MSG_SCHEDULE_FLUSH = 2;
    private static final int MSG_NEW_EVENT = 1;

    /**
     * When false, other failures retry after k.c and c(List) does nothing; when true, they pause
     * sending and the pending list is trimmed.
     */
    protected boolean l;
    public final a j_2;
    /**
     * Count of failed store retries, persisted through c.a(int) and used by m() for the delay.
     */
    public int h;
    /**
     * Paused flag, mirrored in the store through c.a(boolean).
     */
    public boolean g;
    public Handler i;

    public final b k;
    public final List<T> e;
    public p<T> d;
    public final e<T> c;
    /**
     * Start of the current send window in milliseconds, compared with k.b in n().
     */
    public long f;

    public g(e<T> store, p<T> selectSender, b config, a networkChecker) {
        super(b);
        this.k = config;
        this.j_2 = networkChecker;
        this.c = store;
        this.d = selectSender;
        this.e = Collections.synchronizedList(new LinkedList<T>());

        l = false;
    }

    public g(String threadName, String tag, e<T> store, p<T> selectSender, b config, a networkChecker) {
        super(threadName);
        a = tag;

        this.k = config;
        this.j_2 = networkChecker;
        this.c = store;
        this.d = selectSender;
        this.e = Collections.synchronizedList(new LinkedList<T>());

        l = false;
    }

    @Override
    protected void onLooperPrepared() {
        // The throttle window starts when the looper is ready.
        f = System.currentTimeMillis();
        i = new Handler(getLooper(), this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOAD_AND_SCHEDULE:
                a();
                break;
            case MSG_SYNC_FROM_DB:
                b();
                break;
            case MSG_RETRY_FLUSH:
                c();
                break;
            case MSG_SCHEDULE_FLUSH:
                d();
                break;
            case MSG_NEW_EVENT:
                @SuppressWarnings("unchecked")
                T record = (T) msg.obj;
                a(record);
                break;
            default:
                break;
        }
        // Every code, unknown ones included, is reported as handled.
        return true;
    }

    private void a() {
        // 读取状态
        c.a(k.d, k.e);
        g = c.b();
        h = c.c();

        // While paused, only a delayed reload from the store is scheduled; otherwise stored
        // records are merged into e and flushed at once.
        if (g) {
            a(StringDecryptor.decode("") + h);
            h();
        } else {
            // 恢复未发送的记录（不删除，等待发送成功后删除）
            List<T> records = c.a();
            b(records);
            a(StringDecryptor.decode(""));
            a(StringDecryptor.decode("") + e.size());
            e();
        }
    }

    private void b(List<T> records) {
        try {
            if (records == null || records.size() == 0) {
                a(StringDecryptor.decode(""));
                return;
            }
            // Duplicates are judged by b() against e only as it was before the loop, so two equal
            // keys inside records are both added.
            Set<Object> current = new HashSet<>();
            for (T entry : e) {
                current.add(entry.b());
            }
            for (T record : records) {
                if (!current.contains(record.b())) {
                    e.add(record);
                }
            }
        } catch (Exception nfe){

        }
    }

    /**
     * Sync from DB when network is available.
     * 成功：删除已发送记录；失败：保留待重试；忽略：丢弃记录。
     */
    private void b() {
        // Without network, checks again after k.c without touching the store.
        if (!j_2.a()) {
            a(MSG_SYNC_FROM_DB, k.c);
            a(StringDecryptor.decode(""));
            return;
        }

        List<T> records = c.a();

        // 每次启动前清理死数据，避免堆积
        c(records);
        // An empty store clears the pause state and resumes regular flushes.
        if (s.a(records)) {
            a(StringDecryptor.decode(""));
            o();
            j();
            return;
        }

        // A null result, meaning there is no sender, leaves this path with nothing scheduled.
        h result = a(records);
        if (result != null) {
            if (result.a) {
                // 成功：删除已发送记录
                a(StringDecryptor.decode(""));
                // g() deletes the records currently in e, not records, from the store.
                g();
                f();
            } else if (a(result)) {
                // 509：累加重试次数，稍后从存储重试
                h += 1;
                c.a(h);
                c.a(records, k.d, k.e);
                h();
                a(StringDecryptor.decode("") + h);
            } else if (b(result)) {
                // 删除记录（不停放）
                g();
                f();

            } else {
                // 其它错误
                if (!l) {
                    i();
                    a(StringDecryptor.decode(""));
                } else {
                    h += 1;
                    c.a(h);
                    c.a(records, k.d, k.e);
                    l();
                }
            }
        }
    }

    public h a(List<T> records) {

        // Calls core.o.f() and checks d again; null is returned if there is still no sender.
        if (d == null) {
            com.bytedance.sdk.openadsdk.core.o.f();
        }

        if (d == null) {
            return null;
        }

        return d.a(records);
    }

    private void d() {
        // Scheduled flushes are skipped while paused; the store reload resumes sending.
        if (g) {
            return;
        }
        a(StringDecryptor.decode(""));
        e();
    }

    /**
     * retry flush请求的处理逻辑，主要用来在发送出错的情况下，方便事件发送任务自动重试
     */
    private void c() {
        if (g) {
            return;
        }
        a(StringDecryptor.decode(""));
        e();
    }

    private void a(T item) {
        // Trims e before storing, so e stays bounded when l is set.
        c(e);
        // 即便已暂停发送，也先写入存储，避免事件丢失
        c.a(item);
        a(StringDecryptor.decode(""));
        // When paused, the record exists only in the store until a reload picks it up.
        if (g) {
            return;
        }
        a(StringDecryptor.decode(""));
        e.add(item);
        // With the default k.a = 1, each new record triggers a flush.
        if (n()) {
            a(StringDecryptor.decode(""));
            e();
        }
    }

    /**
     * 禁止事件堆积过多：pending 超过最大容量 100 后，淘汰最旧的数据
     */
    private void c(List<T> records) {

        if (!l || records == null) {
            return;
        }

        int maxCapacity = 100;
        int targetCapacity = 75;
        if (records.size() <= maxCapacity) {
            a(StringDecryptor.decode("") + records.size() + StringDecryptor.decode("") + maxCapacity);
            return;
        }

        // For example, 130 records give 130 - 75 = 55 of the oldest, from the front, removed from
        // the list and from the store, leaving 75.
        int removeCount = (int) (records.size() - targetCapacity * 1.0f);

        a(StringDecryptor.decode("") + records.size() + StringDecryptor.decode("") + removeCount);

        List<T> toRemove = new ArrayList<>();
        for (int idx = 0; idx < removeCount; idx++) {
            T record = records.get(idx);
            toRemove.add(record);
        }
        records.removeAll(toRemove);
        c.a(toRemove);

        a(StringDecryptor.decode("") + records.size());
    }

    private void e() {
        // Dropping queued flush messages first keeps a single flush chain.
        i.removeMessages(MSG_RETRY_FLUSH);
        i.removeMessages(MSG_SCHEDULE_FLUSH);
        // pending 为空，不立即执行事件发送，会在发送真正事件时，发送下一个事件
        if (s.a(e)) {
            // An empty list resets the window and just schedules the next check after k.b.
            f = System.currentTimeMillis();
            j();
            return;
        }

        if (!j_2.a()) {
            a(StringDecryptor.decode(""));
            i();
            return;
        }

        // Sends the whole pending list, not only the newest record.
        h result = a(e);

        if (result != null) {
            if (result.a) {
                a(StringDecryptor.decode(""));
                g();
                f();
            } else if (a(result)) {
                a(StringDecryptor.decode(""));
                k();
            } else if (b(result)) {
                g();
                f();
            } else if (g) {
                // 不处理
            } else {
                if (!l) {
                    i();
                    a(StringDecryptor.decode(""));
                } else {
                    l();
                }
            }
        }
    }

    private void f() {
        // Resets the window, clears the pause state and schedules the next flush.
        f = System.currentTimeMillis();
        o();
        j();
    }

    private void g() {
        a(StringDecryptor.decode(""));
        // Deletes from the store before clearing, so the ids are still known.
        c.a(e);
        e.clear();
    }

    private void h() {
        a(MSG_SYNC_FROM_DB, m());
    }

    private void i() {
        a(MSG_RETRY_FLUSH, k.c);
    }

    /**
     * 安排下一次发送任务的消息
     */
    private void j() {
        a(MSG_SCHEDULE_FLUSH, k.b);
    }

    private void a(int what, long delayMs) {
        // Requires i, so it fails before onLooperPrepared has run.
        Message message = i.obtainMessage();
        message.what = what;
        i.sendMessageDelayed(message, delayMs);
    }

    /**
     * Same steps as l(): pauses, persists the flag, drops pending from memory only, cancels flush
     * messages and schedules a store reload.
     */
    private void k() {
        g = true;
        c.a(true);
        e.clear();
        i.removeMessages(MSG_RETRY_FLUSH);
        i.removeMessages(MSG_SCHEDULE_FLUSH);
        h();
    }

    private void l() {
        g = true;
        c.a(true);
        e.clear();
        i.removeMessages(MSG_RETRY_FLUSH);
        i.removeMessages(MSG_SCHEDULE_FLUSH);
        h();
    }

    private long m() {
        // The delay cycles through 1x, 2x, 3x of k.f: with k.f = 300000 and h = 0, 1, 2, 3 it
        // gives 300000, 600000, 900000, then 300000 again.
        return k.f * ((h % 3) + 1);
    }

    private void a(String message) {
        u.b(a, message);
    }

    private static boolean a(h result) {
        return result.b == 509;
    }

    private static boolean b(h result) {
        return result.d;
    }

    private boolean n() {
        // For example, with k.a = 3, two pending records and 30 s since f, the window of 120000 ms
        // has not passed and it returns false.
        return !g && (e.size() >= k.a || (System.currentTimeMillis() - f) >= k.b);
    }

    private void o() {
        // Clears the flag and counter in memory and in the store, and cancels a pending store
        // reload.
        g = false;
        c.a(false);
        h = 0;
        c.a(0);
        i.removeMessages(MSG_SYNC_FROM_DB);
    }

    /**
     * Network state checker interface
     */
    public interface a {
        boolean a();
    }

    /**
     * Configurable knobs for sync behavior
     */
    public static class b {
        final int a;
        final long b;
        final long c;
        final int d;
        final long e;
        final long f;

        /**
         * @param maxBatchSize     pending count that triggers a send
         * @param throttleWindowMs time since the last send that triggers a send; also the delay of the next scheduled send (milliseconds)
         * @param flushIntervalMs  delay before trying again after a failure or without network (milliseconds)
         * @param maxRetries       count limit passed to the store's cleanup
         * @param retentionMs      records older than this are removed from the store (milliseconds)
         * @param retryBaseDelayMs base delay of retries from the store (milliseconds)
         */
        b(int maxBatchSize, long throttleWindowMs, long flushIntervalMs, int maxRetries, long retentionMs, long retryBaseDelayMs) {
            this.a = maxBatchSize;
            this.b = throttleWindowMs;
            this.c = flushIntervalMs;
            this.d = maxRetries;
            this.e = retentionMs;
            this.f = retryBaseDelayMs;
        }

        /**
         * Default parameter set (maxBatchSize=1, throttleWindowMs=120000, flushIntervalMs=15000, maxRetries=5, retentionMs=172800000, retryBaseDelayMs=300000)
         */
        public static b a() {
            return new b(1,  120 * 1000L, 15 * 1000L, 5, 172800000L, 300000L);
        }

        /**
         * Same as a() except that a flush waits for three pending records or the 120-second
         * window.
         */
        public static b b() {
            return new b(3, 120 * 1000L, 15 * 1000L, 5, 172800000L, 300000L);
        }
    }
}
