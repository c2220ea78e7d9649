// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/fragment_main_august.xml: each finds its view by id under the fragment's view.
package kotlinx.android.synthetic.main.fragment_main_august

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.norbefen.money.cn.R
import com.norbefen.money.cn.main.widget.MainCoinExchangeLayout
import com.norbefen.money.cn.main.widget.MainFragSignView
import com.norbefen.money.cn.main.widget.MainFragTaskRouterGroup
import com.norbefen.money.cn.main.widget.MainFunEntryGroup
import com.norbefen.money.cn.main.widget.MainGiftRainBubbleView
import com.norbefen.money.cn.main.widget.MainHotActEntryGroup
import com.norbefen.money.cn.main.widget.MainOperateEntryGroup
import com.norbefen.money.cn.main.widget.WalkStepView
import com.norbefen.money.cn.rain.ui.GiftRainFloatEntryView
import com.norbefen.money.cn.web.view.CommonWebLoadingView
import com.norbefen.money.cn.widget.CoinGroupLayout

/**
 * Every accessor goes through this helper, which gives null while the fragment has no view, as the
 * plugin does, but searches again on each read, where the plugin caches found views until
 * onDestroyView clears them.
 */
private fun <T : View> Fragment.find(id: Int): T? = view?.findViewById(id)

val Fragment.root: FrameLayout? get() = find(R.id.root)
val Fragment.scroll_view: NestedScrollView? get() = find(R.id.scroll_view)
val Fragment.coin_group: CoinGroupLayout? get() = find(R.id.coin_group)
val Fragment.view_step_count_progress: WalkStepView? get() = find(R.id.view_step_count_progress)
val Fragment.tv_strategy: TextView? get() = find(R.id.tv_strategy)
val Fragment.v_strategy_msg: View? get() = find(R.id.v_strategy_msg)
val Fragment.fl_frag_sign: MainFragSignView? get() = find(R.id.fl_frag_sign)
val Fragment.view_fun_entry_divider: View? get() = find(R.id.view_fun_entry_divider)
val Fragment.bg_operate: View? get() = find(R.id.bg_operate)
val Fragment.iv_read_triangle: ImageView? get() = find(R.id.iv_read_triangle)
val Fragment.frag_task_router_group: MainFragTaskRouterGroup? get() = find(R.id.frag_task_router_group)
val Fragment.operate_bottom_line: View? get() = find(R.id.operate_bottom_line)
val Fragment.operate_entry_group: MainOperateEntryGroup? get() = find(R.id.operate_entry_group)
val Fragment.fun_entry_group2: MainFunEntryGroup? get() = find(R.id.fun_entry_group2)
val Fragment.hot_fun_entry_group: MainHotActEntryGroup? get() = find(R.id.hot_fun_entry_group)
val Fragment.ll_gift_rain_entrance: LinearLayout? get() = find(R.id.ll_gift_rain_entrance)
val Fragment.main_coin_store: MainCoinExchangeLayout? get() = find(R.id.main_coin_store)
val Fragment.text_lucky_bag_msg: TextView? get() = find(R.id.text_lucky_bag_msg)
val Fragment.bottom_line_layout: View? get() = find(R.id.bottom_line_layout)
val Fragment.giftRainFloatEntryView: GiftRainFloatEntryView? get() = find(R.id.giftRainFloatEntryView)
val Fragment.giftRainBubbleView: MainGiftRainBubbleView? get() = find(R.id.giftRainBubbleView)
val Fragment.ad_loading_view: CommonWebLoadingView? get() = find(R.id.ad_loading_view)
