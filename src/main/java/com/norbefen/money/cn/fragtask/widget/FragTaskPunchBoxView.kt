/*
 * Renders one day cell of a check-in strip. setCheckInStatus picks the fragment image, claim
 * label, done mark and amount badge from the item's signed and awarded flags, then lets
 * todaySigned and tomorrowEnableClick override them, and finally sets the day text and the click
 * handler. In the three-style variant a looping scale-and-wobble animation runs on fl_group. It is
 * held in the single animator field, and every restyle, new animation or detach ends the previous
 * one first. All child lookups go through findCachedView, which memoizes findViewById results in a
 * lazily created map.
 */
package com.norbefen.money.cn.fragtask.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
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

class FragTaskPunchBoxView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * At most one punch animation is kept per view, so it can be ended before restyling or
     * detaching.
     */
    private var animator: Animator? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // attachToRoot true puts the layout's children directly inside this LinearLayout, which is
        // the tree findCachedView searches.
        LayoutInflater.from(context).inflate(R.layout.view_frag_task_punch_box_view, this, true)
        orientation = VERTICAL
    }

    /**
     * onClick 参数： 明天是否可以点击，当前签到信息
     */
    fun setCheckInStatus(
        signInInfoItem: SignInInfoItem,
        todaySigned: Boolean,
        tomorrowEnableClick: Boolean,
        nowDay: Int,
        onClick: ((Boolean, SignInInfoItem) -> Unit)? = null
    ) {
        val isCurrent = nowDay == signInInfoItem.dayIdx
        val isThreeStyle = ABTest.INSTANCE.isSignInStyleInThreeStyles()

        // Views are restyled in place, so an animation left from an earlier bind would keep
        // pulsing a cell that is no longer claimable.
        cancelAnimation()

        // 判断今天状态
        if (signInInfoItem.isSignedIn && !signInInfoItem.isAwarded) {
            // 今天未点击
            findCachedView<ImageView>(R.id.iv_fragment)?.setImageResource(R.drawable.img_ha_reached)
            findCachedView<TextView>(R.id.tv_frag_get)?.isVisible = true
            if (isThreeStyle) {
                findCachedView<TextView>(R.id.tv_frag_get)?.text = StringDecryptor.decrypt("")
                findCachedView<TextView>(R.id.tv_frag_get)?.setBackgroundResource(R.drawable.bg_frag_task_red_r8)
                findCachedView<TextView>(R.id.tv_frag_get)?.setTextColor(Color.WHITE)
                startPunchAnimation(findCachedView(R.id.fl_group))
            }
            findCachedView<ImageView>(R.id.icon_done)?.isVisible = false
            findCachedView<TextView>(R.id.sign_many_frag)?.isVisible = false
        } else if (signInInfoItem.isSignedIn && signInInfoItem.isAwarded) {
            // 今天已点击
            findCachedView<ImageView>(R.id.iv_fragment)?.setImageResource(R.drawable.img_ha_reached)
            findCachedView<TextView>(R.id.tv_frag_get)?.isVisible = false
            findCachedView<ImageView>(R.id.icon_done)?.isVisible = true
            findCachedView<TextView>(R.id.sign_many_frag)?.isVisible = false
        } else {
            // 签到碎片多余1份
            findCachedView<ImageView>(R.id.iv_fragment)?.setImageResource(R.drawable.img_ha_reached)
            findCachedView<TextView>(R.id.tv_frag_get)?.isVisible = false
            findCachedView<ImageView>(R.id.icon_done)?.isVisible = false
            // The badge appears only above one fragment: an amount of 1.0 hides it, while 2.0
            // shows the prefix followed by the formatted amount.
            if (signInInfoItem.fragmentAmount > 1) {
                findCachedView<TextView>(R.id.sign_many_frag)?.isVisible = true
                findCachedView<TextView>(R.id.sign_many_frag)?.let {
                    it.text = SpannedString(SpannableStringBuilder().apply {
                        append(StringDecryptor.decrypt(""))
                        // start and end bracket just the formatted number, so only it is drawn at
                        // 10dp (dip is true); the prefix keeps the TextView's size.
                        val start = length
                        append(NumberFormatter.instance.formatDouble(signInInfoItem.fragmentAmount))
                        val end = length
                        setSpan(AbsoluteSizeSpan(10, true), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    })
                }
            } else {
                findCachedView<TextView>(R.id.sign_many_frag)?.isVisible = false
            }
        }

        // This runs after the item-state branch and overwrites the same four views, so todaySigned
        // or tomorrowEnableClick take precedence over the signed and awarded flags. When neither
        // is set, the earlier branch's result stands.
        if (todaySigned) {
            findCachedView<ImageView>(R.id.iv_fragment)?.setImageResource(R.drawable.img_ha_reached)
            findCachedView<TextView>(R.id.tv_frag_get)?.isVisible = true
            if (isThreeStyle) {
                findCachedView<TextView>(R.id.tv_frag_get)?.text = StringDecryptor.decrypt("")
                findCachedView<TextView>(R.id.tv_frag_get)?.setBackgroundResource(R.drawable.bg_frag_task_red_r8)
                findCachedView<TextView>(R.id.tv_frag_get)?.setTextColor(Color.WHITE)
                startPunchAnimation(findCachedView(R.id.fl_group))
            }
            findCachedView<ImageView>(R.id.icon_done)?.isVisible = false
            findCachedView<TextView>(R.id.sign_many_frag)?.isVisible = false
        } else if (tomorrowEnableClick) {
            findCachedView<ImageView>(R.id.iv_fragment)?.setImageResource(R.drawable.img_ha_reached)
            findCachedView<TextView>(R.id.tv_frag_get)?.isVisible = true
            if (isThreeStyle) {
                findCachedView<TextView>(R.id.tv_frag_get)?.text = StringDecryptor.decrypt("")
                findCachedView<TextView>(R.id.tv_frag_get)?.setBackgroundResource(R.drawable.bg_frag_task_red_r8_outline)
                findCachedView<TextView>(R.id.tv_frag_get)?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            }
            findCachedView<ImageView>(R.id.icon_done)?.isVisible = false
            findCachedView<TextView>(R.id.sign_many_frag)?.isVisible = false
        }

        // 处理天数
        findCachedView<TextView>(R.id.tv_sign_day)?.text = context.getString(R.string.x_day, signInInfoItem.dayIdx)
        // The colour differs only between the current day (nowDay equals dayIdx) and other days;
        // outside the three-style variant the layout's colour is kept.
        if (isThreeStyle) {
            findCachedView<TextView>(R.id.tv_sign_day)?.setTextColor(
                if (isCurrent) Color.parseColor(StringDecryptor.decrypt("")) else Color.parseColor(StringDecryptor.decrypt(""))
            )
        }
        // 点击事件
        findCachedView<FrameLayout>(R.id.fl_group)?.setAntiShakeClickListener {
            // tomorrowEnableClick and signInInfoItem are captured when this call runs, so the
            // callback reports the values from the bind that set this listener.
            onClick?.invoke(tomorrowEnableClick, signInInfoItem)
        }
    }

    override fun onDetachedFromWindow() {
        // Ends the infinitely repeating loop so the animator does not keep running and holding the
        // view after it leaves the window.
        cancelAnimation()
        super.onDetachedFromWindow()
    }

    private fun startPunchAnimation(view: View?) {
        view ?: return
        cancelAnimation()
        // Keyframes are evenly spaced in animation fraction over each 3000 ms cycle; the times
        // here ignore easing. Scale has 12 values (11 steps of about 273 ms), dipping to 0.8 and
        // recovering within about 545 ms, then holding at 1. Rotation has 24 values (23 steps of
        // about 130 ms), staying at 0 until about 652 ms, tipping to -12 and then 12 degrees, and
        // settling at 0 near 913 ms.
        animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(SCALE_X, 1f, 0.8f, *FloatArray(10) { 1f }),
            PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 0.8f, *FloatArray(10) { 1f }),
            PropertyValuesHolder.ofFloat(ROTATION, 0f, *FloatArray(4), -12f, 12f, *FloatArray(17))
        ).apply {
            // A value of -1 is ValueAnimator.INFINITE, so the animation loops until
            // cancelAnimation. The 500 ms delay applies only before the first cycle.
            repeatCount = -1
            startDelay = 500
            duration = 3000
        }.apply {
            start()
        }
    }

    private fun cancelAnimation() {
        // end() rather than cancel() jumps to the last keyframe values, which leaves the view at
        // scale 1 and rotation 0.
        animator?.end()
        animator = null
    }

    /**
     * 从当前的View中获取缓存的View
     */
    private var viewCache: HashMap<Int, View>? = null
    fun <T : View> findCachedView(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // The cache is checked first, and the tree is searched only on a miss. A null result is
        // not stored, so a missing id is searched again on every call.
        val view = viewCache?.get(id) ?: findViewById<View>(id)
        if (view != null) {
            viewCache?.put(id, view)
        }
        return view as? T
    }
}
