/*
 * An RxJava Consumer attached after each punch request. It ignores the PunchResp it receives and
 * only calls ParcelableStore.markShown with a name from StringDecryptor.decode.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;

import com.norbefen.money.cn.walkpunch.bean.PunchResp;

final class PunchResultCallback<T> implements Consumer {
    public static final PunchResultCallback INSTANCE = new PunchResultCallback<>();

    @Override
    public void accept(Object obj) {
        clearPlanCache((PunchResp) obj);
    }

    public final void clearPlanCache(PunchResp resp) {
        ParcelableStore.INSTANCE.markShown(StringDecryptor.decode(""));
    }
}
