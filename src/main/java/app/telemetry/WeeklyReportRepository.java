/*
 * Entry point to the weekly report API. The static block creates the singleton and a
 * Retrofit-built WeeklyReportApiService before any method can run. Each method issues one request,
 * passes it through a ResponseTransformer with the same arguments and returns the resulting
 * Observable. Fetching details adds a mapping step, and awarding a share task adds a side effect
 * that updates the cache.
 */
package app.telemetry;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.norbefen.money.cn.network.bean.EmptyReq;
import com.norbefen.money.cn.network.bean.EmptyResp;
import com.norbefen.money.cn.report.weekly.api.WeeklyReportApiService;
import com.norbefen.money.cn.report.weekly.bean.AwardDailyShareReq;
import com.norbefen.money.cn.report.weekly.bean.AwardDailyShareTaskResp;
import com.norbefen.money.cn.report.weekly.bean.DailyShareTaskInfo;
import com.norbefen.money.cn.report.weekly.bean.WeeklyReportDetail;

public final class WeeklyReportRepository {

    private static final WeeklyReportApiService apiService;
    public static final WeeklyReportRepository instance;

    private WeeklyReportRepository() {}

    public final Observable<WeeklyReportDetail> fetchDetail() {
        // WeeklyReportDetailMapper calls refreshStats on each detail before subscribers see it.
        return apiService.getDetail().compose((ObservableTransformer) new ResponseTransformer<>(false, null, 3, null)).map((Function) WeeklyReportDetailMapper.instance);
    }

    public final Observable<EmptyResp> shareDailyReport() {
        Observable<EmptyResp> observable = apiService.addDailyReportShare(new EmptyReq()).compose((ObservableTransformer) new ResponseTransformer<>(false, null, 3, null));
        Preconditions2.checkNotNullExpressionValue(observable, StringDecryptor.decode(""));
        return observable;
    }

    public final Observable<DailyShareTaskInfo> fetchDailyShareTaskInfo() {
        Observable<DailyShareTaskInfo> observable = apiService.getDailyShareTaskInfo(new EmptyReq()).compose((ObservableTransformer) new ResponseTransformer<>(false, null, 3, null));
        Preconditions2.checkNotNullExpressionValue(observable, StringDecryptor.decode(""));

        return observable;
    }

    public final Observable<AwardDailyShareTaskResp> awardShareTask(int type) {
        // doOnNext runs DailyShareAwardConsumer on each response before it reaches subscribers, so
        // the task cache and the daily reminder count are updated first.
        Observable<AwardDailyShareTaskResp> observable = apiService.awardDailyShareTask(new AwardDailyShareReq(type)).compose((ObservableTransformer) new ResponseTransformer<>(false, null, 3, null)).doOnNext((Consumer) DailyShareAwardConsumer.instance);
        Preconditions2.checkNotNullExpressionValue(observable, StringDecryptor.decode(""));
        return observable;
    }

    static {
        WeeklyReportRepository repository = new WeeklyReportRepository();
        instance = repository;
        // Built with the factory's default arguments; with the private constructor, instance is
        // the only WeeklyReportRepository object.
        apiService = RetrofitFactory.createRetrofit$default(RetrofitFactory.INSTANCE, null, 1, null).create(WeeklyReportApiService.class);
    }
}
