/*
 * Funnels calls to trigger through a PublishSubject that lets at most one value through per second
 * and delivers it on the Android main thread to UpdateConsumer, with errors sent to ErrorConsumer.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public final class ThrottledTrigger2 {

    public static final ThrottledTrigger2 INSTANCE = new ThrottledTrigger2();

    private static final PublishSubject<Integer> clickSubject;

    private ThrottledTrigger2() {
    }

    public static final void trigger() {
        // The value itself is ignored downstream; only the arrival of an item matters.
        clickSubject.onNext(1);
    }

    static {
        // The pipeline is built once, when the class is initialised. Calls at 0 ms, 300 ms and
        // 1200 ms let through the first and third, because the window opened at 0 ms has closed by
        // 1200 ms.
        PublishSubject<Integer> serializeSubject = PublishSubject.create();
        Preconditions2.checkNotNull(serializeSubject, StringDecryptor.decode(""));
        clickSubject = serializeSubject;
        // 1 秒内只处理第一次触发
        clickSubject.subscribeOn(Schedulers.io()).throttleFirst(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer) UpdateConsumer.INSTANCE, (Consumer) ErrorConsumer.INSTANCE);
    }
}
