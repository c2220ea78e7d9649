/*
 * Applies an award-task response as a side effect: each prize in it writes its progress count and
 * value into TaskCenterCache under its prize key, and then the reminder gate's daily count goes up
 * by one.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;

import com.norbefen.money.cn.fragtask.api.bean.MyPrize;
import com.norbefen.money.cn.report.weekly.bean.AwardDailyShareTaskResp;

import java.util.List;

final class DailyShareAwardConsumer<T> implements Consumer {

    public static final DailyShareAwardConsumer instance = new DailyShareAwardConsumer();

    DailyShareAwardConsumer() {
    }

    public final void applyAwardPrizes(AwardDailyShareTaskResp result) {
        List<MyPrize> prizes = result.getMyPrizesInfo();

        for (MyPrize myPrize : prizes) {
            TaskCenterCache.INSTANCE.setCountFor(myPrize.getPrizeKey(), myPrize.getProgress().getCount());
            TaskCenterCache.INSTANCE.setValueFor(myPrize.getPrizeKey(), myPrize.getProgress().getValue());
        }
        // This runs once per response after the loop, so an empty prize list still increments the
        // count.
        ReminderDialogGate.INSTANCE.incrementDailyCount();
    }

    @Override
    public void accept(Object t) {
        applyAwardPrizes((AwardDailyShareTaskResp) t);
    }
}
