/*
 * Fills each row of a daily task list from a GetTaskDailyDivItem: icon, title, subtitle and reward
 * text come from TaskCenterCache, and a trailing action area shows either a countdown or a styled
 * button. Items are appended through addItems, which rebinds every row, and both bind overloads
 * route into bindHolder for all per-row work. For one task key with a positive countdown that is
 * not fully awarded, the row runs a countdown; each tick writes the remaining time into
 * TaskCenterCache, and finishing swaps in the button and posts a refresh event on RxEventBus. The
 * companion ButtonStateHelper maps task key and award flags to a FragTaskDailyBtnStatus and a
 * label, then applyButtonStyle turns that status into colors and starts or stops the breathing
 * animation.
 */
package app.telemetry

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norbefen.money.cn.R
import com.norbefen.money.cn.common.event.MessageEvent
import com.norbefen.money.cn.fragtask.adapter.FragTaskDailyBtnStatus
import com.norbefen.money.cn.fragtask.api.bean.GetTaskDailyDivItem
import com.norbefen.money.cn.rain.ui.CountDownTextView
import com.norbefen.money.cn.widget.BreatheAnimView
import com.norbefen.money.cn.widget.round.RoundButton

import java.text.DecimalFormat

class DailyDivAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list in display order; adapter positions index it directly, and its last index
     * decides which row hides its bottom divider.
     */
    private val items = mutableListOf<GetTaskDailyDivItem>()
    private val decimalFormat = DecimalFormat(StringDecryptor.decode(""))
    private val mainHandler = Handler(Looper.getMainLooper())
    
    // 回调接口，用于处理按钮区域点击事件
    var itemClickListener: ((GetTaskDailyDivItem) -> Unit)? = null
    
    // 回调接口，专门处理倒计时区域点击事件
    var countdownClickListener: ((GetTaskDailyDivItem) -> Unit)? = null

    /**
     * Appends rather than replaces, so duplicates are kept; call clearItems first to replace the
     * list. The full refresh matters because appending changes which row is last, so the old last
     * row must rebind to show its divider again.
     */
    fun addItems(list: List<GetTaskDailyDivItem>) {
        items.addAll(list)
        // 使用 notifyDataSetChanged 強制刷新整個數據集
        notifyDataSetChanged()
    }

    /**
     * Does not notify the RecyclerView, so the cleared state only reaches the screen once addItems
     * or another notify call runs; pair the two.
     */
    fun clearItems() {
        items.clear()
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_frag_task_daily_div_item, parent, false)
        return TaskViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is TaskViewHolder) return
        bindHolder(holder, position)
    }
    
    /**
     * Any non-empty payload still triggers the same full bindHolder, so a partial update redraws
     * the whole row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // 如果 payloads 為空，調用普通的 onBindViewHolder
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        
        if (holder !is TaskViewHolder) return
        bindHolder(holder, position)
    }
    
    private fun bindHolder(holder: TaskViewHolder, position: Int) {
        // Throws if position is outside items, so notifications must match the list's actual size.
        val item = items[position]
        val iconRes = TaskCenterCache.INSTANCE.getTaskIconRes(item.taskKey)
        // With no icon resource the ImageView is left untouched, so a recycled holder keeps the
        // icon of whatever row it showed before.
        iconRes?.also { res ->
            holder.signIcon.setImageResource(res)
        }
        holder.taskTitle.text = TaskCenterCache.INSTANCE.getTaskTitle(item)
        // INVISIBLE keeps the divider's space so the last row stays the same height; with 3 items,
        // only position 2 hides it.
        holder.bottomLine.visibility = if (position == items.size - 1) View.INVISIBLE else View.VISIBLE
        holder.taskSubtitle.text = TaskCenterCache.INSTANCE.getTaskDescription(item)

        // 處理倒計時邏輯
        if (item.taskKey == StringDecryptor.decode("") && item.countdown > 0 && !item.isFullyAwarded) {
            holder.countDownText.visibility = View.VISIBLE
            holder.breatheView.visibility = View.GONE
            
            // 配置倒計時文字
            holder.countDownText.apply {
                setBaseText(StringDecryptor.decode(""))
                setFormat("", "")
                setBlocked(false)
                enableDDHHMMSS = false
                setCustomFormat(true)
                forceEnableHHMMSS = true
                setTimeFormatHHMMSS(StringDecryptor.decode(""))
            }
            
            // 設置 finish 監聽器
            holder.countDownText.setFinishListener(
                object : CountDownTextView.OnFinishListener {
                    // Uses the item captured at bind time, whose countdown is still the old value;
                    // the posted refresh event is what asks the list to reload fresh data.
                    override fun onFinish() {
                        holder.countDownText.visibility = View.GONE
                        holder.breatheView.visibility = View.VISIBLE
                        ButtonStateHelper.applyButtonState(holder.breatheView, holder.actionButton, item)
                        
                        // 發送刷新事件
                        RxEventBus.post(MessageEvent.REFRESH_FRAG_TASK_DAILY)
                    }
                }
            )
            
            // 將剩餘時間存入 TaskCenterCache
            holder.countDownText.setTickListener(
                object : CountDownTextView.OnTickListener {
                    override fun onTick(leftTime: Long) {
                        // Stores the view's timeLeft as a Long on every tick, so TaskCenterCache
                        // always holds the latest remaining time.
                        TaskCenterCache.INSTANCE.setExtraFetchTime(holder.countDownText.timeLeft.toLong())
                    }
                }
            )
            
            // 啟動倒計時
            holder.countDownText.startCountDownSeconds(item.countdown)
            
        } else {
            // 不需要倒計時或已完成，清理監聽器並顯示按鈕
            holder.countDownText.setFinishListener(null)
            // Holders are recycled, so listeners from a row that previously counted down are
            // cleared here; otherwise they could fire and restyle this unrelated row.
            holder.countDownText.setTickListener(null)
            holder.countDownText.visibility = View.GONE
            holder.breatheView.visibility = View.VISIBLE
            ButtonStateHelper.applyButtonState(holder.breatheView, holder.actionButton, item)
        }
        // 處理廣告顯示邏輯
        holder.adView.visibility = if(item.taskKey == StringDecryptor.decode("")){
            if (item.taskType == StringDecryptor.decode("")) View.VISIBLE else View.GONE
        }else View.GONE

        holder.rewardText.text = TaskCenterCache.INSTANCE.getTaskReward(item)

        // 設置 breatheView（按鈕）點擊事件
        holder.breatheView.setAntiShakeClickListener {
            itemClickListener?.invoke(item)
        }
        
        // 設置倒計時區域點擊事件，直接調用自定義回調的 countdownClickListener
        holder.countDownText.setAntiShakeClickListener {
            countdownClickListener?.invoke(item)
        }
    }
    
    override fun getItemCount(): Int = items.size

    /**
     * Shared styling logic reached through the companion name from bindHolder and the countdown
     * finish listener. Most branches follow one pattern: fully awarded gives AWARDED, available
     * gives GET, anything else gives DO, each with its own label.
     */
    companion object ButtonStateHelper {
        /**
         * 根据 taskKey 设置按钮状态
         * @param holder BreatheAnimView 按钮视图
         * @param button RoundButton 按钮文本视图
         * @param item GetTaskDailyDivItem 任务数据
         */
        fun applyButtonState(
            holder: BreatheAnimView,
            button: RoundButton,
            item: GetTaskDailyDivItem
        ) {
            // Branches are tested top to bottom and the first key that matches wins; a key
            // matching none falls to the empty else.
            when (item.taskKey) {
                StringDecryptor.decode("") -> {
                    if (item.isFullyAwarded) {
                        applyButtonStyle(holder, button, FragTaskDailyBtnStatus.AWARDED)
                        button.text =
                            UiHelper.getStringOrNull(R.string.frag_task_today_finish)
                    } else if (item.isAvailable) {
                        applyButtonStyle(holder, button, FragTaskDailyBtnStatus.GET)
                        button.text = UiHelper.getStringOrNull(R.string.receive_now)
                    } else {
                        applyButtonStyle(holder, button, FragTaskDailyBtnStatus.DO)
                        button.text = UiHelper.getStringOrNull(R.string.play_wheel_now)
                    }
                }
                StringDecryptor.decode("") -> {
                    if (item.isFullyAwarded) {
                        applyButtonStyle(holder, button, FragTaskDailyBtnStatus.AWARDED)
                        button.text =
                            UiHelper.getStringOrNull(R.string.frag_task_come_tomorrow)
                    } else if (item.isAvailable) {
                        applyButtonStyle(holder, button, FragTaskDailyBtnStatus.GET)
                        button.text = UiHelper.getStringOrNull(R.string.receive_now)
                    } else {
                        button.text =
                            UiHelper.getStringOrNull(R.string.go_gift_rain_now)
                        applyButtonStyle(holder, button, FragTaskDailyBtnStatus.DO)
                    }
                }
                StringDecryptor.decode("") -> {
                    if (item.isFullyAwarded) {
                        applyButtonStyle(holder, button, FragTaskDailyBtnStatus.AWARDED)
                        button.text =
                            UiHelper.getStringOrNull(R.string.frag_task_today_finish)
                    } else if (item.isAvailable) {
                        applyButtonStyle(holder, button, FragTaskDailyBtnStatus.GET)
                        button.text = UiHelper.getStringOrNull(R.string.receive_now)
                    } else {
                        // The not-available case here uses the AWARDED style, not DO, with a
                        // decoded label.
                        button.text = StringDecryptor.decode("")
                        applyButtonStyle(holder, button, FragTaskDailyBtnStatus.AWARDED)
                    }
                }
                StringDecryptor.decode("") -> {
                    if (item.isFullyAwarded) {
                        applyButtonStyle(holder, button, FragTaskDailyBtnStatus.AWARDED)
                        button.text =
                            UiHelper.getStringOrNull(R.string.frag_task_today_finish)
                    } else if (item.isAvailable) {
                        applyButtonStyle(holder, button, FragTaskDailyBtnStatus.GET)
                        button.text = UiHelper.getStringOrNull(R.string.receive_now)
                    } else {
                        applyButtonStyle(holder, button, FragTaskDailyBtnStatus.DO)
                        button.text =
                            UiHelper.getStringOrNull(R.string.frag_task_step_punch_now)
                    }
                }
                StringDecryptor.decode("") -> {
                    // Decided by progress alone, ignoring the award flags; current 3 with target 5
                    // gives DO, while 5 of 5 or more gives AWARDED.
                    if (item.progress.current >= item.progress.target) {
                        button.text =
                            UiHelper.getStringOrNull(R.string.frag_task_today_finish)
                        applyButtonStyle(holder, button, FragTaskDailyBtnStatus.AWARDED)
                    } else {
                        button.text = StringDecryptor.decode("")
                        applyButtonStyle(holder, button, FragTaskDailyBtnStatus.DO)
                    }
                }
                // Always DO with the same label, whatever the item's flags or progress.
                StringDecryptor.decode("") -> {
                    button.text =
                        UiHelper.getStringOrNull(R.string.play_wheel_now)
                    applyButtonStyle(holder, button, FragTaskDailyBtnStatus.DO)
                }
                // Has no GET state: anything not fully awarded goes straight to DO.
                StringDecryptor.decode("") -> {
                    if (item.isFullyAwarded) {
                        applyButtonStyle(holder, button, FragTaskDailyBtnStatus.AWARDED)
                        button.text =
                            UiHelper.getStringOrNull(R.string.frag_task_today_finish)
                    } else {
                        applyButtonStyle(holder, button, FragTaskDailyBtnStatus.DO)
                        button.text = UiHelper.getStringOrNull(R.string.frag_task_go_watch)
                    }
                }
                StringDecryptor.decode("") -> {
                    if (item.isFullyAwarded) {
                        applyButtonStyle(holder, button, FragTaskDailyBtnStatus.AWARDED)
                        button.text =
                            UiHelper.getStringOrNull(R.string.frag_task_today_finish)
                    } else if (item.isAvailable) {
                        applyButtonStyle(holder, button, FragTaskDailyBtnStatus.GET)
                        button.text = UiHelper.getStringOrNull(R.string.receive_now)
                    } else {
                        button.text = UiHelper.getStringOrNull(R.string.drink_water_go)
                        applyButtonStyle(holder, button, FragTaskDailyBtnStatus.DO)
                    }
                }
                // Has no DO state: anything not fully awarded shows GET.
                StringDecryptor.decode("") -> {
                    if (item.isFullyAwarded) {
                        applyButtonStyle(holder, button, FragTaskDailyBtnStatus.AWARDED)
                        button.text =
                            UiHelper.getStringOrNull(R.string.frag_task_today_finish)
                    } else {
                        applyButtonStyle(holder, button, FragTaskDailyBtnStatus.GET)
                        button.text = UiHelper.getStringOrNull(R.string.receive_now)
                    }
                }
                StringDecryptor.decode("") -> {
                    // Checked before the award flags, so an item with maxAwardTimes 0 shows
                    // AWARDED even if isAvailable is true.
                    if (item.maxAwardTimes == 0) {
                        applyButtonStyle(holder, button, FragTaskDailyBtnStatus.AWARDED)
                        button.text =
                            UiHelper.getStringOrNull(R.string.task_workout_complete)
                        return // 直接結束，不執行後續邏輯
                    }

                    if (item.isFullyAwarded) {
                        applyButtonStyle(holder, button, FragTaskDailyBtnStatus.AWARDED)
                        button.text =
                            UiHelper.getStringOrNull(R.string.frag_task_today_finish)
                    } else if (item.isAvailable) {
                        applyButtonStyle(holder, button, FragTaskDailyBtnStatus.GET)
                        button.text = UiHelper.getStringOrNull(R.string.receive_now)
                    } else {
                        applyButtonStyle(holder, button, FragTaskDailyBtnStatus.DO)
                        button.text = UiHelper.getStringOrNull(R.string.frag_new_user_coin_btn)
                    }
                }
                else -> { }
            }
        }
        
        /**
         * 设置按钮样式
         */
        fun applyButtonStyle(
            holder: BreatheAnimView,
            button: RoundButton,
            status: FragTaskDailyBtnStatus
        ) {
            // Only GET starts the breathing animation; DO and AWARDED stop it, so a recycled row
            // never keeps pulsing after its state changes. Every state uses a 1-pixel-width
            // stroke.
            when (status) {
                FragTaskDailyBtnStatus.DO -> {
                    holder.stopAnimation()
                    button.setRoundBackgroundColor(Color.parseColor(StringDecryptor.decode("")))
                    button.setStroke(1f, Color.parseColor(StringDecryptor.decode("")))
                    button.setTextColor(Color.parseColor(StringDecryptor.decode("")))
                }
                FragTaskDailyBtnStatus.AWARDED -> {
                    holder.stopAnimation()
                    // AWARDED is the only state with a fixed white background; its stroke and text
                    // colors are decoded.
                    button.setRoundBackgroundColor(Color.WHITE)
                    button.setStroke(1f, Color.parseColor(StringDecryptor.decode("")))
                    button.setTextColor(Color.parseColor(StringDecryptor.decode("")))
                }
                FragTaskDailyBtnStatus.GET -> {
                    holder.startAnimation()
                    button.setRoundBackgroundColor(Color.parseColor(StringDecryptor.decode("")))
                    button.setStroke(1f, Color.parseColor(StringDecryptor.decode("")))
                    // GET pairs white text with a decoded fill, the reverse of the AWARDED layout.
                    button.setTextColor(Color.WHITE)
                }
            }
        }
    }

}
