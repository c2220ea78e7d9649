/*
 * Names each new thread by formatting a pattern with the next value of ExecutorPool's shared
 * counter.
 */
package app.telemetry;

import java.util.concurrent.ThreadFactory;

final class NamedThreadFactory implements ThreadFactory {
    NamedThreadFactory() {
    }

    @Override // java.util.concurrent.ThreadFactory
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, String.format(StringDecryptor.decode(""), Integer.valueOf(ExecutorPool.threadCounter.getAndIncrement())));
    }
}
