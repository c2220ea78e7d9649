package app.telemetry;

import com.fenririx.android.common.network.ApiException;
import com.fenririx.android.common.network.bean.HttpBaseResp;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Unwraps the common network library's responses as {@link ResponseTransformer} does the app's own: an error
 * code other than 0 becomes an {@link ApiException}; else the data, or with the fallback enabled the
 * fallback value (or nothing) when the data is missing.
 */
public final class BaseRespTransformer<T> implements ObservableTransformer<HttpBaseResp<T>, T> {
    private final boolean fallbackEnabled;
    private final T fallbackValue;

    public BaseRespTransformer(boolean fallbackEnabled, T fallbackValue) {
        this.fallbackEnabled = fallbackEnabled;
        this.fallbackValue = fallbackValue;
    }

    @SuppressWarnings("unchecked")
    public BaseRespTransformer(boolean fallbackEnabled, Object fallbackValue, int defaults, DefaultConstructorMarker marker) {
        this((defaults & 1) == 0 && fallbackEnabled, (T) ((defaults & 2) != 0 ? null : fallbackValue));
    }

    @Override
    public ObservableSource<T> apply(Observable<HttpBaseResp<T>> upstream) {
        return upstream.flatMap(resp -> {
            if (resp.getErrorCode() != 0) {
                String msg = resp.getMsg();
                return Observable.<T>error(new ApiException(resp.getErrorCode(), msg == null ? "" : msg));
            }
            T data = resp.getData();
            if (fallbackEnabled) {
                if (data != null) {
                    return Observable.just(data);
                }
                return fallbackValue != null ? Observable.just(fallbackValue) : Observable.<T>empty();
            }
            return Observable.just(data);
        });
    }
}
