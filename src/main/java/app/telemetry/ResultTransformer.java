package app.telemetry;

public final class ResultTransformer<T> implements ObservableTransformer<ApiResponse<T>, T> {
    public ObservableSource <T> apply(Observable2<ApiResponse<T>> upstream) {
        Preconditions2.checkNotNull(upstream, StringDecryptor.decode(""));
        Observable2 stringObservable2 = upstream.flatMap((Function2) ResultUnwrapper.INSTANCE);
        Preconditions2.checkResultNotNull(stringObservable2, StringDecryptor.decode(""));
        return (ObservableSource) stringObservable2;

    }
}
