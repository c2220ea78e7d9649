/*
 * Builds non-daemon threads named from a per-factory prefix followed by a running per-factory
 * count. Threads go into the security manager's thread group when one is set, and into the
 * creating thread's group otherwise. Each factory folds the next number from a static counter,
 * shared by all factories, into its prefix when it is constructed.
 */
package com.bytedance.sdk.openadsdk.executor;

import android.text.TextUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.telemetry.StringDecryptor;

public class NamedThreadFactory implements ThreadFactory {

    private static final AtomicInteger poolCounter = new AtomicInteger(1);

    private final AtomicInteger threadCounter = new AtomicInteger(1);

    private final int priority;

    private final ThreadGroup group;

    private final String namePrefix;

    NamedThreadFactory(int priority, String namePrefix) {
        this.priority = priority;
        SecurityManager securityManager = System.getSecurityManager();
        group = (securityManager != null) ? securityManager.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
        if (TextUtils.isEmpty(namePrefix)) {
            this.namePrefix = StringDecryptor.decode("") + poolCounter.getAndIncrement() + StringDecryptor.decode("");
        } else {
            this.namePrefix = namePrefix + poolCounter.getAndIncrement() + StringDecryptor.decode("");
        }
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(group, r, namePrefix + threadCounter.getAndIncrement(), 0);


        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }


        // Priority 1 asks for the lowest thread priority. Otherwise, a thread that inherited a
        // non-normal priority is set to NORM_PRIORITY - 2, which is 3, and one that inherited the
        // normal priority keeps 5.
        if (priority == 1) {
            thread.setPriority(Thread.MIN_PRIORITY);
        } else if (thread.getPriority() != Thread.NORM_PRIORITY) {
            thread.setPriority(Thread.NORM_PRIORITY - 2);
        } else {
            thread.setPriority(Thread.NORM_PRIORITY);
        }
        return thread;
    }
}
