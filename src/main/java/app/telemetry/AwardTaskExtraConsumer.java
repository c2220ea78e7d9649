/*
 * RxJava consumer attached to the award-extra request stream. Each award response it receives
 * bumps the daily count kept by ReminderDialogGate, and the response's contents are ignored.
 */
package app.telemetry;

import com.norbefen.money.cn.fragtask.api.bean.AwardTaskExtraResp;

final class AwardTaskExtraConsumer<T> implements io.reactivex.functions.Consumer {
    public static final AwardTaskExtraConsumer INSTANCE = new AwardTaskExtraConsumer();

    AwardTaskExtraConsumer() {
    }

    @Override
    public void accept(Object any) {
        handle((AwardTaskExtraResp) any);
    }

    public final void handle(AwardTaskExtraResp resp) {
        ReminderDialogGate.INSTANCE.incrementDailyCount();
    }
}
