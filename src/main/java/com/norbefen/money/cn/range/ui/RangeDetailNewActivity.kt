/*
 * Shows one user's range detail: the header colour comes from the range index, and that user's
 * stealable coins, stealing records and remaining steal count are loaded from RangeRepository and
 * bound on the main thread. Tapping a coin steals it while steal times remain; otherwise a times
 * dialog offers a rewarded ad that adds steal times and then retries the same steal. A successful
 * steal opens a doubling dialog, reloads the detail and refreshes coin info. Taps made while
 * logged out are kept in pendingSteal and replayed from onActivityResult after login, and every Rx
 * subscription goes into one CompositeDisposable that onDestroy clears.
 */
package com.norbefen.money.cn.range.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.range.bean.RangeDetailInfo
import com.norbefen.money.cn.range.bean.StealingRecordInfo
import com.norbefen.money.cn.widget.RangeDetailCoinLayout
import com.norbefen.money.cn.widget.RewardDialogHelper

import app.telemetry.AdMaterialManager
import app.telemetry.AnalyticsTracker5
import app.telemetry.BaseScreen
import app.telemetry.ActivityUtils
import app.telemetry.ClickAspect
import app.telemetry.CoinManager
import io.reactivex.disposables.CompositeDisposable
import app.telemetry.CustomToast
import app.telemetry.DeviceInfo4
import app.telemetry.DisposableUtils
import app.telemetry.IndexSelectionListener
import app.telemetry.IoScheduler
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory
import app.telemetry.Logger8
import app.telemetry.MainScheduler
import app.telemetry.RangeDetailClickTask
import app.telemetry.RangeDetailNewClickTask
import app.telemetry.RangeRepository
import app.telemetry.RangeStealTimesDialog
import app.telemetry.RewardRangeCoinDialogHelper
import app.telemetry.StealingRecordAdapter
import app.telemetry.StringDecryptor
import app.telemetry.ToastHelper
import app.telemetry.UserSession
import app.telemetry.loadCircleImage

class RangeDetailNewActivity : BaseScreen() {

    companion object {
        /**
         * Packs the five arguments as intent extras and starts the screen, and does nothing when
         * context is null. Each extra key must match the one onCreate reads back, or the value
         * arrives as null, 0 or an empty string.
         */
        fun launch(context: Context?, userId: String?, rangeIndex: Int, accountId: String?, sessionKey: String, from: String?) {
            context?.let {
                with(Intent(it, RangeDetailNewActivity::class.java)) {
                    putExtra(StringDecryptor.decode(""), userId)
                    putExtra(StringDecryptor.decode(""), rangeIndex)
                    putExtra(StringDecryptor.decode(""), accountId)
                    putExtra(StringDecryptor.decode(""), sessionKey)
                    putExtra(StringDecryptor.decode(""), from)
                    it.startActivity(this)
                }
            }
        }
    }

    /**
     * Doubling dialog from the latest successful steal; it is dismissed before being replaced and
     * again in onDestroy.
     */
    private var rewardDialog: RewardRangeCoinDialogHelper? = null
    /**
     * Coin value tapped while logged out, waiting for the login result; onActivityResult treats 0
     * as nothing pending and resets it to 0 after replaying.
     */
    private var pendingSteal: Int = 0

    private var userId: String? = null
    private var rangeIndex = 0
    private val records = mutableListOf<StealingRecordInfo>()
    private var stealAdapter: StealingRecordAdapter? = null
    /**
     * Steal count last reported by the server, written only through setRemainingTimes;
     * stealOrShowDialog steals directly only while it is above zero.
     */
    private var remainingTimes = 0
    private var accountId: String = ""
    private var sessionKey: String = ""
    private val disposables = CompositeDisposable()
    private var timsDialog: RangeStealTimesDialog? = null
    private var fromSource: String? = null
    /**
     * Rewarded-ad slot resolved once with argument 8 and shared by preloading, showing and the
     * disabled check; showRewardDialog resolves the same argument again as its second slot.
     */
    private val adRequestCode = AdMaterialManager.resolveDavinciId(8)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_range_detail_new)
        userId = intent.getStringExtra(StringDecryptor.decode(""))
        rangeIndex = intent.getIntExtra(StringDecryptor.decode(""), 0)
        // Missing string extras become empty strings here, so the check below catches both absent
        // and empty values.
        accountId = intent.getStringExtra(StringDecryptor.decode("")) ?: ""
        sessionKey = intent.getStringExtra(StringDecryptor.decode("")) ?: ""
        fromSource = intent.getStringExtra(StringDecryptor.decode(""))
        // The account id and session key go into the detail and steal requests, so the screen
        // closes at once without logging or loading anything if either is empty.
        if (accountId == "" || sessionKey == "") {
            finish()
            return
        }
        AnalyticsTracker5.INSTANCE.logActiveDetail(rangeIndex, fromSource)
        applyHeaderColor()
        initViews()
        // isDeclaredActivity performs the first load of the user's detail; doSteal calls it again
        // to reload after each steal.
        isDeclaredActivity()
        loadRewardAd()
        RangeRepository.INSTANCE.setForceRefresh(true)
    }

    /**
     * Preloads only when no material is loaded yet, so calling this again after each rewarded
     * close does not start a second load for a slot that is already filled.
     */
    private fun loadRewardAd() {
        if (!AdMaterialManager.isMaterialLoaded(adRequestCode)) {
            AdMaterialManager.preloadMaterials(adRequestCode)
        }
    }

    /**
     * The loaded coin info is discarded here and the call is made only for what CoinManager does
     * with it; errors are printed and nothing is shown to the user.
     */
    fun refreshCoinInfo() {
        val disposable = CoinManager.instance.loadCoinInfo()
            .subscribeOn(IoScheduler.cay())
            .observeOn(MainScheduler.caz())
            .subscribe({}, { it.printStackTrace() })
        DisposableUtils.add(disposables, disposable)
    }

    private fun initViews() {
        findViewById<ImageView?>(R.id.iv_back)?.setOnClickListener(BackClickListener(this))
        findViewById<RangeDetailCoinLayout?>(R.id.rc_coins)?.setRange(rangeIndex)
        findViewById<RangeDetailCoinLayout?>(R.id.rc_coins)?.setFrom(fromSource)
        findViewById<RecyclerView?>(R.id.rv_coins_record)?.itemAnimator = DefaultItemAnimator()
        findViewById<RecyclerView?>(R.id.rv_coins_record)?.layoutManager = LinearLayoutManager(this)
        // The adapter is given the same list object that bindRangeDetail clears and refills, so
        // notifyDataSetChanged is enough to show new records.
        stealAdapter = StealingRecordAdapter(this, records)
        stealAdapter?.setListener(object : StealingRecordAdapter.ItemListener {
        })
        findViewById<RecyclerView?>(R.id.rv_coins_record)?.adapter = stealAdapter
        findViewById<LinearLayout?>(R.id.ll_btn_range_grab_add)?.setOnClickListener(AddRangeClickListener(this))
    }

    /**
     * Runs onSuccess only when the ad reported a reward before it closed. Offline, it shows a
     * toast and loads no ad. The rewarded flag belongs to the listener object created for this
     * call, so each ad shown tracks its own reward.
     */
    private fun watchAdThen(onSuccess: () -> Unit) {
        if (!DeviceInfo4.isNetworkConnected(this)) {
            CustomToast.makeText(this, getString(R.string.network_error2), Toast.LENGTH_SHORT).show()
            return
        }

        AdMaterialManager.loadIncentive(this, adRequestCode, object : AdMaterialManager.LoadFlowListener {
            override fun onLoadStart() {}
            override fun onLoadSuccess() {}
            override fun onLoadFailed() {}
            override fun onLoadEnd() {
                CustomToast.makeText(this@RangeDetailNewActivity, getString(R.string.ad_load_failed), Toast.LENGTH_SHORT).show()
            }
        }, object : AdMaterialManager.IncentiveListener {
            private var rewarded = false
            override fun onShow() {}
            override fun onRewarded() {
                rewarded = true
            }

            override fun onClick() {}
            override fun onClose() {
                // After a rewarded close the flag is reset and the next ad is preloaded. A close
                // without a reward shows one of two toasts, picked by whether the slot is reported
                // as disabled.
                if (rewarded) {
                    onSuccess()
                    rewarded = false
                    loadRewardAd()
                } else {
                    if (AdMaterialManager.isAdDisabled(adRequestCode)) {
                        ToastHelper.showToast(this@RangeDetailNewActivity, getString(R.string.watch_video_ad_reward_failed_6s))
                    } else {
                        ToastHelper.showToast(this@RangeDetailNewActivity, getString(R.string.reward_task_coin_failed))
                    }
                }
            }

            override fun onDismissed() {}
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AnalyticsTracker5.INSTANCE.logSimpleAction(StringDecryptor.decode(""))
    }

    /**
     * Picks one of five colours by rangeIndex modulo 5 and applies it to both the status bar and
     * the header. For example, rangeIndex 7 gives 7 % 5 = 2, the third colour;
     * statusBarDarkFont(false) keeps light status icons on that coloured bar.
     */
    private fun applyHeaderColor() {
        val colors = listOf(
                Color.parseColor(StringDecryptor.decode("")),
                Color.parseColor(StringDecryptor.decode("")),
                Color.parseColor(StringDecryptor.decode("")),
                Color.parseColor(StringDecryptor.decode("")),
                Color.parseColor(StringDecryptor.decode("")),
        )
        val startColor = colors[rangeIndex % 5]
        with(ImmersionBar.with(this)) {
            statusBarColorInt(startColor)
            fitsSystemWindows(true)
            statusBarDarkFont(false)
            init()
        }
        findViewById<ConstraintLayout?>(R.id.cl_head)?.setBackgroundColor(startColor)
    }

    /**
     * Loads the viewed user's detail and hands it to bindRangeDetail. Offline, it shows a network
     * toast and keeps the current views unchanged; request errors are only printed.
     */
    private fun isDeclaredActivity() {
        if (!DeviceInfo4.isNetworkConnected(this)) {
            CustomToast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show()
            return
        }

        val disposable = RangeRepository.INSTANCE.getTopUserHome(userId, accountId, sessionKey)
            .subscribeOn(IoScheduler.cay())
            .observeOn(MainScheduler.caz())
            .subscribe({ bindRangeDetail(it) }, {
                it.printStackTrace()
            })
        DisposableUtils.add(disposables, disposable)
    }

    /**
     * coins is whatever value the coin layout passes through onIndexSelected. With remainingTimes
     * 0 the times dialog opens; with 3 the steal request is sent directly, and the server's new
     * count arrives when the detail reloads afterwards.
     */
    private fun stealOrShowDialog(coins: Int) {
        if (remainingTimes <= 0) {
            showTimsDialog(coins)
        } else {
            doSteal(coins)
        }
    }

    /**
     * Dismisses any earlier times dialog so only one is on screen at a time.
     */
    private fun showTimsDialog(coins: Int) {
        timsDialog?.dismiss()
        timsDialog = (RangeStealTimesDialog.Companion).createAndShow(this, fromSource, R.style.Theme_Reward_Dialog)
        timsDialog?.setClickCallback {
            watchAdThen {
                // The lambda given to watchAdThen takes no parameter, so it here is the value
                // passed to the dialog's click callback, and it is used as the number of steal
                // times to add. The steal itself runs only after that add succeeds.
                stealRange(it) {
                    doSteal(coins)
                }
                // Dismissed right after the add request starts, without waiting for its response.
                timsDialog?.dismiss()
            }
        }
    }

    /**
     * Sends the steal request with the tapped value. On success it shows the doubling dialog for
     * the same value, reloads the detail (which resets remainingTimes from the server) and
     * refreshes coin info. On failure it shows a reward_fail toast.
     */
    private fun doSteal(coins: Int) {
        if (!DeviceInfo4.isNetworkConnected(this)) {
            CustomToast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show()
            return
        }

        val disposable = RangeRepository.INSTANCE.stealCoins(userId, coins, true, accountId, sessionKey)
            .subscribeOn(IoScheduler.cay())
            .observeOn(MainScheduler.caz())
            .subscribe({
                showRewardDialog(StringDecryptor.decode(""), coins)
                isDeclaredActivity()
                refreshCoinInfo()
            }, {
                it.printStackTrace()
                CustomToast.makeText(this, getString(R.string.reward_fail), Toast.LENGTH_SHORT).show()
            })
        DisposableUtils.add(disposables, disposable)
    }

    /**
     * Asks the repository to add times steal times. On success the remaining count shown becomes
     * the new stealableTimes, or 0 for a null response, and onStolen runs only for a non-null
     * response. On failure only a toast appears and onStolen never runs.
     */
    private fun stealRange(times: Int, onStolen: (Int) -> Unit) {
        if (!DeviceInfo4.isNetworkConnected(this)) {
            CustomToast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show()
            return
        }

        val disposable = RangeRepository.INSTANCE.addStealTimes(times)
            .subscribeOn(IoScheduler.cay())
            .observeOn(MainScheduler.caz())
            .subscribe({
                setRemainingTimes(it?.stealableTimes ?: 0)
                it?.let { info -> onStolen(info.stealableTimes) }
            }, {
                it.printStackTrace()
                ToastHelper.showToast(this, getString(R.string.range_steal_add_error))
            })
        DisposableUtils.add(disposables, disposable)
    }

    /**
     * Binds a possibly null detail. The name and avatar accept null, and a null steps value is
     * shown as the text "null" because toString is called on the nullable value.
     */
    private fun bindRangeDetail(it: RangeDetailInfo?) {
        findViewById<TextView?>(R.id.tv_name)?.text = it?.nickname
        findViewById<TextView?>(R.id.tv_step_num)?.text = it?.steps.toString()
        findViewById<ImageView?>(R.id.iv_head)?.loadCircleImage(it?.headimgurl, R.drawable.ic_head_default)
        val coins = it?.stealableCoins
        // Fills two coin slots from the list. For example, [5] gives 5 and 0, and [5, 8, 3] gives
        // 5 and 8 with the third dropped. A null list falls to the else branch and gives 0 and 0
        // through the ?: 0 defaults.
        when (coins?.size) {
            0 -> {
                findViewById<RangeDetailCoinLayout?>(R.id.rc_coins)?.setCoin1(0)
                findViewById<RangeDetailCoinLayout?>(R.id.rc_coins)?.setCoin2(0)
            }
            1 -> {
                findViewById<RangeDetailCoinLayout?>(R.id.rc_coins)?.setCoin1(coins?.get(0) ?: 0)
                findViewById<RangeDetailCoinLayout?>(R.id.rc_coins)?.setCoin2(0)
            }
            else -> {
                findViewById<RangeDetailCoinLayout?>(R.id.rc_coins)?.setCoin1(coins?.get(0) ?: 0)
                findViewById<RangeDetailCoinLayout?>(R.id.rc_coins)?.setCoin2(coins?.get(1) ?: 0)
            }
        }
        // Set again on every bind, so each reload replaces the previous coin listener.
        findViewById<RangeDetailCoinLayout?>(R.id.rc_coins)?.setOnCoinsClickListener(object : IndexSelectionListener {
            override fun onIndexSelected(index: Int) {
                // Logged-out taps start the login screen and are replayed by onActivityResult.
                if (!UserSession.INSTANCE.isLoggedIn()) {
                    pendingSteal = index
                    ActivityUtils.startLogin(this@RangeDetailNewActivity, StringDecryptor.decode(""), false, StringDecryptor.decode(""))
                    return
                }
                stealOrShowDialog(index)
            }
        })
        // Records are replaced only when the response has a list, so a null list leaves the
        // previous records and their visibility in place.
        it?.stealingRecord?.let { list ->
            records.clear()
            records.addAll(list)
            stealAdapter?.notifyDataSetChanged()
            updateRecordVisibility()
        }
        // The add-times label always shows 10, the same count AddRangeClickListener requests.
        findViewById<TextView?>(R.id.tv_range_grab_add)?.text = getString(R.string.range_grab_add, 10)
        setRemainingTimes(it?.stealableTimes ?: 0)
    }

    private fun setRemainingTimes(times: Int) {
        remainingTimes = times
        findViewById<TextView?>(R.id.tv_range_grab_remain)?.text = getString(R.string.range_grab_remain, remainingTimes)
    }

    /**
     * Shows either the record list or the empty message, never both at once.
     */
    private fun updateRecordVisibility() {
        val isEmpty = records.isEmpty()
        findViewById<RecyclerView?>(R.id.rv_coins_record)?.isVisible = !isEmpty
        findViewById<TextView?>(R.id.emptyMsg)?.isVisible = isEmpty
    }

    //显示翻倍弹窗
    private fun showRewardDialog(key: String, number: Int) {
        // Only one doubling dialog exists at a time; the previous one is dismissed before the new
        // helper is built with slots resolved from 7 and 8.
        rewardDialog?.dismiss()
        val Id1 = AdMaterialManager.resolveDavinciId(7)
        val Id2 = AdMaterialManager.resolveDavinciId(8)
        rewardDialog = RewardRangeCoinDialogHelper(this, Id1, Id2, 0)
        rewardDialog?.setCallback(object : RewardDialogHelper.Callback {
            override fun onClosed(arguments: Bundle, result: Bundle?, closeType: RewardDialogHelper.CloseType) {
                // Only button and system-back closes are logged; any other close type logs
                // nothing.
                if (closeType == RewardDialogHelper.CloseType.Button) {
                    AnalyticsTracker5.INSTANCE.logViewSimple(StringDecryptor.decode(""))
                } else if (closeType == RewardDialogHelper.CloseType.SystemBack) {
                    AnalyticsTracker5.INSTANCE.logViewSimple(StringDecryptor.decode(""))
                }
            }

            override fun onRewarded(arguments: Bundle, result: Bundle?) {
                // The amount to double is read back from the dialog's arguments bundle, which was
                // filled with number below; key is passed through unchanged.
                val gold = arguments.getInt(StringDecryptor.decode(""))
                grantDoubleCoins(key, gold)
            }
        })
        val bundle = bundleOf(StringDecryptor.decode("") to number, StringDecryptor.decode("") to fromSource)
        rewardDialog?.let {
            it.show(bundle)
        }
        AnalyticsTracker5.INSTANCE.logDetailPv(fromSource)
    }

    /**
     * Requests the doubling reward only when online and logged in. The success toast shows twice
     * the amount, so 15 coins shows 30. Errors are printed and then passed to
     * CoinManager.handleError.
     */
    private fun grantDoubleCoins(key: String, coins: Int) {
        if (!DeviceInfo4.isNetworkConnected(this)) {
            CustomToast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show()
            return
        }
        if (!UserSession.INSTANCE.isLoggedIn()) return
        val disposable = CoinManager.instance.fetchGoldReward(key, coins)
            .subscribeOn(IoScheduler.cay())
            .observeOn(MainScheduler.caz())
            .subscribe({
                (CustomToast.Companion).showCentered(this, getString(R.string.steal_double_coins_success, coins * 2), Toast.LENGTH_SHORT)
            }, {
                it.printStackTrace()
                CoinManager.instance.handleError(it)
            })
        DisposableUtils.add(disposables, disposable)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result whose type extra matches the expected value replays the pending steal.
        // pendingSteal is cleared after the replay, so a later result cannot repeat it.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val type = data.getStringExtra(StringDecryptor.decode(""))
            if (type != null && type == StringDecryptor.decode("")) {
                if (pendingSteal == 0) return
                stealOrShowDialog(pendingSteal)
                pendingSteal = 0
            }
        }
    }

    /**
     * Back-button listener: onClick builds a join point and passes it to ClickAspect, and
     * onBackClicked logs the action and finishes the activity.
     */
    class BackClickListener(val activity: RangeDetailNewActivity) : View.OnClickListener {

        companion object {
            @JvmStatic
            private var clickStaticPart: JoinPoint2.JoinPointStaticPart? = null

            /**
             * Builds the static join point once, when the companion is first used, so it already
             * exists before any onClick reads it.
             */
            init {
                initStaticPart()
            }

            // Static join point describing onClick for the click aspect
            @JvmStatic
            fun initStaticPart() {
                val factory = JoinPointFactory("RangeDetailNewActivity.kt", BackClickListener::class.java)
                clickStaticPart = factory.createJoinPointStaticPart("method-execution", factory.createSignature("11", "onClick", "com.norbefen.money.cn.range.ui.RangeDetailNewActivity\$initView\$1", "android.view.View", "it", "", "void"), 128)
            }

            @JvmStatic
            fun onBackClicked(listener: BackClickListener, view: View, joinPoint: JoinPoint2) {
                AnalyticsTracker5.INSTANCE.logSimpleAction(StringDecryptor.decode(""))
                listener.activity.finish()
            }

        }

        // The click body runs through the aspect's around-advice
        override fun onClick(view: View) {
            val joinPoint = JoinPointFactory.makeJoinPoint(clickStaticPart, this, this, view)
            val arrayOfObject = arrayOf<Any>(this, view, joinPoint)
            // The array holds the listener, the view and the join point, in the same order as the
            // parameters of onBackClicked.
            ClickAspect.getInstance().traceClick(RangeDetailClickTask(arrayOfObject).linkClosureAndJoinPoint(69648))
        }
    }

    /**
     * Add-times listener: onAddClicked logs the click, shows a rewarded ad and then adds 10 steal
     * times. Its onStolen callback only writes a log line, so no steal follows.
     */
    class AddRangeClickListener(val activity: RangeDetailNewActivity) : View.OnClickListener {

        companion object {
            @JvmStatic
            private var clickStaticPart: JoinPoint2.JoinPointStaticPart? = null

            init {
                initStaticPart()
            }

            // Static join point describing onClick for the click aspect
            @JvmStatic
            fun initStaticPart() {
                val factory = JoinPointFactory("RangeDetailNewActivity.kt", AddRangeClickListener::class.java)
                clickStaticPart = factory.createJoinPointStaticPart("method-execution", factory.createSignature("11", "onClick", "com.norbefen.money.cn.range.ui.RangeDetailNewActivity\$initView\$3", "android.view.View", "it", "", "void"), 151)
            }

            @JvmStatic
            fun onAddClicked(listener: AddRangeClickListener, view: View, joinPoint: JoinPoint2) {
                listener.activity.let {
                    AnalyticsTracker5.INSTANCE.logDetailClick(it.fromSource)
                    it.watchAdThen { it.stealRange(10) { Logger8.log(StringDecryptor.decode("")) } }
                }
            }

        }

        // The click body runs through the aspect's around-advice
        override fun onClick(view: View) {
            // The join point is built on each click from the static part created in the companion
            // init.
            val joinPoint = JoinPointFactory.makeJoinPoint(clickStaticPart, this, this, view)
            val arrayOfObject = arrayOf<Any>(this, view, joinPoint)
            ClickAspect.getInstance().traceClick(RangeDetailNewClickTask(arrayOfObject).linkClosureAndJoinPoint(69648))
        }
    }

    /**
     * Dismisses both dialogs and clears the pending subscriptions before the base onDestroy, so no
     * request result reaches views after the screen is gone.
     */
    override fun onDestroy() {
        timsDialog?.dismiss()
        disposables.clear()
        rewardDialog?.dismiss()
        super.onDestroy()
    }
}
