/*
 * Shows a sleep-music detail screen with the current track's title and background, drives playback
 * through the shared MusicPlayer2 singleton, and reflects player state in its buttons and a flower
 * animation. onCreate reads the track and source extras, syncs the views, wires the listeners and
 * then posts a check that starts playback unless that track is already loaded in play mode 1.
 * While resumed, the screen subscribes to RxEventBus and redraws on SLEEP_MUSIC_UPDATE, and
 * onPause unsubscribes again. pendingMusic carries the track across a trip to SleepActivity so
 * that onStart can reload it paused.
 */
package com.norbefen.money.cn.sleep.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.common.event.MessageEvent
import com.norbefen.money.cn.sleep.music.bean.MusicInfo
import com.norbefen.money.cn.widget.WhiteFlowersView
import app.telemetry.BaseScreen
import app.telemetry.CommonLRDialog
import app.telemetry.CommonLoadingDialog
import io.reactivex.functions.Consumer
import app.telemetry.CustomToast
import app.telemetry.DeviceInfo4
import app.telemetry.MusicPlayer2
import app.telemetry.MusicPlaylist
import app.telemetry.RxEventBus
import app.telemetry.RxUtils
import app.telemetry.StatusBarHelper
import app.telemetry.StringDecryptor
import app.telemetry.TrackingLogger
import app.telemetry.applyInsetsListener
import app.telemetry.loadImage

/**
 * Throughout this screen, a play mode of 1 is treated as playing and 0 as not playing.
 */
class SleepDetailActivity : BaseScreen() {
    private var loadingDialog: CommonLoadingDialog? = null
    private var currentMusic: MusicInfo? = null
    /**
     * True only when the source extra equals DEFAULT_SOURCE, and a null source gives false; it
     * controls whether btnToggle and btnAll are shown.
     */
    private var hasSource = false
    /**
     * Set by the btnAll click and consumed once in onStart, then cleared.
     */
    private var pendingMusic: MusicInfo? = null
    private var endMusicDialog: CommonLRDialog? = null
    /**
     * Kept so that an earlier delayed dismiss can be removed before a new one is posted, and again
     * in onDestroy.
     */
    private var dismissRunnable: Runnable? = null
    private var source: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sleep_detail)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.fitsSystemWindows(false)
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // The top padding is the status-bar inset plus paddings.padTop, not the current
            // paddingTop, so the listener does not add the inset on top of an earlier one.
            findViewById<LinearLayout>(R.id.ll_root).applyInsetsListener { view, insets, paddings ->
                view.setPadding(
                    view.paddingLeft,
                    insets.systemWindowInsetTop + paddings.padTop,
                    view.paddingRight,
                    view.paddingBottom
                )
            }
        } else {
            // Before Lollipop the top padding is simply replaced by the status bar height, once.
            findViewById<LinearLayout>(R.id.ll_root).let {
                val height = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
                it.setPadding(
                    it.paddingLeft,
                    height,
                    it.paddingRight,
                    it.paddingBottom
                )
            }
        }
        currentMusic = intent.getParcelableExtra(StringDecryptor.decode("\uC05F\uF3CC\uCC6A\uE9CD\uF23D"))
        // 如果传过来的音乐是空，默认播放第一首
        if (currentMusic == null) {
            // This fallback needs musicList to hold at least one entry.
            currentMusic = MusicPlaylist.musicList[0]
        }
        source = intent.getStringExtra(StringDecryptor.decode("\uC05F\uF3CC\uCC6A\uE9CD"))
        hasSource = DEFAULT_SOURCE == source
        TrackingLogger.INSTANCE.logPairEntry(currentMusic?.contentId, source)
        refreshViews()
        initListener()
        // Posted so it runs after the window is attached. Playback is skipped only when the player
        // is in mode 1 and already holds this exact track. For example, mode 1 with a different
        // track, or mode 0 with the same track, both start playback.
        window.decorView.post {
            if (MusicPlayer2.INSTANCE.getPlayMode() != 1 || MusicPlayer2.INSTANCE.getCurrentMusic() != currentMusic) {
                startPlayback()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // When the user returns from SleepActivity, the remembered track is reloaded with
        // isPlay=false and then paused. pendingMusic is cleared first so the reload happens only
        // once.
        pendingMusic?.let {
            currentMusic = it
            pendingMusic = null
            startPlayback(isPlay = false)
            MusicPlayer2.INSTANCE.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // The subscription is registered under this activity as its key, and onPause removes it.
        // So events are handled only while the screen is resumed, and each onResume subscribes
        // again.
        RxUtils.postEvent(RxEventBus.toObservable().ofType(MessageEvent::class.java).subscribe(object : Consumer<MessageEvent?> {
            override fun accept(messageEvent: MessageEvent?) {
                if (messageEvent != null) {
                    when(messageEvent){
                        MessageEvent.SLEEP_MUSIC_UPDATE -> {
                            // Events may arrive off the main thread, so view updates hop to the UI
                            // thread. Dismissing loadingDialog here ends the spinner before the
                            // 5-second fallback in scheduleLoadingDismiss.
                            runOnUiThread {
                                findViewById<ImageButton>(R.id.btn_music_play)?.let{
                                    it.isSelected = (MusicPlayer2.INSTANCE.getPlayMode() == 1)
                                }
                                // Setting isChecked from code also fires the cb_timing listener
                                // when the value changes, which calls setSleepTimer again.
                                findViewById<CheckBox>(R.id.cb_timing)?.let{
                                    it.isChecked = (MusicPlayer2.INSTANCE.isTimerActive())
                                }
                                updateFlowerAnimation()
                                loadingDialog?.dismiss()
                                findViewById<ImageView>(R.id.iv_bg)?.let{
                                    it.loadImage(currentMusic?.backgroundUrl, R.drawable.ic_sleep_bg_default)
                                }
                                findViewById<TextView>(R.id.tv_title)?.let{
                                    it.text = currentMusic?.title
                                }

                            }
                        }
                        else -> {

                        }
                    }
                }
            }

        }), this)
    }

    /**
     * Pulls all visible state from MusicPlayer2 and currentMusic. It runs in onCreate before
     * initListener, so setting the checkbox here does not fire its listener.
     */
    private fun refreshViews() {
        findViewById<ImageButton>(R.id.btn_music_play)?.let{
            it.isSelected = (MusicPlayer2.INSTANCE.getPlayMode() == 1)
        }

        findViewById<ImageView>(R.id.iv_bg)?.let{
            it.loadImage(currentMusic?.backgroundUrl, R.drawable.ic_sleep_bg_default)
        }
        findViewById<CheckBox>(R.id.cb_timing)?.let{
            it.isChecked = (MusicPlayer2.INSTANCE.isTimerActive())
        }
        findViewById<TextView>(R.id.tv_title)?.let{
            it.text = currentMusic?.title
        }
        updateFlowerAnimation()
        findViewById<LinearLayout>(R.id.btnToggle)?.let{
           it.isVisible = hasSource
        }
        findViewById<LinearLayout>(R.id.btnAll)?.let{
           it.isVisible = hasSource
        }
    }

    /**
     * Starts the flower view in mode 1 and stops it otherwise, then logs a label picked by the
     * same mode.
     */
    private fun updateFlowerAnimation() {
        if (MusicPlayer2.INSTANCE.getPlayMode() == 1) {
            findViewById<WhiteFlowersView>(R.id.wfv_flower)?.let{
                it.start()
            }
        } else {
            findViewById<WhiteFlowersView>(R.id.wfv_flower)?.let{
                it.stop()
            }
        }
        TrackingLogger.INSTANCE.logSelectName(StringDecryptor.decode(if (MusicPlayer2.INSTANCE.getPlayMode() == 1) "\uC0BD\uF04F\uCC61\uE9D6\uF5F3\uE12A\uC2B2" else "\uC0BD\uF04F\uCC61\uE9D6\uF5E0\uE1CA\uC29E\uC3CF\uB210\uC3E1\uF299\uF9FF\uF2F2\uC9B9Рꠚ"))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Logs the same label as the back icon in initListener.
        TrackingLogger.INSTANCE.logSwitchName(StringDecryptor.decode("\uC059\uF3CD\uCC16\uE9C1"))
    }

    private fun initListener() {
        // The layout must contain each of these views, or the !! throws.
        findViewById<ImageView>(R.id.iv_back)!!.setOnClickListener {
            TrackingLogger.INSTANCE.logSwitchName(StringDecryptor.decode("\uC059\uF3CD\uCC16\uE9C1"))
            this@SleepDetailActivity.finish()
        }
        findViewById<ImageButton>(R.id.btn_music_play)!!.setOnClickListener {
            startPlayback()
        }
        findViewById<CheckBox>(R.id.cb_timing)!!.setOnCheckedChangeListener { _, isChecked ->
            MusicPlayer2.INSTANCE.setSleepTimer(isChecked)
            if (isChecked) {
                TrackingLogger.INSTANCE.logRefresh()
            } else {
                TrackingLogger.INSTANCE.logScroll()
            }
        }
        findViewById<Button>(R.id.btn_sleep_music_end)!!.setOnClickListener {
            showEndMusicDialog()
        }
        // Stops the current track, advances to MusicPlaylist.nextMusic() and starts it with the
        // default isPlay=true.
        findViewById<LinearLayout>(R.id.btnToggle)!!.setOnClickListener {
            MusicPlayer2.INSTANCE.stopPlayback()
            currentMusic = MusicPlaylist.nextMusic()
            startPlayback()
            TrackingLogger.INSTANCE.logDismiss()
        }
        // Remembers and pauses the current track before opening SleepActivity, and onStart
        // restores it.
        findViewById<LinearLayout>(R.id.btnAll)!!.setOnClickListener {
            pendingMusic = currentMusic
            MusicPlayer2.INSTANCE.pause()
            SleepActivity.start(this@SleepDetailActivity, StringDecryptor.decode("\uC05F\uF3CC\uCC6A\uE9CD"))
            TrackingLogger.INSTANCE.logSave()
        }
    }

    private fun showEndMusicDialog() {
        TrackingLogger.INSTANCE.logTap()
        // Any earlier dialog is dismissed first so only one is ever shown. Confirming stops
        // playback and closes the screen, and the left-click handler is empty.
        endMusicDialog?.dismiss()
        endMusicDialog = CommonLRDialog("", true, this).also {
            it.setTitles(getString(R.string.end_music_tips), "")
            it.setLeftText(getString(R.string.logout_cancel))
            it.setRightText(getString(R.string.confirm_change_name))
            it.setListener(object : CommonLRDialog.Listener {
                override fun onRightClick() {
                    MusicPlayer2.INSTANCE.stopPlayback()
                    finish()
                }

                override fun onLeftClick() {

                }
            })
            it.show()
        }
    }

    /**
     * When offline, this only shows a toast and returns, with no loading dialog. Otherwise it
     * replaces the loading dialog, loads currentMusic (playing unless isPlay is false), logs only
     * when bindService4 returns true, and schedules the dialog's fallback dismiss.
     */
    private fun startPlayback(isPlay: Boolean = true) {
        if (!DeviceInfo4.isNetworkConnected(this)) {
            CustomToast.show(this, getString(R.string.network_error))
            return
        }
        loadingDialog?.dismiss()
        loadingDialog = CommonLoadingDialog.create(this)

        // When the player is in mode 0 but the timer is still active, setSleepTimer(true) is
        // called again before play.
        if (MusicPlayer2.INSTANCE.getPlayMode() == 0 &&
            MusicPlayer2.INSTANCE.isTimerActive()
        ) {
            MusicPlayer2.INSTANCE.setSleepTimer(true)
        }
        val bindService = MusicPlayer2.INSTANCE.bindService4(isPlay)
        MusicPlayer2.INSTANCE.play(currentMusic, isPlay)
        if (bindService) {
            TrackingLogger.INSTANCE.logSwitchWithIndex(
                StringDecryptor.decode(
                    if (MusicPlayer2.INSTANCE.getPlayMode() == 1) "\uC0BD\uF04F\uCC61\uE9D6\uF5F3\uE12A\uC2B2" else "\uC0BD\uF04F\uCC61\uE9D6\uF5E0\uE1CA\uC28A\uC3DA\uB266"
                ), currentMusic?.contentId
            )
        }
        scheduleLoadingDismiss()
    }

    private fun scheduleLoadingDismiss() {
        // Removing the earlier runnable means only the latest call's 5000 ms timer can fire. The
        // runnable also skips the dismiss once the activity is finishing.
        dismissRunnable?.let { window?.decorView?.removeCallbacks(it) }
        dismissRunnable = Runnable {
            if (isFinishing) return@Runnable
            loadingDialog?.dismiss()
        }
        window?.decorView?.postDelayed(dismissRunnable, 5000)
    }

    override fun onPause() {
        // The unsubscribe happens before super.onPause, so no event is handled after the screen
        // stops being resumed.
        RxEventBus.unsubscribe(this)
        super.onPause()
    }

    override fun onDestroy() {
        // Removes the pending dismiss, stops the animation and dismisses both dialogs so none of
        // them outlive the activity window.
        dismissRunnable?.let { window?.decorView?.removeCallbacks(it) }
        findViewById<WhiteFlowersView>(R.id.wfv_flower)?.let{
            it.stop()
        }
        loadingDialog?.dismiss()
        endMusicDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * start does nothing when context is null. Its extra keys are the same encoded strings that
     * onCreate reads back, and DEFAULT_SOURCE is the value that turns on hasSource.
     */
    companion object Launcher {
        val DEFAULT_SOURCE = StringDecryptor.decode("\uC054\uF377\uCC20\uE9CD")
        fun start(context: Context?, music: MusicInfo?, source: String?) {
            context?.apply {
                startActivity(Intent(context, SleepDetailActivity::class.java).apply {
                    putExtra(StringDecryptor.decode("\uC05F\uF3CC\uCC6A\uE9CD\uF23D"), music)
                    putExtra(StringDecryptor.decode("\uC05F\uF3CC\uCC6A\uE9CD"), source)
                })
            }
        }
    }

}
