/*
 * Shows a horizontal row of seven day cells and passes clicks on any of them to one shared
 * callback. setCheckList stores the current day and the listener, then binds list entries 0 to 6
 * in order to the children scv_1 to scv_7. Each cell's click lambda reads the stored listener only
 * when it fires, so a later setCheckList call redirects clicks from cells bound earlier. Child
 * lookups go through findChildView and its per-instance map.
 */
package com.norbefen.money.cn.wish.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.telemetry.DateUtils3
import com.norbefen.money.cn.R
import com.norbefen.money.cn.wish.bean.WishLampDayInfo

class WishOilSignLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private val dateString = DateUtils3.instance.formatNullableDate(System.currentTimeMillis())?.toString()?:""
    private var currentDay = 0
    /**
     * Receives the current day, the cell's day id and that day's awarded flag, as WishOilSignView
     * reports them.
     */
    private var listener : ((Int, Int,Boolean) -> Unit)? = null
    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_wish_oil_sign_layout, this, true)
        orientation = HORIZONTAL
    }

    private var viewCache : HashMap<Int, View>? = null
    fun setCheckList(list : List<WishLampDayInfo>, currentDay : Int, listener : ((Int, Int, Boolean) -> Unit)? = null) {
        // With fewer than seven entries the earlier bindings, current day and listener all stay as
        // they were, and entries past the seventh are never read.
        if (list.size < 7){
            return
        }
        // Stored before any binding because bindDayInfo reads currentDay for every cell.
        this.currentDay = currentDay
        this.listener = listener
        bindDayInfo(findChildView(R.id.scv_1) as WishOilSignView?, list[0])
        bindDayInfo(findChildView(R.id.scv_2) as WishOilSignView?, list[1])
        bindDayInfo(findChildView(R.id.scv_3) as WishOilSignView?, list[2])
        bindDayInfo(findChildView(R.id.scv_4) as WishOilSignView?, list[3])
        bindDayInfo(findChildView(R.id.scv_5) as WishOilSignView?, list[4])
        bindDayInfo(findChildView(R.id.scv_6) as WishOilSignView?, list[5])
        bindDayInfo(findChildView(R.id.scv_7) as WishOilSignView?, list[6])
    }

    private fun bindDayInfo(view : WishOilSignView?, info: WishLampDayInfo) {
        // The multiplier is awardOilAmount divided by 10 and truncated to Int, so an amount of 25
        // gives 2 and one of 10 gives 1, which keeps the cell's double badge hidden.
        view?.setCheckInStatus(info.isAwarded, currentDay, info.dayId, (info.awardOilAmount / 10).toInt()){ cDay, dayId,isChecked ->
            this.listener?.invoke(cDay, dayId, isChecked)
        }
    }

    // Looks up a child view by id, caching the result (including misses).
    fun findChildView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache!![id] ?: run {
            val view = findViewById<View>(id)
            viewCache!![id] = view
            view
        }
    }
}
