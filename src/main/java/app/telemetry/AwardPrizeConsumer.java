/*
 * Applies the side effects of an award response. For each prize, it copies the progress count and
 * value into TaskCenterCache under the prize key. It then increments a daily count on
 * ReminderDialogGate when the first award unit is present but does not match the prize kind. The
 * one shared INSTANCE is attached with doOnNext in DrinkRepository.claimCountTask, so this runs on
 * each emitted response before subscribers see it.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;
import com.norbefen.money.cn.dw.api.bean.AwardDrinkCountTaskResp;
import com.norbefen.money.cn.dw.api.bean.DrinkAwardPrizeUnits;
import com.norbefen.money.cn.fragtask.api.bean.MyPrize;

final class AwardPrizeConsumer<T> implements Consumer {

    public static final AwardPrizeConsumer INSTANCE = new AwardPrizeConsumer<>();

    AwardPrizeConsumer() {
    }

    @Override
    public void accept(Object awardDrinkCountTaskResp) {
        applyAwardResult((AwardDrinkCountTaskResp) awardDrinkCountTaskResp);
    }

    public final void applyAwardResult(AwardDrinkCountTaskResp awardDrinkCountTaskResp) {
        // Count and value are written as two separate cache calls per prize, so a reader between
        // them can see the new count with the old value.
        for (MyPrize myPrize : awardDrinkCountTaskResp.getMyPrizesInfo()) {
            TaskCenterCache.INSTANCE.setCountFor(myPrize.getPrizeKey(), myPrize.getProgress().getCount());
            TaskCenterCache.INSTANCE.setValueFor(myPrize.getPrizeKey(), myPrize.getProgress().getValue());
        }
        DrinkAwardPrizeUnits drinkAwardPrizeUnits = (DrinkAwardPrizeUnits) ListUtils.firstOrNull(awardDrinkCountTaskResp.getAwardPrizeUnits());
        // A missing first unit or a matching one returns early, so only a present, non-matching
        // unit increments the counter.
        if (drinkAwardPrizeUnits == null || drinkAwardPrizeUnits.isPrizeKindMatch()) {
            return;
        }
        ReminderDialogGate.INSTANCE.incrementDailyCount();
    }
}
