package com.bytedance.sdk.openadsdk.cache2;

import android.os.Handler;
import android.os.Message;

import com.bytedance.sdk.openadsdk.c.e;
import com.bytedance.sdk.openadsdk.c.g;
import com.bytedance.sdk.openadsdk.core.p;
import com.bytedance.sdk.openadsdk.f.cache.EventStore.CachedEvent;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * EventDispatcher: 对 CacheSyncThread 的线程化封装，管理 Handler 与消息循环
 */
public class EventDispatcher<T extends CacheItem> {
    private Handler handler;
    private g<T> thread;
    private AtomicBoolean started;

    public EventDispatcher(e<T> store, p<T> sender,
                           g.b config,
                           g.a networkChecker) {
        this.thread = new g<>(store, sender, config, networkChecker);
        this.started = new AtomicBoolean(false);
    }

    public EventDispatcher(e<T> store, p<T> sender,
                           g.b config,
                           g.a networkChecker,
                           g<T> thread) {
        this.thread = thread;
        this.started = new AtomicBoolean(false);
    }

    EventDispatcher() {
    }

    public synchronized void start() {
        if (started != null && started.get()) return;
        if (thread.getLooper() != null) return;
        if (started != null && !started.get()) {
            thread.start();
            handler = new Handler(thread.getLooper(), thread);
            Message msg = handler.obtainMessage();
            msg.what = 5;
            handler.sendMessage(msg);
            started.set(true);
        }
    }

    public void stop() {
        started.set(false);
        thread.quit();
        handler.removeCallbacksAndMessages(null);
    }

    public void enqueue(T item) {
        if (!started.get()) return;
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.obj = item;
        handler.sendMessage(msg);
    }

    public static EventDispatcher.NoOpRecordDispatcher getRecordDispatcher() {
        return NoOpRecordDispatcher.getInstance();
    }

    public static EventDispatcher.NoOpEventDispatcher getEventDispatcher() {
        return NoOpEventDispatcher.getInstance();
    }

    /**
     * No-Op 版本的事件分发器
     */
    public static class NoOpEventDispatcher extends EventDispatcher<CachedEvent> {
        private static volatile NoOpEventDispatcher instance = null;

        public static NoOpEventDispatcher getInstance() {
            if (instance == null) {
                synchronized (NoOpEventDispatcher.class) {
                    if (instance == null) {
                        instance = new NoOpEventDispatcher();
                    }
                }
            }
            return instance;
        }

        NoOpEventDispatcher() {
            // 不初始化任何资源
        }

        @Override
        public synchronized void start() {
            // 不启动任何线程
        }

        @Override
        public void enqueue(CachedEvent item) {
            // 不处理任何事件
        }

        @Override
        public void stop() {
            // 不需要停止
        }
    }

    /**
     * No-Op 版本的事件记录分发器
     */
    public static class NoOpRecordDispatcher extends EventDispatcher<EventRecord> {
        private static volatile NoOpRecordDispatcher instance = null;

        public static NoOpRecordDispatcher getInstance() {
            if (instance == null) {
                synchronized (NoOpRecordDispatcher.class) {
                    if (instance == null) {
                        instance = new NoOpRecordDispatcher();
                    }
                }
            }
            return instance;
        }

        NoOpRecordDispatcher() {
            // 不初始化任何资源
        }

        @Override
        public synchronized void start() {
            // 不启动任何线程
        }

        @Override
        public void enqueue(EventRecord item) {
            // 不处理任何事件
        }

        @Override
        public void stop() {
            // 不需要停止
        }
    }
}
