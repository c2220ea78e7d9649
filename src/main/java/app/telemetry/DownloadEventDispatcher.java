/*
 * Sends one download task event to every registered observer, picking the observer method from the
 * integer event code. The caller passes the observer map, a flag that must be true, the task and
 * an optional error. Dispatch walks a clone of the map taken under the map's lock. Any throwable
 * from an observer is printed and ends the loop, so observers later in the clone miss that event.
 */
package app.telemetry;

import android.util.SparseArray;

import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

public class DownloadEventDispatcher {
    public static void dispatchTaskEvent(int eventType, SparseArray<TaskObserver> listenerMap, boolean safe, DownloadInfo task, DownloadException error) {
        // 检查输入参数
        if (!safe || listenerMap == null || listenerMap.size() <= 0) {
            return;
        }

        try {
            // 克隆一份监听器映射以遍历
            SparseArray<TaskObserver> listeners;
            synchronized (listenerMap) {
                // Only the copy is made under the lock, and the loop runs on the copy without it,
                // so an observer that adds or removes entries in the shared map does not shift the
                // indices being walked.
                listeners = listenerMap.clone();
            }

            // 遍历所有监听器
            for (int index = 0; index < listeners.size(); index++) {
                // keyAt returns the key at this position and get looks up its value, so entries
                // are visited in ascending key order, as SparseArray keeps its keys sorted.
                TaskObserver listener = listeners.get(listeners.keyAt(index));
                if (listener != null) {
                    // 分发事件
                    switch (eventType) {
                        case -1:
                            listener.startTask(task, error);
                            break;
                        case -3:
                            listener.retryTask(task);
                            break;
                        case -4:
                            listener.failTask(task);
                            break;
                        case -5:
                        // Codes -5 and -2 both lead to removeTask; a code that matches no case
                        // does nothing for that observer.
                        case -2:
                            listener.removeTask(task);
                            break;
                        case -6:
                            listener.resumeTask(task);
                            break;
                        case 1:
                            listener.startTask(task);
                            break;
                        case 2:
                            listener.pauseTask(task);
                            break;
                        case 4:
                            listener.cancelTask(task);
                            break;
                        case 5:
                            listener.pauseTask(task, error);
                            break;
                        case 6:
                            listener.finishTask(task);
                            break;
                        case 7:
                            listener.cancelTask(task, error);
                            break;
                        case -7:
                            // Code -7 reaches only observers that extend AbstractDownloadLogger;
                            // other observers skip it silently.
                            if (listener instanceof AbstractDownloadLogger) {
                                ((AbstractDownloadLogger) listener).logSnapshot(task);
                            }
                            break;
                    }
                }
            }
        } catch (Throwable throwable) {
            // 忽略异常
            throwable.printStackTrace();
        }
    }

}
