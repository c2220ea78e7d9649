package app.telemetry;

import com.norbefen.money.cn.lottery.bean.BaseException;

final class ResultUnwrapper<T, R> implements Function2 {

    public static final ResultUnwrapper INSTANCE = new ResultUnwrapper();

    @Override
    public Object apply(Object o) {
        ApiResponse t = (ApiResponse) o;
        return unwrap(t);
    }

    public final Observable2 <T> unwrap(ApiResponse<T> response) {
        Preconditions2.checkNotNull(response, StringDecryptor.decode(""));
         if (response.errorCode != 0) {
             Observable2 error = Observable2.error((Throwable) (new BaseException(response.errorCode, response.resultMessage == null ? "" : response.resultMessage)));
             return error;
         } else {
             Observable2 of = Observable2.just(response.data);
             return of;
         }
     }

}
