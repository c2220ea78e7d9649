/*
 * Turns the time elapsed since a stored reference timestamp into a capped offline coin count, and
 * lets the user claim a reward and then a second, bonus claim from a dialog. The companion
 * CoinTimer keeps three values in a named MmkvStorage store: a first sync timestamp, the last
 * claim time, and a flag that picks which of the two to count from. initCoinTimestamp,
 * tryShowClickOfflineCoinDialog and fetchCoinInfo each return early unless CoinTimer.isEligible()
 * and the user session report true. Server time from TimeSyncManager and reward requests from
 * CoinManager run on the IO scheduler and are observed on the main scheduler. Their results go to
 * small Consumer classes that store, compute or forward them.
 */
package com.norbefen.money.cn.main

import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.telemetry.CoinManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import app.telemetry.CoinToast
import app.telemetry.CustomToast
import app.telemetry.DateUtils3
import app.telemetry.DeviceInfo4
import app.telemetry.IntEventReporter
import app.telemetry.IoScheduler
import app.telemetry.Logger8
import app.telemetry.MainScheduler
import app.telemetry.MmkvStorage
import app.telemetry.OfflineCoinDialog
import app.telemetry.StringDecryptor
import app.telemetry.TimeSyncManager
import app.telemetry.ToastHelper
import app.telemetry.UserSession
import com.norbefen.money.cn.R
import com.norbefen.money.cn.coin.bean.GoldRespData
import com.norbefen.money.cn.network.ApiException

class OfflineCoinHelper : LifecycleObserver {

    /**
     * Holds only the reward requests made by requestCoin. Clearing it on destroy disposes them, so
     * their success and failure callbacks never reach a dialog or context that is gone.
     */
    private val disposables = CompositeDisposable()
    /**
     * Runs when the observed lifecycle reaches ON_DESTROY, which requires this helper to be
     * registered as an observer of that lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.clear()
    }

    fun initCoinTimestamp() {
        if (!CoinTimer.isEligible()) return
        if (!UserSession.INSTANCE.isLoggedIn()) return
        // The reference timestamp is fetched only while none is stored, so it records the first
        // sync and later calls leave it unchanged.
        if (CoinTimer.savedTimestamp == 0L) {
            TimeSyncManager.instance.getCurrentTime()
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.main())
                .subscribe(TimestampSaver, TimestampErrorConsumer)
        }
    }

    /**
     * The minute argument is sent to the server as the coin amount to claim, so a value of 0 or
     * less makes no request.
     */
    fun tryShowClickOfflineCoinDialog(
        context: Context,
        minute: Int,
        onShow: DialogInterface.OnShowListener?,
        onDismiss: DialogInterface.OnDismissListener?
    ) {
        if (!DeviceInfo4.isNetworkConnected(context)) {
            ToastHelper.showToast(context, R.string.network_error)
            return
        }

        if (!CoinTimer.isEligible()) return
        if (!UserSession.INSTANCE.isLoggedIn()) return
        if (minute <= 0) return

        requestCoin(context, StringDecryptor.decode(""), minute, { coin ->
            CoinTimer.isDoubleEnabled = false
            CoinTimer.lastCoinTime = DateUtils3.instance.now()
            showOfflineCoinDialog(context, coin, onShow, onDismiss)
        }, { e ->
            if (e is ApiException && e.errorCode == 74103) {
                ToastHelper.showToast(context, R.string.offline_coin_max_error)
            } else {
                ToastHelper.showToast(context, R.string.network_error)
            }
        })
    }

    private fun showOfflineCoinDialog(
        context: Context,
        coin: Int,
        onShow: DialogInterface.OnShowListener?,
        onDismiss: DialogInterface.OnDismissListener?
    ) {
        var isDoubleCoin = false
        val dialog = OfflineCoinDialog(context)
        dialog.setCoinAmount(coin)
        // Asking for the bonus claims the same coin amount again. Only its success sets
        // isDoubleCoin and closes the dialog; on failure the error is only printed and the dialog
        // stays open.
        dialog.setDismissCallback {
            val s = StringDecryptor.decode("")
            requestCoin(context, s, coin, {
                isDoubleCoin = true
                dialog.dismiss()
            })
        }
        dialog.setOnShowListener { onShow?.onShow(it) }
        // Runs on every dismissal, so the double-success toast appears only when the bonus request
        // succeeded before the dialog closed.
        dialog.setOnDismissListener {
            if (isDoubleCoin) {
                (CoinToast.Companion).create(context, context.getString(R.string.double_success), context.getString(R.string.dw_add_coin, coin), 1)
            }
            onDismiss?.onDismiss(it)
        }
        dialog.show()
        IntEventReporter.INSTANCE.reportAlternateEvent()
    }

    private fun requestCoin(
        context: Context, s: String, coin: Int,
        success: ((Int) -> Unit)? = null, fail: ((Throwable) -> Unit)? = null
    ) {
        // When offline, this shows a toast and returns without calling fail, so callers get no
        // failure callback in this case.
        if (!DeviceInfo4.isNetworkConnected(context)) {
            CustomToast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show()
            return
        }
        disposables.add(
            CoinManager.instance.fetchGoldReward(s, coin, "")
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.main())
                .subscribe(CoinResultConsumer(success, coin), ErrorCallbackConsumer(fail))
        )
    }

    companion object CoinTimer {
        private val prefs = MmkvStorage.getNamed(StringDecryptor.decode(""))

        /**
         * Defaults to true when unset, so before the first claim the count starts from
         * savedTimestamp.
         */
        private var isDoubleEnabled: Boolean
            get() = prefs.getBoolean(StringDecryptor.decode(""), true)
            set(value) {
                prefs.putBoolean(StringDecryptor.decode(""), value)
            }

        private var savedTimestamp: Long
            get() {
                return prefs.getLong(StringDecryptor.decode(""), 0L)
            }
            set(value) {
                prefs.putLong(StringDecryptor.decode(""), value)
            }

        /**
         * Only this companion and its enclosing class can write this value.
         * tryShowClickOfflineCoinDialog sets it after a successful claim.
         */
        var lastCoinTime: Long
            get() {
                return prefs.getLong(StringDecryptor.decode(""), 0L)
            }
            private set(value) {
                prefs.putLong(StringDecryptor.decode(""), value)
            }

        fun isEligible(): Boolean {
            return false
        }

        fun fetchCoinInfo(callback: (Int) -> Unit) {
            val calculator = CoinCalculator
            if (!isEligible()) return
            if (!UserSession.INSTANCE.isLoggedIn()) return
            TimeSyncManager.instance.getCurrentTime()
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.main())
                .subscribe(CoinCountConsumer(callback), CoinLoadErrorConsumer)
        }
    }

    /**
     * Success consumer for reward requests. It passes the server's rewardThisTime, or the
     * requested amount when that field is null, to the optional callback.
     */
    class CoinResultConsumer(private val callback: ((Int) -> Unit)?, private val defaultCoin: Int) : Consumer<GoldRespData> {
        override fun accept(t: GoldRespData) {
            onCoinResult(t)
        }

        fun onCoinResult(data: GoldRespData) {
            callback?.invoke(data.rewardThisTime ?: defaultCoin)
        }

    }

    object TimestampSaver : Consumer<Long> {
        override fun accept(t: Long) {
            storeTimestamp(t)
        }

        /** Stores the fetched timestamp. */
        fun storeTimestamp(currentTimestamp: Long) {
            val timer = CoinTimer
            timer.savedTimestamp = currentTimestamp
        }

    }

    object CoinCalculator : (Long) -> Int {

        // One coin per five minutes since the reference time, capped at 576.
        override fun invoke(currentTime: Long): Int {
            // Example: with the flag false and lastCoinTime 1,000,000, a currentTime of 2,500,000
            // gives an elapsed time of 1,500,000, which is 5 coins.
            val startTime = if (CoinTimer.isDoubleEnabled) {
                CoinTimer.savedTimestamp
            } else CoinTimer.lastCoinTime
            // An unset reference, stored as 0, yields no coins rather than a count measured from
            // time zero.
            if (startTime == 0L) {
                return 0
            }
            val elapsed = currentTime - startTime
            Logger8.forTag(StringDecryptor.decode("")).log(StringDecryptor.decode("") + elapsed + StringDecryptor.decode("") + currentTime + StringDecryptor.decode("") + startTime)
            // A server time earlier than the reference time, such as after clock skew, gives 0
            // instead of a negative count.
            if (elapsed < 0) return 0
            // With millisecond timestamps, 300000 is five minutes, and integer division drops any
            // partial interval.
            var coins = elapsed / 300000 * 1L
            if (CoinTimer.isDoubleEnabled) {
                coins += 0
            }
            // Example: an elapsed time of 200,000,000 gives 666 coins, which is above the cap, so
            // 576 is returned.
            return coins.takeIf { it <= 576 }?.toInt() ?: 576
        }
    }

    /**
     * Receives the server time for fetchCoinInfo, counts coins with CoinCalculator and hands the
     * count to the callback. On error, CoinLoadErrorConsumer only prints the exception, so the
     * callback is never called.
     */
    class CoinCountConsumer(private val callback: (Int) -> Unit) : Consumer<Long> {
        override fun accept(server: Long) {
            handleCoinTime(server)
        }

        fun handleCoinTime(currentTime: Long) {
            val calculator = CoinCalculator
            val coins = calculator.invoke(currentTime)
            Logger8.forTag(StringDecryptor.decode("")).log(StringDecryptor.decode("") + coins)
            callback.invoke(coins)
        }

    }

    object TimestampErrorConsumer : Consumer<Throwable> {
        override fun accept(err: Throwable) {
            logError(err)
        }

        fun logError(err: Throwable) {
            err.printStackTrace()
        }

    }

    /**
     * Prints every reward error, then forwards it to the optional fail callback. The bonus request
     * passes none, so its errors are only printed.
     */
    class ErrorCallbackConsumer(private val callback: ((Throwable) -> Unit)?) : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            handleError(e)
        }

        fun handleError(e: Throwable) {
            e.printStackTrace()
            callback?.invoke(e)
        }

    }

    object CoinLoadErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            logError(t)
        }

        fun logError(t: Throwable) {
            t.printStackTrace()
        }

    }

}
