/*
 * Wraps a Retrofit WalkPunchApiService for walk-punch plans, punches, broadcasts and step targets,
 * and passes every response through ResponseTransformer with the same arguments. Plan status can
 * come from a ParcelableStore cache; PlanSaveCallback saves each network result there. A punch
 * result triggers PunchResultCallback's markShown. getRangePlanStatus always fetches plan status
 * over the network and zips it with the range request, so it emits only when both emit and fails
 * if either fails; RangePlanMerger then adds local step counts. Only the two target methods choose
 * schedulers here.
 */
package app.telemetry;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.text.format.DateUtils;

import com.norbefen.money.cn.network.bean.EmptyReq;
import com.norbefen.money.cn.walkpunch.api.WalkPunchApiService;
import com.norbefen.money.cn.walkpunch.bean.PunchBroadcastResp;
import com.norbefen.money.cn.walkpunch.bean.PunchPlanResp;
import com.norbefen.money.cn.walkpunch.bean.PunchReq;
import com.norbefen.money.cn.walkpunch.bean.PunchResp;
import com.norbefen.money.cn.walkpunch.bean.PunchTargetGetResp;
import com.norbefen.money.cn.walkpunch.bean.RangePlanStatus;
import com.norbefen.money.cn.walkpunch.bean.RangePlanStatusReq;
import com.norbefen.money.cn.walkpunch.bean.StartPlanReq;
import com.norbefen.money.cn.walkpunch.bean.StartPlanResp;
import com.norbefen.money.cn.walkpunch.bean.TargetUpdateReq;

import java.util.List;

/**
 * 计步打卡数据仓库，封装打卡相关网络请求与计划状态缓存。
 */
public final class WalkPunchRepository {

    /**
     * It is created once when the class loads and shared by every request method.
     */
    private static final WalkPunchApiService apiService =
            RetrofitFactory.createRetrofit$default(RetrofitFactory.INSTANCE, null, 1, null).create(WalkPunchApiService.class);

    public static final WalkPunchRepository INSTANCE = new WalkPunchRepository();

    private WalkPunchRepository() {
    }

    // ============================ 计划状态 ============================

    // 按掩码补默认参数：未传 useCache 时为 false
    public static Observable<PunchPlanResp> loadPlanStatusWithDefaults(WalkPunchRepository repository, boolean useCache,
                                                                       int mask, Object marker) {
        // Bit 0 of mask marks useCache as not supplied. For example, mask 1 with useCache true
        // still fetches over the network. marker is unused.
        return repository.loadPlanStatus((mask & 1) != 0 ? false : useCache);
    }

    /**
     * 获取计划状态；useCache 为 true 时优先使用当天且未被标记的缓存。
     */
    public Observable<PunchPlanResp> loadPlanStatus(boolean useCache) {
        if (!useCache) {
            return fetchPlanStatus();
        }
        long cacheTime = ParcelableStore.INSTANCE.getSavedTime(StringDecryptor.decode(""));
        PunchPlanResp cache = ParcelableStore.INSTANCE.load(StringDecryptor.decode(""), PunchPlanResp.class);
        // A cache hit is emitted synchronously via Observable.just and skips ResponseTransformer
        // and PlanSaveCallback, so the saved time is not refreshed. DateUtils.isToday compares
        // against the device's current day.
        if (cache != null && DateUtils.isToday(cacheTime) && !ParcelableStore.INSTANCE.isShown(StringDecryptor.decode(""))) {
            return Observable.just(cache);
        }
        return fetchPlanStatus();
    }

    /**
     * 实际请求计划状态（网络 + 缓存存储）
     */
    private Observable<PunchPlanResp> fetchPlanStatus() {
        // Each item that ResponseTransformer lets through goes to PlanSaveCallback before
        // downstream observers see it; an exception while saving reaches subscribers as onError.
        return apiService.getPlanStatus(new EmptyReq())
                .compose(new ResponseTransformer<PunchPlanResp>(false, null, 3, null))
                .doOnNext(PlanSaveCallback.INSTANCE);
    }

    // ============================ 开始计划 ===========================

    public Observable<StartPlanResp> startPlan(int stepTarget) {
        // StartPlanReq is built with a fixed first value of 7 plus the caller's step target.
        return apiService.startPlan(new StartPlanReq(7, stepTarget))
                .compose(new ResponseTransformer<StartPlanResp>(false, null, 3, null));
    }

    // ============================ 打卡 ===============================

    // 按掩码补默认参数：未传的可选参数为 null
    public static Observable<PunchResp> punchWithDefaults(WalkPunchRepository repository, String eventDate, int stepCount,
                                                          Integer heartRate, String qualityWeather, int mask, Object marker) {
        // Bit 2 (value 4) nulls heartRate and bit 3 (value 8) nulls qualityWeather. For example,
        // mask 12 sends both as null. eventDate and stepCount are always passed through.
        return repository.punch(eventDate, stepCount,
                (mask & 4) != 0 ? (Integer) null : heartRate,
                (mask & 8) != 0 ? (String) null : qualityWeather);
    }

    public Observable<PunchResp> punch(String eventDate, int stepCount,
                                       Integer heartRate, String qualityWeather) {
        // PunchResultCallback runs on each emitted PunchResp before subscribers receive it.
        return apiService.punch(new PunchReq(eventDate, stepCount, heartRate, qualityWeather))
                .compose(new ResponseTransformer<PunchResp>(false, null, 3, null))
                .doOnNext(PunchResultCallback.INSTANCE);
    }

    // ============================ 打卡播报 ===========================

    public Observable<List<PunchBroadcastResp>> getPunchBroadcast() {
        // No schedulers are set here, so the caller decides where the request runs.
        return apiService.getPunchBroadcast(new EmptyReq())
                .compose(new ResponseTransformer<List<PunchBroadcastResp>>(false, null, 3, null));
    }

    // ============================ 目标更新 ===========================

    public Observable<Object> updateTarget(int stepTarget) {
        // The request runs on the IO pool and its result comes back on the Android main thread, so
        // subscribers can update views directly.
        return apiService.setTargetUpdate(new TargetUpdateReq(stepTarget))
                .compose(new ResponseTransformer<Object>(false, null, 3, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // ============================ 获取目标 ===========================

    public Observable<PunchTargetGetResp> getPunchTarget() {
        // It uses the same IO-to-main-thread scheduling as updateTarget.
        return apiService.getTargetUpdate(new EmptyReq())
                .compose(new ResponseTransformer<PunchTargetGetResp>(false, null, 3, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // ============================ 日期区间打卡状态 =================

    public Observable<List<RangePlanStatus>> getRangePlanStatus(
            String startDate, String endDate) {
        // 1. 当前计划状态（走网络）
        Observable<PunchPlanResp> planResp = loadPlanStatus(false);

        // 2. 日期区间打卡数据
        Observable<List<RangePlanStatus>> rangeData =
                apiService.getRangePlanStatus(RangePlanStatusReq.Companion.create(startDate, endDate))
                        .compose(new ResponseTransformer<List<RangePlanStatus>>(false, null, 3, null));

        // 3. 合并本地步数并设置计划状态
        return Observable.zip(rangeData, planResp, new RangePlanMerger(startDate, endDate));
    }
}
