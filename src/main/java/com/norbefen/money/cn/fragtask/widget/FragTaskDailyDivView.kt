/*
 * Shows the daily fragment tasks in a RecyclerView under a done/total progress label. A tap on a
 * task is routed to a toast, the watch-ad callback, a stat report or that task's own screen. Two
 * lists are kept: myItems feeds the progress text and the progress click, while the adapter's rows
 * are replaced by setItems. setItems(item) keeps both lists in step after one task changes. The
 * callbacks and the StatReporter are set from outside and may be null, in which case the taps that
 * need them do nothing.
 */
package com.norbefen.money.cn.fragtask.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norbefen.money.cn.R
import com.norbefen.money.cn.dw.ui.DrinkWaterNewActivity
import com.norbefen.money.cn.fragtask.api.bean.GetTaskDailyDivItem
import com.norbefen.money.cn.fragtask.api.bean.PrizeInfo
import com.norbefen.money.cn.rain.ui.GiftRainStartActivity
import com.norbefen.money.cn.walkpunch.ui.WalkPunchActivity

import app.telemetry.ActivityUtils
import app.telemetry.DailyDivAdapter
import app.telemetry.ModuleHub
import app.telemetry.PrizeDialog
import app.telemetry.StatReporter
import app.telemetry.StringDecryptor
import app.telemetry.TaskCenterCache
import app.telemetry.ToastHelper
import app.telemetry.setAntiShakeClickListener

/** The fragment task tab's daily tasks: a progress line over the list, each task with its button. */
class FragTaskDailyDivView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the rows on screen. Its item clicks come back to onItemClick.
     */
    private val adapter = DailyDivAdapter(context)
    private var taskAction: StatReporter? = null
    /**
     * Receives true when every task in myItems is fully awarded. An empty myItems also gives true,
     * because all on an empty list is true.
     */
    private var onTaskProgressClick: ((Boolean) -> Unit)? = null
    private var onWatchAdClick: ((String) -> Unit)? = null
    /**
     * Source of the progress text and of the all-awarded check. It is kept apart from the adapter,
     * so setMyItems alone does not redraw the list.
     */
    private var myItems: List<GetTaskDailyDivItem> = emptyList()
    private var myActivityKey: String? = null

    init {
        inflate(context, R.layout.view_frag_task_daily_div, this)
        val list = findViewById<RecyclerView>(R.id.rv_daily_div_task)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        adapter.itemClickListener = { item -> onItemClick(item) }
        findViewById<TextView>(R.id.tv_daily_div_progress).setAntiShakeClickListener {
            onTaskProgressClick?.invoke(myItems.all { it.isFullyAwarded })
        }
    }

    fun setTaskAction(action: StatReporter?) {
        taskAction = action
    }

    fun setOnTaskProgressClick(listener: (Boolean) -> Unit) {
        onTaskProgressClick = listener
    }

    fun setOnWatchAdClick(listener: (String) -> Unit) {
        onWatchAdClick = listener
    }

    fun getMyActivityKey(): String? = myActivityKey

    fun setMyActivityKey(key: String?) {
        myActivityKey = key
    }

    fun setMyItems(items: List<GetTaskDailyDivItem>) {
        myItems = items
        // For example, 3 of 5 tasks fully awarded shows "3/5", and an empty list shows "0/0".
        val done = items.count { it.isFullyAwarded }
        findViewById<TextView>(R.id.tv_daily_div_progress).text = "$done/${items.size}"
    }

    /**
     * Replaces the adapter's rows with items and leaves myItems untouched.
     */
    fun setItems(items: List<GetTaskDailyDivItem>) {
        adapter.clearItems()
        adapter.addItems(items)
    }

    /** Puts the task the server sent back in place of the one with its key. */
    fun setItems(item: GetTaskDailyDivItem?) {
        item ?: return
        // Tasks are matched by taskKey: every task with that key is replaced, and if no task has
        // it, both lists stay as they were.
        val items = myItems.map { if (it.taskKey == item.taskKey) item else it }
        setMyItems(items)
        setItems(items)
    }

    fun showAddFragResultDialog(prizes: List<PrizeInfo>?, taskKey: String, source: String) {
        // A null or empty prize list shows nothing. Once a dialog is shown, closing it reports a
        // close through taskAction, if one is set.
        if (prizes.isNullOrEmpty()) return
        val dialog = PrizeDialog(context)
        dialog.setPrizes(prizes)
        dialog.setOnDismissListener { taskAction?.reportClose() }
        dialog.show()
    }

    private fun onItemClick(item: GetTaskDailyDivItem) {
        val source = StringDecryptor.decode("")
        // The order of the branches matters. A fully awarded task only toasts, even when it is the
        // watch-ad task. The watch-ad check comes before isAvailable, so that task never reaches
        // the reports.
        when {
            item.isFullyAwarded -> ToastHelper.showToast(this, R.string.other_frag_next_toast)
            // The watch-ad task is claimed after its video, never straight away.
            item.taskKey == TaskCenterCache.typeWatchAd -> onWatchAdClick?.invoke(item.taskKey)
            item.isAvailable -> {
                // An available step-ladder task reports a click and any other available task
                // reports a show. Neither one opens a screen.
                if (item.taskKey == TaskCenterCache.typeStepLadder) taskAction?.reportClick(item.taskKey, source)
                else taskAction?.reportShow(item.taskKey, source)
            }
            else -> openTask(item.taskKey, source)
        }
    }

    /**
     * A key with no branch here opens nothing. Lottery and daily-free both open the lottery
     * screen.
     */
    private fun openTask(taskKey: String, source: String) {
        when (taskKey) {
            TaskCenterCache.typeWelfareTicket -> ActivityUtils.openTicketPage(context, null, source)
            TaskCenterCache.typeGiftRain -> GiftRainStartActivity.start(context, source)
            TaskCenterCache.typeStepSignin -> WalkPunchActivity.start(context, source)
            TaskCenterCache.typeWish -> ActivityUtils.openWishLamp(context, source)
            TaskCenterCache.typeLottery, TaskCenterCache.typeDailyFree -> ModuleHub.openLotteryActivity(context, source)
            TaskCenterCache.typeDrinkWater -> DrinkWaterNewActivity.start(context, source)
        }
    }
}
