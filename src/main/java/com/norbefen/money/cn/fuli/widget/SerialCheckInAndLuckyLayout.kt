/*
 * Fills a horizontal row of seven check-in cells from a list of day entries. setCheckList hands
 * entries 0 to 6 to cells scv_1 to scv_7 by position, gives each cell the same checkedDays, and
 * routes every cell's callback to one optional onCheck handler. Cell lookups go through
 * getCachedView, which keeps found views in a lazily created map so that repeated calls skip
 * findViewById.
 */
package com.norbefen.money.cn.fuli.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.norbefen.money.cn.R
import com.norbefen.money.cn.fuli.bean.SerialCheckinAndLuckyInfo

class SerialCheckInAndLuckyLayout @JvmOverloads constructor(context: Context? , attrs: AttributeSet? = null , defStyleAttr : Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        initView(context)
    }

    private fun initView(context: Context?){
        // Attaching to this layout makes the inflated cells children of this view, so findViewById
        // in getCachedView can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_serial_checkin_and_lucky_layout, this, true)
        orientation = HORIZONTAL
    }

    fun setCheckList(checkedDays: Int, list: List<SerialCheckinAndLuckyInfo>?, onCheck: ((new_user_flag: Int, days: Int, amount: String, status: Int) -> Unit)? = null){
        // With a null list or fewer than seven entries, no cell is updated and the previous
        // display stays; entries past the seventh are ignored.
        if(list == null || list.size < 7){
            return
        }
        getCachedView<SerialCheckInAndLuckyView>(R.id.scv_1)?.setCheckInStatus(list[0], checkedDays){new_user_flag, days, amount, status ->
            onCheck?.invoke(new_user_flag, days, amount, status)
        }
        getCachedView<SerialCheckInAndLuckyView>(R.id.scv_2)?.setCheckInStatus(list[1], checkedDays){new_user_flag, days, amount, status ->
            onCheck?.invoke(new_user_flag, days, amount, status)
        }
        getCachedView<SerialCheckInAndLuckyView>(R.id.scv_3)?.setCheckInStatus(list[2], checkedDays){new_user_flag, days, amount, status ->
            onCheck?.invoke(new_user_flag, days, amount, status)
        }
        getCachedView<SerialCheckInAndLuckyView>(R.id.scv_4)?.setCheckInStatus(list[3], checkedDays){new_user_flag, days, amount, status ->
            onCheck?.invoke(new_user_flag, days, amount, status)
        }
        getCachedView<SerialCheckInAndLuckyView>(R.id.scv_5)?.setCheckInStatus(list[4], checkedDays){new_user_flag, days, amount, status ->
            onCheck?.invoke(new_user_flag, days, amount, status)
        }
        getCachedView<SerialCheckInAndLuckyView>(R.id.scv_6)?.setCheckInStatus(list[5], checkedDays){new_user_flag, days, amount, status ->
            onCheck?.invoke(new_user_flag, days, amount, status)
        }
        // Only the seventh cell gets the extra true argument.
        getCachedView<SerialCheckInAndLuckyView>(R.id.scv_7)?.setCheckInStatus(list[6], checkedDays, true){new_user_flag, days, amount, status ->
            onCheck?.invoke(new_user_flag, days, amount, status)
        }
    }

    // Caches findViewById lookups by view id
    private var viewCache: HashMap<Int, View?>? = null
    fun <VT : View> getCachedView(viewId: Int): VT? {
        if(viewCache == null){
            viewCache = HashMap()
        }
        var cachedView = viewCache!![viewId]
        // A null stored for an id that was not found counts as missing, so that id is looked up
        // again on the next call.
        if (cachedView == null) {
            cachedView = findViewById<VT>(viewId)
            viewCache!![viewId] = cachedView
        }
        return cachedView as? VT?
    }
}
