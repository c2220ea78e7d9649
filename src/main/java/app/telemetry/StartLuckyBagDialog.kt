/*
 * Shows a full-screen lucky-bag dialog with a pulsing hand image. Its action button sends a
 * start-lucky-bag request off the main thread and calls callback on the main thread when the
 * request succeeds. Animators and Rx subscriptions made while the dialog is visible are collected
 * in fields and released in onStop. The loading flag keeps a second tap from starting another
 * request while one is still running.
 */
package app.telemetry

import kotlin.Unit
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog

import com.norbefen.money.cn.R

class StartLuckyBagDialog(context: Context) : AppCompatDialog(context, R.style.CustomDialog) {
    private var loading = false
    /**
     * Kept so that onStop can cancel every running animator; each onStart adds a new pulse.
     */
    private val animators = hashSetOf<Animator>()
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_start_lucky_bag)
        findViewById<ImageView>(R.id.img_btn_close)!!.setOnClickListener(ClickDismissListener(this))
        findViewById<TextView>(R.id.btn_lucky_bag_action)!!.setAntiShakeClickListener {
            LuckyBagTracker.INSTANCE.trackClick(StringDecryptor.decode(""))
            requestLuckyBag()
        }
    }

    override fun onStart() {
        super.onStart()
        // A transparent background with MATCH_PARENT width and height lets the layout draw over
        // the whole screen; attributes are assigned back so the window applies the changes.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window?.attributes
        (layoutParams)?.gravity = Gravity.CENTER
        (layoutParams)?.height = ViewGroup.LayoutParams.MATCH_PARENT
        (layoutParams)?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
        startPulseAnimation(findViewById(R.id.img_hand))
    }

    override fun onStop() {
        super.onStop()
        // clear rather than dispose keeps the container usable if the dialog is started again.
        disposables.clear()
        animators.forEach {
            // Listeners are removed before cancel so that none of them receive cancel or end
            // callbacks during teardown.
            it.removeAllListeners()
            it.cancel()
        }
        animators.clear()
    }

    private fun startPulseAnimation(view: View?) {
        if (view == null) return
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.8f, 1.0f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.8f, 1.0f)
        ).run {
            // -1 repeats forever; each 800 ms cycle shrinks the view to 80% and back.
            repeatCount = -1
            duration = 800
            start()
            animators.add(this)
        }
    }

    /**
     * Invoked on the main thread after a successful request; it is not called on error.
     */
    var callback: (() -> Unit)? = null
    private fun requestLuckyBag() {
        // loading is reset in both the success and error handlers, so a failed request allows
        // another tap.
        if (loading) return
        loading = true

        disposables += LuckyBagRepository.instance.startLuckyBag()
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.main())
            .subscribe({
                callback?.invoke()
                loading = false
            }, {
                it.printStackTrace()
                loading = false
            })
    }

    class ClickDismissListener(private val dialog: StartLuckyBagDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }
}
