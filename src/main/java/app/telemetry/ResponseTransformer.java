package app.telemetry;

import com.norbefen.money.cn.network.ApiException;
import com.norbefen.money.cn.network.bean.HttpBaseResp;

public final class ResponseTransformer<T> implements ObservableTransformer<HttpBaseResp<T>, T> {
    private final boolean fallbackEnabled;
    private final T fallbackValue;

    public ResponseTransformer() {
        this(false, null, 3, null);
    }

    public ResponseTransformer(boolean z, T t) {
        this.fallbackEnabled = z;
        this.fallbackValue = t;
    }

    public ResponseTransformer(boolean z, Object obj, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? false : z, (T) ((i & 2) != 0 ? null : obj));
    }

    @Override
    public ObservableSource<T> apply(Observable2<HttpBaseResp<T>> observable2) {
        Preconditions2.checkNotNullParameter(observable2, AppMeta.decode(""));
        Observable2<T> flatMap = observable2.flatMap(new Function2<HttpBaseResp<T>, ObservableSource<? extends T>>() {

            @Override
            public final ObservableSource<? extends T> apply(HttpBaseResp<T> httpBaseResp) {
                Observable2 error;
                Observable2<T> just;
                Preconditions2.checkNotNullParameter(httpBaseResp, AppMeta.decode(""));
                if (httpBaseResp.getErrorCode() != 0) {
                    String msg = httpBaseResp.getMsg();
                    error = Observable2.error(new ApiException(httpBaseResp.getErrorCode(), msg == null ? "" : msg));
                } else {
                    if (ResponseTransformer.isFallbackEnabled(ResponseTransformer.this)) {
                        T data = httpBaseResp.getData();
                        if (data != null) {
                            just = Observable2.just(data);
                        } else {
                            T fallbackValue = (T) ResponseTransformer.getFallbackValue(ResponseTransformer.this);
                            just = fallbackValue != null ? Observable2.just(fallbackValue) : null;
                        }
                        if (just != null) {
                            error = just;
                        } else {
                            error = Observable2.empty();
                        }
                        Preconditions2.checkNotNullExpressionValue(error, AppMeta.decode(""));
                        return error;
                    }
                    error = Observable2.just(httpBaseResp.getData());
                }
                Preconditions2.checkNotNullExpressionValue(error, AppMeta.decode(""));
                return error;
            }
        });
        Preconditions2.checkNotNullExpressionValue(flatMap, AppMeta.decode(""));
        return flatMap;
    }

    public static final boolean isFallbackEnabled(ResponseTransformer responseTransformer) {
        return responseTransformer.fallbackEnabled;
    }

    public static final Object getFallbackValue(ResponseTransformer responseTransformer) {
        return responseTransformer.fallbackValue;
    }
}
