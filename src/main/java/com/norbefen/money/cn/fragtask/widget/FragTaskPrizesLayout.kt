/*
 * Shows the user's prizes as a paged banner with two prizes per page, and reacts to taps on each
 * prize. loadPrizes fetches prizes on an IO thread, groups them into banner pages and may open a
 * notice dialog. Tapping a finished prize redeems or opens it, while tapping an unfinished one
 * opens a short dialog. A successful redeem shows a toast, reloads coin info and posts a refresh
 * event. All subscriptions share one CompositeDisposable that is cleared when the view leaves the
 * window, and a pending flag in TaskCenterCache stops a second notice from opening while one is
 * pending.
 */
package com.norbefen.money.cn.fragtask.widget

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.daltedex.business.bbase
import com.norbefen.money.cn.R
import com.norbefen.money.cn.coin.bean.CoinInfoData
import com.norbefen.money.cn.common.event.MessageEvent
import com.norbefen.money.cn.fragtask.api.bean.FragTaskNotify
import com.norbefen.money.cn.fragtask.api.bean.MyPrize
import com.norbefen.money.cn.fragtask.api.bean.PrizeEntry
import com.norbefen.money.cn.fragtask.ui.FragTaskRecordsActivity
import com.norbefen.money.cn.utils.ABTest
import com.stx.xhb.androidx.XBanner
import com.stx.xhb.androidx.transformers.Transformer
import app.telemetry.ActivityUtils
import app.telemetry.CoinManager
import app.telemetry.CustomToast
import app.telemetry.DisposableUtils
import app.telemetry.ErrorCodes
import app.telemetry.EventReporter5
import app.telemetry.ExceptionMapper
import app.telemetry.FragTaskRepository
import app.telemetry.IoScheduler
import app.telemetry.MainScheduler
import app.telemetry.NotifyDialog
import app.telemetry.PrizeShortDialog
import app.telemetry.RxBus
import app.telemetry.RxEventBus
import app.telemetry.StringDecryptor
import app.telemetry.TaskCenterCache
import app.telemetry.ToastHelper
import app.telemetry.setAntiShakeClickListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class FragTaskPrizesLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the redeem, coin and prize subscriptions. clear() in onDetachedFromWindow drops them
     * so their callbacks stop touching a detached view, and the container stays usable for later
     * loads.
     */
    protected val disposables = CompositeDisposable()
    /**
     * Holds the notice dialog last opened by showNotifyDialog, so another is not stacked on top of
     * it and it can be dismissed on detach.
     */
    var mNotifyDialog: NotifyDialog? = null

    init {
        initView(context)
    }

    /**
     * Inflating with attachToRoot true puts the layout's children straight into this LinearLayout.
     * The banner and records setup must run after it because both look up those children by id.
     * With a null context nothing is inflated or wired.
     */
    private fun initView(context: Context?) {
        if (context != null) {
            LayoutInflater.from(context).inflate(R.layout.view_frag_task_prizes_group, this, true)
            initBanner()
            initRecordsClick()
        }
    }

    private fun initBanner() {
        findViewById<XBanner>(R.id.bannerFrag)?.setPageTransformer(Transformer.Default)
        findViewById<XBanner>(R.id.bannerFrag)?.caz(BannerItemBinder())
    }

    /**
     * Fills one banner page from a PrizeEntry model that carries a left and a right prize. A side
     * with no prize is made INVISIBLE, not GONE, so it keeps its space and a lone left prize stays
     * in the left half.
     */
    private inner class BannerItemBinder : XBanner.cba {
        override fun caz(banner: XBanner?, model: Any?, view: View?, position: Int) {
            if (model is PrizeEntry) {
                view?.findViewById<PrizesLayout>(R.id.prizeViewLeft)?.let {
                    val left = model.leftPrize
                    if (left != null) {
                        it.visibility = View.VISIBLE
                        it.setInfo(left)
                    } else {
                        it.visibility = View.INVISIBLE
                    }
                    // The click handler is set even on a hidden side. The lambda's own it is the
                    // prize passed by the click, not the PrizesLayout.
                    it.onPrizeClick = { handlePrizeClick(it) }
                }

                view?.findViewById<PrizesLayout>(R.id.prizeViewRight)?.let {
                    val right = model.rightPrize
                    if (right != null) {
                        it.visibility = View.VISIBLE
                        it.setInfo(right)
                    } else {
                        it.visibility = View.INVISIBLE
                    }
                    it.onPrizeClick = { handlePrizeClick(it) }
                }
            }
        }
    }

    /**
     * Takes one of two paths. A completed prize is reported, then either redeemed in place or
     * opened through the navigator by its key, depending on its prizeKind. An unfinished prize
     * opens PrizeShortDialog. Both paths report an event pair keyed by prizeKey.
     */
    private fun handlePrizeClick(item: MyPrize) {
        if (item.progress.isCompleted) {
            EventReporter5.INSTANCE.reportEventPair(item.prizeKey, StringDecryptor.decode(""))
            if (item.prizeKind == StringDecryptor.decode("")) redeemPrize(true, item)
            else ActivityUtils.navigator.open(context, item.prizeKey)
        } else {
            // A label and an action are chosen only when the A/B flag is on. Two specific prize
            // keys get one label and a navigator action. Every other key gets another label and an
            // action that posts SCROLL_TO_FRAG_TASK_TASK_HEADER. With the flag off, both stay
            // null.
            val guideLabel = if (ABTest.INSTANCE.isPrizeShortDialogGuideEnabled()) {
                when (item.prizeKey) {
                    StringDecryptor.decode(""), StringDecryptor.decode("") -> StringDecryptor.decode("")
                    else -> StringDecryptor.decode("")
                }
            } else {
                null
            }
            val action: (() -> Unit)? = if (ABTest.INSTANCE.isPrizeShortDialogGuideEnabled()) {
                when (item.prizeKey) {
                    StringDecryptor.decode(""), StringDecryptor.decode("") -> fun() {
                        ActivityUtils.navigator.openWith(context, StringDecryptor.decode(""))
                    }
                    else -> fun() {
                        RxBus.getInstance().post(MessageEvent.SCROLL_TO_FRAG_TASK_TASK_HEADER)
                    }
                }
            } else {
                null
            }

            // Receives a null label and a null action when the flag is off.
            PrizeShortDialog.FACTORY.create(
                context,
                item,
                guideLabel,
                action
            )
            EventReporter5.INSTANCE.reportEventPair(item.prizeKey, StringDecryptor.decode(""))
        }
    }

    /**
     * isShowCheck is forwarded to the repository's redeem along with four nulls, and
     * handlePrizeClick always passes true. The request runs on the IO scheduler and its result
     * arrives on the main thread, where the toast and view work happen.
     */
    private fun redeemPrize(isShowCheck: Boolean, item: MyPrize) {
        DisposableUtils.add(
            disposables,
            FragTaskRepository.INSTANCE.redeem(item.prizeKey, isShowCheck, null, null, null, null)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe({
                    // The task counter for this prize key goes up only after the redeem succeeds.
                    // Failures go to RedeemErrorHandler and leave the counter unchanged.
                    TaskCenterCache.INSTANCE.incrementTaskCounter(item.prizeKey)
                    showLotteryResult(item.prizeName)
                }, RedeemErrorHandler)
        )
    }

    private fun showLotteryResult(result: String?) {
        // The prize name fills the placeholder of lottery_result_coin_title.
        val title = context.getString(R.string.lottery_result_coin_title, result)
        ToastHelper.showToast(this, title)
        loadCoinInfo()
        // Goes out on RxEventBus, unlike the scroll event, which uses RxBus.
        RxEventBus.post(MessageEvent.REFRESH_FRAG_TASK_PRIZES)
    }

    private fun loadCoinInfo() {
        DisposableUtils.add(
            disposables,
            CoinManager.instance.loadCoinInfo()
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(CoinInfoConsumer, CoinErrorPrinter)
        )
    }

    private object CoinInfoConsumer : Consumer<CoinInfoData> {
        override fun accept(t: CoinInfoData) {
            onCoinInfo(t)
        }

        private fun onCoinInfo(coinInfoData: CoinInfoData) {
        }
    }

    /**
     * Coin reload errors are only printed, and the user sees nothing.
     */
    private object CoinErrorPrinter : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            logError(t)
        }

        private fun logError(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    private fun initRecordsClick() {
        findViewById<LinearLayout>(R.id.ll_frag_task_records)?.setAntiShakeClickListener {
            FragTaskRecordsActivity.start(context)
        }
    }

    /**
     * Clearing first stops pending redeem, coin and prize results from arriving after detach. The
     * open notice dialog is dismissed so it does not outlive the view.
     */
    override fun onDetachedFromWindow() {
        disposables.clear()
        mNotifyDialog?.dismiss()
        super.onDetachedFromWindow()
    }

    /**
     * forceRefresh is passed straight to getMyPrizes. On success, TaskCenterCache groups the prize
     * list into banner pages, which are set with the per-page layout view_item_banner_frag_task. A
     * notice, if the response carries one, then goes to showNotifyDialog. Errors are only printed.
     */
    fun loadPrizes(forceRefresh: Boolean) {
        DisposableUtils.add(
            disposables,
            FragTaskRepository.INSTANCE.getMyPrizes(forceRefresh)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe({
                    findViewById<XBanner>(R.id.bannerFrag)
                        ?.setBannerData(R.layout.view_item_banner_frag_task, TaskCenterCache.INSTANCE.groupPrizes(it.prizes))
                    // 显示通知弹窗
                    it.notify?.let {
                        showNotifyDialog(it)
                    }
                }, PrizesErrorPrinter)
        )
    }

    private object PrizesErrorPrinter : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            logError(t)
        }

        private fun logError(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * A private object cannot reach the layout's context, so the toast uses bbase.cbd() instead.
     * Network error codes show the generic redeem_submit_fail text, and any other code shows the
     * server's resultMessage. onRequestError runs in both cases.
     */
    private object RedeemErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            showRedeemError(t)
        }

        private fun showRedeemError(throwable: Throwable) {
            val baseException = ExceptionMapper.toBaseException(throwable)
            if (ErrorCodes.isNetworkError(baseException.errorCode)) CustomToast.show(
                bbase.cbd(), bbase.cbd().getString(R.string.redeem_submit_fail)
            )
            else CustomToast.show(bbase.cbd(), baseException.resultMessage)
            TaskCenterCache.INSTANCE.onRequestError(throwable)
        }
    }

    /**
     * Shows a notice once per notifyId, and never while another is pending or showing. Example:
     * with "A" stored, a response with id "A" returns early, while id "B" opens the dialog and
     * stores "B", so the next "B" is skipped.
     */
    private fun showNotifyDialog(notify: FragTaskNotify) {
        // 保存此次通知id，下次进行比较，若相同就不弹窗
        if (TaskCenterCache.INSTANCE.storedText == notify.notifyId) return
        if (TaskCenterCache.INSTANCE.pendingAward) return
        // 当前弹窗仍在显示时不重复弹出
        if (mNotifyDialog != null && mNotifyDialog?.isShowing == true) return
        // The flag is raised before the dialog opens and is cleared by the dismiss or cancel
        // listener below.
        TaskCenterCache.INSTANCE.setPendingAward(true)
        val notifyDialog = NotifyDialog(context).apply {
            setTitle(notify.title)
            setMessage(notify.content)
            setCancelable2(true)
            // NotifyClickListener gets the dialog itself so its button can dismiss it.
            setButtonClickListener(NotifyClickListener(this))
            setOnDismissListener(NotifyDismissListener)
            setOnCancelListener(NotifyCancelListener)
            show()
        }
        // The id is stored after show(), so this notice is not shown again on later loads, even
        // after the dialog is closed.
        TaskCenterCache.INSTANCE.setStoredText(notify.notifyId)
        mNotifyDialog = notifyDialog
    }

    /**
     * Dismiss and cancel both clear pendingAward, so however the dialog closes, the next notice is
     * not blocked.
     */
    private object NotifyDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
            TaskCenterCache.INSTANCE.setPendingAward(false)
        }
    }

    class NotifyClickListener(private val notifyDialog: NotifyDialog) : View.OnClickListener {
        override fun onClick(it: View?) {
            notifyDialog.dismiss()
        }
    }

    private object NotifyCancelListener : DialogInterface.OnCancelListener {
        override fun onCancel(dialog: DialogInterface?) {
            TaskCenterCache.INSTANCE.setPendingAward(false)
        }
    }
}
