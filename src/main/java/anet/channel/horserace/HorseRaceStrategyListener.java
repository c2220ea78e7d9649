/*
 * Turns strategy updates into pending race entries. When racing is enabled and data.c is
 * non-empty, it makes sure the worker thread exists, merges the entries into pendingEntries keyed
 * by their a field, and signals nonEmptyCond so a waiting worker resumes.
 */
package anet.channel.horserace;

import anet.channel.AwcnConfig;
import anet.channel.strategy.IStrategyListener;
import anet.channel.strategy.l;
import anet.channel.util.ALog;

import app.telemetry.StringDecryptor;

/**
 * 赛马策略更新监听器
 */
final class HorseRaceStrategyListener implements IStrategyListener {
    @Override
    public void onStrategyUpdated(l.d data) {
        ALog.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), null);
        if (!AwcnConfig.isHorseRaceEnable()) {
            // 开关关闭，则直接返回
            return;
        }
        if (data.c == null || data.c.length == 0) {
            // 没有需要赛马的项，直接返回
            return;
        }
        // Lazy start on the first update that carries entries; later updates reuse the existing
        // worker.
        if (HorseRaceManager.worker == null) {
            HorseRaceManager.worker = new Thread(HorseRaceManager.workerTask);
            HorseRaceManager.worker.setName(StringDecryptor.decrypt(""));
            HorseRaceManager.worker.start();
            ALog.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), null);
        }
        // Map access is synchronized on the map itself, the same monitor the worker uses when
        // polling, e.g. two updates for one host leave a single probe.
        synchronized (HorseRaceManager.pendingEntries) {
            for (int i = 0; i < data.c.length; i++) {
                l.c host = data.c[i];
                /**
                 * 以 host 作为 key，当已存在相同的 host 时，将其覆盖。
                 */
                HorseRaceManager.pendingEntries.put(host.a, host);
            }
        }
        // The signal is sent after the entries are in the map, so a worker that wakes finds them.
        HorseRaceManager.lock.lock();
        try {
            HorseRaceManager.nonEmptyCond.signal();
        } finally {
            HorseRaceManager.lock.unlock();
        }
    }
}
