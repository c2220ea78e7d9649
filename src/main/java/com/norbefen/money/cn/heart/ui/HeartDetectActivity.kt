/*
 * Runs a camera-based heart-rate measurement screen and estimates blood pressure from the measured
 * rate. After an optional guide dialog and camera permission, it opens the preview through
 * PulseMonitor, which calls back into this class as a HeartRateListener. A 15-second pausable
 * timer drives the progress widgets and restarts while no finger is detected. It pauses and
 * resumes with the activity lifecycle. When the timer ends with a nonzero rate, the result is
 * saved through the view model and the result or guide-finish screen opens; otherwise the guide
 * dialog shows a result state.
 */
package com.norbefen.money.cn.heart.ui

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.AsyncTask
import android.os.Bundle
import android.os.PowerManager
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.androidplot.xy.BoundaryMode
import com.androidplot.xy.LineAndPointFormatter
import com.androidplot.xy.XYPlot
import com.androidplot.xy.XYSeries
import com.annubis.sdk.HeartRate
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.health.ui.guide.HealthGuideFinishActivity
import com.norbefen.money.cn.heart.bean.HeartData
import com.norbefen.money.cn.heart.db.HeartDB
import com.norbefen.money.cn.widget.CustomLottieView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.telemetry.BaseScreen
import app.telemetry.EventTracker4
import app.telemetry.HeartDetectViewModel
import app.telemetry.HeartRateListener
import app.telemetry.HeartViewModelFactory
import app.telemetry.PausableCountDownTimer
import app.telemetry.PermissionHelper
import app.telemetry.PermissionHelper2
import app.telemetry.PulseAnimationBuilder
import app.telemetry.PulseMonitor
import app.telemetry.StatusBarHelper
import app.telemetry.StringDecryptor
import app.telemetry.TypefaceCache

/**
 * 心率检测界面
 */
class HeartDetectActivity : BaseScreen(), HeartRateListener {

    /**
     * Taken from the launching intent, or empty if absent; it chooses between the guide flow and
     * the normal flow in several branches and is sent with tracking events.
     */
    private lateinit var source: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_heart_detect)

        ImmersionBar.with(this).fullScreen(true).apply {
            StatusBarHelper.INSTANCE.makeStatusBarTransparent(this@HeartDetectActivity)
        }.init()

        // Read before initView and checkPrerequisites because both branch on it.
        source = intent.getStringExtra(StringDecryptor.decode("")) ?: ""

        initView()

        setupWakeLock()
        checkPrerequisites()
        EventTracker4.INSTANCE.logTag(source)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        EventTracker4.INSTANCE.logSource(StringDecryptor.decode(""))
    }

    /**
     * Owns the camera and the pulse analysis; its displayWave array backs the plotted waveform,
     * and it reports finger and rate events back to this activity.
     */
    private val recorder: PulseMonitor = PulseMonitor()

    private val viewModel by viewModels<HeartDetectViewModel>(
        factoryProducer = {
            HeartViewModelFactory.INSTANCE
        }
    )

    /**
     * Kept as a field so onDestroy can dismiss any denied-permission dialog it is still showing.
     */
    private var permissionHelper = PermissionHelper()

    private fun initView() {
        // 初始化动画
        findViewById<CustomLottieView>(R.id.lottie_view).apply {
            setAnimation(R.raw.heart_anim)
            // One repeat with RESTART, so each startPlay call runs the heart animation twice at
            // most before it stops.
            repeatCount = 1
            repeatMode = ValueAnimator.RESTART
        }

        resetProgressViews()

        // 设置曲线图表
        plot = findViewById(R.id.dynamicXYPlot)
        // The plot series and formatter are configured on an AsyncTask background thread rather
        // than inline in onCreate.
        PlotSetupTask().execute()

        // The dialog reports which action the user chose: one key starts the permission request
        // and the other restarts detection; any other value is ignored.
        findViewById<HeartDetectGuideDialog>(R.id.heartDetectDialog).setStartDetect {
            when (it) {
                StringDecryptor.decode("") -> requestPermissions()
                StringDecryptor.decode("") -> resetDetection()
                else -> {}
            }
        }

        // Calls super.onBackPressed directly, so the back arrow closes the screen the same way as
        // the system back key and logs the same event.
        findViewById<ImageView>(R.id.iv_heart_detect_back)!!.setOnClickListener {
            super.onBackPressed()
            EventTracker4.INSTANCE.logSource(StringDecryptor.decode(""))
        }

        findViewById<CountDownTextView>(R.id.tv_down_count).apply {
            typeface = TypefaceCache.loadTypeface(this@HeartDetectActivity, StringDecryptor.decode(""))
        }

        // Configures the 3-second pre-measurement countdown in whole seconds; while it runs,
        // canMeasure returns false, so PulseMonitor is told not to measure yet.
        findViewById<CountDownTextView>(R.id.tv_down_count)
            .setFinishedText("").setTextFormat("", "")
            .setLocked(false)
            .setEnabledDuringCountdown(false)
            .setFormatAsClock(false)
            .setTickUnit(TimeUnit.SECONDS)
            .setStartListener(object : CountDownTextView.OnStartListener {
                override fun onStart() {
                    findViewById<LinearLayout>(R.id.ll_count_down)!!.visibility = View.VISIBLE
                }
            })
            .setFinishListener(object : CountDownTextView.OnFinishListener {
                // When the countdown ends, the progress views are reset and the hint path creates
                // or resumes the 15-second measuring timer.
                override fun onFinish() {
                    resetDetection()
                    updateHintAnimation(true)

                    findViewById<LinearLayout>(R.id.ll_count_down)!!.visibility = View.GONE
                }
            })
    }

    /**
     * Guide-flow launches skip the 3-second countdown and go straight to the measuring timer; all
     * other sources get the countdown first.
     */
    private fun startCountDownOrDetect() {
        if (source == StringDecryptor.decode("")) {
            updateHintAnimation(true)
        } else {
            findViewById<CountDownTextView>(R.id.tv_down_count)!!.start(3L)
        }
    }

    /**
     * Returns both pressure widgets to 0 of 100 and restores the placeholder texts and the "place
     * finger" hint, so a restarted measurement never shows stale values.
     */
    private fun resetProgressViews() {
        // 重置进度，清除之前的UI
        findViewById<DetectProgressWidget>(R.id.diastolicBloodPressure).apply {
            progress = 0
            maxProgress = 100
            progressValue = StringDecryptor.decode("")
            progressUnit = StringDecryptor.decode("")
        }
        findViewById<DetectProgressWidget>(R.id.systolicBloodPressure).apply {
            progress = 0
            maxProgress = 100
            progressValue = StringDecryptor.decode("")
            progressUnit = StringDecryptor.decode("")
        }

        findViewById<TextView>(R.id.tv_heart_rate_value).apply {
            text = StringDecryptor.decode("")
            textSize = 42f
        }

        findViewById<CustomLottieView>(R.id.lottie_view).apply {
            progress = 0f
        }

        findViewById<TextView>(R.id.tv_heart_detect_hint).apply {
            text = getString(R.string.heart_detect_hint_not_place)
        }
    }

    /**
     * Besides creating the wake lock, this subscribes the reset stream once for the activity's
     * lifetime; the stream needs to be subscribed before the first resetDetection call.
     */
    private fun setupWakeLock() {
        val wakeLockManager = getSystemService(StringDecryptor.decode("")) as PowerManager

        wakeLock = wakeLockManager.newWakeLock(
            PowerManager.FULL_WAKE_LOCK,
            HeartDetectActivity::class.java.canonicalName
        )

        // The timer ticks every 100 ms and can call resetDetection on each tick while no finger is
        // present, so throttleFirst limits view resets to one per 500 ms window.
        tapSubject
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    resetProgressViews()
                }, {
                    it.printStackTrace()
                }
            )
    }

    /**
     * Creates the timer with 15000 ms and 100 ms arguments; 15000 matches the divisor in
     * updateProgress and getTimeoutMillis. The timer's onFinish logs the source and ends
     * detection.
     */
    private fun startCountDown() {
        // 生成计时器
        countDownTimer = object : PausableCountDownTimer(15000L, 100L) {
            override fun onFinish() {
                EventTracker4.INSTANCE.logName(source)
                finishDetection()
            }

            override fun onTick(millisUntilFinished: Long) {
                updateProgress(millisUntilFinished)
            }
        }

        // 启动计时器
        countDownTimer?.start(0L)

        // 启动动画
        findViewById<CustomLottieView>(R.id.lottie_view).startPlay()
    }

    /**
     * Built once, on the first updateHintAnimation call, pulsing the hint text between 0.9 and 1.0
     * scale; it is cancelled in onDestroy.
     */
    private var hintAnimator: AnimatorSet? = null

    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * Each emission requests a UI reset; the value itself is never read.
     */
    private var tapSubject = PublishSubject.create<Int>()

    /**
     * Restarts the timer from its full duration rather than resuming it, so progress always counts
     * from zero after a reset.
     */
    private fun resetDetection() {
        // 防抖
        tapSubject.onNext(1)

        countDownTimer?.apply {
            cancel()
            // 重新开始计时
            start(0L)
        }

        findViewById<CustomLottieView>(R.id.lottie_view).startPlay()
    }

    /**
     * Receives the remaining milliseconds; a value of 0 leaves the views untouched.
     */
    private fun updateProgress(millisUntilFinished: Long) {
        if (millisUntilFinished == 0L)
            return

        // Without a finger, the measurement is discarded: the start event is logged only on the
        // tick where active measuring switches off, and the timer restarts, so the 15 seconds are
        // counted only while a finger stays placed.
        if (waitingForPlacement) {
            if (progressActive) {
                EventTracker4.INSTANCE.logStart()
            }

            progressActive = false

            resetDetection()
            return
        }

        if (!progressActive) {
            progressActive = true
        }

        // 已检测时间所占的百分比
        val absoluteProgress = 100F - millisUntilFinished * 100F / 15000L
        val progress = absoluteProgress.toInt()

        findViewById<DetectProgressWidget>(R.id.diastolicBloodPressure)!!.progress = progress
        findViewById<DetectProgressWidget>(R.id.systolicBloodPressure)!!.progress = progress

        // Only rates strictly between 35 and 210 update the texts; a rate of 0 after finger
        // removal fails this check, and the "holding" texts stay.
        if (heartRate < 210 && heartRate > 35) {
            findViewById<TextView>(R.id.tv_heart_rate_value).apply {
                text = heartRate.toString()
                textSize = 42f
            }

            // 由心率和预设的体征参数估算血压
            val fahrenheitCubic = (364.5 - heartRate * 1.23 - 35.0) * 0.25 - 0.675 - heartRate * 0.62 +
                    Math.pow(weight, 0.425) * 0.007184 * Math.pow(height, 0.725) * 40.4

            // With the fixed weight 60, height 178, age 25 and a heart rate of 70, the previous
            // value is about 87.56 and this one is (87.56 - 12.75) / 1.632 ≈ 45.84.
            val modifiedCurrentValue = (fahrenheitCubic - 0.51 * age) / (weight * 0.013 - age * 0.007 - heartRate * 0.004 + 1.307)

            // Continuing that example with ratio 5.0: systolic = 2/3 * 45.84 + 92.5 ≈ 123 and
            // diastolic = 92.5 - 45.84/3 ≈ 77, both truncated by toInt.
            systolicPressure = ((2f / 3f) * modifiedCurrentValue + ratio * 18.5).toInt()
            diastolicPressure = (ratio * 18.5 - (1f / 3f) * modifiedCurrentValue).toInt()

            findViewById<DetectProgressWidget>(R.id.diastolicBloodPressure).apply {
                progressValue = diastolicPressure.toString()
            }
            findViewById<DetectProgressWidget>(R.id.systolicBloodPressure).apply {
                progressValue = systolicPressure.toString()
            }
        }
    }

    /**
     * Called from the timer's onFinish. A rate of 0 means the finger was not held when time ran
     * out, so nothing is saved and the dialog shows its result state for the source.
     */
    private fun finishDetection() {
        // 重置UI,停止检测，保存数据并展示结果界面
        if (heartRate == 0) {
            // 结束的时候心率未检测出来
            findViewById<CustomLottieView>(R.id.lottie_view).releaseAnimation()

            resetProgressViews()

            findViewById<HeartDetectGuideDialog>(R.id.heartDetectDialog).showResult(source)
        } else {
            // Camera release, monitor stop and timer cancel are posted to the UI thread.
            runOnUiThread {
                recorder.releaseCamera()
                recorder.stop()
                stopTimer()
            }

            updateProgress(0L)

            // Stores the last heart rate and the last estimated pressures with the current time in
            // milliseconds; the first argument is passed as 0.
            val data = HeartData(0, heartRate.toFloat(), systolicPressure.toFloat(), diastolicPressure.toFloat(), System.currentTimeMillis())

            viewModel.saveData(data)

            // Guide-flow launches continue to the guide finish screen; other launches open the
            // result screen with the saved data. This screen finishes in both cases.
            runOnUiThread {
                if (source == StringDecryptor.decode("")) {
                    HealthGuideFinishActivity.start(this, source)
                } else {
                    HeartResultActivity.start(this, data, StringDecryptor.decode(""))
                }
                finish()
            }
        }
    }

    /**
     * The measuring timer is created lazily here, and only after camera permission has set
     * cameraReady; showAnimation true resumes a paused timer and false pauses it.
     */
    private fun updateHintAnimation(showAnimation: Boolean) {

        if (cameraReady) {
            if (countDownTimer == null) {
                startCountDown()
            }
        }

        countDownTimer?.apply {
            if (isPaused && showAnimation) {
                resume()
            } else if (!showAnimation) {
                pause()
            }
        }

        if (hintAnimator == null) {
            val tv = findViewById<TextView>(R.id.tv_heart_detect_hint)
            hintAnimator = PulseAnimationBuilder.create(tv)
                .setMaxScale(1f)
                .setMinScale(0.9f)
                .setStartDelay(500L)
                .setDuration(500L)
                .build()
        }
    }


    /**
     * Set only after camera permission is granted; it gates timer creation and camera release and
     * reopening in onPause and onResume.
     */
    private var cameraReady = false

    private fun stopTimer() {
        countDownTimer?.apply {
            cancel()
        }

        // 停止动画
        findViewById<CustomLottieView>(R.id.lottie_view).releaseAnimation()
    }

    /**
     * The camera is released while the activity is hidden, and a running measurement is paused
     * rather than cancelled.
     */
    override fun onPause() {
        super.onPause()

        if (cameraReady) {
            recorder.releaseCamera()
        }

        if (countDownTimer != null) {
            updateHintAnimation(false)
        }
    }

    /**
     * Reopens camera 0 and resumes the timer paused in onPause; the timer check means this does
     * nothing before the first measurement starts.
     */
    override fun onResume() {
        super.onResume()

        if (cameraReady) {
            recorder.openCamera(0)
        }

        if (countDownTimer != null) {
            updateHintAnimation(true)
        }
    }

    /**
     * Cancels the timer, stops the monitor, cancels the pre-measurement countdown and the hint
     * animation, and closes any permission dialog, so no callbacks touch views after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()

        stopTimer()

        recorder.stop()

        findViewById<CountDownTextView>(R.id.tv_down_count)?.apply {
            cancelCountDown()
        }

        hintAnimator?.cancel()

        permissionHelper.dismissDialog()
    }

    /**
     * The guide dialog is dismissed whatever the outcome. A grant opens the preview and starts the
     * countdown or the timer; a rationale-eligible denial closes the screen; any other denial
     * shows the helper's denied dialog.
     */
    private fun requestPermissions() {
        PermissionHelper2(this).request(StringDecryptor.decode(""))
            .subscribe(
                { permission ->
                    findViewById<HeartDetectGuideDialog>(R.id.heartDetectDialog).dismissDialog()

                    if (permission.granted) {
                        cameraReady = true
                        startPreview()

                        startCountDownOrDetect()
                    } else if (permission.shouldShowRationale) {
                        finish()
                    } else {
                        permissionHelper.showDeniedDialog(this, source)
                    }
                }, {
                    it.printStackTrace()
                }
            )
    }

    /**
     * Opens camera 0 before setup, then passes the preview holder and this activity as listener,
     * and finally starts measuring.
     */
    private fun startPreview() {
        findViewById<SurfaceView>(R.id.previewSurface)!!.visibility = View.VISIBLE
        surfaceHolder = findViewById<SurfaceView>(R.id.previewSurface)!!.holder
        recorder.openCamera(0)
        recorder.setup(this, surfaceHolder, this)
        recorder.startMeasuring()
    }

    /**
     * The database count in canStartDetect runs on the io scheduler, and the decision is handled
     * on the main thread because both branches touch views.
     */
    private fun checkPrerequisites() {
        Observable.just(1)
            .subscribeOn(Schedulers.io())
            .map {
                canStartDetect()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it) {
                        requestPermissions()
                    } else {
                        findViewById<HeartDetectGuideDialog>(R.id.heartDetectDialog).show(source)
                    }
                }, {
                    it.printStackTrace()
                })
    }

    /**
     * False only when the heart database has no saved records and the source is not the excluded
     * one; in that case the guide dialog is shown instead of requesting permission.
     */
    private fun canStartDetect() =
        (HeartDB.getInstance(this).heartDao.count() <= 0 && source != StringDecryptor.decode("")).not()

    private lateinit var surfaceHolder: SurfaceHolder

    /**
     * Starts true, so timer ticks keep restarting detection until onFingerPlaced clears it;
     * onFingerRemoved sets it again.
     */
    private var waitingForPlacement: Boolean = true

    private var plot: XYPlot? = null

    override fun getInitialOffset(): Int {
        return 0
    }

    /**
     * The received array is not drawn directly; redraw makes the plot re-read WaveSeries, which
     * pulls from recorder.displayWave.
     */
    override fun onWaveformData(data: DoubleArray) {
        plot?.redraw()
    }

    override fun isSimulated(): Boolean {
        return false
    }

    /**
     * Measurement is allowed only while neither the guide dialog nor the 3-second countdown is on
     * screen.
     */
    override fun canMeasure(): Boolean {
        return !findViewById<HeartDetectGuideDialog>(R.id.heartDetectDialog).isShowing && !findViewById<CountDownTextView>(R.id.tv_down_count)!!.isRunning
    }

    override fun getTimeoutMillis(): Int {
        return 15000
    }

    override fun onProgressChanged(max: Int) {
    }

    /**
     * Clears the waiting flag so the next timer tick starts counting progress, and replaces the
     * values with the "holding" text at a smaller size until a valid rate arrives.
     */
    override fun onFingerPlaced(max: Long) {
        waitingForPlacement = false

        findViewById<TextView>(R.id.tv_heart_rate_value).apply {
            text = getString(R.string.heart_detect_holding)
            textSize = 24f
        }

        findViewById<DetectProgressWidget>(R.id.diastolicBloodPressure).apply {
            progressValue = getString(R.string.heart_detect_holding)
        }
        findViewById<DetectProgressWidget>(R.id.systolicBloodPressure).apply {
            progressValue = getString(R.string.heart_detect_holding)
        }

        // 设置提示内容
        findViewById<TextView>(R.id.tv_heart_detect_hint).apply {
            text = getString(R.string.heart_detect_hint_placed)
        }
    }

    /**
     * Only stores the rate; updateProgress shows it on the next tick when it lies in range.
     */
    override fun onHeartRateReceived(heartRate: Long, ecg: HeartRate) {
        this.heartRate = heartRate.toInt()
    }

    private var heartRate = 0

    /**
     * ratio, weight, height and age are fixed inputs to the blood pressure estimate; no measured
     * body data is used.
     */
    private val ratio = 5.0

    private val weight = 60.0

    private val height = 178.0

    private val age = 25.0

    private var diastolicPressure = 0

    private var systolicPressure = 0

    private var countDownTimer: PausableCountDownTimer? = null

    /**
     * True while ticks are counting with a finger placed; it marks the switch back to waiting that
     * triggers the start event.
     */
    private var progressActive = false

    /**
     * Zeroing the rate means an early timer finish takes the no-result branch in finishDetection,
     * and later ticks keep old numbers on screen until a new in-range rate is stored.
     */
    override fun onFingerRemoved() {
        waitingForPlacement = true
        heartRate = 0

        // 设置提示内容
        findViewById<TextView>(R.id.tv_heart_detect_hint).apply {
            text = getString(R.string.heart_detect_hint_not_place)
        }
    }

    /**
     * Exposes a fixed 150-point window where x is the index and y is read live from the recorder's
     * displayWave, so each redraw shows the current wave.
     */
    inner class WaveSeries(title: String) : XYSeries {
        private val title: String

        init {
            this.title = title
        }

        override fun size(): Int {
            return 150
        }

        override fun getX(index: Int): Number {
            return index
        }

        /**
         * Assumes displayWave holds at least 150 entries, since the plot asks for indices 0 to
         * 149.
         */
        override fun getY(index: Int): Number {
            return recorder.displayWave[index]
        }

        override fun getTitle(): String {
            return title
        }
    }

    private inner class PlotSetupTask : AsyncTask<String, Void, String>() {
        override fun doInBackground(vararg params: String?): String? {
            setupPlot()
            return null
        }

        override fun onPostExecute(result: String?) {
        }
    }

    /**
     * Draws the wave as a thick round-joined line in the heart_wave color; the fixed boundaries
     * stop autoscaling, so the range of -1.1 to 1.1 and the domain of 0 to 150 match the series
     * size.
     */
    private fun setupPlot() {
        val heartWaveSeries = WaveSeries(StringDecryptor.decode(""))
        val color = ContextCompat.getColor(this, R.color.heart_wave)
        val lineAndPointFormatter = LineAndPointFormatter(color, null, null, null)
        lineAndPointFormatter.linePaint.apply {
            strokeJoin = Paint.Join.ROUND
            strokeWidth = 10f
        }
        val gradientFill = Paint().apply {
            alpha = 0
            shader = LinearGradient(0f, 0f, 0f, 255f, color, color, Shader.TileMode.CLAMP)
        }
        lineAndPointFormatter.fillPaint = gradientFill
        plot?.addSeries(heartWaveSeries, lineAndPointFormatter)
        plot?.setRangeBoundaries(-1.1, 1.1, BoundaryMode.FIXED)
        plot?.setDomainBoundaries(0, 150, BoundaryMode.FIXED)
    }
}
