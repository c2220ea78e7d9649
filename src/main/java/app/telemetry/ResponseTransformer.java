/*
 * Unwraps HttpBaseResp envelopes on an Observable. An envelope with a nonzero error code becomes
 * an ApiException error; one with a zero code emits its payload. When fallback is enabled, a null
 * payload is replaced by the fallback value, or that envelope emits nothing if the fallback is
 * also null. The repositories use the no-argument constructor, which leaves fallback off.
 */
package app.telemetry;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.norbefen.money.cn.network.ApiException;
import com.norbefen.money.cn.network.bean.HttpBaseResp;

public final class ResponseTransformer<T> implements ObservableTransformer<HttpBaseResp<T>, T> {
    /**
     * When true, a null payload in a successful envelope is replaced with fallbackValue instead of
     * being passed on.
     */
    private final boolean fallbackEnabled;
    private final T fallbackValue;

    /**
     * Passes mask 3, so both defaults apply: fallback off and no fallback value.
     */
    public ResponseTransformer() {
        this(false, null, 3, null);
    }

    public ResponseTransformer(boolean z, T t) {
        this.fallbackEnabled = z;
        this.fallbackValue = t;
    }

    /**
     * Applies default values by mask: bit 1 replaces z with false and bit 2 replaces obj with
     * null; e.g. i = 3 discards both arguments, while i = 2 keeps z and discards obj.
     */
    public ResponseTransformer(boolean z, Object obj, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? false : z, (T) ((i & 2) != 0 ? null : obj));
    }

    @Override
    public ObservableSource<T> apply(Observable<HttpBaseResp<T>> observable2) {
        Preconditions2.checkNotNullParameter(observable2, StringDecryptor.decode(""));
        // flatMap treats each envelope separately; an error envelope ends the whole stream with
        // its ApiException.
        Observable<T> flatMap = observable2.flatMap(new Function<HttpBaseResp<T>, ObservableSource<? extends T>>() {

            @Override
            public final ObservableSource<? extends T> apply(HttpBaseResp<T> httpBaseResp) {
                Observable error;
                Observable<T> just;
                Preconditions2.checkNotNullParameter(httpBaseResp, StringDecryptor.decode(""));
                // Any nonzero code, positive or negative, counts as failure; a null message
                // becomes "" so ApiException always receives a string.
                if (httpBaseResp.getErrorCode() != 0) {
                    String msg = httpBaseResp.getMsg();
                    error = Observable.error(new ApiException(httpBaseResp.getErrorCode(), msg == null ? "" : msg));
                } else {
                    if (ResponseTransformer.isFallbackEnabled(ResponseTransformer.this)) {
                        T data = httpBaseResp.getData();
                        // On the fallback path the payload is tried first, then the fallback
                        // value, and failing both an empty Observable completes without emitting.
                        if (data != null) {
                            just = Observable.just(data);
                        } else {
                            T fallbackValue = (T) ResponseTransformer.getFallbackValue(ResponseTransformer.this);
                            just = fallbackValue != null ? Observable.just(fallbackValue) : null;
                        }
                        if (just != null) {
                            error = just;
                        } else {
                            error = Observable.empty();
                        }
                        Preconditions2.checkNotNullExpressionValue(error, StringDecryptor.decode(""));
                        return error;
                    }
                    // Without fallback, the payload goes to Observable.just exactly as received.
                    error = Observable.just(httpBaseResp.getData());
                }
                Preconditions2.checkNotNullExpressionValue(error, StringDecryptor.decode(""));
                return error;
            }
        });
        Preconditions2.checkNotNullExpressionValue(flatMap, StringDecryptor.decode(""));
        return flatMap;
    }

    /**
     * Static readers that let the anonymous Function above reach the outer instance's private
     * fields.
     */
    public static final boolean isFallbackEnabled(ResponseTransformer responseTransformer) {
        return responseTransformer.fallbackEnabled;
    }

    public static final Object getFallbackValue(ResponseTransformer responseTransformer) {
        return responseTransformer.fallbackValue;
    }
}
