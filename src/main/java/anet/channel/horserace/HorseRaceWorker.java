/*
 * Loops forever on the worker thread. It waits on backgroundCond while the app is in the
 * foreground and on nonEmptyCond while no entries are pending. It then drains pendingEntries one
 * entry at a time through processEntry while the app stays in the background. Returning to the
 * foreground or an empty map sends it back to waiting.
 */
package anet.channel.horserace;

import anet.channel.AwcnConfig;
import anet.channel.GlobalAppRuntimeInfo;
import anet.channel.strategy.l;
import anet.channel.util.ALog;

import java.util.Map;

import app.telemetry.StringDecryptor;

final class HorseRaceWorker implements Runnable {
    @Override
    public void run() {
        ALog.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), null);
        for (;;) {
            // await releases the lock while blocked, so the listeners can take it to signal.
            try {
                HorseRaceManager.lock.lock();
                // 当程序进入后台后在执行探测任务
                if (!GlobalAppRuntimeInfo.isAppBackground()) {
                    HorseRaceManager.backgroundCond.await();
                }
                // 当队列为空时，阻塞线程
                if (HorseRaceManager.pendingEntries.isEmpty()) {
                    HorseRaceManager.nonEmptyCond.await();
                }
            } catch (Exception e) {

            } finally {
                HorseRaceManager.lock.unlock();
            }
            // 当程序还处于后台，并且队列不为空时，持续处理
            // 如果程序进入前台则退出处理
            while (GlobalAppRuntimeInfo.isAppBackground()) {
                Map.Entry<String, l.c> entry = null;
                synchronized (HorseRaceManager.pendingEntries) {
                    // The switch is rechecked for every entry; turning racing off drops all queued
                    // entries and ends this drain on the resulting null entry.
                    if (!AwcnConfig.isHorseRaceEnable()) {
                        // 如果开关关闭，则清理队列
                        HorseRaceManager.pendingEntries.clear();
                    } else {
                        // 每次只取出第一项进行处理
                        entry = HorseRaceManager.pendingEntries.pollFirstEntry();
                    }
                }
                if (entry == null) {
                    // 如果队列为空，跳出
                    break;
                }
                // A failing entry is logged and doesn't stop the drain.
                try {
                    HorseRaceManager.processEntry(entry.getValue());
                } catch (Exception e) {
                    ALog.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), null, e);
                }
            }
        }
    }
}
