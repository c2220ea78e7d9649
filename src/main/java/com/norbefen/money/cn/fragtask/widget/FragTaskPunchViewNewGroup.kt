/*
 * Shows a horizontal strip of 15 check-in cells together with a seek bar that follows the strip's
 * scroll position. Building the view inflates the layout and links the scroll view to the seek
 * bar, and the bar is made to ignore touches. setCheckList gives each cell its item and flags,
 * forwards cell callbacks to the caller and then scrolls to the current day a moment later. clear
 * scrolls to a middle cell and then back to the first.
 */
package com.norbefen.money.cn.fragtask.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.norbefen.money.cn.R
import com.norbefen.money.cn.fragtask.api.bean.SignInInfoItem
import app.telemetry.CheckListView
import kotlinx.android.synthetic.main.view_frag_task_punch_new_group.view.*

class FragTaskPunchViewNewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle), CheckListView {

    init {
        inflateLayout(context)
    }

    // Called once from init; the seek-bar link in initScrollView needs the inflated children, so
    // it must run after inflate.
    private fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_frag_task_punch_new_group, this, true)
        this.orientation = LinearLayout.VERTICAL
        initScrollView()
    }

    /**
     * 初始化滚动条
     */
    private fun initScrollView() {
        // Each scroll progress value p1 is copied into the seek bar, so the bar only reports the
        // strip's position.
        fun_scrollview?.onProgress = {
            p1 ->
            fun_seek_bar?.progress = p1
        }

        // 封锁手指在SeekBar上的所有事件
        fun_seek_bar?.setOnTouchListener(ConsumingTouchListener)
    }

    /**
     * 消费所有触摸事件
     */
    private object ConsumingTouchListener : View.OnTouchListener {
        /**
         * Returning true consumes every touch event, so the user cannot drag the bar; it moves
         * only through onProgress.
         */
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            return true
        }
    }

    override fun setCheckList(index: Int, isSignedIn: List<SignInInfoItem>?, callback: ((Boolean, SignInInfoItem) -> Unit)?) {
        // The 15 cells read items 0 to 14, so a null list or one with fewer than 15 items leaves
        // every cell unchanged.
        if (isSignedIn == null || isSignedIn.size < 15) {
            return
        }
        // index 对应的那天是否已签到
        var isLastDaySignedIn = false
        // If several items share the dayIdx, the last one wins; if none match, the flag stays
        // false.
        for (i in isSignedIn) {
            if (index == i.dayIdx) {
                isLastDaySignedIn = i.isSignedIn()
            }
        }
        // 设置打卡的
        scv_1?.setCheckInStatus(isSignedIn[0], index == isSignedIn[0].dayIdx && !isLastDaySignedIn, index + 1 == isSignedIn[0].dayIdx && isLastDaySignedIn, index) { b, i -> callback?.invoke(b, i) }
        scv_2?.setCheckInStatus(isSignedIn[1], index == isSignedIn[1].dayIdx && !isLastDaySignedIn, index + 1 == isSignedIn[1].dayIdx && isLastDaySignedIn, index) { b, i -> callback?.invoke(b, i) }
        scv_3?.setCheckInStatus(isSignedIn[2], index == isSignedIn[2].dayIdx && !isLastDaySignedIn, index + 1 == isSignedIn[2].dayIdx && isLastDaySignedIn, index) { b, i -> callback?.invoke(b, i) }
        scv_4?.setCheckInStatus(isSignedIn[3], index == isSignedIn[3].dayIdx && !isLastDaySignedIn, index + 1 == isSignedIn[3].dayIdx && isLastDaySignedIn, index) { b, i -> callback?.invoke(b, i) }
        scv_5?.setCheckInStatus(isSignedIn[4], index == isSignedIn[4].dayIdx && !isLastDaySignedIn, index + 1 == isSignedIn[4].dayIdx && isLastDaySignedIn, index) { b, i -> callback?.invoke(b, i) }
        scv_6?.setCheckInStatus(isSignedIn[5], index == isSignedIn[5].dayIdx && !isLastDaySignedIn, index + 1 == isSignedIn[5].dayIdx && isLastDaySignedIn, index) { b, i -> callback?.invoke(b, i) }
        scv_7?.setCheckInStatus(isSignedIn[6], index == isSignedIn[6].dayIdx && !isLastDaySignedIn, index + 1 == isSignedIn[6].dayIdx && isLastDaySignedIn, index) { b, i -> callback?.invoke(b, i) }
        scv_8?.setCheckInStatus(isSignedIn[7], index == isSignedIn[7].dayIdx && !isLastDaySignedIn, index + 1 == isSignedIn[7].dayIdx && isLastDaySignedIn, index) { b, i -> callback?.invoke(b, i) }
        scv_9?.setCheckInStatus(isSignedIn[8], index == isSignedIn[8].dayIdx && !isLastDaySignedIn, index + 1 == isSignedIn[8].dayIdx && isLastDaySignedIn, index) { b, i -> callback?.invoke(b, i) }
        scv_10?.setCheckInStatus(isSignedIn[9], index == isSignedIn[9].dayIdx && !isLastDaySignedIn, index + 1 == isSignedIn[9].dayIdx && isLastDaySignedIn, index) { b, i -> callback?.invoke(b, i) }
        scv_11?.setCheckInStatus(isSignedIn[10], index == isSignedIn[10].dayIdx && !isLastDaySignedIn, index + 1 == isSignedIn[10].dayIdx && isLastDaySignedIn, index) { b, i -> callback?.invoke(b, i) }
        scv_12?.setCheckInStatus(isSignedIn[11], index == isSignedIn[11].dayIdx && !isLastDaySignedIn, index + 1 == isSignedIn[11].dayIdx && isLastDaySignedIn, index) { b, i -> callback?.invoke(b, i) }
        scv_13?.setCheckInStatus(isSignedIn[12], index == isSignedIn[12].dayIdx && !isLastDaySignedIn, index + 1 == isSignedIn[12].dayIdx && isLastDaySignedIn, index) { b, i -> callback?.invoke(b, i) }
        scv_14?.setCheckInStatus(isSignedIn[13], index == isSignedIn[13].dayIdx && !isLastDaySignedIn, index + 1 == isSignedIn[13].dayIdx && isLastDaySignedIn, index) { b, i -> callback?.invoke(b, i) }
        scv_15?.setCheckInStatus(isSignedIn[14], index == isSignedIn[14].dayIdx && !isLastDaySignedIn, index + 1 == isSignedIn[14].dayIdx && isLastDaySignedIn, index) { b, i -> callback?.invoke(b, i) }
        // 滚到响应的位置
        fun_scrollview.postDelayed({
            scrollToItem(index)
        }, 200)
    }

    private fun scrollToItem(index: Int) {
        if (fun_scrollview == null) {
            return
        }
        // Index 8 falls in 7..10 and scrolls to cell 6. An index outside 0..15, such as -1 or 16,
        // matches no branch and does not scroll.
        when (index) {
            in 0..6 -> {
                fun_scrollview.scrollTo(scv_1.left, 0)
            }
            in 7..10 -> {
                fun_scrollview.scrollTo(scv_6.left, 0)
            }
            in 11..15 -> {
                fun_scrollview.scrollTo(scv_9.left, 0)
            }
        }
    }

    override fun clear() {
        if (fun_scrollview == null) {
            return
        }
        // Scrolls smoothly to cell 9, then after 500 ms slides back to cell 1, so the strip
        // visibly runs back to its start.
        fun_scrollview.smoothScrollTo(scv_9.left, 0)
        fun_scrollview.postDelayed({
            fun_scrollview.smoothScrollTo(scv_1.left, 0)
        }, 500)
    }
}
