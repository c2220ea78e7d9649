package app.telemetry

import android.content.Context
import android.content.DialogInterface
import com.norbefen.money.cn.common.event.MessageEvent
import com.norbefen.money.cn.fragtask.api.bean.PrizeInfo
import com.norbefen.money.cn.utils.ABTest
import io.reactivex.disposables.CompositeDisposable

object NewUserGiftManager {
    // Set while a gift flow (request or dialog) is in progress
    private var requesting = false
    // Set while the gift info request is still pending
    private var loaded = false
    private val subscriptions = CompositeDisposable()

    fun tryShowGift(context: Context): Boolean {
        return requestGift(context)
    }

    private fun requestGift(context: Context): Boolean {
        if (requesting) return true
        if (EntranceManager.cachedFlag) return false
        if (EntranceManager.settingFlag) return false
        if (loaded) {
            return true
        }
        loaded = true
        requesting = true
        val disposable = RewardRepository.instance.fetchNewUserGiftInfo()
            .subscribeOn(IoScheduler.get())
            .doOnNext { EntranceManager.cachedFlag = it.isAwarded }
            .observeOn(MainScheduler.get())
            .doOnNext {
                loaded = false
            }
            .doOnError {
                loaded = false
            }
            .subscribe(
                { resp ->
                    if (!resp.isAwarded) {
                        showGiftDialog(context, resp.fragmentAmount)
                    } else {
                        requesting = false
                    }
                },
                {
                    it.printStackTrace()
                    requesting = false
                }
            )
        DisposableUtils.add(subscriptions, disposable)
        return true
    }

    private fun showGiftDialog(context: Context, i: Int) {
        val dialog = NewUserRewardDialog(context).apply {
            rewardAmount = i
            actionText = StringDecryptor.decode("")
            adIconVisible = ABTest.isNewUserRewardAdEnabled
            setOnKeyListener(object : BackKeyListener() {
                override fun onBackKey() {
                    requesting = false
                }
            })
            cancelCallback = {
                loadGiftInfo(context)
            }
            showCallback = {
                requesting = false
            }
            secondaryText=StringDecryptor.decode("")
            setSecondaryCallback {
                requesting=false
            }
        }
        dialog.show()
        StringEventReporter.reportFallbackEvent()
        EntranceManager.settingFlag = true
    }

    private fun loadGiftInfo(context: Context) {
        val disposable = RewardRepository.instance.awardNewUserGift()
            .subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())
            .doOnNext {
                EntranceManager.cachedFlag = true
            }
            .subscribe(
                { resp ->
                    RxEventBus.post(MessageEvent.REFRESH_MAIN_OPERATE)
                    showPrizeDialog(context, resp.awardPrizeUnits)
                },
                {
                    it.printStackTrace()
                    requesting = false
                }
            )
        DisposableUtils.add(subscriptions, disposable)
    }

    private fun showPrizeDialog(context: Context, list: List<PrizeInfo>) {
        PrizeDialog(context).apply {
            prizes = list
            setOnKeyListener(object : BackKeyListener() {
                override fun onBackKey() {
                    StringEventReporter.reportStringValue(StringDecryptor.decode(""))
                    requesting = false
                }
            })
            subtitle = StringDecryptor.decode("")
            actionText = StringDecryptor.decode("")
            primaryAction = {
                StringEventReporter.reportExtraEvent()
                RxBus.getInstance().post(MessageHolder(MessageEvent.TAB_FRAG_TASK, StringDecryptor.decode("")))
                requesting=false
            }

            secondaryText=StringDecryptor.decode("")
            secondaryAction={
                StringEventReporter.reportStringValue(StringDecryptor.decode("Cg4="))
                requesting=false
            }
        }.show()
        StringEventReporter.reportAlternateEvent()
    }

    fun reset() {
        requesting = false
        loaded = false
        subscriptions.clear()
    }
}
