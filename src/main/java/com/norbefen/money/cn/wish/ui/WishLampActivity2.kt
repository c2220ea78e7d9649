package com.norbefen.money.cn.wish.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.daltedex.business.bbase
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.common.event.MessageEvent
import com.norbefen.money.cn.rain.ui.CountDownTextView
import com.norbefen.money.cn.widget.BreatheAnimView
import com.norbefen.money.cn.wish.bean.WishLampResp
import com.norbefen.money.cn.wish.bean.WishLampSignReq
import com.norbefen.money.cn.wish.bean.WishLampTaskInfo
import com.norbefen.money.cn.wish.widget.WishBreatheAnimView
import com.norbefen.money.cn.wish.widget.WishOilSignLayout
import app.telemetry.AdMaterialManager
import app.telemetry.ActivityUtils
import app.telemetry.AppConfig3
import app.telemetry.AppPrefs
import app.telemetry.BaseScreen
import app.telemetry.DeviceInfo4
import app.telemetry.EntranceManager
import app.telemetry.ActionEvents
import app.telemetry.EventObserver
import app.telemetry.FuliTaskManager
import app.telemetry.ReminderDialogGate
import app.telemetry.RxEventBus
import app.telemetry.ScreenUtils2
import app.telemetry.ToastHelper
import app.telemetry.UiHelper
import app.telemetry.WishCoinShortDialog
import app.telemetry.WishLampViewModel
import app.telemetry.WishMsgListDialog
import app.telemetry.WishResultDialog
import app.telemetry.WishSignDialog
import app.telemetry.WishTaskListDialog
import app.telemetry.applyInsetsListener
import app.telemetry.loadImage
import app.telemetry.setAntiShakeClickListener

class WishLampActivity2 : BaseScreen() {

    companion object {
        fun launch(context: Context?, isAd: String?) {
            context?.startActivity(Intent(context, WishLampActivity2::class.java).apply {
                putExtra("", isAd)
            })
        }
    }

    val viewModel by viewModels<WishLampViewModel>()

    var entrySource: String? = null
        private set

    var wishResp: WishLampResp? = null
        private set

    var oilAmount: Float = 0F
        private set

    private var signReq: WishLampSignReq? = null

    private var firstLoad = true
    private var animatorSet: AnimatorSet? = null
    private var progressAnimator: ObjectAnimator? = null
    private var lampAnimating = false

    var resultDialog: WishResultDialog? = null
        private set

    private var wishListDialog: WishMsgListDialog? = null
    var oilTasksDialog: WishTaskListDialog? = null
    private var signResultDialog: WishSignDialog? = null
    private var coinShortDialog: WishCoinShortDialog? = null
    private var tasksDialogShowing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wish_lamp2)
        ImmersionBar.with(this).apply {
            statusBarColor(android.R.color.transparent)
            transparentStatusBar()
            fitsSystemWindows(false)
            statusBarDarkFont(false)
            init()
        }
        entrySource = intent?.getStringExtra("")
        setupHeadView()
        initView()
        isDeclaredActivity()
    }

    private fun initView() {
        viewModel.home.observe(this, EventObserver<WishLampResp> {
            it?.let { data -> updateWishView(data) }
        })

        viewModel.itemDoResult.observe(this, EventObserver<Boolean> {
            if (it) {
                wishResp?.let { resp ->
                    ActionEvents.INSTANCE.logEventWithParam(
                        if (resp.isProgressDone) "" else "",
                        AppPrefs.INSTANCE.mapString(resp.prize.awardType)
                    )
                }
                ToastHelper.showToast(this,getString(R.string.wish_do_result_success))
            }
        })

        viewModel.itemNewResult.observe(this, EventObserver<Boolean> {
            if (it) {
                ToastHelper.showToast(this,getString(R.string.wish_new_result_success))
            }
        })

        viewModel.reward.observe(this, EventObserver<Int> { data ->
            if (data > 0) {
                ToastHelper.showToast(this, this.getString(R.string.medal_double_x_coin, data))
            }
        })

        viewModel.signInfo.observe(this, EventObserver<WishLampSignReq> {
            if (it != null) {
                updateSignView(it)
            }
        })
        findViewById<ImageView>(R.id.iv_back)?.setAntiShakeClickListener {
            ActionEvents.INSTANCE.logSyncState("")
            finish()
        }

        findViewById<ImageView>(R.id.iv_wish_read)?.setAntiShakeClickListener {
            wishResp?.let {
                val id = AppPrefs.INSTANCE.mapString(it.prize.awardType)
                ActionEvents.INSTANCE.logEventAlt(
                    id,
                    entrySource,
                    if (findViewById<CountDownTextView>(R.id.wish_no_started_cd)
                            ?.isCountting == true
                    ) {
                        ""
                    } else {
                        ""
                    }
                )
            }
            if (findViewById<CountDownTextView>(R.id.wish_no_started_cd)?.isCountting == true) {
                ToastHelper.showToast(this,getString(R.string.wish_start_toast_cd))
            } else {
                showWishListDialog()
            }
        }

        findViewById<LinearLayout>(R.id.ll_read_tips)?.setAntiShakeClickListener {
            wishResp?.let {
                val id = AppPrefs.INSTANCE.mapString(it.prize.awardType)
                ActionEvents.INSTANCE.logEventAlt(
                    id,
                    entrySource,
                    if (findViewById<CountDownTextView>(R.id.wish_no_started_cd)
                            ?.isCountting == true
                    ) {
                        ""
                    } else {
                        ""
                    }
                )
            }
            if (findViewById<CountDownTextView>(R.id.wish_no_started_cd)?.isCountting == true) {
                ToastHelper.showToast(this,getString(R.string.wish_start_toast_cd))
            } else {
                showWishListDialog()
            }
        }
        findViewById<BreatheAnimView>(R.id.anim_wish_doing)?.setAntiShakeClickListener {

            findViewById<BreatheAnimView>(R.id.wish_doing_hand)?.isVisible =
                false
            AppPrefs.INSTANCE.setFlagTwo(false)

            if (oilAmount <= 0) {
                loadOilTasks()

                wishResp?.let {
                    ActionEvents.INSTANCE.logEventWithParams(
                        "", AppPrefs.INSTANCE.mapString(it.prize.awardType),entrySource)
                }
            } else {
                viewModel.loadItemDo()

                wishResp?.let {
                    ActionEvents.INSTANCE.logEventWithParams(
                        "", AppPrefs.INSTANCE.mapString(it.prize.awardType),entrySource
                    )
                    val prizeId = AppPrefs.INSTANCE.mapString(it.prize.awardType)
                    ActionEvents.INSTANCE.logEventDelta("", prizeId, entrySource)
                }
            }
        }

        findViewById<CountDownTextView>(R.id.wish_no_started_cd)?.apply {
            setBaseText(getString(R.string.wish_cd_normal))
            setFormat(bbase.cbd().getString(R.string.gift_rain_play_entry_count_down_prefix),"")
            setBlocked(false)
            setClickableWhileCounting(false)
            setCustomFormat(true)
            setTimeFormatSS("")
            forceEnableHHMMSS = true//强制显示小时
            setTimeFormatHHMMSS("")
        }

        findViewById<CountDownTextView>(R.id.wish_no_started_cd)?.setFinishListener(
            object :
                CountDownTextView.OnFinishListener {
                override fun onFinish() {
                    findViewById<CountDownTextView>(R.id.wish_no_started_cd)?.isVisible =
                        false
                }
            }
        )

        findViewById<SeekBar>(R.id.wish_seek_bar)?.setOnTouchListener(
            ViewTouchConsumer
        )

        findViewById<WishBreatheAnimView>(R.id.wish_lamp_main)?.setOnClickListener(
            ViewClickListener(
                this
            )
        )
        EntranceManager.INSTANCE.setWatchTime(true)

        findViewById<FrameLayout>(R.id.fl_get_oil)?.setAntiShakeClickListener {
            ActionEvents.INSTANCE.logTick()
            loadOilTasks()
        }

    }

    private fun loadOilTasks() {
        if (tasksDialogShowing) {
            return
        }
        tasksDialogShowing = true
        viewModel.fetchTasks(
            { req ->
                showOilTasksDialog(req.activityKey, req.tasks)
                tasksDialogShowing = false
            },
            {
                tasksDialogShowing = false
            }
        )
    }

    private fun showOilTasksDialog(activityKey: String, tasks: List<WishLampTaskInfo>) {
        val dialog = WishTaskListDialog(this, tasks)
        dialog.setSignInfo(signReq)
        dialog.signCallback = { sign ->
            requestWishSignAward(sign)
        }
        dialog.itemClickListener = OilTasksItemClick(this, tasks, activityKey)
        dialog.setOnDismissListener {
            oilTasksDialog = null
        }
        dialog.show()
        oilTasksDialog = dialog
    }

    fun openCoinShortDialog(
        activityKey: String,
        currentTask: WishLampTaskInfo?,
        nextTask: WishLampTaskInfo?
    ) {
        val hasNextTask = nextTask != null && !nextTask.isCompleted
        val dialog = WishCoinShortDialog(this, hasNextTask)
        dialog.primaryAction = (
            CoinShortDialogAction(this, hasNextTask, nextTask, activityKey)
        )
        dialog.giveUpAction = {
            ActionEvents.INSTANCE.logShare("")
            ActivityUtils.navigate(this, false)
            FuliTaskManager.INSTANCE.startCheckIn()
        }
        dialog.show()
        ActionEvents.INSTANCE.logEmptyAlt()
        coinShortDialog = dialog
    }

    fun startAwardOilTask(activityKey: String, task: WishLampTaskInfo) {
        viewModel.awardTask(
            activityKey,
            task.taskKey,
            { req ->
                if (task.taskKey == "") {
                    viewModel.loadCoinInfo()
                }
                updateOilAmount(req.totalOilAmount)
                showSignResultDialog(
                    req.awardOilAmount,
                    ActionEvents.INSTANCE.normalizeEvent(task.taskKey)
                )
            },
            {
                viewModel.loadHome()
            }
        )
    }

    private fun updateSignView(signData: WishLampSignReq?) {
        if (signData != null) {
            signReq = signData

            val tvSignTitle = findViewById<TextView>(R.id.wish_oil_sign_title)
            if (tvSignTitle != null) {
                val currentDay = signData.findCurrentDay()
                val isCurrentDayAwarded = currentDay?.isAwarded ?: false
                tvSignTitle.text = AppPrefs.INSTANCE.labelFor(isCurrentDayAwarded)
            }

            oilTasksDialog?.updateSignInfo(signData)

            val signLayout = findViewById<WishOilSignLayout>(R.id.oil_sign_layout)
            if (signLayout != null) {
                signLayout.setCheckList(
                    signData.days,
                    signData.currentDayId
                ) { day, currentDayId, isAwarded ->
                    if (day == currentDayId && !isAwarded) {
                        ActionEvents.INSTANCE.logId(currentDayId)
                        requestWishSignAward(signData.activityKey)
                    }
                }
            }
        }
    }

    private fun requestWishSignAward(activityKey: String) {
        viewModel.signAward(
            activityKey,
            { response ->
                updateOilAmount(response.totalOilAmount)
                updateSignView(response.updatedData)

                showSignResultDialog(
                    response.awardOilAmount,
                    ""
                )
            },
            {
                viewModel.loadHome()
                viewModel.loadSignInfo()
            }
        )
    }

    private fun showSignResultDialog(oilAmount: Float, entryPplan: String) {
        signResultDialog?.dismiss()
        val dialog = WishSignDialog(this, oilAmount, entryPplan)
        dialog.onAction = {
            wishResp?.let {
                ActionEvents.INSTANCE.logEventDelta("", AppPrefs.INSTANCE.mapString(it.prize.awardType), entrySource
                )
            }
            if (this.oilAmount <= 0) {
                ToastHelper.showToast(this, "")
            } else {
                viewModel.loadItemDo()
            }
        }
        dialog.show()
        signResultDialog = dialog
    }

    private fun showWishListDialog() {
        findViewById<BreatheAnimView>(R.id.wish_read_hand)?.isVisible = false

        wishListDialog?.dismiss()
        wishListDialog = WishMsgListDialog(this)
        wishListDialog?.onSelected = { index, text ->
            wishResp?.let {
                val id = AppPrefs.INSTANCE.mapString(it.prize.awardType)
                ActionEvents.INSTANCE.logEventWithId(index, id)
            }
            if (findViewById<CountDownTextView>(R.id.wish_no_started_cd)?.isCountting == true) {
                ToastHelper.showToast(this,getString(R.string.wish_start_toast_cd))
            } else {
                AppPrefs.INSTANCE.setFlagOne(false)
                AppPrefs.INSTANCE.setStringValue(text)
                viewModel.loadItemNew()
            }
        }
        wishListDialog?.show()
    }

    private fun startDoingBreath() {
        findViewById<BreatheAnimView>(R.id.anim_wish_doing)?.startAnimation()
    }

    private fun stopDoingBreath() {
        findViewById<BreatheAnimView>(R.id.anim_wish_doing)?.stopAnimation()
    }

    private fun updateWishView(data: WishLampResp) {
        hideLampMessage()
        if (data.isStatusAny) {
            // 未开始许愿
            if (firstLoad) {
                ActionEvents.INSTANCE.logEventGamma(
                    "", AppPrefs.INSTANCE.mapString(data.prize.awardType), entrySource
                )
            }
            firstLoad = false
            if (data.refreshCountdown > 0) {
                findViewById<CountDownTextView>(R.id.wish_no_started_cd)?.isVisible =
                    true
                findViewById<CountDownTextView>(R.id.wish_no_started_cd)?.startCountDownSeconds(
                    data.refreshCountdown
                )
            } else {
                findViewById<CountDownTextView>(R.id.wish_no_started_cd)?.isVisible =
                    false
            }
            findViewById<BreatheAnimView>(R.id.wish_read_hand)?.isVisible =
                AppPrefs.INSTANCE.isFlagOne
            findViewById<View>(R.id.wish_bottom_read)?.isVisible = true
            findViewById<View>(R.id.wish_bottom_doing)?.isVisible = false
            findViewById<ImageView>(R.id.iv_read_tips_img)?.apply {
                val imageUrl =
                    if (data.prize.smallImage?.contains("") == true) {
                        AppConfig3.INSTANCE.getEndpointB()
                    } else {
                        data.prize.smallImage
                    }
                loadImage(
                    this,
                    imageUrl,
                    R.drawable.ic_lottery_default
                )
            }

            if (data.prize.awardName == "") {
                findViewById<TextView>(R.id.tv_read_tips_des)?.text =
                    bbase.cbd().getString(R.string.wish_tips_open_des, data.prize.awardName)
            } else {
                findViewById<TextView>(R.id.tv_read_tips_des)?.text =
                    bbase.cbd().getString(R.string.wish_tips_des, data.prize.awardName)
            }

            //view跳转动画
            playLampExitAnimation()

            animateSeekBar(0, data.progress.target)
            ActionEvents.INSTANCE.logError(intent?.getStringExtra(""))
        } else if (data.hasFirstStatus() || data.hasSecondStatus()) {
            //正在许愿
            if (firstLoad) {
                ActionEvents.INSTANCE.logEventGamma(
                    "", AppPrefs.INSTANCE.mapString(data.prize.awardType), entrySource
                )
            }
            firstLoad = false
            findViewById<BreatheAnimView>(R.id.wish_doing_hand)?.isVisible =
                AppPrefs.INSTANCE.isFlagTwo
            if (wishResp?.isStatusAny == true && data.hasFirstStatus()) {
                playLampEnterAnimation()
                animateSeekBar(data.progress.now, data.progress.target)
                ActionEvents.INSTANCE.logAction(AppPrefs.INSTANCE.mapString(data.prize.awardType))
            } else if (wishResp?.hasFirstStatus() == true && data.hasFirstStatus()) {
                showLampIdleState()
                animateSeekBar(data.progress.now, data.progress.target)
            } else if (data.hasSecondStatus()) {
                showLampIdleState()
                animateSeekBar(data.progress.now, data.progress.target)

                if (data.prize.awardType == "") {
                    ReminderDialogGate.incrementDailyCount()
                }
                stopDoingBreath()
                showResultDialog(data)
            } else {
                ActionEvents.INSTANCE.logAction(AppPrefs.INSTANCE.mapString(data.prize.awardType))
                showLampIdleState()
                animateSeekBar(data.progress.now, data.progress.target)
            }
            findViewById<View>(R.id.wish_bottom_read)?.isVisible = false
            findViewById<View>(R.id.wish_bottom_doing)?.isVisible = true
            findViewById<ImageView>(R.id.iv_doing_end_img)?.apply {
                val imgUrl = if (data.prize.smallImage?.contains("") == true) {
                    AppConfig3.INSTANCE.getEndpointB()
                } else {
                    data.prize.smallImage
                }
                loadImage(
                    this,
                    imgUrl,
                    R.drawable.ic_lottery_default
                )
            }
            if (data.hasFirstStatus()) {
                startDoingBreath()
            }
            updateOilAmount(data.totalOilAmount)
        } else {
            ToastHelper.showToast(this,R.string.range_load_server_error_msg)
            finish()
        }

        wishResp = data
    }

    private fun updateOilAmount(amount: Float) {
        oilAmount = amount
        findViewById<TextView>(R.id.oil_amount)?.text =
            "" + UiHelper.formatFloat(amount) + ""
        findViewById<ImageView>(R.id.iv_wish_doing_icon)?.apply {
            setImageResource(if (amount <= 0) R.drawable.wish_btn_speed_up_read_icon else R.drawable.wish_task_speed_up_new)
        }
        findViewById<TextView>(R.id.tv_wish_doing_btn)?.apply {
            text = if (amount <= 0) "" else ""
        }
    }

    // 两侧的灯移开并放大，主灯上移缩小，结束后隐藏主灯
    private fun playLampExitAnimation() {
        if (!(findViewById<WishBreatheAnimView>(R.id.wish_lamp_other1)).isVisible) {
            findViewById<WishBreatheAnimView>(R.id.wish_lamp_other1)?.isVisible = true
        }
        if(!(findViewById<WishBreatheAnimView>(R.id.wish_lamp_other3)).isVisible){
            findViewById<WishBreatheAnimView>(R.id.wish_lamp_other3)?.isVisible =
                true
        }

        if (lampAnimating) {
            return
        }

        val animOther1TranslateX = ObjectAnimator.ofFloat(
            findViewById(R.id.wish_lamp_other1),
            View.TRANSLATION_X,
            0f,
            UiHelper.dpToPx( this@WishLampActivity2, 60f).toFloat()
        ).setDuration(1000)
        animOther1TranslateX.startDelay = 333
        val animOther1ScaleX = ObjectAnimator.ofFloat(
            findViewById(R.id.wish_lamp_other1),
            View.SCALE_X,
            1f,
            2.1f
        ).setDuration(1000)
        animOther1ScaleX.startDelay = 333
        val animOther1ScaleY = ObjectAnimator.ofFloat(
            findViewById(R.id.wish_lamp_other1),
            View.SCALE_Y,
            1f,
            2.1f
        ).setDuration(1000)
        animOther1ScaleY.startDelay = 333

        val animOther3TranslateX = ObjectAnimator.ofFloat(findViewById(R.id.wish_lamp_other3), View.TRANSLATION_X, 0f, UiHelper.dpToPx( this@WishLampActivity2, -50f).toFloat()).setDuration(1000)
        animOther3TranslateX.startDelay = 333
        val animOther3ScaleX = ObjectAnimator.ofFloat(findViewById(R.id.wish_lamp_other3), View.SCALE_X, 1f, 1.53f).setDuration(1000)
        animOther3ScaleX.startDelay = 333
        val animOther3ScaleY = ObjectAnimator.ofFloat(findViewById(R.id.wish_lamp_other3), View.SCALE_Y, 1f, 1.53f).setDuration(1000)
        animOther3ScaleY.startDelay = 333

        findViewById<WishBreatheAnimView>(R.id.wish_lamp_main)?.stopAnimation()
        val screenHeight: Float =
            ScreenUtils2.instance.getScreenHeight(this@WishLampActivity2).toFloat()
        findViewById<WishBreatheAnimView>(R.id.wish_lamp_main)?.translationY = 0F
        val animMainTranslateY = ObjectAnimator.ofFloat(findViewById(R.id.wish_lamp_main), View.TRANSLATION_Y, 0f, -screenHeight * 2.0f / 3.0f).setDuration(1000)
        animMainTranslateY.startDelay = 333
        val animMainScaleX = ObjectAnimator.ofFloat(findViewById(R.id.wish_lamp_main), View.SCALE_X, 1f, 0.3f).setDuration(1000)
        animMainScaleX.startDelay = 333
        val animMainScaleY = ObjectAnimator.ofFloat(findViewById(R.id.wish_lamp_main), View.SCALE_Y, 1f, 0.3f).setDuration(1000)
        animMainScaleY.startDelay = 333

        animatorSet = if (findViewById<WishBreatheAnimView>(R.id.wish_lamp_main)?.isVisible == true) {
            AnimatorSet().apply {
                playTogether(
                    animOther1TranslateX,
                    animOther1ScaleX,
                    animOther1ScaleY,
                    animOther3TranslateX,
                    animOther3ScaleX,
                    animOther3ScaleY,
                    animMainTranslateY,
                    animMainScaleX,
                    animMainScaleY,
                )
            }
        } else {
            AnimatorSet().apply {
                playTogether(
                    animOther1TranslateX,
                    animOther1ScaleX,
                    animOther1ScaleY,
                    animOther3TranslateX,
                    animOther3ScaleX,
                    animOther3ScaleY,
                )
            }
        }

        animatorSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                findViewById<WishBreatheAnimView>(R.id.wish_lamp_main)?.isVisible = false
                setLampAnimatingState(false)
                findViewById<ImageView>(R.id.wish_lamp_ic_other1)?.alpha = 1F
            }
        })

        animatorSet?.start()
        lampAnimating = true
    }


    // 确保三盏灯都显示
    private fun showLampIdleState() {
        if (!(findViewById<WishBreatheAnimView>(R.id.wish_lamp_main)).isVisible) {
            findViewById<WishBreatheAnimView>(R.id.wish_lamp_main)?.isVisible = true
        }
        if(!(findViewById<WishBreatheAnimView>(R.id.wish_lamp_other1)).isVisible){
            findViewById<WishBreatheAnimView>(R.id.wish_lamp_other1)?.isVisible =
                true
            findViewById<ImageView>(R.id.wish_lamp_ic_other1)?.alpha = 0.72f
        }
        if(!(findViewById<WishBreatheAnimView>(R.id.wish_lamp_other3)).isVisible){
            findViewById<WishBreatheAnimView>(R.id.wish_lamp_other3)?.isVisible =
                true
        }
    }


    fun setLampAnimatingState(value: Boolean) {
        lampAnimating = value
    }

    // 主灯从下方放大回到原位，两侧的灯复位
    private fun playLampEnterAnimation() {
        if (lampAnimating) {
            return
        }

        val animOther1TranslateX = ObjectAnimator.ofFloat(findViewById(R.id.wish_lamp_other1), View.TRANSLATION_X, UiHelper.dpToPx( this@WishLampActivity2, 60f).toFloat(), 0f).setDuration(1000)
        animOther1TranslateX.startDelay = 333
        val animOther1ScaleX = ObjectAnimator.ofFloat(findViewById(R.id.wish_lamp_other1), View.SCALE_X, 2.1f, 1f).setDuration(1000)
        animOther1ScaleX.startDelay = 333
        val animOther1ScaleY = ObjectAnimator.ofFloat(findViewById(R.id.wish_lamp_other1), View.SCALE_Y, 2.1f, 1f).setDuration(1000)
        animOther1ScaleY.startDelay = 333

        val animOther3TranslateX = ObjectAnimator.ofFloat(findViewById(R.id.wish_lamp_other3), View.TRANSLATION_X, UiHelper.dpToPx( this@WishLampActivity2, -50f).toFloat(), 0f).setDuration(1000)
        animOther3TranslateX.startDelay = 333
        val animOther3ScaleX = ObjectAnimator.ofFloat(findViewById(R.id.wish_lamp_other3), View.SCALE_X, 1.53f, 1f).setDuration(1000)
        animOther3ScaleX.startDelay = 333
        val animOther3ScaleY = ObjectAnimator.ofFloat(findViewById(R.id.wish_lamp_other3), View.SCALE_Y, 1.53f, 1f).setDuration(1000)
        animOther3ScaleY.startDelay = 333

        findViewById<WishBreatheAnimView>(R.id.wish_lamp_main)?.isVisible = true
        findViewById<WishBreatheAnimView>(R.id.wish_lamp_main)?.stopAnimation()
        findViewById<WishBreatheAnimView>(R.id.wish_lamp_main)?.scaleX = 0F
        findViewById<WishBreatheAnimView>(R.id.wish_lamp_main)?.scaleY = 0F
        val screenHeight: Float =
            ScreenUtils2.instance.getScreenHeight(this@WishLampActivity2).toFloat()
        findViewById<WishBreatheAnimView>(R.id.wish_lamp_main)?.translationY = screenHeight * 2.0f / 3.0f
        val animMainTranslateY = ObjectAnimator.ofFloat(findViewById(R.id.wish_lamp_main), View.TRANSLATION_Y, screenHeight * 2.0f / 3.0f, 0f).setDuration(1000)
        animMainTranslateY.startDelay = 333
        val animMainScaleX = ObjectAnimator.ofFloat(findViewById(R.id.wish_lamp_main), View.SCALE_X, 0f, 1f).setDuration(1000)
        animMainScaleX.startDelay = 333
        val animMainScaleY = ObjectAnimator.ofFloat(findViewById(R.id.wish_lamp_main), View.SCALE_Y, 0f, 1f).setDuration(1000)
        animMainScaleY.startDelay = 333

        animatorSet = AnimatorSet().apply {
            playTogether(
                animOther1TranslateX,
                animOther1ScaleX,
                animOther1ScaleY,
                animOther3TranslateX,
                animOther3ScaleX,
                animOther3ScaleY,
                animMainTranslateY,
                animMainScaleX,
                animMainScaleY,
            )
        }

        animatorSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                findViewById<WishBreatheAnimView>(R.id.wish_lamp_main)?.startAnimation()
                findViewById<ImageView>(R.id.wish_lamp_ic_other1)?.alpha = 0.72F
                setLampAnimatingState(false)
            }
        })

        animatorSet?.start()
        lampAnimating = true
    }


    fun refreshLampMessage() {
        val msg = AppPrefs.INSTANCE.getStringValue()
        if (msg.isEmpty()) {
            return
        }
        val visibility = findViewById<LinearLayout>(R.id.wish_lamp_msg_main)
            ?.isVisible == true
        findViewById<LinearLayout>(R.id.wish_lamp_msg_main)?.isVisible =
            !visibility
        findViewById<TextView>(R.id.tv_wish_lamp_msg_main)?.text = msg
    }

    private fun hideLampMessage() {
        findViewById<LinearLayout>(R.id.wish_lamp_msg_main)?.isVisible = false
    }

    private fun animateSeekBar(currentProgress: Int, totalProgress: Int) {
        findViewById<SeekBar>(R.id.wish_seek_bar)?.max = totalProgress * 10
        progressAnimator = ObjectAnimator.ofInt(
            findViewById<SeekBar>(R.id.wish_seek_bar),
            "",
            findViewById<SeekBar>(R.id.wish_seek_bar)?.progress ?: 0,
            currentProgress * 10
        ).setDuration(1000)

        progressAnimator?.start()

        val leftTimes = totalProgress - currentProgress
        if (currentProgress == 0) {
            findViewById<TextView>(R.id.tv_wish_doing_tips)?.text =
                getString(R.string.wish_doing_tips)
        } else if (leftTimes > 0) {
            findViewById<TextView>(R.id.tv_wish_doing_tips)?.text =
                getString(R.string.wish_doing_tips_count, leftTimes)
        } else {
            findViewById<TextView>(R.id.tv_wish_doing_tips)?.text = ""
        }
    }

    private fun showResultDialog(data: WishLampResp) {
        resultDialog?.dismiss()
        resultDialog = WishResultDialog(this)
        resultDialog?.result = data

        resultDialog?.setOnDismissListener {
            viewModel.loadHome()
        }
        resultDialog?.onProgress = ResultDialogProgressListener(this)
        resultDialog?.show()
    }

    fun isDeclaredActivity() {
        val id = AdMaterialManager.resolveDavinciId(
            26
        )
        AdMaterialManager.preloadMaterials(id)
    }

    fun showAdThenRun(onSuccess: () -> Unit, onFailure: (() -> Unit)? = null) {
        if (!DeviceInfo4.isNetworkConnected(this)) {
            ToastHelper.showToast(this,getString(R.string.network_error2))
            return
        }
        val id = AdMaterialManager.resolveDavinciId(
            26
        )
        AdMaterialManager.loadIncentive(
            this,
            id,
            object : AdMaterialManager.LoadFlowListener {
                override fun onLoadStart() {}

                override fun onLoadSuccess() {}

                override fun onLoadEnd() {
                    ToastHelper.showToast(this@WishLampActivity2,getString(R.string.ad_load_failed))
                    onFailure?.invoke()
                }

                override fun onLoadFailed() {}
            },
            object : AdMaterialManager.IncentiveListener {
                override fun onShow() {}

                override fun onClick() {}

                private var rewarded = false

                override fun onRewarded() {
                    rewarded = true
                }

                override fun onClose() {
                    if (rewarded) {
                        rewarded = false
                        onSuccess.invoke()
                    } else {
                        ToastHelper.showToast(this@WishLampActivity2,getString(R.string.ad_load_failed))
                        onFailure?.invoke()
                    }
                }

                override fun onDismissed() {}
            }
        )
    }

    private fun setupHeadView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById<View>(R.id.view_head)?.applyInsetsListener(
                HeadViewInsetsListener
            )
        } else {
            findViewById<View>(R.id.view_head)
                ?.apply {
                    layoutParams?.height = UiHelper.dpToPx(
                        this@WishLampActivity2, 1F)
                }
        }
    }

    override fun onStop() {
        RxEventBus.post(MessageEvent.COIN_AMOUNT_CHANGE)
        RxEventBus.post(MessageEvent.HUAWEI_FRAGMENT_AMOUNT_CHANGE)
        super.onStop()
    }

    override fun onBackPressed() {
        ActionEvents.INSTANCE.logSyncState("")
        super.onBackPressed()
    }

    override fun onDestroy() {
        progressAnimator?.cancel()
        animatorSet?.cancel()
        oilTasksDialog?.dismiss()
        coinShortDialog?.dismiss()
        super.onDestroy()
    }
}
