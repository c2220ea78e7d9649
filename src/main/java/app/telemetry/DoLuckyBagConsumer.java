/*
 * RxJava Consumer that LuckyBagRepository.doLuckyBag attaches with doOnNext. Each response's
 * updated status is wrapped in a new LuckyBagStatus and stored in the repository storage, and
 * unlike the award and end consumers it leaves the reminder daily count alone.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;

import com.norbefen.money.cn.luckybag.api.bean.DoLuckyBagResp;
import com.norbefen.money.cn.luckybag.api.bean.LuckyBagStatus;

final class DoLuckyBagConsumer<T> implements Consumer<DoLuckyBagResp> {
    public static final DoLuckyBagConsumer instance = new DoLuckyBagConsumer();

    @Override
    public void accept(DoLuckyBagResp resp) {
        saveStatus(resp);
    }

    public final void saveStatus(DoLuckyBagResp resp) {
        LuckyBagRepository.getStorage(LuckyBagRepository.instance).putParcelable(StringDecryptor.decode(""), new LuckyBagStatus(resp.getUpdatedData().getStatus()));
    }
}
