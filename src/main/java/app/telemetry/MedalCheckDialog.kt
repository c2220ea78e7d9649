/*
 * Shows a full-screen medal award dialog built from a CheckPopResp: a title with the medal name, a
 * receive-now button with the coin amount, a subtitle hint chosen by medal nature and target, and
 * a medal icon over a background. The background spins once the icon has loaded. The receive-now
 * button forwards its tap to the caller's clickListener. Receive-later and the back key each log
 * an event, and the dialog closes through dismiss() or the default back handling. The endless spin
 * is started from the image callback and cleared in onStop.
 */
package app.telemetry

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.isVisible
import com.norbefen.money.cn.R
import com.norbefen.money.cn.medal.bean.CheckPopResp
import com.norbefen.money.cn.widget.round.RoundButton

/**
 * medalInfo supplies every value the dialog displays, and the fullscreen style works together with
 * the MATCH_PARENT size set in onStart.
 */
class MedalCheckDialog constructor(context: Context, private var medalInfo: CheckPopResp) :
    AppCompatDialog(context, R.style.Dialog_Fullscreen) {

    /**
     * The caller assigns this before the user taps receive-now. If it stays null, the tap does
     * nothing and the dialog stays open, because ReceiveNowListener never dismisses.
     */
    var clickListener: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Outside taps are ignored, so the buttons and the back key are the only ways to leave.
        setCanceledOnTouchOutside(false)

        setContentView(R.layout.dialog_medal_check)

        // The later button logs an event and then dismisses the dialog.
        findViewById<RoundButton>(R.id.btn_receive_after)!!.setOnClickListener(ReceiveLaterListener(this))

        val imgMedalBg = findViewById<ImageView>(R.id.img_medal_bg)!!
        // The background stays hidden until the big icon arrives, so it never spins empty.
        imgMedalBg.visibility = View.INVISIBLE
        // When the icon is delivered, the callback reveals and spins the background and puts the
        // drawable into the medal view. It looks each view up again with null-safe calls.
        ImageLoaderKt.loadImageCallback(context, medalInfo.bigIcon, { d ->
            findViewById<ImageView>(R.id.img_medal_bg)?.isVisible = true
            startSpin(findViewById<ImageView>(R.id.img_medal_bg))
            findViewById<ImageView>(R.id.img_medal)?.setImageDrawable(d)
        }, null)

        findViewById<TextView>(R.id.text_medal_title)!!.text =
            context.getString(R.string.congrats_get_x_medal, medalInfo.medalName)

        findViewById<RoundButton>(R.id.btn_receive_now)!!.text =
            context.getString(R.string.receive_now_x_coin, medalInfo.rewardCoins)

        // When medalNature matches none of the known keys, getHintText returns null, and the
        // subtitle is left empty.
        findViewById<TextView>(R.id.text_medal_subtitle)!!.text =
            getHintText(context, medalInfo.medalNature, medalInfo.progressTargetNum)

        findViewById<RoundButton>(R.id.btn_receive_now)!!.setOnClickListener(ReceiveNowListener(this))
    }

    /**
     * Picks a hint by matching medalNature against decoded keys, and progress fills the count
     * placeholder. Without ignoreCoin, appendln adds further lines, such as a second hint and, for
     * two natures, the calendar-date line. Example: for the share check-in nature, progress 1
     * gives the first-share texts with no count, while progress 3 formats 3 into both share lines.
     */
    private fun getHintText(context: Context, medalNature: String, progress: Int, ignoreCoin: Boolean = false): String? {
        return when (medalNature) {
            StringDecryptor.decode("") -> {
                StringBuilder().apply {
                    if (ignoreCoin) {
                        append(context.getString(R.string.medal_get_coin_hint, progress))
                    } else {
                        append(context.getString(R.string.medal_get_coin_hint, progress))
                        appendln()
                        append(context.getString(R.string.medal_cal_date))
                    }
                }.toString()
            }
            StringDecryptor.decode("") -> {
                StringBuilder().apply {
                    if (ignoreCoin) {
                        append(context.getString(R.string.medal_play_wheel_hint, progress))
                    } else {
                        append(context.getString(R.string.medal_play_wheel_hint, progress))
                        appendln()
                        append(context.getString(R.string.medal_play_wheel_hint2, progress))
                        appendln()
                        append(context.getString(R.string.medal_cal_date))
                    }
                }.toString()
            }
            // The two step natures give a single formatted line and do not look at ignoreCoin.
            StringDecryptor.decode("") -> { context.getString(R.string.medal_single_day_step_hint, progress) }
            StringDecryptor.decode("") -> { context.getString(R.string.medal_total_step_hint, progress) }
            StringDecryptor.decode("") -> {
                if (progress == 1) {
                    StringBuilder().apply {
                        if (ignoreCoin) {
                            append(context.getString(R.string.medal_first_share_checkin_hint))
                        } else {
                            append(context.getString(R.string.medal_first_share_checkin_hint))
                            appendln()
                            append(context.getString(R.string.medal_first_share_checkin_hint2))
                        }
                    }.toString()
                } else {
                    StringBuilder().apply {
                        if (ignoreCoin) {
                            append(context.getString(R.string.medal_share_checkin_hint, progress))
                        } else {
                            append(context.getString(R.string.medal_share_checkin_hint, progress))
                            appendln()
                            append(context.getString(R.string.medal_share_checkin_hint2, progress))
                        }
                    }.toString()
                }
            }
            else -> null
        }
    }

    /**
     * A null view is skipped, which covers a failed lookup from the image callback.
     */
    private fun startSpin(view: View?) {
        if (view == null) {
            return
        }
        // Clearing first keeps repeated calls from stacking a second animation on the same view.
        view.clearAnimation()
        // The pivot sits at half the view's own width and height, so the view turns about its
        // centre.
        val animation = RotateAnimation(
            0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.interpolator = LinearInterpolator()
        // Each turn takes 2400 ms at constant speed and restarts from 0 without end. Only
        // clearAnimation stops it.
        animation.duration = 2400
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.RESTART
        view.startAnimation(animation)
    }

    override fun onStart() {
        super.onStart()
        // The window attributes are set to MATCH_PARENT in both dimensions every time the dialog
        // starts, so it covers the whole screen.
        val attr = window?.attributes
        attr?.width = WindowManager.LayoutParams.MATCH_PARENT
        attr?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = attr
    }

    override fun onStop() {
        super.onStop()
        // Stops the endless spin once the dialog is no longer visible.
        findViewById<ImageView>(R.id.img_medal_bg)?.clearAnimation()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The default back handling runs first, and the event is logged afterwards.
        EventLogger8.instance.logSecondaryEvent(StringDecryptor.decode(""))
    }

    /**
     * Holds the dialog and reads clickListener at tap time, so a listener assigned after onCreate
     * still takes effect.
     */
    class ReceiveNowListener constructor(private val owner: MedalCheckDialog) : View.OnClickListener {

        override fun onClick(it: View) {
            owner.clickListener?.onClick(it)
        }
    }

    class ReceiveLaterListener constructor(private val owner: MedalCheckDialog) : View.OnClickListener {

        override fun onClick(it: View) {
            // The event is logged before the dialog is dismissed.
            EventLogger8.instance.logSecondaryEvent(StringDecryptor.decode(""))
            owner.dismiss()
        }
    }
}
