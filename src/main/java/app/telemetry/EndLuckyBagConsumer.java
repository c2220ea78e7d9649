/*
 * RxJava Consumer that LuckyBagRepository.endLuckyBag attaches with doOnNext. For each end
 * response it stores the updated status, wrapped in a new LuckyBagStatus, in the repository
 * storage and then increments ReminderDialogGate's daily count, the same two steps
 * AwardTaskConsumer takes.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;

import com.norbefen.money.cn.luckybag.api.bean.EndLuckyBagResp;
import com.norbefen.money.cn.luckybag.api.bean.LuckyBagStatus;

final class EndLuckyBagConsumer<T> implements Consumer<EndLuckyBagResp> {
    public static final EndLuckyBagConsumer instance = new EndLuckyBagConsumer();

    @Override
    public void accept(EndLuckyBagResp resp) {
        saveStatusAndRefresh(resp);
    }

    public final void saveStatusAndRefresh(EndLuckyBagResp resp) {
        LuckyBagRepository.getStorage(LuckyBagRepository.instance).putParcelable(StringDecryptor.decode(""), new LuckyBagStatus(resp.getUpdatedData().getStatus()));
        ReminderDialogGate.INSTANCE.incrementDailyCount();
    }
}
