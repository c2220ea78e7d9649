/*
 * Runs a one-time new-user gift flow: decides whether a gift dialog may be offered, requests the
 * gift state from RewardRepository and walks the user through a chain of dialogs and network
 * calls. Several EntranceManager flags stop the flow before any request is made. Five boolean
 * flags held in this object keep a step from being started twice. The usual path is a status
 * fetch, then a reward dialog, then either a reserve call with a prize dialog and an award call,
 * or a direct award call with a titled prize dialog. Network work runs on IoScheduler and UI work
 * on MainScheduler. Every subscription goes into one composite that reset clears.
 */
package app.telemetry

import android.app.Dialog
import android.content.Context
import android.widget.Toast
import com.daltedex.business.bbase
import com.norbefen.money.cn.R
import com.norbefen.money.cn.common.event.MessageEvent
import com.norbefen.money.cn.fragtask.api.bean.PrizeInfo
import com.norbefen.money.cn.network.ApiException
import com.norbefen.money.cn.utils.ABTest
import io.reactivex.disposables.CompositeDisposable as jcp
import app.telemetry.DisposableUtils

object GiftDialogManager {

    /**
     * Holds every subscription started by this object; clearing it in reset disposes pending
     * requests so their callbacks no longer run.
     */
    private val disposables = jcp()

    /**
     * Assigned only by buildPrizeDialog, so requestAward's success and error paths and reset can
     * dismiss the prize dialog; the titled prize dialog is never stored here.
     */
    private var currentDialog: Dialog? = null

    /**
     * 尝试显示新用户礼包对话框
     * 对话框已在显示或已发起请求时返回 true, 否则返回 false
     */
    fun tryShowGiftDialog(context: Context): Boolean {
        // The Boolean tells the caller whether the gift flow is handling things; false means an
        // EntranceManager flag ruled it out.
        return checkGiftEligibility(context)
    }
    /**
     * 拉取新人红包信息
     */
    private var checkStarted = false
    /**
     * Set to true together with checkStarted when a status request starts, and set back to false
     * when any dialog flow ends; while it is true, eligibility checks return true at once without
     * another request.
     */
    private var dialogShowing = false

    /**
     * Guard order matters: an active flow answers true first, then any of the five EntranceManager
     * flags answers false, and only then does a pending check answer true.
     */
    private fun checkGiftEligibility(context: Context): Boolean {
        if (dialogShowing) {
            return true
        }
        if (EntranceManager.INSTANCE.getCachedFlag())
            return false
        if (EntranceManager.INSTANCE.getSettingFlag())
            return false
        if (EntranceManager.INSTANCE.isThirdState())
            return false
        if (EntranceManager.INSTANCE.isSecondState())
            return false
        if (EntranceManager.INSTANCE.isFirstState())
            return false
        if (checkStarted)
            return true
        checkStarted = true
        dialogShowing = true
        // The first doOnNext sits before observeOn, so the two EntranceManager writes run on the
        // io scheduler thread before the result reaches the main thread.
        DisposableUtils.add(disposables, RewardRepository
            .fetchNewUserGiftInfoV2()
            .subscribeOn(IoScheduler.io())
            .doOnNext {
                EntranceManager.INSTANCE.setCachedFlag(it.isAwarded)
                EntranceManager.INSTANCE.markThirdState(it.isAwarded)
            }
            .observeOn(MainScheduler.main())
            .doOnNext {
                // checkStarted is cleared on the main thread in both the success and error paths
                // before the subscriber runs, so a later check can issue a new request.
                checkStarted = false
            }
            .doOnError {
                checkStarted = false
            }
            .subscribe({
                // When the gift is already awarded, no dialog opens; the flags written above make
                // later checks stop at the cached-flag guard.
                if (it.isAwarded) {
                    dialogShowing = false
                } else {
                    showRewardDialog(context, it.fragmentAmount)
                }
            }, {
                it.printStackTrace()
                dialogShowing = false
            })
        )
        // Returns true while the request is still in flight, because the dialog decision arrives
        // asynchronously.
        return true
    }

    /**
     * After the dialog is shown, an event is reported and the setting flag is set, so later
     * eligibility checks stop at the setting-flag guard.
     */
    private fun showRewardDialog(context: Context, fragmentAmount: Int) {
        NewUserRewardDialog(context).apply {
            // The back key only ends the flow; no reserve or award request is sent.
            setOnKeyListener(object : BackKeyListener() {
                override fun onBackKey() {
                    dialogShowing = false
                }

            })
            rewardAmount = fragmentAmount
            actionText = StringDecryptor.decode("")
            adIconVisible = ABTest.INSTANCE.isFragNewUserStyleBanner()
            showCallback = {
                dialogShowing = false
            }
            // The button that goes on picks its path by the A/B style: the sign-in style reserves
            // first and then shows a prize list, while the other style awards at once with null
            // reserves, which later opens the titled prize dialog; dialogShowing stays true along
            // both paths.
            cancelCallback = {
                if (ABTest.INSTANCE.isFragNewUserStyleSignIn()) {
                    fetchGiftInfo(context)
                } else {
                    requestAward(context, null)
                }
            }
            secondaryText = StringDecryptor.decode("")
            secondaryCallback = {
                dialogShowing = false
            }
            show()
        }
        StringEventReporter.INSTANCE.reportFallbackEvent()
        EntranceManager.INSTANCE.setSettingFlag(true)
    }

    /**
     * Stops a second reserve request while one is pending; cleared on success and failure.
     */
    private var fetchingGiftInfo = false

    private fun fetchGiftInfo(context: Context) {
        if (fetchingGiftInfo) {
            return
        }
        fetchingGiftInfo = true
        DisposableUtils.add(disposables, RewardRepository
            .reserveNewUserGiftV2()
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.main())
            .doOnNext {
                // This doOnNext runs after observeOn, so the first state is marked on the main
                // thread just before the prize dialog is built, and later checks stop at the
                // first-state guard.
                EntranceManager.INSTANCE.markFirstState(true)
            }
            .subscribe({
                buildPrizeDialog(context, it.reservePrizeUnits)
                fetchingGiftInfo = false
            },{
                it.printStackTrace()
                fetchingGiftInfo = false
                dialogShowing = false
            }))
    }

    /**
     * Stops a second give-up request while one is pending.
     */
    private var reserving = false
    /**
     * 放弃新人礼包信息
     */
    fun reserveNewUserGift(context: Context) {
        if (reserving) {
            return
        }
        reserving = true
        DisposableUtils.add(disposables, RewardRepository
            .giveUpNewUserGiftInfoV2()
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.main())
            .doOnNext {
                EntranceManager.INSTANCE.markSecondState(true)
            }
            .subscribe({
                reserving = false
            },{
                it.printStackTrace()
                // An ApiException with any error code other than 74005 still marks the second
                // state, as success does; code 74005 and other errors leave it unmarked.
                if (it is ApiException) {
                    if (it.errorCode != 74005)
                        EntranceManager.INSTANCE.markSecondState(true)
                }
                reserving = false
            }))
    }

    /**
     * An empty prize list ends the flow without a dialog; otherwise the dialog is kept in
     * currentDialog so requestAward can dismiss it once the award call returns.
     */
    private fun buildPrizeDialog(
        context: Context,
        rewardPrizeUnits: List<PrizeInfo>
    ) {
        if (rewardPrizeUnits.isEmpty()) {
            dialogShowing = false
            return
        }
        currentDialog = FragTaskNewUserPrizeDialog(context).apply {
            setImageUrl(rewardPrizeUnits[0].bigImg)
            // Each prize adds its name, a decoded separator, its amount cut to an Int, the unit
            // string and a second decoded separator.
            val sb = StringBuilder()
            rewardPrizeUnits.forEach {
                sb.append(it.prizeName)
                    .append(StringDecryptor.decode(""))
                    .append(it.prizeAmount.toInt())
                    .append(context.getString(R.string.fragment_unit))
                    .append(StringDecryptor.decode(""))
            }
            // dropLast(1) removes only the last character of the trailing separator; the list is
            // not empty here, so the string has characters to drop.
            var finalTitle: String = sb.toString().dropLast(1)
            // Only the first match is changed, and replaceRange swaps out exactly one character at
            // that index, whatever the length of the searched string.
            if (finalTitle.indexOf(StringDecryptor.decode("")) != -1) {
                finalTitle = finalTitle.replaceRange(finalTitle.indexOf(StringDecryptor.decode("")),
                    finalTitle.indexOf(StringDecryptor.decode(""))+1, StringDecryptor.decode(""))
            }
            setDialogTitle(finalTitle)
            setSubtitle(StringDecryptor.decode(""))
            setShowAd(true)
            setButtonText(StringDecryptor.decode(""))
            // Confirming sends the listed prizes to requestAward, whose non-null branch shows a
            // toast and dismisses this dialog.
            setConfirmCallback {
                StringEventReporter.INSTANCE.reportExtraEvent()
                requestAward(context, rewardPrizeUnits)
            }
            setSecondaryButtonText(StringDecryptor.decode(""))
            // Cancel and back behave alike: report a value, give up the gift and end the flow.
            setCancelCallback {
                StringEventReporter.INSTANCE.reportStringValue(StringDecryptor.decode("Cg4="))
                reserveNewUserGift(context)
                dialogShowing = false
            }
            setOnKeyListener(object : BackKeyListener() {
                override fun onBackKey() {
                    StringEventReporter.INSTANCE.reportStringValue(StringDecryptor.decode(""))
                    reserveNewUserGift(context)
                    dialogShowing = false
                }

            })
        }
        currentDialog?.apply {
            show()
            StringEventReporter.INSTANCE.reportAlternateEvent()
        }
    }
    /**
     * Stops duplicate award requests; cleared after either result.
     */
    private var awardRequested = false

    /**
     * A null list means the award came straight from the reward dialog; a non-null list means it
     * came from the prize dialog.
     */
    private fun requestAward(context: Context,reserves: List<PrizeInfo>?) {
        if (awardRequested) {
            return
        }
        awardRequested = true
        DisposableUtils.add(disposables, RewardRepository
            .awardNewUserGiftV2(reserves)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.main())
            .doOnNext {
                EntranceManager.INSTANCE.setCachedFlag(true)
                EntranceManager.INSTANCE.markThirdState(true)
            }
            .subscribe({
                // The null-reserves path opens the titled prize dialog and leaves dialogShowing
                // true until that dialog's buttons clear it.
                if (reserves == null) {
                    showTitledPrizeDialog(context, it.awardPrizeUnits)
                } else {
                    Toast.makeText(bbase.cbd() as Context, StringDecryptor.decode(""), Toast.LENGTH_SHORT).show()
                    currentDialog?.dismiss()
                    dialogShowing = false
                }
                // The refresh event is posted after either branch of a successful award.
                RxEventBus.post(MessageEvent.REFRESH_MAIN_OPERATE)
                awardRequested = false
            },{
                it.printStackTrace()
                // An ApiException with any code other than 74005 is handled like a granted award:
                // flags are set and the prize dialog is dismissed; code 74005 and non-API errors
                // only show the server-error toast and end the flow, leaving the flags unset.
                if (it is ApiException) {
                    if (it.errorCode != 74005) {
                        EntranceManager.INSTANCE.setCachedFlag(true)
                        EntranceManager.INSTANCE.markThirdState(true)
                        Toast.makeText(bbase.cbd() as Context, StringDecryptor.decode(""), Toast.LENGTH_SHORT).show()
                        currentDialog?.dismiss()
                        dialogShowing = false
                    } else {
                        Toast.makeText(bbase.cbd() as Context, R.string.range_load_server_error_msg, Toast.LENGTH_SHORT).show()
                        dialogShowing = false
                    }
                } else {
                    Toast.makeText(bbase.cbd() as Context, R.string.range_load_server_error_msg, Toast.LENGTH_SHORT).show()
                    dialogShowing = false
                }
                awardRequested = false
            }
            ))
    }

    private fun showTitledPrizeDialog(context: Context, rewardPrizeUnits: List<PrizeInfo>) {
        if (rewardPrizeUnits.isEmpty()) {
            return
        }
        FragTaskNewUserPrizeDialog(context).apply {
            setImageUrl(rewardPrizeUnits[0].bigImg)
            // The title begins with a prefix string and a line break, then the same per-prize text
            // as in buildPrizeDialog.
            val prize = UiHelper.getStringOrNull(R.string.frag_task_prize_title_prefix)
            val sb = StringBuilder()
            sb.append(prize)
                .append("\n")
            rewardPrizeUnits.forEach {
                sb.append(it.prizeName)
                    .append(StringDecryptor.decode(""))
                    .append(it.prizeAmount.toInt())
                    .append(context.getString(R.string.fragment_unit))
                    .append(StringDecryptor.decode(""))
            }
            var finalTitle: String = sb.toString().dropLast(1)
            if (finalTitle.indexOf(StringDecryptor.decode("")) != -1) {
                finalTitle = finalTitle.replaceRange(finalTitle.indexOf(StringDecryptor.decode("")),
                    finalTitle.indexOf(StringDecryptor.decode(""))+1, StringDecryptor.decode(""))
            }
            setDialogTitle(finalTitle)
            setSubtitle("")
            setButtonText(StringDecryptor.decode(""))
            // Confirming posts a TAB_FRAG_TASK message through RxBus, a different bus from the
            // RxEventBus used in requestAward.
            setConfirmCallback {
                StringEventReporter.INSTANCE.reportExtraEvent()
                RxBus.getInstance().post(MessageHolder(MessageEvent.TAB_FRAG_TASK, StringDecryptor.decode("")))
                dialogShowing = false
            }
            setSecondaryButtonText(UiHelper.getStringOrNull(R.string.daily_share_talk_later))
            // The gift is already awarded here, so cancel and back only report and end the flow,
            // with no reserve call.
            setCancelCallback {
                StringEventReporter.INSTANCE.reportStringValue(StringDecryptor.decode("Cg4="))
                dialogShowing = false
            }
            setOnKeyListener(object : BackKeyListener () {
                override fun onBackKey() {
                    StringEventReporter.INSTANCE.reportStringValue(StringDecryptor.decode(""))
                    dialogShowing = false
                }

            })
            show()
            StringEventReporter.INSTANCE.reportAlternateEvent()
        }
    }


    /**
     * 重置状态, 关闭对话框并清除所有订阅
     */
    fun reset() {
        checkStarted = false
        fetchingGiftInfo = false
        reserving = false
        awardRequested = false
        dialogShowing = false
        currentDialog?.dismiss()
        disposables.clear()
    }
}
