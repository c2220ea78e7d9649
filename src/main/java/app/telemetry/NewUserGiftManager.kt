/*
 * Runs a new-user gift flow: it fetches whether the gift was already awarded, shows a reward
 * dialog if not, claims the gift when that dialog's cancel callback fires, then shows the returned
 * prizes. The requesting flag blocks overlapping flows and is cleared by back keys, dialog
 * callbacks, errors or an already-awarded response. Every request goes into one composite so that
 * reset can drop pending work.
 */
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

    /**
     * Returns true when a flow starts or is already running, and false only when an entrance flag
     * marks the gift as handled.
     */
    fun tryShowGift(context: Context): Boolean {
        return requestGift(context)
    }

    private fun requestGift(context: Context): Boolean {
        // Checked before the flags so that a running flow reports true even after showGiftDialog
        // has set settingFlag.
        if (requesting) return true
        if (EntranceManager.INSTANCE.cachedFlag) return false
        if (EntranceManager.INSTANCE.settingFlag) return false
        if (loaded) {
            return true
        }
        // Both guards are set before subscribing, so a second call arriving before the response
        // returns true without a second request.
        loaded = true
        requesting = true
        // cachedFlag is written from isAwarded on the IO thread before the main-thread steps, so
        // later calls return false once the gift is awarded.
        val disposable = RewardRepository.fetchNewUserGiftInfo()
            .subscribeOn(IoScheduler.get())
            .doOnNext { EntranceManager.INSTANCE.cachedFlag = it.isAwarded }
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
                        // requesting stays true here and the dialog's callbacks clear it.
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
            adIconVisible = ABTest.INSTANCE.isNewUserRewardAdEnabled
            setOnKeyListener(object : BackKeyListener() {
                override fun onBackKey() {
                    requesting = false
                }
            })
            // Cancelling is what claims the gift; requesting stays true until the prize dialog
            // closes or the claim fails.
            cancelCallback = {
                loadGiftInfo(context)
            }
            showCallback = {
                requesting = false
            }
            secondaryText=StringDecryptor.decode("")
            secondaryCallback = {
                requesting=false
            }
        }
        dialog.show()
        StringEventReporter.INSTANCE.reportFallbackEvent()
        // Set after showing, so later tryShowGift calls return false while this flag stays set.
        EntranceManager.INSTANCE.settingFlag = true
    }

    private fun loadGiftInfo(context: Context) {
        val disposable = RewardRepository.awardNewUserGift()
            .subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())
            .doOnNext {
                // Marks the gift as awarded before the subscriber posts the refresh event, so the
                // entrance check already sees it.
                EntranceManager.INSTANCE.cachedFlag = true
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
            setPrizes(list)
            setOnKeyListener(object : BackKeyListener() {
                override fun onBackKey() {
                    StringEventReporter.INSTANCE.reportStringValue(StringDecryptor.decode(""))
                    requesting = false
                }
            })
            setSubtitle(StringDecryptor.decode(""))
            setActionText(StringDecryptor.decode(""))
            setPrimaryAction {
                StringEventReporter.INSTANCE.reportExtraEvent()
                RxBus.getInstance().post(MessageHolder(MessageEvent.TAB_FRAG_TASK, StringDecryptor.decode("")))
                requesting=false
            }

            setSecondaryText(StringDecryptor.decode(""))
            secondaryAction={
                StringEventReporter.INSTANCE.reportStringValue(StringDecryptor.decode("Cg4="))
                requesting=false
            }
        }.show()
        StringEventReporter.INSTANCE.reportAlternateEvent()
    }

    /**
     * CompositeDisposable.clear disposes pending requests but keeps the composite usable, so the
     * manager can start a new flow afterwards.
     */
    fun reset() {
        requesting = false
        loaded = false
        subscriptions.clear()
    }
}
