/*
 * Shows a row of seven sign-in day cells and gives each one its day's item and two state flags.
 * The layout is inflated into this horizontal LinearLayout, so the cells with ids scv_1 to scv_7
 * sit inside this group. setCheckList first works out whether the day matching doubleSign is
 * signed in. It then configures every cell from that result and forwards each cell's callback to
 * the single onCheck handler. findCachedView keeps a lazily built map from id to view, shared by
 * all these lookups.
 */
package com.norbefen.money.cn.fragtask.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.norbefen.money.cn.R
import com.norbefen.money.cn.fragtask.api.bean.SignInInfoItem
import java.util.HashMap
import app.telemetry.CheckListView

class FragTaskPunchViewGroup @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CheckListView {

    init {
        initView(context)
    }

    override fun clear() {
    }

    private fun initView(context: Context?) {
        // The layout is attached directly to this group, so findViewById on this view reaches the
        // day cells.
        LayoutInflater.from(context).inflate(R.layout.view_frag_task_punch_group, this as ViewGroup, true)
        orientation = HORIZONTAL
    }

    /**
     * 设置签到列表
     */
    override fun setCheckList(
        doubleSign: Int, list: List<SignInInfoItem>?, onCheck: ((Boolean, SignInInfoItem) -> Unit)?
    ) {
        // With fewer than seven items no cell is touched; with more, only the first seven are
        // shown and the rest are ignored.
        if (list == null || list.size < 7) return
        // isToday ends as the sign-in state of the last item whose dayIdx equals doubleSign, or
        // false if none match. Example: doubleSign 3 with day 3 signed gives true, so the cell
        // whose dayIdx is 4 gets the second flag. If day 3 is unsigned, the day-3 cell gets the
        // first flag instead.
        var isToday = false
        for (i in list) {
            if (doubleSign == i.dayIdx) {
                isToday = i.isSignedIn
            }
        }
        (findCachedView(R.id.scv_1) as FragTaskPunchView?)?.setCheckInStatus(
            list[0],
            doubleSign == list[0].dayIdx && !isToday,
            doubleSign + 1 == list[0].dayIdx && isToday,
            doubleSign
        ) { isCheck, sign ->
            onCheck?.invoke(isCheck, sign)
        }

        (findCachedView(R.id.scv_2) as FragTaskPunchView?)?.setCheckInStatus(
            list[1],
            doubleSign == list[1].dayIdx && !isToday,
            doubleSign + 1 == list[1].dayIdx && isToday,
            doubleSign
        ) { isCheck, sign ->
            onCheck?.invoke(isCheck, sign)
        }

        (findCachedView(R.id.scv_3) as FragTaskPunchView?)?.setCheckInStatus(
            list[2],
            doubleSign == list[2].dayIdx && !isToday,
            doubleSign + 1 == list[2].dayIdx && isToday,
            doubleSign
        ) { isCheck, sign ->
            onCheck?.invoke(isCheck, sign)
        }
        (findCachedView(R.id.scv_4) as FragTaskPunchView?)?.setCheckInStatus(
            list[3],
            doubleSign == list[3].dayIdx && !isToday,
            doubleSign + 1 == list[3].dayIdx && isToday,
            doubleSign
        ) { isCheck, sign ->
            onCheck?.invoke(isCheck, sign)
        }
        (findCachedView(R.id.scv_5) as FragTaskPunchView?)?.setCheckInStatus(
            list[4],
            doubleSign == list[4].dayIdx && !isToday,
            doubleSign + 1 == list[4].dayIdx && isToday,
            doubleSign
        ) { isCheck, sign ->
            onCheck?.invoke(isCheck, sign)
        }
        (findCachedView(R.id.scv_6) as FragTaskPunchView?)?.setCheckInStatus(
            list[5],
            doubleSign == list[5].dayIdx && !isToday,
            doubleSign + 1 == list[5].dayIdx && isToday,
            doubleSign
        ) { isCheck, sign ->
            onCheck?.invoke(isCheck, sign)
        }
        (findCachedView(R.id.scv_7) as FragTaskPunchView?)?.setCheckInStatus(
            list[6],
            doubleSign == list[6].dayIdx && !isToday,
            doubleSign + 1 == list[6].dayIdx && isToday,
            doubleSign
        ) { isCheck, sign ->
            onCheck?.invoke(isCheck, sign)
        }
    }

    private var viewCache: java.util.HashMap<Int, View?>? = null
    /**
     * Looks each id up once and caches the result; a stored null counts as a miss, so a missing
     * view is searched for again on every call.
     */
    fun findCachedView(id: Int): View? {
        var result: View? = null
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        result = cache[id]
        if (result == null) {
            result = findViewById(id)
            cache[id] = result
        }
        return result
    }

}
