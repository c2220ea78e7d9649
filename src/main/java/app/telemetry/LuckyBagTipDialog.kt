/*
 * Shows a full-screen dialog with a title, a close button and an action button, and can pulse a
 * hand image. The setters only store values: title and button text are read in onCreate and
 * showHand in onStart, so they must be set before the dialog is first shown. Animators started in
 * onStart are kept in a set so onStop can stop them.
 */
package app.telemetry

import kotlin.Unit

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

class LuckyBagTipDialog(context: Context) : AppCompatDialog(context, R.style.CustomDialog) {

    private var title: String? = null
    private var buttonText: String? = null
    private var showHand: Boolean = false
    /**
     * Runs only from the action button, after the dialog is dismissed; the close button dismisses
     * without calling it.
     */
    var onAction: (() -> Unit)? = null

    /**
     * Tracks running animators so onStop can cancel them; the pulse repeats forever and would
     * otherwise keep running.
     */
    private val animators = HashSet<Animator>()

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setButtonText(buttonText: String?) {
        this.buttonText = buttonText
    }

    fun setShowHand(showHand: Boolean) {
        this.showHand = showHand
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_open_lucky_bag_tip)
        val titleText = findViewById<TextView>(R.id.text_dialog_title)!!
        titleText.text = title
        val btnLuckyBagAction = findViewById<TextView>(R.id.btn_lucky_bag_action)!!
        btnLuckyBagAction.text = buttonText
        findViewById<ImageView>(R.id.img_btn_close)!!.setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.btn_lucky_bag_action)!!.setAntiShakeClickListener {
            dismiss()
            onAction?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()

        // A transparent window background with MATCH_PARENT size lets the layout itself draw the
        // whole screen.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val windowManager = window?.attributes
        windowManager?.gravity = Gravity.CENTER
        windowManager?.height = ViewGroup.LayoutParams.MATCH_PARENT
        windowManager?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = windowManager

        // onStart can run again each time the dialog is shown, and each run adds a new animator;
        // onStop clears the set, so they do not pile up.
        if (showHand) {
            pulseView(findViewById(R.id.img_hand))
        }
    }

    public override fun onStop() {
        super.onStop()
        // Listeners are removed before cancel, so cancelling does not trigger them.
        animators.forEach {
            it.removeAllListeners()
            it.cancel()
        }
        animators.clear()
    }

    /**
     * Does nothing if the view is null. Scales X and Y from 1 to 0.8 and back to 1 every 800 ms,
     * repeating without end.
     */
    private fun pulseView(v: View?) {
        v?.let {
            val holder1 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.8f, 1f)
            val holder2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.8f, 1f)
            val animator = ObjectAnimator.ofPropertyValuesHolder(it, holder1, holder2)
            animator.repeatCount = ObjectAnimator.INFINITE
            animator.duration = 800
            animator.start()
            animators.add(animator)
        }
    }

}
