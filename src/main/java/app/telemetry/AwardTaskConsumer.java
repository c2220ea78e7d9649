/*
 * RxJava Consumer that LuckyBagRepository.awardLuckyBagTask attaches with doOnNext. For each award
 * response it wraps the updated status in a new LuckyBagStatus, stores it in the repository
 * storage, and then calls ReminderDialogGate.INSTANCE.incrementDailyCount.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;
import com.norbefen.money.cn.luckybag.api.bean.AwardLuckyBagTaskResp;
import com.norbefen.money.cn.luckybag.api.bean.LuckyBagStatus;

final class AwardTaskConsumer<T> implements Consumer<AwardLuckyBagTaskResp> {
    public static final AwardTaskConsumer instance = new AwardTaskConsumer();

    @Override
    public void accept(AwardLuckyBagTaskResp resp) {
        saveStatusAndRefresh(resp);
    }

    public final void saveStatusAndRefresh(AwardLuckyBagTaskResp resp) {
        LuckyBagRepository.getStorage(LuckyBagRepository.instance).putParcelable(StringDecryptor.decode(""), new LuckyBagStatus(resp.getUpdatedData().getStatus()));
        ReminderDialogGate.INSTANCE.incrementDailyCount();
    }
}
