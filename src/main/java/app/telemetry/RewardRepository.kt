/*
 * Wraps MainApiService endpoints as RxJava Observables, each passing through ResponseTransformer
 * before any further step. Most calls attach a doOnNext consumer that runs on each emitted
 * response before subscribers receive it. These consumers store results in EntranceManager or
 * TaskCenterCache, post RxBus events on the main thread, or increment ReminderDialogGate's daily
 * count. Step-task info can be served from EntranceManager's cache. The network path writes its
 * processed result back to that cache, so a later cached call returns it.
 */
package app.telemetry

import com.norbefen.money.cn.common.event.MessageEvent
import com.norbefen.money.cn.fragtask.api.bean.PrizeInfo
import com.norbefen.money.cn.main.api.MainApiService
import com.norbefen.money.cn.main.bean.ActEntranceData
import com.norbefen.money.cn.main.bean.AwardNewUserGiftReq
import com.norbefen.money.cn.main.bean.AwardNewUserGiftResp
import com.norbefen.money.cn.main.bean.AwardStepTaskReq
import com.norbefen.money.cn.main.bean.AwardStepTaskResp
import com.norbefen.money.cn.main.bean.EntranceData
import com.norbefen.money.cn.main.bean.NewUserGiftInfoResp
import com.norbefen.money.cn.main.bean.ReserveNewUserGiftResp
import com.norbefen.money.cn.main.bean.StepTaskAbTest
import com.norbefen.money.cn.main.bean.StepTaskInfo
import com.norbefen.money.cn.network.bean.EmptyReq
import com.norbefen.money.cn.network.bean.EmptyResp
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * StepTask repository + API service.
 */
object RewardRepository {

    /**
     * One service instance, built when the object is first accessed, is shared by every call
     * below.
     */
    private val apiService = RetrofitFactory.INSTANCE.createRetrofit(null).create(MainApiService::class.java)

    /** Fetch entrances */
    fun fetchEntrances(): Observable<EntranceData> {
        // The consumer is chained after ResponseTransformer, so it only sees responses the
        // transformer lets through.
        return apiService.entranceInfo
            .compose(ResponseTransformer())
            .doOnNext(EntranceConsumer)
    }

    fun fetchActEntrances(): Observable<ActEntranceData> {
        return apiService.actEntranceInfo
            .compose(ResponseTransformer())
            .doOnNext(ActEntranceConsumer)
    }

    /**
     * With useCache, a non-null cached value is emitted once through Observable.just with no
     * request; a null cache falls through to the network. Without useCache, the network is always
     * used.
     */
    fun fetchStepTaskInfo(useCache: Boolean): Observable<StepTaskInfo> {
        return if (useCache) {
            EntranceManager.INSTANCE.getStepTaskInfo().let {
                if (it == null) requestStepTaskInfo() else Observable.just(it)
            }
        } else {
            requestStepTaskInfo()
        }
    }

    private fun requestStepTaskInfo(): Observable<StepTaskInfo> {
        val paramData = StepTaskAbTest(1)
        // map runs before doOnNext, so the cached copy is the one already processed by
        // processWatchAdTargets. This matches what the cache branch of fetchStepTaskInfo returns.
        return apiService.getStepTaskInfo(paramData)
            .compose(ResponseTransformer())
            .map(StepTaskInfoMapper)
            .doOnNext(StepTaskInfoConsumer)
    }

    fun awardStepTask(
        prizeKey: Int,
        extraActionId: String
    ): Observable<AwardStepTaskResp> {
        // awardStepTask and doubleStepTask build the same request and differ only in endpoint and
        // consumer.
        val req = AwardStepTaskReq(prizeKey, extraActionId, 1)
        return apiService.awardStepTask(req)
            .compose(ResponseTransformer())
            .doOnNext(StepTaskAwardConsumer)
    }

    fun doubleStepTask(
        prizeKey: Int,
        extraActionId: String
    ): Observable<AwardStepTaskResp> {
        val req = AwardStepTaskReq(prizeKey, extraActionId, 1)
        return apiService.doubleStepTask(req)
            .compose(ResponseTransformer())
            .doOnNext(DoubleStepTaskConsumer)
    }

    /**
     * No consumer is attached, so fetching gift info has no side effects; the V2 fetch behaves the
     * same way.
     */
    fun fetchNewUserGiftInfo(): Observable<NewUserGiftInfoResp> {
        return apiService.getNewUserGiftInfo(EmptyReq())
            .compose(ResponseTransformer())
    }

    fun awardNewUserGift(): Observable<AwardNewUserGiftResp> {
        return apiService.awardNewUserGift(EmptyReq())
            .compose(ResponseTransformer())
            .doOnNext(NewUserGiftAwardConsumer)
    }


    fun fetchNewUserGiftInfoV2(): Observable<NewUserGiftInfoResp> {
        return apiService.getNewUserGiftInfoV2(EmptyReq())
            .compose(ResponseTransformer())
    }

    fun reserveNewUserGiftV2(): Observable<ReserveNewUserGiftResp> {
        return apiService.reserveNewUserGiftV2(EmptyReq())
            .compose(ResponseTransformer())
            .doOnNext(ReserveNewUserGiftConsumer)
    }

    fun giveUpNewUserGiftInfoV2(): Observable<EmptyResp> {
        return apiService.giveUpNewUserGiftInfoV2(EmptyReq())
            .compose(ResponseTransformer())
            .doOnNext(GiveUpNewUserGiftConsumer)
    }

    /**
     * prizesInfo is passed into the request unchanged, including when it is null.
     */
    fun awardNewUserGiftV2(prizesInfo: List<PrizeInfo>?): Observable<AwardNewUserGiftResp> {
        val req = AwardNewUserGiftReq(prizesInfo)
        return apiService.awardNewUserGiftV2(req)
            .compose(ResponseTransformer())
            .doOnNext(NewUserGiftV2AwardConsumer)
    }
}

/** Map StepTask info */
private object StepTaskInfoMapper : Function<StepTaskInfo, StepTaskInfo> {
    override fun apply(value: StepTaskInfo): StepTaskInfo {
        return value.processWatchAdTargets()
    }
}

/** Handle entrances */
private object EntranceConsumer : Consumer<EntranceData> {
    /**
     * Data is saved before the event is posted, so listeners that read EntranceManager when
     * SET_ENTRANCES_CONFIG arrives find the new values. The post is routed through runOnMainThread
     * whatever thread doOnNext runs on.
     */
    override fun accept(t: EntranceData) {
        EntranceManager.INSTANCE.saveEntranceData(t)
        ThreadUtils.runOnMainThread {
            RxBus.getInstance().post(MessageHolder(MessageEvent.SET_ENTRANCES_CONFIG, ""))
        }
    }
}

private object ActEntranceConsumer : Consumer<ActEntranceData> {
    /**
     * Same save-then-notify order as EntranceConsumer, using the act-entrance store and event.
     */
    override fun accept(t: ActEntranceData) {
        EntranceManager.INSTANCE.saveActEntranceData(t)
        ThreadUtils.runOnMainThread {
            RxBus.getInstance().post(MessageHolder(MessageEvent.SET_ACT_ENTRANCES_CONFIG, ""))
        }
    }
}

/** Handle StepTask info */
private object StepTaskInfoConsumer : Consumer<StepTaskInfo> {
    override fun accept(t: StepTaskInfo) {
        EntranceManager.INSTANCE.saveStepTaskInfo(t)
    }
}

/** Handle StepTask claim */
private object StepTaskAwardConsumer : Consumer<AwardStepTaskResp> {
    /**
     * For each prize, the current and target progress are stored under its prizeKey; a null prize
     * list skips this step. The step-task info is then replaced with updatedData. The daily
     * reminder count goes up only when hasMatchingPrizeUnit returns false.
     */
    override fun accept(t: AwardStepTaskResp) {
        t.myPrizesInfo?.let {
            for (prize in it) {
                TaskCenterCache.INSTANCE.setCountFor(
                    prize.prizeKey,
                    prize.progress.currentInt
                )
                TaskCenterCache.INSTANCE.setValueFor(
                    prize.prizeKey,
                    prize.progress.targetInt
                )
            }
        }
        EntranceManager.INSTANCE.saveStepTaskInfo(t.updatedData)
        if (!t.hasMatchingPrizeUnit()) {
            ReminderDialogGate.incrementDailyCount()
        }
    }
}

/** Handle StepTask double */
private object DoubleStepTaskConsumer : Consumer<AwardStepTaskResp> {
    override fun accept(t: AwardStepTaskResp) {
        // Doubling only replaces the step-task info; it leaves TaskCenterCache and the reminder
        // count untouched.
        EntranceManager.INSTANCE.saveStepTaskInfo(t.updatedData)
    }
}

/** Handle new user gift */
private object NewUserGiftAwardConsumer : Consumer<AwardNewUserGiftResp> {
    /**
     * Every new-user-gift action, namely award, reserve, give up and V2 award, increments the
     * daily reminder count once per emitted response.
     */
    override fun accept(t: AwardNewUserGiftResp) {
        ReminderDialogGate.incrementDailyCount()
    }
}

private object ReserveNewUserGiftConsumer : Consumer<ReserveNewUserGiftResp> {
    /**
     * Reserving counts toward the daily reminder limit, the same as awarding.
     */
    override fun accept(t: ReserveNewUserGiftResp) {
        ReminderDialogGate.incrementDailyCount()
    }
}

private object GiveUpNewUserGiftConsumer : Consumer<EmptyResp> {
    /**
     * Giving up also increments the daily count, even though the response is empty.
     */
    override fun accept(t: EmptyResp) {
        ReminderDialogGate.incrementDailyCount()
    }
}

private object NewUserGiftV2AwardConsumer : Consumer<AwardNewUserGiftResp> {
    /**
     * Same single increment for the V2 award path.
     */
    override fun accept(t: AwardNewUserGiftResp) {
        ReminderDialogGate.incrementDailyCount()
    }
}
