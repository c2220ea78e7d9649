/*
 * Acts as the success consumer for the extra-prize request. It writes the fetch time, redeem flag,
 * finished flag and prize info into TaskCenterCache, then runs an optional callback.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;

import com.norbefen.money.cn.fragtask.api.bean.GetTaskExtraResp;

/**
 * Stores the extra-prize response in the task center cache and then runs the callback.
 */
final class ExtraPrizeCallback<T> implements Consumer<GetTaskExtraResp> {
    final Function0 callback;

    @Override
    public final void accept(GetTaskExtraResp t) {
        this.handleExtraResponse(t);
    }

    public final void handleExtraResponse(GetTaskExtraResp resp) {
        // The timestamp goes in first; refreshExtraPrize compares it with today to decide whether
        // cached info is reused.
        TaskCenterCache.INSTANCE.setTimestamp(System.currentTimeMillis());
        TaskCenterCache.INSTANCE.setCanRedeem(resp.getCanAward());
        TaskCenterCache.INSTANCE.setEnabled(resp.getIsFinished());
        TaskCenterCache.INSTANCE.setExtraPrizeInfo(resp.getPrize());
        if (this.callback != null) {
            this.callback.invoke();
        }
    }

    ExtraPrizeCallback(Function0 function0) {
        this.callback = function0;
    }
}
