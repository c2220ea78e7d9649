package app.telemetry;

import com.norbefen.money.cn.network.bean.EmptyResp;
import com.norbefen.money.cn.utils.ABTest;
import com.norbefen.money.cn.wish.api.WishLampApiService;
import com.norbefen.money.cn.wish.bean.WishLampReq;
import com.norbefen.money.cn.wish.bean.WishLampResp;
import com.norbefen.money.cn.wish.bean.WishLampSignAwardReq;
import com.norbefen.money.cn.wish.bean.WishLampSignReq;
import com.norbefen.money.cn.wish.bean.WishLampSignResp;
import com.norbefen.money.cn.wish.bean.WishLampTasksAwardReq;
import com.norbefen.money.cn.wish.bean.WishLampTasksAwardResp;
import com.norbefen.money.cn.wish.bean.WishLampTasksReq;
import com.norbefen.money.cn.wish.bean.WishLampTasksResp;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

public final class WishLampRepository {
    public static final WishLampRepository INSTANCE = new WishLampRepository();
    
    private static final WishLampApiService apiService =
            RetrofitFactory.createRetrofit$default(RetrofitFactory.INSTANCE, null, 1, null).create(WishLampApiService.class);
    
    /**
     * 获取许愿灯的首页数据
     */
    public final Observable<WishLampResp> fetchHome() {
        return apiService.wishHomeGet(new WishLampReq(ABTest.INSTANCE.isWishLampV3() ? 3 : 2))
                .compose((ObservableTransformer) new ResponseTransformer<>(false, null, 3, null));
    }
    
    public final Observable<WishLampResp> fetchItemNew() {
        return apiService.wishItemNew(new WishLampReq(ABTest.INSTANCE.isWishLampV3() ? 3 : 2))
                .compose((ObservableTransformer) new ResponseTransformer<>(false, null, 3, null));
    }
    
    public final Observable<WishLampResp> fetchItemDo() {
        return apiService.wishItemDo(new WishLampReq(ABTest.INSTANCE.isWishLampV3() ? 3 : 2))
                .compose((ObservableTransformer) new ResponseTransformer<>(false, null, 3, null));
    }
    
    /**
     * 获取签到信息
     */
    public final Observable<WishLampSignReq> fetchSignInfo() {
        return apiService.wishSignInfo(new EmptyResp())
                .compose((ObservableTransformer) new ResponseTransformer<>(false, null, 3, null));
    }
    
    /**
     * 提交签到领取奖励
     */
    public final Observable<WishLampSignAwardReq> fetchSignAward(String signDay) {
        return apiService.wishSignAward(new WishLampSignResp(signDay))
                .compose((ObservableTransformer) new ResponseTransformer<>(false, null, 3, null));
    }
    
    /**
     * 获取任务中心的任务数据
     * 缓存过期时直接调接口；否则 useCache 为 true 且缓存有数据时使用缓存，其余情况调接口
     */
    public final Observable<WishLampTasksReq> fetchTasks(List<String> tasks, boolean useCache) {
        if (CacheTimeChecker.INSTANCE.isExpired(AppPrefs.INSTANCE.getTimestamp())) {
            Observable<WishLampTasksReq> observable = fetchTasksInfo(tasks);
            return observable;
        }
        if (useCache) {
            WishLampTasksReq req = AppPrefs.INSTANCE.getTasksReq();
            if (req != null) {
                Observable<WishLampTasksReq> observable = Observable.just(req);
                return observable;
            }
            Observable<WishLampTasksReq> observable = fetchTasksInfo(tasks);
            return observable;
        }
        Observable<WishLampTasksReq> observable = fetchTasksInfo(tasks);
        return observable;
    }
    
    private final Observable<WishLampTasksReq> fetchTasksInfo(List<String> tasks) {
        return apiService.wishTasksInfo(new WishLampTasksResp(tasks))
                .compose((ObservableTransformer) new ResponseTransformer<>(false, null, 3, null))
                .doOnNext((Consumer) TasksReqSaver.INSTANCE);
    }
    
    /**
     * 获取指定任务的奖励，成功后更新任务缓存
     */
    public final Observable<WishLampTasksAwardReq> fetchTasksAward(String activityKey, String taskKey) {
        return apiService.wishTasksAward(new WishLampTasksAwardResp(activityKey, taskKey))
                .compose((ObservableTransformer) new ResponseTransformer<>(false, null, 3, null))
                .doOnNext((Consumer) TasksAwardUpdater.INSTANCE);
    }
    
    private WishLampRepository() {
        super();
    }
}
