/*
 * RxJava Consumer that LuckyBagRepository.fetchLuckyBagInfo attaches with doOnNext. For each
 * LuckyBagInfo it copies the int status into a new LuckyBagStatus and stores that in the
 * repository storage.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;

import com.norbefen.money.cn.luckybag.api.bean.LuckyBagInfo;
import com.norbefen.money.cn.luckybag.api.bean.LuckyBagStatus;

final class InfoConsumer<T> implements Consumer<LuckyBagInfo> {
    public static final InfoConsumer instance = new InfoConsumer();

    @Override
    public void accept(LuckyBagInfo info) {
        saveStatus(info);
    }

    public final void saveStatus(LuckyBagInfo info) {
        int status = info.getStatus();
        LuckyBagRepository.getStorage(LuckyBagRepository.instance).putParcelable(StringDecryptor.decode(""), new LuckyBagStatus(status));
    }
}
