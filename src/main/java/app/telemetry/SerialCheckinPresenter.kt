package app.telemetry

import kotlin.Unit
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import android.content.Context
import android.widget.Toast
import com.daltedex.business.bbase
import com.norbefen.money.cn.R
import com.norbefen.money.cn.fuli.bean.CheckinAndLuckyResp
import com.norbefen.money.cn.fuli.bean.SerialCheckInfoResp
import com.norbefen.money.cn.fuli.bean.SerialCheckinAndLuckyBean
import com.norbefen.money.cn.fuli.bean.SerialCheckinAndLuckyInfo
import com.norbefen.money.cn.network.bean.EmptyResp
import com.norbefen.money.cn.network.bean.HttpBaseResp

class SerialCheckinPresenter(private val view: FuliCheckinCallbacks.FuliCheckinListener?) {

    private var checkInfoResp: SerialCheckInfoResp? = null

    var luckyBean: SerialCheckinAndLuckyBean? = null

    val disposables: CompositeDisposable = CompositeDisposable()

    private fun incrementCounts() {
        luckyBean?.apply {
            totalDays += 1
            todayItem?.checkInfo?.state = StringDecryptor.decode("")
        }
        checkInfoResp?.apply {
            totalDays += 1
            findTodayItem()?.state = StringDecryptor.decode("")
        }
        loadCoinInfo()
        view?.onSerialCheckinResult(luckyBean)
    }

    private fun resetCheckinState() {
        luckyBean?.apply {
            todayItem?.checkInfo?.state = StringDecryptor.decode("")
        }
        checkInfoResp?.apply {
            findTodayItem()?.state = StringDecryptor.decode("")
        }
        loadCoinInfo()
        view?.onSerialCheckinResult(luckyBean)
    }

    private fun markLuckyAwarded() {
        luckyBean?.apply {
            todayItem?.apply {
                isTodaySignIn = true
                val image = lotterySignAward?.image
                if (image.isNullOrEmpty()) {
                    isTodaySignInAward = true
                }
            }
        }
        view?.onSerialCheckinResult(luckyBean)
    }

    private fun markLuckyClaimed() {
        luckyBean?.apply {
            todayItem?.apply {
                isTodaySignInAward = true
            }
        }
        view?.onSerialCheckinResult(luckyBean)
    }

    fun loadCoinInfo() {
        val disposable =
            CoinManager.instance.loadCoinInfo().subscribeOn(IoScheduler.io()).observeOn(
                MainScheduler.mainThread()).subscribe({
            }, {
                it.printStackTrace()
            })

        DisposableUtils.addDisposable(disposables, disposable)
    }

    fun refreshData(force: Boolean, onComplete: (() -> Unit)?) {
        Logger8.log(StringDecryptor.decode("") + force)
        reloadData(force) {
            Logger8.log(StringDecryptor.decode("") + luckyBean)
            view?.onSerialCheckinResult(luckyBean)

            onComplete?.invoke()
        }
    }

    /**
     * If [checkInfoResp] is cached, [isForce] is false and data was already loaded today,
     * only the lucky info is requested; otherwise both are requested again.
     *
     * If a request fails, [luckyBean] is set to null.
     */
    private fun reloadData(isForce: Boolean, onComplete: () -> Unit) {
        if (checkInfoResp != null && !isForce && FuliTaskManager.INSTANCE.isLastPerformTimeToday()) {
            checkInfoResp?.let {
                val disposable =
                    ModuleHub.fetchLotteryInfo(false).subscribe({ signInInfo ->
                        luckyBean = buildBean(it, signInInfo)
                        onComplete.invoke()
                    }, {
                        luckyBean = null
                        onComplete.invoke()
                    })
                DisposableUtils.addDisposable(disposables, disposable)
            }
        } else {
            checkInfoResp = null

            luckyBean = null

            val disposable = Observable.zip(SerialCheckinRepository.instance.fetchCheckinInfo(),
                                             ModuleHub.fetchLotteryInfo(isForce),
                                             BiFunction<SerialCheckInfoResp, SignInInfo, Pair<SerialCheckInfoResp?, SignInInfo?>> { t1, t2 ->
                                                 Pair(t1, t2)
                                             }).subscribe({
                it.first?.let { resp ->
                    val signInfo = it.second
                    Logger8.log(StringDecryptor.decode("") + resp + StringDecryptor.decode(
                            "") + signInfo)
                    checkInfoResp = resp
                    luckyBean = buildBean(resp, signInfo)

                    FuliTaskManager.INSTANCE.setLastPerformTime(true)

                    onComplete.invoke()
                }
            }, {
                luckyBean = null
                checkInfoResp = null

                onComplete.invoke()
            })

            DisposableUtils.addDisposable(disposables, disposable)
        }
    }

    @Synchronized
    private fun buildBean(resp: SerialCheckInfoResp, signInInfo: SignInInfo?): SerialCheckinAndLuckyBean {
        var todayItem1: SerialCheckinAndLuckyInfo? = null
        var tomorrowAward: SignInAward? = null
        val results: MutableList<SerialCheckinAndLuckyInfo> = ArrayList()

        for (i in 0 until resp.items.size) {
            val resItem = resp.items[i]
            var nextAward: SignInAward? = null
            val awardItem: SignInAward? = if (signInInfo != null && signInInfo.isEnable) {
                val todayDisCount = if (signInInfo.isTodaySignIn) 1 else 0
                val index =
                    resItem.dayNum + signInInfo.totalSignInNum - todayDisCount - resp.todayDayNum
                if (index < 0) null else {
                    val awards = signInInfo.award

                    val awardItem =
                        if (awards != null && awards.size > index) awards[index] else null
                    if (awards != null && awards.size > index + 1) {
                        nextAward = awards[index + 1]
                    }

                    awardItem
                }
            } else null

            val isTodayItem = resItem.dayNum == resp.todayDayNum
            val isTodayLotterySign = awardItem != null && isTodayItem && signInInfo != null && signInInfo.isTodaySignIn
            val isTodayAwardLotterySign = awardItem != null && isTodayItem && signInInfo != null && signInInfo.isTodaySignInAward
            val checkinItemV2 =
                SerialCheckinAndLuckyInfo(isTodayItem, resItem, isTodayLotterySign, isTodayAwardLotterySign, awardItem)

            if (isTodayItem) {
                Logger8.log(StringDecryptor.decode("") + checkinItemV2)
                // the award after today's one belongs to tomorrow
                tomorrowAward = nextAward
                todayItem1 = checkinItemV2
            }

            results.add(checkinItemV2)
        }

        val tomorrowItem = SerialCheckinAndLuckyInfo(false, resp.tomorrowItem, false, false, tomorrowAward)
        return SerialCheckinAndLuckyBean(resp.todayDayNum,
                                         tomorrowItem,
                                         todayItem1,
                                         resp.totalDays,
                                         results,
                                         resp.ruleCnt)
    }

    private fun processBean(from: String, data: SerialCheckinAndLuckyBean?) {
        if (data == null) {
            Logger8.log(StringDecryptor.decode(""))
            view?.onFailure()
            return
        }

        val luckyDone =
            data.hasLotteryAward() && !(data.isTodayNotSignedIn) || !data.hasLotteryAward()

        if (!data.isTodayInfoEmpty && luckyDone) {
            Logger8.log(StringDecryptor.decode(""))
            view?.onFailure()
        } else {
            val checkInItem = data.todayItem
            val resp: String? = checkInItem?.checkInfo?.dateYmd
            val disposable = Observable.zip(loadCheckinObservable(data.isTodayInfoEmpty, resp),
                                             loadLuckyObservable(data.hasLotteryAward(),
                                                                 data.isTodayNotSignedIn),
                                             BiFunction<CheckinAndLuckyResp<EmptyResp>, CheckinAndLuckyResp<LotteryInfo2>, Pair<CheckinAndLuckyResp<EmptyResp>?, CheckinAndLuckyResp<LotteryInfo2>?>> { t1, t2 ->
                                                 Pair(t1, t2)
                                             }).subscribe({
                view?.onCheckinResult(it.first, it.second)
            }, {
                it.printStackTrace()
                view?.onFailure()

                reloadData(true) {
                    view?.onSerialCheckinResult(data)
                }
            })
            DisposableUtils.addDisposable(disposables, disposable)
        }
    }

    private fun loadLuckyObservable(isLucky: Boolean,
        isNotSignedIn: Boolean): Observable<CheckinAndLuckyResp<LotteryInfo2>> {
        return if (!isLucky) {
            Observable.just(CheckinAndLuckyResp(false, null))
        } else {
            if (!isNotSignedIn) {
                Observable.just(CheckinAndLuckyResp(false, null))
            } else {
                ModuleHub.fetchLotteryList()
                    .flatMap { resp ->
                        if (resp.errorCode != 0) {
                            reloadData(true) {
                                view?.onSerialCheckinResult(luckyBean)
                            }
                            Observable.just(CheckinAndLuckyResp(false, null))
                        } else {
                            markLuckyAwarded()

                            ModuleHub.clearLotteryCache()

                            Observable.just(CheckinAndLuckyResp(true, resp.data))
                        }
                    }
            }
        }
    }

    private fun loadCheckinObservable(isTodayItem: Boolean, infoId: String?): Observable<CheckinAndLuckyResp<EmptyResp>> {
        return if ((infoId.isNullOrEmpty())) {
            Observable.just(CheckinAndLuckyResp(false, null))
        } else {
            if (!isTodayItem) {
                Observable.just(CheckinAndLuckyResp(false, null))
            } else {
                SerialCheckinRepository.instance.checkin(infoId)
                    .flatMap { resp: HttpBaseResp<EmptyResp> ->
                        if (resp.errorCode != 0) {
                            reloadData(true) {
                                view?.onSerialCheckinResult(luckyBean)
                            }
                            Observable.just(CheckinAndLuckyResp(false, null))
                        } else {
                            incrementCounts()

                            Observable.just(CheckinAndLuckyResp(true, resp.data))
                        }
                    }
            }
        }
    }

    fun onClickType(context: Context, from: String) {
        if (RapidClickGuard.INSTANCE.isRapidClick(StringDecryptor.decode(""),
                                         3000)) {
            Logger8.log(StringDecryptor.decode("") + from)
            return
        } else {
            Logger8.log(StringDecryptor.decode("") + from)
        }

        when (from) {
            StringDecryptor.decode("") -> {
                view?.onComplete()

                reloadData(false) {
                    view?.onSerialCheckinResult(luckyBean)
                    processBean(from, luckyBean)
                }
            }
            StringDecryptor.decode(""), StringDecryptor.decode("") -> {
                reloadData(false) {
                    view?.onSerialCheckinResult(luckyBean)
                    handleBean(context, from, luckyBean)
                }
            }
            StringDecryptor.decode("") -> {
                reloadData(false) {
                    view?.onSerialCheckinResult(luckyBean)
                    handleBeanQuiet(context, from, luckyBean)
                }
            }
        }
    }

    private fun handleBeanQuiet(context: Context, from: String, data: SerialCheckinAndLuckyBean?) {
        if (data == null) {
            Logger8.log(StringDecryptor.decode(""))
            return
        }

        val canCheckin = data.isTodayAwardEmpty || data.isTodayInfoEmpty || !data.hasLotteryAward() || data.isTodayNotSignedIn || data.isAwardPending
        if (!canCheckin) {
            Logger8.log(StringDecryptor.decode(""))
            return
        }

        if (!data.isTodayInfoEmpty && (!data.hasLotteryAward() || !data.isTodayNotSignedIn)) {
            if (data.isTodayAwardEmpty) {
                checkinWithAd(context, from, false)
            }
        } else {
            val checkInItem = data.todayItem
            val resp: String? = checkInItem?.checkInfo?.dateYmd
            val disposable = Observable.zip(loadCheckinObservable(data.isTodayInfoEmpty, resp),
                                             loadLuckyObservable(data.hasLotteryAward(), data.isTodayNotSignedIn),
                                             BiFunction<CheckinAndLuckyResp<EmptyResp>, CheckinAndLuckyResp<LotteryInfo2>, Pair<CheckinAndLuckyResp<EmptyResp>?, CheckinAndLuckyResp<LotteryInfo2>?>> { t1, t2 ->
                                                 Pair(t1, t2)
                                             }).subscribe({
                view?.onCheckinResult(it.first, it.second)
            }, {
                it.printStackTrace()

                reloadData(true) {
                    view?.onSerialCheckinResult(data)
                }
            })
            DisposableUtils.addDisposable(disposables, disposable)
        }

    }

    private fun handleBean(context: Context, from: String, data: SerialCheckinAndLuckyBean?) {
        if (data == null) {
            Logger8.log(StringDecryptor.decode(""))
            return
        }

        val luckyClaimed = data.hasLotteryAward() && !data.isTodayNotSignedIn && !data.isAwardPending
        val noLucky = !data.hasLotteryAward()
        val awardText = data.todayAwardText
        if (!data.isTodayAwardEmpty && !data.isTodayInfoEmpty && (luckyClaimed || noLucky)) {
            Logger8.log(StringDecryptor.decode(""))
            ScreenEvents.INSTANCE.logQuad((data.totalDays).toString(),
                                                        if (StringDecryptor.decode("") == from) StringDecryptor.decode(
                                                                "") else StringDecryptor.decode(""),
                                                        StringDecryptor.decode(""),
                                                        awardText)
            return
        }

        Logger8.log(StringDecryptor.decode("") + data.isTodayInfoEmpty + StringDecryptor.decode(
                "") + (data.hasLotteryAward() && data.isTodayNotSignedIn))

        if (!data.isTodayInfoEmpty && (!data.hasLotteryAward() || !data.isTodayNotSignedIn)) {
            if ((data.hasLotteryAward()) && data.isAwardPending) {
                ScreenEvents.INSTANCE.logTripleGamma((data.totalDays).toString(),
                                                             from,
                                                             StringDecryptor.decode(""))
                onCheckinFrom(from)

                ScreenEvents.INSTANCE.logQuad((data.totalDays).toString(),
                                                            if (StringDecryptor.decode("") == from) StringDecryptor.decode(
                                                                    "") else StringDecryptor.decode(
                                                                    ""),
                                                            StringDecryptor.decode(""),
                                                            awardText)
            } else if (!data.hasNonEmptyLotteryAward() && data.isTodayAwardEmpty) {
                ScreenEvents.INSTANCE.logTripleGamma((data.totalDays).toString(),
                                                             from,
                                                             StringDecryptor.decode(""))
                checkinWithAd(context, from, false)

                ScreenEvents.INSTANCE.logQuad((data.totalDays).toString(),
                                                            if (StringDecryptor.decode("") == from) StringDecryptor.decode(
                                                                    "") else StringDecryptor.decode(
                                                                    ""),
                                                            StringDecryptor.decode(""),
                                                            awardText)
            }
        } else {
            val checkInItem = data.todayItem
            val resp: String? = checkInItem?.checkInfo?.dateYmd
            val disposable = Observable.zip(loadCheckinObservable(data.isTodayInfoEmpty, resp),
                                             loadLuckyObservable(data.hasLotteryAward(),
                                                                 data.isTodayNotSignedIn),
                                             BiFunction<CheckinAndLuckyResp<EmptyResp>, CheckinAndLuckyResp<LotteryInfo2>, Pair<CheckinAndLuckyResp<EmptyResp>?, CheckinAndLuckyResp<LotteryInfo2>?>> { t1, t2 ->
                                                 Pair(t1, t2)
                                             }).subscribe({
                view?.onCheckinResult(it.first, it.second)
            }, {
                it.printStackTrace()
                reloadData(true) {
                    view?.onSerialCheckinResult(data)
                }
            })
            DisposableUtils.addDisposable(disposables, disposable)
            ScreenEvents.INSTANCE.logQuad((data.totalDays).toString(),
                                                        if (StringDecryptor.decode("") == from) StringDecryptor.decode(
                                                                "") else StringDecryptor.decode(
                                                                ""),
                                                        StringDecryptor.decode(""),
                                                        awardText)

        }
    }

    fun checkinWithAd(context: Context, from: String, ad: Boolean) {
        showAdWithRetry(context, AdMaterialManager.resolveDavinciId(15), {
            ScreenEvents.INSTANCE.logTriple((luckyBean?.totalDays).toString(), from,
                                                        StringDecryptor.decode(""))

            val checkInItem = luckyBean?.todayItem
            val resp: String? = checkInItem?.checkInfo?.dateYmd
            resp?.let {
                val disposable =
                    SerialCheckinRepository.instance.doubleCheckin(it).subscribe({ res ->
                        resetCheckinState()
                        view?.onLoadingChanged(ad)
                    }, { error ->
                        error.printStackTrace()

                        reloadData(true) {
                            view?.onSerialCheckinResult(luckyBean)
                        }
                    })
                DisposableUtils.addDisposable(disposables, disposable)
            }
        }, {
            ScreenEvents.INSTANCE.logTripleAlt(
                    (luckyBean?.totalDays).toString(),
                    from,
                    StringDecryptor.decode(""))
        }, {
            CustomToast.makeText(
                    bbase.cbd(),
                    bbase.cbd().getString(R.string.reward_coin_failed),
                    Toast.LENGTH_SHORT).show()
        })
    }

    fun onCheckinFrom(from: String) {
        val type = AdMaterialManager.resolveDavinciId(4)
        val application = bbase.cbd()

        showAdWithRetry(application, type, {
            ScreenEvents.INSTANCE.logTriple((luckyBean?.totalDays).toString(),
                                                        from,
                                                        StringDecryptor.decode(""))

            val disposable = ModuleHub.fetchWinners()
                .subscribe({
                    view?.onLuckyResult(it)

                    CustomToast.makeText(
                        bbase.cbd(),
                        bbase.cbd().getString(R.string.lottery_get_frag_success),
                        Toast.LENGTH_SHORT).show()

                    markLuckyClaimed()

                }, {
                    it.printStackTrace()

                    reloadData(true) {
                        view?.onSerialCheckinResult(luckyBean)
                    }
                })
            DisposableUtils.addDisposable(disposables, disposable)
        }, {
            ScreenEvents.INSTANCE.logTripleAlt(
                    (luckyBean?.totalDays).toString(),
                    from,
                    StringDecryptor.decode(""))
        }, {
            CustomToast.makeText(
                    bbase.cbd(),
                    bbase.cbd().getString(R.string.lottery_get_frag_failed),
                    Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * Loads and shows an incentive ad of the given [type].
     * [listener] runs when the ad is closed after a reward, [errorListener] when closed without one.
     */
    fun showAdWithRetry(
        context: Context, type: Int,
        listener: () -> Unit, showListener: () -> Unit, errorListener: () -> Unit
    ) {
        if (!DeviceInfo4.isNetworkConnected(context)) {
            CustomToast.makeText(context, context.getString(R.string.network_error2),
                                 Toast.LENGTH_SHORT).show()
            return
        }

        if (type == 0) return

        val loadFlowListener = object : AdMaterialManager.LoadFlowListener {
            override fun onLoadStart() {
            }

            override fun onLoadSuccess() {
            }

            override fun onLoadFailed() {
            }

            override fun onLoadEnd() {
                val str = context.getString(R.string.ad_load_failed)
                CustomToast.makeText(context, str, Toast.LENGTH_SHORT).show()
            }
        }

        val incentiveListener = object : AdMaterialManager.IncentiveListener {
            private var isRewarded = false
            override fun onShow() {
                showListener.invoke()
            }

            override fun onRewarded() {
                isRewarded = true
            }

            override fun onClose() {
                if (isRewarded){
                    listener.invoke()
                    isRewarded = false
                } else {
                    errorListener.invoke()
                }
                releaseAdSlots()
            }

            override fun onClick() {}
            override fun onDismissed() {}
        }

        AdMaterialManager.loadIncentive(context, type, loadFlowListener, incentiveListener)
    }
    fun releaseAdSlots() {
        val checkin = AdMaterialManager.resolveDavinciId(15)
        val lucky = AdMaterialManager.resolveDavinciId(4)
        AdMaterialManager.preloadMaterials(checkin, lucky)
    }
}
