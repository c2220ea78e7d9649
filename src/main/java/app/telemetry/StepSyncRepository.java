/*
 * Singleton that sends step data to a remote service and fetches it back through one API proxy,
 * created once by Retrofit in the static initializer. Each method wraps its payload in a request
 * object (a step count, a batch of summaries, or a date range). It then passes the resulting
 * Observable through a ResponseTransformer before returning it to the caller.
 */
package app.telemetry;

import io.reactivex.ObservableTransformer;

import io.reactivex.Observable;

import com.norbefen.money.cn.service.stepdata.api.StepDataSyncApiService;

import java.util.List;

public final class StepSyncRepository {
    public static final StepSyncRepository INSTANCE = new StepSyncRepository();
    private static final StepDataSyncApiService api;

    private StepSyncRepository() {
    }

    public final Observable<Object> uploadTodaySteps(int step) {
        return api.uploadTodayStepsByModify(new StepCount(step)).compose((ObservableTransformer)new ResponseTransformer<>(false, null, 3, null));
    }

    public final Observable<Object> uploadStepRecords(List<StepSummary> list) {
        // A null list fails here, before any request object is built.
        Preconditions2.checkArgumentNotNull((Object)list, StringDecryptor.decode(""));
        return api.uploadStepRecordsByBatch(new Records<>(list)).compose((ObservableTransformer)new ResponseTransformer<>(false, null, 3, null));
    }

    public final Observable<List<StepSummary>> downloadStepRecords(DateRange2 dateRange) {
        Observable<List<StepSummary>> observable = api.downloadStepRecordsByBatch(new DownloadRangeRequest(dateRange)).compose((ObservableTransformer)new ResponseTransformer<>(false, null, 3, null));
        Preconditions2.checkNotNull(observable, StringDecryptor.decode(""));
        return observable;
    }

    static {
        api = RetrofitFactory.createRetrofit$default(RetrofitFactory.INSTANCE, null, 1, null).create(StepDataSyncApiService.class);
    }
}
