/*
 * Handles the result of one lottery task request that LotteryStore.requestChance makes for a task
 * key: each item shows a toast, is posted again on RxBus2 and is logged as a usage event tagged
 * with the key, while subscription, errors and completion are only logged.
 */
package app.telemetry;

import io.reactivex.disposables.Disposable;
import android.widget.Toast;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.R;

public final class ChanceSubscriber implements io.reactivex.Observer<Object> {
    final String key;

    @Override
    public void onSubscribe(Disposable d) {
        Preconditions2.checkNotNullParameter(d, StringDecryptor.decode(""));
        Logger7.log(LotteryStore.getTag(LotteryStore.INSTANCE), StringDecryptor.decode(""));
    }

    @Override
    public void onNext(Object data) {
        // Each item is cast to LotteryDrawTask, so an item of any other type throws
        // ClassCastException here.
        this.showResult((LotteryDrawTask) data);
    }

    @Override
    public void onError(Throwable e) {
        Preconditions2.checkNotNullParameter(e, StringDecryptor.decode(""));
        Logger7.log(LotteryStore.getTag(LotteryStore.INSTANCE), StringDecryptor.decode("") + String.valueOf(e));
    }

    @Override
    public void onComplete() {
        Logger7.log(LotteryStore.getTag(LotteryStore.INSTANCE), StringDecryptor.decode(""));
    }

    public void showResult(LotteryDrawTask data) {
        Preconditions2.checkNotNullParameter(data, StringDecryptor.decode(""));
        Logger7.log(LotteryStore.getTag(LotteryStore.INSTANCE), StringDecryptor.decode(""));

        // requestChance delivers results on the main thread, which this Toast needs.
        Toast.makeText(bbase.cbd(), R.string.lottery_toast_more_chance, Toast.LENGTH_SHORT).show();
        RxBus2.getInstance().post(data);

        bbase.usage().logMap(StringDecryptor.decode(""), Maps.ofPair(EventParam.create(StringDecryptor.decode(""), key)));
    }

    ChanceSubscriber(String key) {
        super();
        this.key = key;
    }
}
