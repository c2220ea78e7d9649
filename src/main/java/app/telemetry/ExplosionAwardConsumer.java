/*
 * Consumer run on each new-user explosion award response. It ignores the response body and only
 * increments the ReminderDialogGate daily count, like the other award consumers.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;
import com.norbefen.money.cn.fragtask.api.bean.ExplosionNewUserAwardResp;

final class ExplosionAwardConsumer<T> implements Consumer {
    public static final ExplosionAwardConsumer INSTANCE = new ExplosionAwardConsumer();

    ExplosionAwardConsumer() {
    }

    @Override
    public void accept(Object any) {
        handle((ExplosionNewUserAwardResp) any);
    }

    public final void handle(ExplosionNewUserAwardResp resp) {
        ReminderDialogGate.INSTANCE.incrementDailyCount();
    }
}
