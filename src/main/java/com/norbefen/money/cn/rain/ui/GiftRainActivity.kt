/*
 * Runs one gift rain round in a full-screen activity driven by playingState. onCreate starts
 * viewModel.loadGiftRain; its stateLiveData answer goes to onRainLoaded, which turns the envelopes
 * into prizes and starts a three-second countdown whose finish calls startRain to hand the prizes
 * to rainController. When the controller reports the round finished, the caught items and
 * activityKey go to viewModel.loadSummary, and resultLiveData's answer reaches onResult, which
 * records the round and shows the reward through rewardHelper. An empty or inactive answer at
 * either step shows an error dialog that closes the activity.
 */
package com.norbefen.money.cn.rain.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import app.telemetry.BaseScreen
import app.telemetry.BoomItem
import app.telemetry.BoomPrize
import app.telemetry.CoinTextFormatter
import app.telemetry.GiftRainErrorDialog
import app.telemetry.GiftRainEventLogger
import app.telemetry.GiftRainRecorder
import app.telemetry.GiftRainViewModel
import app.telemetry.Point2
import app.telemetry.RainController
import app.telemetry.RedEnvelopeInfo
import app.telemetry.RedPackHitInfo
import app.telemetry.RedPackTapInfo
import app.telemetry.StringDecryptor
import java.lang.ref.WeakReference

/**
 * The gift rain itself: loads the round's red envelopes, counts down, lets them fall for the user to tap,
 * then sends what was caught and shows the coins won.
 */
class GiftRainActivity : BaseScreen() {

    /**
     * IDLE lets back close the screen; COUNT_DOWN and PLAYING block it, and onPause pauses the
     * rain only in PLAYING.
     */
    enum class GiftRainPlayingState { IDLE, COUNT_DOWN, PLAYING }

    /**
     * Created on first access, with the store and factory both built from this activity.
     */
    private val viewModel: GiftRainViewModel by ViewModelLazy(
        GiftRainViewModel::class,
        GiftRainActivityViewModelStore(this),
        GiftRainActivityViewModelFactory(this)
    )

    /**
     * Kept as a Lazy so onDestroy can release the helper only if it was ever created.
     */
    private val rewardHelperLazy = lazy(GiftRainRewardDialogHelperProvider(this))
    private val rewardHelper by rewardHelperLazy

    private val rainController = RainController(WeakReference<Activity>(this))

    var playingState = GiftRainPlayingState.IDLE
        private set

    /**
     * Set from the intent and returned by rewardEventName; empty when no label extra was sent.
     */
    private var label = ""
    /**
     * Set when a round loads and sent with both the summary request and the reward bundle.
     */
    private var activityKey = ""
    private var prizes: List<BoomPrize> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gift_rain)
        ImmersionBar.with(this)
            .fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR)
            .init()

        label = intent.getStringExtra(EXTRA_LABEL) ?: ""
        val skip = intent.getBooleanExtra(EXTRA_SKIP, false)

        findViewById<CountDownTextView>(R.id.gift_rain_start_count_down).apply {
            setBaseText("")
            setOnTouchListener(GiftRainActivityTouchListener)
            setTickListener(object : CountDownTextView.OnTickListener {
                override fun onTick(tick: Long) {
                    text = tick.toString()
                }
            })
            setFinishListener(object : CountDownTextView.OnFinishListener {
                override fun onFinish() {
                    visibility = View.GONE
                    startRain()
                }
            })
        }

        // Both observers are bound to this activity's lifecycle and registered before the load
        // starts.
        viewModel.stateLiveData.observe(this, Observer<RedPackTapInfo> { onRainLoaded(it) })
        viewModel.resultLiveData.observe(this, Observer<RedPackHitInfo> { onResult(it) })
        viewModel.loadGiftRain(skip)
    }

    private fun onRainLoaded(info: RedPackTapInfo) {
        val rain = info.item
        // An inactive answer, a null item or envelopes with no amounts all give an empty list and
        // end in the error dialog, with playingState left as it was.
        val packets = if (info.isActive && rain != null) toPrizes(rain) else emptyList()
        if (packets.isEmpty()) {
            showErrorDialog()
            return
        }
        activityKey = rain?.activityKey ?: ""
        prizes = packets
        playingState = GiftRainPlayingState.COUNT_DOWN
        findViewById<CountDownTextView>(R.id.gift_rain_start_count_down).apply {
            visibility = View.VISIBLE
            // The first number is shown at once, before the countdown's first tick.
            text = COUNT_DOWN_SECONDS.toString()
            startCountDownSeconds(COUNT_DOWN_SECONDS)
        }
    }

    private fun startRain() {
        val container = findViewById<FrameLayout>(R.id.gift_rain_container)
        val location = IntArray(2)
        container.getLocationOnScreen(location)
        playingState = GiftRainPlayingState.PLAYING
        findViewById<TextView>(R.id.gift_rain_collected_count).text = "0"
        // The container's screen position is passed with its y coordinate (location[1]) first and
        // its x (location[0]) second.
        val started = rainController.start(prizes, object : RainController.Listener {
            override fun onStart() {}

            override fun onStop() {}

            override fun onItemCollected(boomItem: BoomItem, count: Int) {
                findViewById<TextView>(R.id.gift_rain_collected_count).text = count.toString()
            }

            // Back to IDLE so the back press works again; the caught items are copied into a new
            // ArrayList for the summary.
            override fun onFinished(items: List<BoomPrize>) {
                playingState = GiftRainPlayingState.IDLE
                viewModel.loadSummary(ArrayList(items), activityKey)
            }
        }, container, Point2(location[1], location[0]))
        // When the controller does not start, the state returns to IDLE so the user can still go
        // back.
        if (!started) {
            playingState = GiftRainPlayingState.IDLE
        }
    }

    private fun onResult(info: RedPackHitInfo) {
        val reward = info.item
        if (!info.isActive || reward == null) {
            showErrorDialog()
            return
        }
        // The day's collected count is saved before the reward is shown.
        GiftRainRecorder.saveRound(reward.dailyCollectedTimes)
        rewardHelper.show(
            bundleOf(
                StringDecryptor.decode("") to activityKey,
                StringDecryptor.decode("") to reward.rewardCoins,
                StringDecryptor.decode("") to reward.collectedCoins,
                StringDecryptor.decode("") to reward.pendingCoins
            )
        )
    }

    private fun showErrorDialog() {
        if (isFinishing) return
        GiftRainErrorDialog(this).apply {
            // Its action button closes the whole activity.
            onActionClick = { finish() }
        }.show()
    }

    /** The name the reward event is logged under: where the rain was opened from. */
    fun rewardEventName(): String = label

    override fun onPause() {
        super.onPause()
        if (playingState == GiftRainPlayingState.PLAYING) {
            rainController.pause()
        }
    }

    override fun onBackPressed() {
        when (playingState) {
            GiftRainPlayingState.IDLE -> super.onBackPressed()
            GiftRainPlayingState.COUNT_DOWN, GiftRainPlayingState.PLAYING -> Unit
        }
    }

    override fun onDestroy() {
        // Touching rewardHelper here would create it just to release it, so the Lazy is checked
        // first.
        if (rewardHelperLazy.isInitialized()) {
            rewardHelper.release()
        }
        super.onDestroy()
    }

    companion object {
        private const val COUNT_DOWN_SECONDS = 3L
        private const val EXTRA_LABEL = "label"
        private const val EXTRA_SKIP = "skip_count_down"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context?, label: String, skip: Boolean = false) {
            if (context != null) {
                val intent = Intent(context, GiftRainActivity::class.java)
                intent.putExtra(EXTRA_LABEL, label)
                intent.putExtra(EXTRA_SKIP, skip)
                context.startActivity(intent)
            }
        }

        /** One envelope to catch for each amount the server put in each prize. */
        @JvmStatic
        fun toPrizes(rain: RedEnvelopeInfo): List<BoomPrize> {
            val packets = ArrayList<BoomPrize>()
            // Null envelope or amount lists are skipped. Example: two envelopes with amounts [10,
            // 20] and [5] give three prizes, one per amount, each keeping its envelope's key and
            // type.
            rain.redEnvelopes?.forEach { prize ->
                prize.prizeAmounts?.forEach { amount ->
                    packets.add(BoomPrize(prize.prizeKey, prize.prizeType, amount))
                }
            }
            return packets
        }

        /** The coins the round gave, shown until the user closes it; then [onDismiss] runs. */
        @JvmStatic
        fun showRewardDialog(activity: Activity, type: String, coins: Int, onDismiss: () -> Unit) {
            // When the activity is finishing, nothing is logged and onDismiss never runs.
            if (activity.isFinishing) return
            GiftRainEventLogger.INSTANCE.logEventWithTag(type, coins)
            val coinText = CoinTextFormatter.INSTANCE.getPluralCoins(activity, coins)
            // onDismiss runs on any dismissal, by the OK button or otherwise, since the listener
            // is on the dialog rather than the button.
            AlertDialog.Builder(activity)
                .setTitle(R.string.coin_congratulation)
                .setMessage(activity.getString(R.string.coin_congratulation_coins, coinText))
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener { onDismiss() }
                .show()
        }
    }
}
