/*
 * Shared RxJava success consumer for prefetchEntrances; accept casts each emitted item to
 * EntranceData before passing it to handleEntrance.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;

import com.norbefen.money.cn.main.bean.EntranceData;

final class EntranceDataHandler<T> implements Consumer {
    public final static EntranceDataHandler INSTANCE = new EntranceDataHandler();

    @Override
    public final void accept(Object entrance) {
        handleEntrance((EntranceData) entrance);
    }

    public final void handleEntrance(EntranceData entranceData) {
    }
}
