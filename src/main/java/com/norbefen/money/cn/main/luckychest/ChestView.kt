/*
 * Shows one lucky chest that is either closed, where it can pulse, or open, where a prize, a
 * thanks message or a phone-fragment reward slides in. Init inflates the layout and calls
 * resetToClosed; the show methods switch to the open layout, and resetToClosed switches back.
 * Every animator started here goes into animators so cancelAnimations, also run on detach, can
 * stop them without their callbacks firing. Children are found through findCachedView, and the
 * opened flag decides whether playCloseAnimation may run.
 */
package com.norbefen.money.cn.main.luckychest

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.norbefen.money.cn.R
import app.telemetry.AppConfig3
import app.telemetry.LotteryAssetsHolder
import app.telemetry.BounceAnimator
import app.telemetry.StringDecryptor as StringDecoder
import app.telemetry.loadImage

/**
 * A lucky chest view. While closed it can play a pulse animation; when opened its content slides in.
 */
class ChestView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    /**
     * Holds each pulse and slide-in animator started here; entries stay until cancelAnimations
     * clears the set.
     */
    private val animators = HashSet<Animator>()
    /**
     * Started on the content image once a selected chest's slide-in ends, and stopped by
     * cancelAnimations.
     */
    private val stateHelper = BounceAnimator()

    /**
     * True after any show method and false after resetToClosed; while true, playCloseAnimation
     * does nothing.
     */
    private var opened = false
    private var viewCache: HashMap<Int, View>? = null

    init {
        inflate(context, R.layout.view_lucky_chest, this)
        // Makes the first state the closed layout with the hand hidden, matching opened = false.
        resetToClosed()
    }

    override fun onDetachedFromWindow() {
        cancelAnimations()
        super.onDetachedFromWindow()
    }

    fun cancelAnimations() {
        for (animator in animators) {
            // Listeners go before cancel because Android calls onAnimationEnd after a cancel;
            // otherwise a cancelled pulse would run the caller's onEnd and a cancelled slide-in
            // would start the bounce.
            animator.removeAllListeners()
            animator.cancel()
        }
        animators.clear()
        stateHelper.cancelAnimation()
    }

    fun resetToClosed() {
        opened = false

        // Only visibility changes here; alpha, text and image from an earlier open stay until the
        // next show call.
        findCachedView(R.id.chest_close_layout).visibility = View.VISIBLE
        findCachedView(R.id.img_close_hand).visibility = View.GONE
        findCachedView(R.id.chest_open_layout).visibility = View.GONE
    }

    fun showOpenPrize(
        selected: Boolean,
        text: String?,
        imageUrl: String?,
        onStart: (() -> Unit)?,
        onEnd: (() -> Unit)?
    ) {
        opened = true

        // Unselected chests are dimmed to 37% opacity; the alpha applies to the whole FrameLayout,
        // not just the content.
        alpha = if (selected) 1f else 0.37f

        findCachedView(R.id.chest_close_layout).visibility = View.GONE
        findCachedView(R.id.chest_open_layout).visibility = View.VISIBLE

        findCachedView(R.id.img_user_selected).visibility = if (selected) View.VISIBLE else View.GONE

        (findCachedView(R.id.text_chest_content) as TextView).text = text

        (findCachedView(R.id.img_chest_content) as ImageView?)?.let {
            // When imageUrl contains the text returned by StringDecoder.decode, AppConfig3's
            // endpoint B is loaded instead; a null imageUrl fails the check and is passed on as
            // null.
            it.loadImage(
                if (imageUrl?.contains(StringDecoder.decode("")) == true) AppConfig3.INSTANCE.getEndpointB() else imageUrl
            )
        }

        // The tip layout is passed first, so its animator reports onStart and onEnd; both views
        // slide for the same 400 ms, and the bounce starts only on selected chests, after the
        // caller's onEnd.
        slideInViews(onStart, {
            onEnd?.invoke()
            if (selected) {
                stateHelper.startAnimation(findCachedView(R.id.img_chest_content) as ImageView)
            }
        }, findCachedView(R.id.chest_tip_layout), findCachedView(R.id.img_chest_content))
    }

    fun showThanks(selected: Boolean, onStart: (() -> Unit)? = null, onEnd: (() -> Unit)? = null) {
        opened = true

        alpha = if (selected) 1f else 0.37f

        findCachedView(R.id.chest_close_layout).visibility = View.GONE
        findCachedView(R.id.chest_open_layout).visibility = View.VISIBLE

        findCachedView(R.id.img_user_selected).visibility = if (selected) View.VISIBLE else View.GONE

        (findCachedView(R.id.text_chest_content) as TextView).text = context.getString(R.string.lucky_chest_thanks)

        (findCachedView(R.id.img_chest_content) as ImageView).setImageResource(R.drawable.ic_lucky_chest_thanks)

        slideInViews(onStart, {
            onEnd?.invoke()
            if (selected) {
                stateHelper.startAnimation(findCachedView(R.id.img_chest_content) as ImageView)
            }
        }, findCachedView(R.id.chest_tip_layout), findCachedView(R.id.img_chest_content))
    }

    fun showFakePhone(selected: Boolean, onStart: (() -> Unit)? = null, onEnd: (() -> Unit)? = null) {
        opened = true

        alpha = if (selected) 1f else 0.37f

        findCachedView(R.id.chest_close_layout).visibility = View.GONE
        findCachedView(R.id.chest_open_layout).visibility = View.VISIBLE

        findCachedView(R.id.img_user_selected).visibility = if (selected) View.VISIBLE else View.GONE

        (findCachedView(R.id.text_chest_content) as TextView).text =
                context.getString(R.string.lucky_chest_phone_fragment)

        (findCachedView(R.id.img_chest_content) as ImageView).setImageResource(LotteryAssetsHolder.INSTANCE.assets.phoneFragmentIconRes)

        slideInViews(onStart, {
            onEnd?.invoke()
            if (selected) {
                stateHelper.startAnimation(findCachedView(R.id.img_chest_content) as ImageView)
            }
        }, findCachedView(R.id.chest_tip_layout), findCachedView(R.id.img_chest_content))
    }

    fun playCloseAnimation(onEnd: () -> Unit) {
        // An opened chest never pulses; call resetToClosed first to allow it again.
        if (opened) {
            return
        }
        val lidAnimator = createPulseAnimator(findCachedView(R.id.img_chest_close))
        // The caller's onEnd follows the lid pulse only, and is not run if cancelAnimations stops
        // it.
        lidAnimator.addListener(EndCallbackListener(onEnd))
        lidAnimator.start()
        animators.add(lidAnimator)

        // The hand uses the same 800 ms pulse; the listeners below show it when the pulse starts
        // and hide it when it ends.
        val handAnimator = createPulseAnimator(findCachedView(R.id.img_close_hand))
        handAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                findCachedView(R.id.img_close_hand).visibility = View.VISIBLE
            }
        })
        handAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                findCachedView(R.id.img_close_hand).visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        handAnimator.start()
        animators.add(handAnimator)
    }

    private fun createPulseAnimator(view: View): Animator {
        // Scales both axes 1 to 0.8 and back to 1; with 800 ms the view is smallest at about 400
        // ms.
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.8f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.8f, 1f)
        )
        animator.duration = 800
        return animator
    }

    private fun slideInViews(onStart: (() -> Unit)?, onEnd: (() -> Unit)?, vararg views: View) {
        // foldIndexed with a Unit accumulator just walks the views with their index; each slides
        // from 100 px below its laid-out position up to it.
        views.foldIndexed(Unit) { index, _, view ->
            val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 100f, 0f)

            animator.addListener(VisibleOnStartListener(view, index, this, onStart, onEnd))

            // Only the first view reports start and end to the callers
            if (index == 0) {
                animator.addListener(StartCallbackListener(view, index, this, onStart, onEnd))
                animator.addListener(CompletionListener(view, index, this, onStart, onEnd))
            }

            animator.duration = 400
            animators.add(animator)
            animator.start()
        }
    }

    fun findCachedView(id: Int): View {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // The map is created on first use; findViewById runs only the first time an id is asked
        // for, and !! throws if the id is not in the inflated layout.
        return viewCache!!.getOrPut(id, { findViewById(id)!! })
    }
}
