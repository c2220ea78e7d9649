/*
 * Runs the medal popup flow for a logged-in user. Event names go to MedalRepository.checkPop, and
 * one random entry from a non-empty result is shown in a MedalCheckDialog. A click on that dialog
 * claims the medal's coins. On success it closes the dialog, refreshes coin info and opens a
 * reward dialog, whose onReward callback asks for doubled coins and shows them in a toast. Each
 * request runs on the IO scheduler, delivers on the main scheduler and is collected in one
 * CompositeDisposable for dispose().
 */
package app.telemetry

import io.reactivex.disposables.CompositeDisposable
import kotlin.Unit

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.norbefen.money.cn.R
import com.norbefen.money.cn.medal.bean.CheckPopResp
import com.norbefen.money.cn.widget.RewardDialogHelper

/**
 * 管理勋章检测弹窗的完整流程：
 * 1. 根据传入的列表请求勋章弹窗接口
 * 2. 展示弹窗并埋点
 * 3. 领取勋章奖励
 * 4. 广告双倍
 * 5. 刷新金币信息
 */
class MedalCheckHelper {

    /**
     * Collects every subscription started here so that dispose() can cancel them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Rebuilt each time a check dialog is shown, before a claim can finish. While it is null,
     * showRewardDialog shows nothing.
     */
    private var rewardDialog: RewardCoinDialogHelper2? = null

    /**
     * 请求勋章弹窗
     */
    fun checkAndShow(context: Context, noNetworkToast: Boolean, eventNames: List<String>) {
        // Logged-out users trigger no request at all.
        if (!UserSession.INSTANCE.isLoggedIn()) return
        val disposable = MedalRepository.INSTANCE.checkPop(eventNames)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.main())
            .subscribe({
                // An empty result shows nothing. With several candidates, one is picked at random.
                if (it.isNotEmpty()) {
                    showCheckDialog(context, noNetworkToast, it.random())
                }
            }, {
                // Failures are only printed, so the caller never learns of them.
                it.printStackTrace()
            })
        DisposableUtils.add(disposables, disposable)
    }

    /**
     * 距上次弹出超过 5 分钟时才请求勋章弹窗
     */
    fun checkWithThrottle(context: Context, eventNames: List<String>) {
        if (!UserSession.INSTANCE.isLoggedIn()) return
        val now = System.currentTimeMillis()
        // Five minutes is 300,000 ms. With a stored timestamp of 1,000,000, a call at 1,200,000 is
        // skipped (200,000 elapsed) and a call at 1,400,000 sends the request (400,000 elapsed).
        if (now - MedalRepository.INSTANCE.timestamp > 5 * 60 * 1000L) {
            val disposable = MedalRepository.INSTANCE.checkPop(eventNames)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.main())
                .subscribe({
                    if (it.isNotEmpty()) {
                        // The window restarts only when a popup is actually shown, so an empty
                        // response does not delay the next check.
                        MedalRepository.INSTANCE.timestamp = System.currentTimeMillis()
                        showCheckDialog(context, true, it.random())
                    }
                }, {
                    it.printStackTrace()
                })
            DisposableUtils.add(disposables, disposable)
        }
    }


    private fun showCheckDialog(context: Context, noNetworkToast: Boolean, bean: CheckPopResp) {
        val dialog = MedalCheckDialog(context, bean)
        // The clicked view is passed on so it can be disabled during the request. Dismiss is
        // passed as onDone, so the dialog closes only after a successful claim.
        dialog.clickListener = View.OnClickListener {
            EventLogger8.instance.logTaggedEvent(bean.medalName)
            claimCoins(context, bean.medalKey, it) { dialog.dismiss() }
        }
        dialog.show()
        EventLogger8.instance.logNamedEvent(bean.medalName)
        // Reports the display to the server right after show; the result is ignored apart from
        // printing errors.
        reportPopupShown(bean.medalKey)

        // Built here so that it already exists when the claim response arrives in
        // showRewardDialog.
        rewardDialog = createRewardDialog(context)
    }

    private fun claimCoins(context: Context, coinKey: String, view: View?, onDone: (() -> Unit)?) {
        // The offline check comes before disabling the view, so the button stays usable after the
        // network-error toast.
        if (!DeviceInfo4.isNetworkConnected(context)) {
            ToastHelper.showToast(context, R.string.network_error)
            return
        }
        // Blocks repeated clicks while the claim is in flight. The error branch re-enables it.
        view?.isEnabled = false

        val disposable = MedalRepository.INSTANCE.rewardCoin(coinKey)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.main())
            .subscribe({
                // Order on success: close the popup, refresh the balance, then show the reward
                // dialog with the granted amount.
                onDone?.invoke()
                loadCoinInfo()
                showRewardDialog(coinKey, it.coinsAmount)
            }, {
                view?.isEnabled = true
                ToastHelper.showToast(context, R.string.medal_reward_coin_failed)
                it.printStackTrace()
            })
        DisposableUtils.add(disposables, disposable)
    }

    private fun showRewardDialog(coinKey: String, coinAmount: Int) {
        // The key stored here is what onReward reads back from the bundle to request the doubled
        // coins.
        val bundle = bundleOf(StringDecryptor.decode("") to coinKey, StringDecryptor.decode("") to coinAmount)
        rewardDialog?.let { it.show(bundle) }
        EventLogger8.instance.logNamedBareEvent()
    }

    private fun showDoubleCoinToast(context: Context, coinKey: String) {
        val disposable = MedalRepository.INSTANCE.doubleCoin(coinKey)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.main())
            .subscribe({
                // The toast shows the amount from the doubling response, not the first reward.
                val tip = context.getString(R.string.medal_double_x_coin, it.coinsAmount)
                ToastHelper.showToast(context, tip)
                loadCoinInfo()
            }, {
                it.printStackTrace()
            })
        DisposableUtils.add(disposables, disposable)
    }

    private fun createRewardDialog(context: Context): RewardCoinDialogHelper2 {
        val inner = AdMaterialManager.resolveDavinciId(21)
        val outer = AdMaterialManager.resolveDavinciId(22)
        val logger = { EventLogger8.instance.logBareEvent() }
        // The resolved ids and the logging lambda are handed to the reward dialog.
        val dialog = RewardCoinDialogHelper2(context, inner, outer, 0, logger)
        dialog.setCloseCallback(object : RewardDialogHelper.Listener {
            override fun onReward(bundle: Bundle, data: Bundle?) {
                val coinKey = bundle.getString(StringDecryptor.decode(""))
                // Without a key in the bundle, no doubling request is sent.
                coinKey?.let { showDoubleCoinToast(context, it) }
            }

            override fun onClose(bundle: Bundle, data: Bundle?, closeType: RewardDialogHelper.CloseType) {
                // Only button and system-back closes are logged; any other close type logs
                // nothing.
                if (closeType == RewardDialogHelper.CloseType.Button) {
                    EventLogger8.instance.logEvent(StringDecryptor.decode(""))
                } else if (closeType == RewardDialogHelper.CloseType.SystemBack) {
                    EventLogger8.instance.logEvent(StringDecryptor.decode(""))
                }
            }
        })
        return dialog
    }

    private fun loadCoinInfo() {
        val disposable = CoinManager.instance.loadCoinInfo()
            .subscribe({}, {})
        DisposableUtils.add(disposables, disposable)
    }

    private fun reportPopupShown(coinKey: String) {
        val disposable = MedalRepository.INSTANCE.markPopClose(coinKey)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.main())
            .subscribe({}, {
                it.printStackTrace()
            })
        DisposableUtils.add(disposables, disposable)
    }

    /**
     * Cancels the collected subscriptions, so pending responses no longer reach dialogs or toasts.
     */
    fun dispose() {
        disposables.dispose()
    }
}
