/*
 * Shows an answer map screen and its action button. Each time the screen resumes, map data is
 * fetched on the IO scheduler and a fresh AnswerMapFragment built from it replaces whatever is in
 * the fragment container. The public bindPosition then sets the position label and decides whether
 * the action button only logs an event or also opens AnswerWebActivity. The web screen receives a
 * source key chosen by TriStateSetting and the tag this screen was launched with. All fetch
 * subscriptions go into one CompositeDisposable, which is cleared in onDestroy.
 */
package com.norbefen.money.cn.answer.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.answer.bean.AnswerPositionInfo
import com.norbefen.money.cn.answer.bean.AnswerProgress
import com.norbefen.money.cn.web.view.AnswerWebActivity
import app.telemetry.ActivityUtils
import app.telemetry.BaseScreen
import app.telemetry.DisposableUtils
import app.telemetry.EventLogger2
import app.telemetry.IoScheduler
import app.telemetry.MainScheduler
import app.telemetry.MapInfoRepository
import app.telemetry.StringDecryptor
import app.telemetry.TriStateSetting
import app.telemetry.setAntiShakeClickListener
import io.reactivex.disposables.CompositeDisposable

class AnswerStartActivity : BaseScreen() {

    // Values passed to the web page as its source key
    private val normalKey: String = StringDecryptor.decode("")
    private val alternateKey: String = StringDecryptor.decode("")

    /**
     * Read once from the launch intent in onCreate and forwarded unchanged to the web screen; it
     * stays null when the intent has no such extra.
     */
    private var extraTag: String? = null
    /**
     * Holds every subscription made by loadMapData; they are disposed together only in onDestroy.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_answer_start_map)

        // The status bar is made transparent, and the layout is not padded for system windows, so
        // content draws beneath the status bar.
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fitsSystemWindows(false)
            init()
        }

        extraTag = intent?.getStringExtra(StringDecryptor.decode(""))

        findViewById<TextView>(R.id.tv_ruler)?.setAntiShakeClickListener {
            ActivityUtils.instance.launch(this, StringDecryptor.decode(""))
        }

        findViewById<ImageView>(R.id.iv_back)?.setAntiShakeClickListener {
            finish()
        }

        EventLogger2.INSTANCE.logEvent()
    }

    override fun onResume() {
        super.onResume()
        // The map is fetched again on every resume, so it refreshes when the user comes back from
        // the web screen; each resume adds another subscription to disposables.
        loadMapData()
    }

    private fun loadMapData() {
        val subscription = MapInfoRepository.INSTANCE.fetchMapInfo()
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe(
                { data ->
                    val ft = supportFragmentManager.beginTransaction()
                    // replace, not add, keeps a single map fragment in the container no matter how
                    // many times the fetch completes.
                    ft.replace(R.id.fragment_container, AnswerMapFragment.newInstance(data))
                    ft.commit()
                },
                { it.printStackTrace() }
            )
        DisposableUtils.add(disposables, subscription)
    }

    /**
     * The branches are tested in order and the first match wins. With bigStation 5 of max 4, the
     * disabled branch applies even if the position is fully completed. With bigStation 3 of 4, not
     * completed and progress 10 of 10, the button is also disabled. With progress 2 of 10 it opens
     * the web screen. Every branch replaces the click listener, so calling this again rebinds the
     * button.
     */
    fun bindPosition(positionInfo: AnswerPositionInfo, progress: AnswerProgress) {
        // Display the current big-station + small-station position
        findViewById<TextView>(R.id.tv_point_name)?.text =
            "${positionInfo.bigStation.current}-${positionInfo.smallStation.current}"

        // Determine the action button's state
        if (positionInfo.bigStation.current > positionInfo.bigStation.max) {
            // Position past its limit: action disabled
            findViewById<TextView>(R.id.tv_action)?.text = StringDecryptor.decode("")
            findViewById<TextView>(R.id.tv_action)?.setBackgroundResource(R.drawable.ic_answer_map_action_unenable)
            findViewById<TextView>(R.id.tv_action)?.setAntiShakeClickListener {
                EventLogger2.INSTANCE.logEvent(
                    StringDecryptor.decode(""),
                    "${positionInfo.bigStation.current}-${positionInfo.smallStation.current}"
                )
            }
        } else if (positionInfo.isFullyCompleted) {
            // Overall completion state
            findViewById<TextView>(R.id.tv_action)?.text = StringDecryptor.decode("")
            findViewById<TextView>(R.id.tv_action)?.setBackgroundResource(R.drawable.ic_answer_map_action)
            findViewById<TextView>(R.id.tv_action)?.setAntiShakeClickListener {
                startWebActivity()
                EventLogger2.INSTANCE.logEvent(
                    StringDecryptor.decode(""),
                    "${positionInfo.bigStation.current}-${positionInfo.smallStation.current}"
                )
            }
        } else if (progress.current >= progress.max) {
            // Progress at its maximum: action disabled
            findViewById<TextView>(R.id.tv_action)?.text = StringDecryptor.decode("")
            findViewById<TextView>(R.id.tv_action)?.setBackgroundResource(R.drawable.ic_answer_map_action_unenable)
            findViewById<TextView>(R.id.tv_action)?.setAntiShakeClickListener {
                EventLogger2.INSTANCE.logEvent(
                    StringDecryptor.decode(""),
                    "${positionInfo.bigStation.current}-${positionInfo.smallStation.current}"
                )
            }
        } else {
            // Normal action state
            findViewById<TextView>(R.id.tv_action)?.text = StringDecryptor.decode("")
            findViewById<TextView>(R.id.tv_action)?.setBackgroundResource(R.drawable.ic_answer_map_action)
            findViewById<TextView>(R.id.tv_action)?.setAntiShakeClickListener {
                startWebActivity()
                EventLogger2.INSTANCE.logEvent(
                    StringDecryptor.decode(""),
                    "${positionInfo.bigStation.current}-${positionInfo.smallStation.current}"
                )
            }
        }
    }

    /**
     * The tag is put even when it is null, so the web screen can get a null extra.
     */
    private fun startWebActivity() {
        val intent = Intent(this, AnswerWebActivity::class.java)
        intent.putExtra(StringDecryptor.decode(""), getSourceKey())
        intent.putExtra(StringDecryptor.decode(""), extraTag)
        startActivity(intent)
    }

    override fun onDestroy() {
        // Clearing first disposes any pending fetch, so it cannot touch the fragment manager after
        // the activity is gone.
        disposables.clear()
        super.onDestroy()
    }

    fun getSourceKey(): String {
        // Reads the setting on every call, so a change takes effect on the next click without
        // reopening the screen.
        return if (TriStateSetting.INSTANCE.isFeatureEnabled()) alternateKey else normalKey
    }

    companion object {
        fun launch(context: Context?, tag: String?) {
            // A null context makes the launch a silent no-op.
            if (context == null) return
            val intent = Intent(context, AnswerStartActivity::class.java)
            intent.putExtra(StringDecryptor.decode(""), tag)
            context.startActivity(intent)
        }
    }
}
