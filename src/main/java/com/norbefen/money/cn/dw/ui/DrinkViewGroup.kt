/*
 * Shows a horizontally scrolling row of drink items and can scroll it so a chosen item sits near
 * the left edge. setCheckList stores the data and callback, then calls refreshItems. refreshItems
 * clears the container, adds one DrinkItemView per item, passing each one the previous item's done
 * flag, and posts a scroll for after layout. Scrolling and playScrollAnimation do nothing unless
 * the row has at least 16 children. View lookups go through a lazily filled cache keyed by
 * resource id.
 */
package com.norbefen.money.cn.dw.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.norbefen.money.cn.R
import com.norbefen.money.cn.dw.api.bean.DrinkInfoItem
import com.norbefen.money.cn.widget.CustomFragTaskPunchLayout
import com.norbefen.money.cn.widget.CustomFunScrollView

class DrinkViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {
    var list: List<DrinkInfoItem>? = null
    var onCheck: ((Int, DrinkInfoItem) -> Unit)? = null
    var selectPosition = 0
    var todoItemId = 0
    var countdown = 0L

    init {
        initView(context)
        selectPosition = -1
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_drink_group, this as ViewGroup, true)
        orientation = VERTICAL
    }


    fun setCheckList(
        todoItemID: Int,
        countdown: Long,
        list: List<DrinkInfoItem>,
        onCheck: ((Int, DrinkInfoItem) -> Unit)?,
    ) {
        this.list = list
        this.onCheck = onCheck
        this.todoItemId = todoItemID
        this.countdown = countdown
        refreshItems(true)
    }

    fun refreshItems(needReset: Boolean) {
        val list = list ?: return
        // Lists shorter than 16 items render nothing and leave any existing children in place.
        if (list.size < 16) return
        (findCachedView(R.id.group_layout) as? CustomFragTaskPunchLayout)?.removeAllViews()
        var preSigned = false
        list.forEachIndexed { index, item ->
            (findCachedView(R.id.group_layout) as? CustomFragTaskPunchLayout)?.addView(
                createItemView(
                    index,
                    todoItemId,
                    item,
                    index == list.size - 1,
                    preSigned,
                    countdown,
                ),
            )
            // preSigned carries the previous item's isDone into the next item, and the first item
            // gets false.
            preSigned = item.isDone
        }

        if (needReset) {
            (findCachedView(R.id.fun_scrollview) as? CustomFunScrollView)?.post {
                if (selectPosition >= 0 && selectPosition < list.size) scrollToPosition(list[selectPosition].id) else scrollToPosition(todoItemId)
            }
        }
    }

    private fun createItemView(
        position: Int,
        todoItemID: Int,
        item: DrinkInfoItem,
        isLastItem: Boolean,
        lastItemSigned: Boolean,
        countdown: Long,
    ): View =
        DrinkItemView(context).apply {
            // The lambda reads onCheck when it is invoked, so a callback replaced after creation
            // is still the one called.
            setCheckInStatus(position, todoItemID, item, isLastItem, lastItemSigned, selectPosition == position, countdown) { index, status ->
                this@DrinkViewGroup.onCheck?.invoke(index, status)
            }
        }

    private fun scrollToPosition(position: Int) {
        if (findCachedView(R.id.fun_scrollview) !is CustomFunScrollView) return
        if ((findCachedView(R.id.group_layout) as? CustomFragTaskPunchLayout)?.childCount ?: 0 < 16) return
        // For example, position 10 scrolls so child 4 is at the left edge, while positions below 7
        // stay at the first child.
        if (position >= 7){
            (findCachedView(R.id.fun_scrollview) as CustomFunScrollView)
                .scrollTo( (findCachedView(R.id.group_layout) as CustomFragTaskPunchLayout).getChildAt(position - 5-1).left, 0)
        }else{
            (findCachedView(R.id.fun_scrollview) as CustomFunScrollView)
                .scrollTo( (findCachedView(R.id.group_layout) as CustomFragTaskPunchLayout).getChildAt(0).left, 0)
        }
    }

    /**
     * The 16-child minimum checked below guarantees that child 9 exists.
     */
    fun playScrollAnimation() {
        if (findCachedView(R.id.fun_scrollview) !is CustomFunScrollView) return
        if ((findCachedView(R.id.group_layout) as? CustomFragTaskPunchLayout)?.childCount ?: 0 < 16) return
        // 平滑滚动到索引为 9 的子视图位置

        (findCachedView(R.id.fun_scrollview) as CustomFunScrollView)
            .smoothScrollTo( (findCachedView(R.id.group_layout) as CustomFragTaskPunchLayout).getChildAt(9).left, 0)
        // 延时 500 毫秒滚回第一个子视图
        (findCachedView(R.id.fun_scrollview) as CustomFunScrollView).postDelayed(
            {
                (findCachedView(R.id.fun_scrollview) as CustomFunScrollView)
                    .smoothScrollTo( (findCachedView(R.id.group_layout) as CustomFragTaskPunchLayout).getChildAt(0).left, 0)
            },
            500,
        )
    }

    private var viewCache: HashMap<Int, View?>? = null
    fun findCachedView(resId:Int): View?{
        if (viewCache == null) viewCache = HashMap()
        // A lookup that returns null is stored as null, so that id is searched again on each call.
        if (viewCache!![resId] == null) viewCache!!.put(resId, findViewById(resId))
        return viewCache!![resId]
    }

}
