/*
 * Shared RxJava success consumer for the activity-entrance fetch; it casts each emitted item to
 * ActEntranceData and clears EntranceManager's loading flag.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;
import com.norbefen.money.cn.main.bean.ActEntranceData;

final class ActEntranceLoadHandler<T> implements Consumer {
    public final static ActEntranceLoadHandler INSTANCE = new ActEntranceLoadHandler();

    @Override
    public final void accept(Object actionEntrance) {
        handleActEntrance((ActEntranceData) actionEntrance);
    }

    public final void handleActEntrance(ActEntranceData actEntranceData) {
        // Clearing the flag lets the next fetchEntrance call subscribe again.
        EntranceManager.setLoading(EntranceManager.INSTANCE, false);
    }
}
