/*
 * Shows one day's check-in cell: setCheckInStatus picks the icon, badge, reward label and
 * day-label colours from a SignInInfoItem and the today/tomorrow flags, then wires the click on
 * fl_group. Views are looked up through findCachedViewById, which fills viewCache lazily on first
 * use. The optional looping punch animation is held in punchAnimator; every start, every new
 * status and detaching from the window all end it first, so at most one animator runs per view.
 */
package com.norbefen.money.cn.fragtask.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.norbefen.money.cn.R
import com.norbefen.money.cn.fragtask.api.bean.SignInInfoItem
import com.norbefen.money.cn.utils.ABTest
import app.telemetry.NumberFormatter
import app.telemetry.StringDecryptor
import app.telemetry.setAntiShakeClickListener

class FragTaskPunchView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defAttr: Int = 0) :
  LinearLayout(
    context, attr, defAttr
  ) {

  init {
    initView(context)
  }

  /**
   * Filled only by findCachedViewById, after construction; the init block above runs before this
   * initializer resets the field to null, so views must not be cached from initView.
   */
  private var viewCache: HashMap<Int, View>? = null
  private fun initView(context: Context) {
    val layout = R.layout.view_frag_task_punch_view;
    LayoutInflater.from(context).inflate(layout, this, true)
    orientation = VERTICAL
  }

  fun setCheckInStatus(
    info: SignInInfoItem, onToday: Boolean, onTomorrow: Boolean, dayPos: Int,
    onClick: ((Boolean, SignInInfoItem) -> Unit)? = null
  ) {
    // dayPos is compared with info.dayIdx only to choose the day-label colour below.
    val isCurDay = dayPos == info.dayIdx
    val isNewStyle = ABTest.INSTANCE.isSignInStyleInThreeStyles()
    // Clears any animation from an earlier call, so a cell switched to a non-animating state is
    // left at rest.
    stopPunchAnimation()
    when {
      info.isSignedIn && !info.isAwarded -> {
        findCachedViewById<ImageView>(R.id.iv_fragment)?.setImageResource(R.drawable.frag_task_sign_normal)
        findCachedViewById<TextView>(R.id.tv_frag_get)?.isVisible = true
        if (isNewStyle) {
          findCachedViewById<TextView>(R.id.tv_frag_get)?.text = StringDecryptor.decode("")
          findCachedViewById<TextView>(R.id.tv_frag_get)?.setBackgroundResource(R.drawable.bg_frag_task_red_r8)
          findCachedViewById<TextView>(R.id.tv_frag_get)?.setTextColor(Color.WHITE)
          startPunchAnimation(findCachedViewById(R.id.fl_group))
        }
        findCachedViewById<ImageView>(R.id.icon_done)?.isVisible = false
        findCachedViewById<TextView>(R.id.sign_many_frag)?.isVisible = false
      }
      info.isSignedIn && info.isAwarded -> {
        findCachedViewById<ImageView>(R.id.iv_fragment)?.setImageResource(R.drawable.frag_task_sign_done)
        findCachedViewById<TextView>(R.id.tv_frag_get)?.isVisible = false
        findCachedViewById<ImageView>(R.id.icon_done)?.isVisible = true
        findCachedViewById<TextView>(R.id.sign_many_frag)?.isVisible = false
      }
      else -> {
        findCachedViewById<ImageView>(R.id.iv_fragment)?.setImageResource(R.drawable.frag_task_sign_normal)
        findCachedViewById<TextView>(R.id.tv_frag_get)?.isVisible = false
        findCachedViewById<ImageView>(R.id.icon_done)?.isVisible = false
        // Only amounts above 1 get the extra label; an amount of 0 or 1 hides it.
        if (info.fragmentAmount > 1) {
          findCachedViewById<TextView>(R.id.sign_many_frag)?.isVisible = true
          findCachedViewById<TextView>(R.id.sign_many_frag)?.let { tv ->
            val spanString = SpannableStringBuilder()
            spanString.append(StringDecryptor.decode(""))
            // The size is in dp because the second argument is true, and it covers only the
            // appended number, so the prefix keeps the TextView's own size.
            val spanLen = AbsoluteSizeSpan(10, true)
            val start = spanString.length
            spanString.append(NumberFormatter.instance.formatFloat(info.fragmentAmount.toFloat()))
            spanString.setSpan(spanLen, start, spanString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            tv.text = SpannedString(spanString)
          }
        } else {
          findCachedViewById<TextView>(R.id.sign_many_frag)?.isVisible = false
        }
      }
    }
    when {
      onToday -> {
        findCachedViewById<ImageView>(R.id.iv_fragment)?.setImageResource(R.drawable.frag_task_sign_normal)
        findCachedViewById<TextView>(R.id.tv_frag_get)?.isVisible = true
        if (isNewStyle) {
          findCachedViewById<TextView>(R.id.tv_frag_get)?.text = StringDecryptor.decode("")
          findCachedViewById<TextView>(R.id.tv_frag_get)?.setBackgroundResource(R.drawable.bg_frag_task_red_r8)
          findCachedViewById<TextView>(R.id.tv_frag_get)?.setTextColor(Color.WHITE)
          // If the first block already started an animation, startPunchAnimation ends it before
          // starting again, so only one animator is kept.
          startPunchAnimation(findCachedViewById(R.id.fl_group))
        }
        findCachedViewById<ImageView>(R.id.icon_done)?.isVisible = false
        findCachedViewById<TextView>(R.id.sign_many_frag)?.isVisible = false
      }
      onTomorrow -> {
        findCachedViewById<ImageView>(R.id.iv_fragment)?.setImageResource(R.drawable.frag_task_sign_normal)
        findCachedViewById<TextView>(R.id.tv_frag_get)?.isVisible = true
        if (isNewStyle) {
          findCachedViewById<TextView>(R.id.tv_frag_get)?.text = StringDecryptor.decode("")
          findCachedViewById<TextView>(R.id.tv_frag_get)?.setBackgroundResource(R.drawable.bg_frag_task_red_r8_outline)
          findCachedViewById<TextView>(R.id.tv_frag_get)?.setTextColor(Color.parseColor(StringDecryptor.decode("")))
        }
        findCachedViewById<ImageView>(R.id.icon_done)?.isVisible = false
        findCachedViewById<TextView>(R.id.sign_many_frag)?.isVisible = false
      }
    }
    findCachedViewById<TextView>(R.id.tv_sign_day)?.text = context.getString(R.string.x_day, info.dayIdx)
    if (isNewStyle) {
      findCachedViewById<TextView>(R.id.tv_sign_day)?.setTextColor(
        if (isCurDay) {
          Color.parseColor(StringDecryptor.decode(""))
        } else {
          Color.parseColor(StringDecryptor.decode(""))
        }
      )
    }
    findCachedViewById<FrameLayout>(R.id.fl_group)?.let { group ->
      group.setAntiShakeClickListener {
        // Passes the onTomorrow value and info captured at this call, so the handler can tell a
        // tomorrow cell from the others.
        onClick?.invoke(onTomorrow, info)
      }
    }
  }

  override fun onDetachedFromWindow() {
    // Ends the infinite animator so it does not keep running after the view leaves the window.
    stopPunchAnimation();
    super.onDetachedFromWindow()
  }

  private var punchAnimator: Animator? = null
  private fun startPunchAnimation(ivSignIcon: View?) {
    val preheat = ivSignIcon ?: return
    stopPunchAnimation()
    // Keyframes are spread evenly over each cycle: the 12 scale values put the 0.8 dip at 1/11 of
    // the cycle, and the 24 rotation values put -12 at 5/23 and +12 at 6/23. The rest of the cycle
    // stays still.
    val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
      preheat,
      PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.8f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f),
      PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.8f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f),
      //旋转的同时需要设置旋转角度 首尾角度相同
      PropertyValuesHolder.ofFloat(
        View.ROTATION,
        0f,
        0f,
        0f,
        0f,
        0f,
        -12f,
        12f,
        0f,
        0f,
        0f,
        0f,
        0f,
        0f,
        0f,
        0f,
        0f,
        0f,
        0f,
        0f,
        0f,
        0f,
        0f,
        0f,
        0f
      )
    )
    objectAnimator.repeatCount = ValueAnimator.INFINITE //无限循环
    // The 500 ms delay applies only before the first cycle; repeats follow each other directly.
    objectAnimator.startDelay = 500
    objectAnimator.duration = 3 * 1000 //3秒
    objectAnimator.start()
    punchAnimator = objectAnimator
  }

  private fun stopPunchAnimation() {
    // end() jumps to the final keyframe, where scale is 1 and rotation is 0, so the view is left
    // unscaled and unrotated.
    punchAnimator?.end()
    punchAnimator = null
  }

  /**
   * A hit returns the cached view. A miss calls findViewById and caches the result only when it is
   * non-null, so an absent id is searched again on every call.
   */
  fun <T : View> findCachedViewById(id: Int): T? {
    return ((viewCache ?: HashMap<Int, View>().also { viewCache = it })[id] ?: findViewById<T>(id)?.also {
      viewCache?.put(id, it)
    }) as? T
  }
}
