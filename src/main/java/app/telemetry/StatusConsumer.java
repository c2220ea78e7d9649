/*
 * RxJava Consumer that LuckyBagRepository.fetchLuckyBagStatus attaches with doOnNext. Each
 * LuckyBagStatus from the network is passed to Preconditions2.checkExpressionValueIsNotNull and
 * then stored as is, not rebuilt, in the repository storage.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;

import com.norbefen.money.cn.luckybag.api.bean.LuckyBagStatus;

final class StatusConsumer<T> implements Consumer<LuckyBagStatus> {
    public static final StatusConsumer instance = new StatusConsumer();

    @Override
    public void accept(LuckyBagStatus status) {
        saveStatus(status);
    }

    public final void saveStatus(LuckyBagStatus status) {
        MmkvStorage storage = LuckyBagRepository.getStorage(LuckyBagRepository.instance);
        String key = StringDecryptor.decode("");
        Preconditions2.checkExpressionValueIsNotNull(status, StringDecryptor.decode(""));
        storage.putParcelable(key, status);
    }
}
