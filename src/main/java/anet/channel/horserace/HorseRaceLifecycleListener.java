/*
 * Wakes the horse-race worker when the app moves to the background; returning to the foreground
 * needs no action.
 */
package anet.channel.horserace;

import anet.channel.util.ALog;
import anet.channel.util.AppLifecycle;

import app.telemetry.StringDecryptor;

/**
 * app 前后台变化监听器
 */
final class HorseRaceLifecycleListener implements AppLifecycle.AppLifecycleListener {
    @Override
    public void forground() {
        // 回前台不用处理
    }

    @Override
    public void background() {
        ALog.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), null);
        // Condition.signal needs the lock the condition was created from, so the lock is taken
        // first and released in finally.
        HorseRaceManager.lock.lock();
        try {
            HorseRaceManager.backgroundCond.signal();
        } finally {
            HorseRaceManager.lock.unlock();
        }
    }
}
