package com.norbefen.money.cn.lottery.activity

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import app.telemetry.AdMaterialManager
import app.telemetry.BaseScreen
import app.telemetry.DrawStatusInfo
import app.telemetry.GoldPresenter
import app.telemetry.LotteryContract
import app.telemetry.LotteryDrawInfo
import app.telemetry.LotteryDrawTask
import app.telemetry.LotteryInfo
import app.telemetry.LotteryInfo2
import app.telemetry.ModuleHub
import app.telemetry.NotifyConfig
import com.norbefen.money.cn.R
import com.norbefen.money.cn.coin.bean.ConsumeResp

/**
 * The lottery screen that ModuleHub.openLotteryActivity starts: it loads the lottery's state through GoldPresenter;
 * when that fails it shows the network-error view, whose click loads again. Sign-in and the video task go through the
 * same presenter and load the state again when done.
 */
class LotteryActivity : BaseScreen(), LotteryContract.Callback2 {
    val lotteryPresenter = GoldPresenter()
    var lotteryData: DrawStatusInfo? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lottery)
        findViewById<View>(R.id.lottery_back).setOnClickListener(ToolbarNavClickListener(this))
        findViewById<View>(R.id.lottery_header_first).setOnClickListener(HeaderFirstClickListener(this))
        findViewById<View>(R.id.lottery_header_second).setOnClickListener(HeaderSecondClickListener(this))
        findViewById<View>(R.id.lottery_sign).setOnClickListener(SignClickListener(this))
        findViewById<View>(R.id.lottery_network_error).setOnClickListener(NetworkErrorClickListener(this))
        lotteryPresenter.attach(this)
        lotteryPresenter.clearView()
    }

    override fun onDestroy() {
        lotteryPresenter.detach()
        super.onDestroy()
    }

    fun showTipsDialog(title: String, message: String) {
        AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    fun startSign() = lotteryPresenter.loadDailyTasks()

    fun startVideoTask(taskId: String) {
        var rewarded = false
        AdMaterialManager.loadIncentive(this, ModuleHub.configProvider.minorCode, object : AdMaterialManager.LoadFlowListener {
            override fun onLoadStart() = Unit
            override fun onLoadSuccess() = Unit
            override fun onLoadFailed() = Unit
            override fun onLoadEnd() = Toast.makeText(this@LotteryActivity, R.string.ad_load_failed, Toast.LENGTH_SHORT).show()
        }, object : AdMaterialManager.IncentiveListener {
            override fun onRewarded() { rewarded = true }
            override fun onClose() { if (rewarded) lotteryPresenter.loadOrder(taskId, taskId) }
            override fun onDismissed() = Unit
            override fun onClick() = Unit
            override fun onShow() = Unit
        })
    }

    override fun onDrawStatusInfo(drawStatusInfo: DrawStatusInfo?, nextTaskId: Int, awardWay: String?) {
        lotteryData = drawStatusInfo
        findViewById<View>(R.id.lottery_network_error).isVisible = drawStatusInfo == null
    }

    override fun onLotteryInfo2(lotteryInfo2: LotteryInfo2?, nextTaskId: Int, awardWay: String?) =
        onTaskDone(lotteryInfo2 != null, awardWay)

    override fun onLotteryDrawTask(lotteryDrawTask: LotteryDrawTask?, text: String?, nextTaskId: Int, awardWay: String?) =
        onTaskDone(lotteryDrawTask != null, awardWay)

    private fun onTaskDone(done: Boolean, message: String?) {
        if (done) lotteryPresenter.clearView() else Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onMessage(message: String?, messageType: Int) = Unit
    override fun onNotifyConfig(notifyConfig: NotifyConfig?, nextTaskId: Int, awardWay: String?) = Unit
    override fun onLotteryInfo(lotteryInfo: LotteryInfo?, nextTaskId: Int, awardWay: String?) = Unit
    override fun onLotteryDrawInfo(lotteryDrawInfo: LotteryDrawInfo?, nextTaskId: Int, awardWay: String?) = Unit
    override fun onConsumeResult(consumeResp: ConsumeResp?, nextTaskId: Int, awardWay: String?) = Unit
}
