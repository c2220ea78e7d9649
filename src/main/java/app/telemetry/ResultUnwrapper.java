/*
 * Function used by ResultTransformer that turns one ApiResponse into either a one-item stream of
 * its data or an error stream.
 */
package app.telemetry;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import com.norbefen.money.cn.lottery.bean.BaseException;

final class ResultUnwrapper<T, R> implements Function {

    public static final ResultUnwrapper INSTANCE = new ResultUnwrapper();

    @Override
    public Object apply(Object o) {
        ApiResponse t = (ApiResponse) o;
        return unwrap(t);
    }

    public final Observable <T> unwrap(ApiResponse<T> response) {
        Preconditions2.checkNotNull(response, StringDecryptor.decode(""));
         // Any nonzero errorCode fails: errorCode 1001 with a null resultMessage yields a
         // BaseException with code 1001 and message "".
         if (response.errorCode != 0) {
             Observable error = Observable.error((Throwable) (new BaseException(response.errorCode, response.resultMessage == null ? "" : response.resultMessage)));
             return error;
         } else {
             // RxJava 2's just rejects null, so a successful response must carry non-null data or
             // the flatMap fails.
             Observable of = Observable.just(response.data);
             return of;
         }
     }

}
