/*
 * Wraps the task and coin-store endpoints of one shared FuliApiService as RxJava Observables. Each
 * call builds a request bean, sends it, and passes the reply through a new ResponseTransformer.
 * Task lists then go through TaskListMapper, and completions through CompleteTaskMapper, which
 * also updates CoinManager. No scheduler is set here, so callers choose the threads.
 */
package app.telemetry;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import io.reactivex.Observable;

import com.google.gson.Gson;
import com.norbefen.money.cn.fuli.api.FuliApiService;
import com.norbefen.money.cn.fuli.bean.CoinStoreResp;
import com.norbefen.money.cn.fuli.bean.CompleteTaskReq;
import com.norbefen.money.cn.fuli.bean.CompleteTaskResp;
import com.norbefen.money.cn.fuli.bean.FuliTask;
import com.norbefen.money.cn.fuli.bean.FuliTaskListReq;
import com.norbefen.money.cn.network.bean.ABTestReq;
import com.norbefen.money.cn.utils.ABTest;

import java.util.List;

public final class FuliRepository {
    /**
     * Built once when the class loads and shared by every call on the singleton.
     */
    private static final FuliApiService api = RetrofitFactory.createRetrofit$default(RetrofitFactory.INSTANCE, null, 1, null).create(FuliApiService.class);
    public static final FuliRepository instance = new FuliRepository();

    private FuliRepository() {
    }

    public final Observable<List<FuliTask>> fetchTaskList(List<String> list) {
        Preconditions2.checkNotNullParameter(list, StringDecryptor.decode(""));
        // The mapper calls refreshState on each task and emits a new list, so subscribers see
        // refreshed states rather than the raw reply.
        return api.getTaskList(new FuliTaskListReq(list)).compose(new ResponseTransformer(false, null, 3, null)).map(TaskListMapper.instance);
    }

    public final Observable<CompleteTaskResp> completeTask(String str) {
        Preconditions2.checkNotNullParameter(str, StringDecryptor.decode(""));
        return api.completeTask(new CompleteTaskReq(str)).compose(new ResponseTransformer(false, null, 3, null)).map(CompleteTaskMapper.instance);
    }

    public final Observable<List<CoinStoreResp>> fetchCoinStoreList() {
        // Serializes a two-entry map, a constant 0 and the current ABTest coin-shop flag, to JSON.
        // The request therefore reflects the flag at call time, not at class load.
        String json = new Gson().toJson(MapsKt.hashMapOf(TuplesKt.to(StringDecryptor.decode(""), Integer.valueOf(0)), TuplesKt.to(StringDecryptor.decode(""), Boolean.valueOf(ABTest.INSTANCE.isCoinShopAddCommodityEnabled()))));
        FuliApiService fuliApiService = api;
        Preconditions2.checkNotNullExpressionValue(json, StringDecryptor.decode(""));
        // Unlike the task calls, the store list is returned as ResponseTransformer emits it, with
        // no mapping step.
        Observable compose = fuliApiService.coinStoreList(new ABTestReq(json)).compose(new ResponseTransformer(false, null, 3, null));
        Preconditions2.checkNotNullExpressionValue(compose, StringDecryptor.decode(""));
        return compose;
    }
}
