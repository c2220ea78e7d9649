/*
 * Reads a HeartData and a source from its intent, shows the rate and the sbp and dbp values as
 * whole numbers, and wires three buttons. Each button has a listener class whose companion holds
 * what the click does. The source is handed on unchanged to the history and detect screens.
 * LAUNCHER.launch builds the intent with the same two extra keys that onCreate reads, and the
 * companion's start just calls it.
 */
package com.norbefen.money.cn.heart.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.telemetry.BaseScreen
import app.telemetry.ClickAspect
import app.telemetry.HeartResultBackAction
import app.telemetry.HeartResultHistoryAction
import app.telemetry.HeartResultRetestAction
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory
import app.telemetry.StringDecryptor
import com.norbefen.money.cn.R
import com.norbefen.money.cn.heart.bean.HeartData

/** One heart-rate reading: its rate and estimated pressure, with the way back, to the history and to a new reading. */
class HeartResultActivity : BaseScreen() {

    /**
     * Empty when the intent carried no source, and passed on to the next screen as it is.
     */
    private var source: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_heart_result)

        source = intent.getStringExtra(EXTRA_SOURCE) ?: ""
        // Without data, the two labels keep their layout text, but the buttons are still wired.
        val data = intent.getParcelableExtra<HeartData>(EXTRA_DATA)
        if (data != null) {
            // toInt truncates, so a rate of 72.9 shows as 72. The pressure pair below is truncated
            // the same way.
            findViewById<TextView>(R.id.tv_heart_result_rate).text =
                getString(R.string.heart_history_data_rate, data.rate.toInt())
            findViewById<TextView>(R.id.tv_heart_result_pressure).text =
                getString(R.string.heart_history_data_pressure, data.sbp.toInt(), data.dbp.toInt())
        }
        findViewById<View>(R.id.iv_heart_result_back).setOnClickListener(BackClickListener(this))
        findViewById<View>(R.id.tv_heart_result_history).setOnClickListener(HistoryClickListener(this))
        findViewById<View>(R.id.tv_heart_result_retest).setOnClickListener(RetestClickListener(this))
    }

    class BackClickListener(private val activity: HeartResultActivity) : View.OnClickListener {
        companion object {
            /**
             * Created once when the companion loads and shared by every instance of this listener.
             */
            private val joinPoint = JoinPointFactory("HeartResultActivity.kt", BackClickListener::class.java).let {
                it.makeStaticPart("method-execution", it.makeMethodSig("11", "onClick",
                    "com.norbefen.money.cn.heart.ui.HeartResultActivity\$BackClickListener", "android.view.View", "it", "", "void"), 40)
            }

            @JvmStatic
            fun handleBackClick(listener: BackClickListener, view: View?, joinPoint: JoinPoint2?) {
                listener.activity.finish()
            }
        }

        /**
         * Puts this listener, the view and a fresh join point into a HeartResultBackAction for
         * ClickAspect.aspectOf().traceClick. The companion's handleBackClick takes the same three
         * arguments in the same order. The other two listeners follow this pattern.
         */
        override fun onClick(view: View?) {
            val args = arrayOf<Any?>(this, view, JoinPointFactory.makeJP(joinPoint, this, this, view))
            ClickAspect.aspectOf().traceClick(HeartResultBackAction(args).linkClosureAndJoinPoint(69648))
        }
    }

    class HistoryClickListener(private val activity: HeartResultActivity) : View.OnClickListener {
        companion object {
            private val joinPoint = JoinPointFactory("HeartResultActivity.kt", HistoryClickListener::class.java).let {
                it.makeStaticPart("method-execution", it.makeMethodSig("11", "onClick",
                    "com.norbefen.money.cn.heart.ui.HeartResultActivity\$HistoryClickListener", "android.view.View", "it", "", "void"), 60)
            }

            @JvmStatic
            fun handleHistoryClick(listener: HistoryClickListener, view: View?, joinPoint: JoinPoint2?) {
                // Opens the history with the same source, then finishes, so this reading leaves
                // the back stack.
                HeartHistoryActivity.start(listener.activity, listener.activity.source)
                listener.activity.finish()
            }
        }

        override fun onClick(view: View?) {
            val args = arrayOf<Any?>(this, view, JoinPointFactory.makeJP(joinPoint, this, this, view))
            ClickAspect.aspectOf().traceClick(HeartResultHistoryAction(args).linkClosureAndJoinPoint(69648))
        }
    }

    class RetestClickListener(private val activity: HeartResultActivity) : View.OnClickListener {
        companion object {
            private val joinPoint = JoinPointFactory("HeartResultActivity.kt", RetestClickListener::class.java).let {
                it.makeStaticPart("method-execution", it.makeMethodSig("11", "onClick",
                    "com.norbefen.money.cn.heart.ui.HeartResultActivity\$RetestClickListener", "android.view.View", "it", "", "void"), 80)
            }

            @JvmStatic
            fun handleRetestClick(listener: RetestClickListener, view: View?, joinPoint: JoinPoint2?) {
                val activity = listener.activity
                // Starts a new measuring under the same extra key this screen read its source
                // from, then finishes this screen.
                activity.startActivity(Intent(activity, HeartDetectActivity::class.java).putExtra(EXTRA_SOURCE, activity.source))
                activity.finish()
            }
        }

        override fun onClick(view: View?) {
            val args = arrayOf<Any?>(this, view, JoinPointFactory.makeJP(joinPoint, this, this, view))
            ClickAspect.aspectOf().traceClick(HeartResultRetestAction(args).linkClosureAndJoinPoint(69648))
        }
    }

    object LAUNCHER {
        fun launch(context: Context?, data: HeartData, source: String) {
            // A null context launches nothing.
            if (context != null) {
                context.startActivity(Intent(context, HeartResultActivity::class.java)
                    .putExtra(EXTRA_DATA, data).putExtra(EXTRA_SOURCE, source))
            }
        }
    }

    companion object {
        // The heart-rate screen reads its source under this key too (PermissionGrantedListener's extra).
        private val EXTRA_SOURCE = StringDecryptor.decode("")
        private const val EXTRA_DATA = "heart_data"

        /**
         * Delegates to LAUNCHER.launch, so the intent and its extras are built in one place.
         */
        fun start(context: Context?, data: HeartData, source: String) = LAUNCHER.launch(context, data, source)
    }
}
