/*
 * Holds the providers passed to init and routes lottery, winner, cache and image calls to
 * LotteryStore, LotteryRepository and the event bus. init must run first: configProvider throws
 * until then, lotteryProvider and listProvider fall back to default instances, and the nullable
 * providers stay null. Network calls subscribe on the io scheduler and deliver on the main thread.
 * Lottery state comes from LotteryStore when present and last updated the same calendar day;
 * otherwise, or when forced, it is fetched from LotteryRepository.
 */
package app.telemetry

import io.reactivex.Observable

import android.content.Context
import android.content.Intent
import com.daltedex.business.bbase
import com.norbefen.money.cn.lottery.activity.LotteryActivity
import java.util.Calendar

object ModuleHub {
    /**
     * These stay null until init; each public getter decides whether null throws, falls back or
     * passes through.
     */
    private var configProviderOrNull: DeviceInfo5? = null
    private var adProviderOrNull: LotteryTaskActions? = null
    private var cacheProviderOrNull: ScreenStateListener? = null
    private var lotteryProviderOrNull: TaskVisibility? = null
    private var listProviderOrNull: LoginGate? = null
    private var winnerProviderOrNull: LotteryNavigator? = null

    /**
     * Reading this before init throws a RuntimeException.
     */
    val configProvider: DeviceInfo5
        get() = configProviderOrNull ?: throw RuntimeException(StringDecryptor.decode(""))

    @JvmStatic
    val adProvider: LotteryTaskActions?
        get() = adProviderOrNull

    @JvmStatic
    val cacheProvider: ScreenStateListener?
        get() = cacheProviderOrNull

    /**
     * Falls back to EventFilter.INSTANCE, and listProvider to FeatureGate.INSTANCE, when init has
     * not run.
     */
    val lotteryProvider: TaskVisibility
        get() = lotteryProviderOrNull ?: EventFilter.INSTANCE

    val listProvider: LoginGate
        get() = listProviderOrNull ?: FeatureGate.INSTANCE

    @JvmStatic
    val winnerProvider: LotteryNavigator?
        get() = winnerProviderOrNull

    fun init(
        context: Context,
        configProvider: DeviceInfo5,
        adProvider: LotteryTaskActions?,
        cacheProvider: ScreenStateListener?,
        lotteryProvider: TaskVisibility,
        listProvider: LoginGate,
        winnerProvider: LotteryNavigator
    ) {
        this.configProviderOrNull = configProvider
        this.adProviderOrNull = adProvider
        this.cacheProviderOrNull = cacheProvider
        this.lotteryProviderOrNull = lotteryProvider
        this.listProviderOrNull = listProvider
        this.winnerProviderOrNull = winnerProvider

        // Passes the application context rather than the caller's, so the store is not tied to an
        // Activity.
        KeyValueStore2.getInstance().init(context.applicationContext)
    }

    fun openLotteryActivity(context: Context?, s: String) {
        // A null context skips the launch silently.
        if (context == null) return
        val intent = Intent(context, LotteryActivity::class.java)
        intent.putExtra(StringDecryptor.decode(""), s)
        context.startActivity(intent)
    }

    fun logEvent(s: String) {
        LotteryStore.INSTANCE.handleTaskDone(s)
    }

    /**
     * z forces a network fetch; only the signIn part of the result is emitted.
     */
    fun fetchLotteryInfo(z: Boolean): Observable<SignInInfo> {
        return loadCachedLottery(z)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .map { it.signIn }
    }

    fun fetchLotteryList(): Observable<ApiResponse<LotteryInfo2>> {
        return LotteryRepository.getInstance().signWithStatus()
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
    }

    fun fetchWinners(): Observable<LotteryDrawInfo> {
        return LotteryRepository.getInstance().getSignAward2()
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
    }

    fun clearAdCache() {
        // Clearing is signalled by posting Singleton.INSTANCE on the bus for its subscribers.
        RxBus2.getInstance().post(Singleton.INSTANCE)
    }

    fun clearLotteryCache() {
        LotteryStore.INSTANCE.clearLotteryState()
    }

    /**
     * Example: cached state saved at 23:59 and a call at 00:01 fail isSameDay, so the repository
     * is queried even with z false. State saved earlier today is emitted through Observable.just
     * with no scheduler change.
     */
    fun loadCachedLottery(z: Boolean = false): Observable<DrawStatusInfo> {
        val cached = LotteryStore.INSTANCE.getLotteryState()
        return if (cached == null || z || !isSameDay(System.currentTimeMillis(), LotteryStore.INSTANCE.getLastUpdateTime())) {
            LotteryRepository.getInstance().getLotteryInfo2()
        } else {
            Observable.just(cached)
        }
    }

    fun refreshLottery(z: Boolean) {
        // Same staleness test as loadCachedLottery, but the fetch is fire-and-forget: the success
        // callback ignores the value and errors are only printed.
        if (LotteryStore.INSTANCE.getLotteryState() == null || z || !isSameDay(System.currentTimeMillis(), LotteryStore.INSTANCE.getLastUpdateTime())) {
            LotteryRepository.getInstance().getLotteryInfo2()
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(
                    { drawStatusInfo -> },
                    { throwable -> throwable.printStackTrace() }
                )
        }
    }

    /**
     * Day of year and year must both match, so the same day of year in different years counts as
     * different.
     */
    private fun isSameDay(l: Long, l2: Long): Boolean {
        val calendar = Calendar.getInstance()
        val calendar2 = Calendar.getInstance()
        calendar.timeInMillis = l
        calendar2.timeInMillis = l2
        return calendar[Calendar.DAY_OF_YEAR] == calendar2[Calendar.DAY_OF_YEAR] && calendar[Calendar.YEAR] == calendar2[Calendar.YEAR]
    }

    fun preloadImages(list: List<String>) {
        Logger8.log(StringDecryptor.decode("") + list)
        // Both subscribeOn and observeOn use the main thread, so each load request starts there.
        Observable.fromIterable(list)
            .subscribeOn(MainScheduler.mainThread())
            .map { s ->
                val url = if (s.contains(StringDecryptor.decode(""))) AppConfig3.INSTANCE.getEndpointB() else s
                val application = bbase.cbd()
                ImageLoaderKt.loadImageCallback(application, url,
                    { drawable -> Logger8.log(StringDecryptor.decode("")) },
                    { throwable -> throwable?.printStackTrace() }
                )
            }
            .observeOn(MainScheduler.mainThread())
            .subscribe(
                { /* no-op */ },
                { throwable -> throwable.printStackTrace() }
            )
    }
}
