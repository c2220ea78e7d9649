/*
 * Passes each completed-task response through unchanged, but first copies its balance into the
 * shared CoinManager instance. As a result, the coin count updates whenever
 * FuliRepository.completeTask emits.
 */
package app.telemetry;

import io.reactivex.functions.Function;
import com.norbefen.money.cn.fuli.bean.CompleteTaskResp;

final class CompleteTaskMapper<T, R> implements Function<T, R> {
    public static final CompleteTaskMapper instance = new CompleteTaskMapper();

    CompleteTaskMapper() {
    }

    /**
     * Bridge for the raw Function interface; an argument that is not a CompleteTaskResp fails at
     * the cast with ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        return apply((CompleteTaskResp) o);
    }

    public final CompleteTaskResp apply(CompleteTaskResp completeTaskResp) {
        Preconditions2.checkNotNullParameter(completeTaskResp, StringDecryptor.decode("DBE="));
        CoinManager.Companion.getInstance().setCoinCount(completeTaskResp.getBalance());
        return completeTaskResp;
    }
}
