/*
 * RxJava Consumer that LuckyBagRepository.startLuckyBag attaches with doOnNext. For each
 * LuckyBagInfo the start call emits, it wraps info.getStatus() in a new LuckyBagStatus and stores
 * that in the repository storage, the same steps InfoConsumer takes.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;

import com.norbefen.money.cn.luckybag.api.bean.LuckyBagInfo;
import com.norbefen.money.cn.luckybag.api.bean.LuckyBagStatus;

final class StartLuckyBagConsumer<T> implements Consumer<LuckyBagInfo> {
    public static final StartLuckyBagConsumer instance = new StartLuckyBagConsumer();

    @Override
    public void accept(LuckyBagInfo info) {
        saveStatus(info);
    }

    public final void saveStatus(LuckyBagInfo info) {
        int status = info.getStatus();
        LuckyBagRepository.getStorage(LuckyBagRepository.instance).putParcelable(StringDecryptor.decode(""), new LuckyBagStatus(status));
    }
}
