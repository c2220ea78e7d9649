/*
 * Lays out four router views from a list of daily task items. Router_1 gets a single prioritized
 * entry, and routers two to four get do-able tasks, a lottery entry, finished tasks or a "more"
 * link. setInfo stores the list and fills router_1 at once through setFirstView. It also loads
 * cached lottery status on the IO scheduler, builds a lottery item from it and fills the other
 * routers through setOtherTask on the main scheduler, so those routers change after router_1.
 * updateTask swaps one item into the stored list and reruns setInfo. Clicks leave through the
 * nullable callback properties, and the formatter companion maps task keys to display strings.
 */
package com.norbefen.money.cn.main.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.telemetry.AnalyticsEvents
import io.reactivex.functions.Consumer
import app.telemetry.DrawStatusInfo
import app.telemetry.IoScheduler
import app.telemetry.MainScheduler
import app.telemetry.ModuleHub
import app.telemetry.StepCounter
import app.telemetry.StringDecryptor
import app.telemetry.TaskCenterCache
import app.telemetry.ToastHelper
import app.telemetry.UiHelper
import app.telemetry.NumberFormatter
import app.telemetry.setAntiShakeClickListener
import com.norbefen.money.cn.R
import com.norbefen.money.cn.fragtask.api.bean.GetTaskDailyDivItem
import com.norbefen.money.cn.fragtask.api.bean.GetTaskDailyProgress
import com.norbefen.money.cn.utils.ABTest

/**
 * 任务组合路由视图
 */
class MainFragTaskRouterGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Written directly or through setActivityKey.
     */
    var myActivityKey: String? = null

    /**
     * Inflating into this layout makes router_1 to router_4 reachable by findViewById. The
     * router_1 reload lambda reads onReload when it fires, so an onReload set after construction
     * still takes effect.
     */
    init {
        inflate(context, R.layout.view_main_frag_task_router_group, this)
        findViewById<MainFragTaskRouterView>(R.id.router_1)?.onReload ={
            onReload?.invoke()
        }
    }
    /**
     * The last list given to setInfo or built by updateTask. While it is null, updateTask,
     * seeYouTomorrowRouter1 and showRandomTask do nothing.
     */
    private var taskList:List<GetTaskDailyDivItem>?=null
    /*可以做的任务回调*/
    var onCanDoClick: ((String) -> Unit)? = null
    /*可以领取的任务回调*/
    var onCanAwardClick: ((GetTaskDailyDivItem) -> Unit)? = null

    /**
     * Receives the summed fragmentAmount of the in-progress tasks that canDoSum shows in router_1.
     */
    var onMoreTaskClick: ((totalCanDoAmount:Float) -> Unit)? = null

    /*更多的回调*/
    var onMoreClick: (() -> Unit)? = null

    /*重试*/
    var onReload: (() -> Unit)? = null

    /**
     * Updates views synchronously, so call it on the main thread. canAward holds items that are
     * available and whose key is not the excluded decrypted key. canDo holds in-progress items
     * that pass the key checks. Both lists feed router_1 now, and canDo later feeds routers two to
     * four.
     */
    fun setInfo(info: List<GetTaskDailyDivItem>) {
        taskList = info
        //默认四个position
        //筛选满足条件的

        //已完成
        val canAward:List<GetTaskDailyDivItem> = info.filter {
            // Items with the excluded key never reach match in setFirstView, even when they are
            // claimable.
            it.isAvailable && it.taskKey!=StringDecryptor.decrypt("")}

        //可做
        val canDo = info.filter { it.isInProgress && it.taskKey != StringDecryptor.decrypt("") &&it.taskKey != StringDecryptor.decrypt("") }

        //抽奖
        ModuleHub.loadCachedLottery()
            .subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())
            .subscribe(object : Consumer<DrawStatusInfo> {
                // Runs on the main scheduler once the cached lottery arrives, after setFirstView
                // has already filled router_1. Errors go to ThrowablePrinter and leave routers two
                // to four as they were.
                override fun accept(lotteryInfo: DrawStatusInfo) {
                    val freeDraw = lotteryInfo.freeDraw
                    // Counts the remaining uses across tasks that are eligible, shown and not
                    // extra. For example, maxNum 5 with 2 used plus maxNum 3 with 3 used gives 3 +
                    // 0 = 3. A null task list counts as 0.
                    val sumAdTasks =
                        lotteryInfo.tasks?.filter { it.isEligible && it.isShow && it.extra == false }?.sumOf { it.maxNum - it.userCurrentNum } ?: 0
                    // With freeDraw 1 and the example above, the total is 1 + 3 = 4 draws left.
                    val sum = freeDraw + sumAdTasks
                    val maxAwardTimes = sum
                    // The synthetic lottery item has progress current 0 and target equal to the
                    // draws left. setOtherTask shows it only when that target is above 0, so zero
                    // draws left hides the lottery entry.
                    val item= GetTaskDailyDivItem(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""),
                        GetTaskDailyProgress(0f, maxAwardTimes.toFloat()),
                        0f,
                        0L,
                        0,
                        1,
                    )
                    // The finished list is built from the info this call received, not from a
                    // later taskList.
                    setOtherTask(canDo,info.filter { it.isFullyAwarded },item)
                }
            }, ThrowablePrinter)

        //以上已经全部筛选完成，下面进行view填充
        val dailyFree = info.find { it.taskKey == StringDecryptor.decrypt("") }
        // find returns the first item with the key, or null, which setFirstView handles as "not
        // present".
        val watchAd = info.find { it.taskKey == StringDecryptor.decrypt("") }

        // router_1 is filled before the lottery callback, so a slow lottery load does not delay
        // it.
        setFirstView(canAward,canDo, dailyFree, watchAd)    }

    /**
     * Replaces every element whose key equals item.taskKey and rebuilds both the list and the
     * views. Nothing happens before the first setInfo.
     */
    fun updateTask(item: GetTaskDailyDivItem) {
        taskList?.let { list ->
            mutableListOf<GetTaskDailyDivItem>().let { newList ->
                list.forEach {
                    var oldItem = it
                    // When the incoming item has a different key from the first decrypted key, an
                    // element with the second key is copied. If extraFetchTime is above 0, the
                    // copy takes TaskCenterCache's extraFetchTime as its fifth constructor value
                    // and keeps the other fields.
                    if (item.taskKey != StringDecryptor.decrypt("") && it.taskKey == StringDecryptor.decrypt("")) {
                        if (TaskCenterCache.INSTANCE.extraFetchTime > 0) {
                            oldItem = GetTaskDailyDivItem(
                                it.taskKey,
                                it.taskType,
                                it.progress,
                                it.fragmentAmount,
                                TaskCenterCache.INSTANCE.extraFetchTime,
                                it.awardTimes,
                                it.maxAwardTimes
                            )
                        }
                    }
                    // When keys match, the incoming item replaces even the refreshed copy made
                    // above.
                    if (oldItem.taskKey == item.taskKey) {
                        newList.add(item)
                    } else {
                        newList.add(oldItem)
                    }
                }
                // setInfo assigns the same list again, so this line and the call below agree.
                taskList = newList
                setInfo(newList)
            }
        }
    }

    /**
     * Chooses router_1 content. With nothing claimable, it falls back through daily-free,
     * watch-ad, the in-progress sum and then "see you tomorrow". Otherwise it tries claimable keys
     * in a fixed order that the A/B flag adjusts. Each branch sets both the content and the click
     * listener.
     */
    private fun setFirstView(canAward:List<GetTaskDailyDivItem>,canDoList:List<GetTaskDailyDivItem>,dailyFreeAwarded: GetTaskDailyDivItem?, watchAdAwarded: GetTaskDailyDivItem?) {
        // findLast means that if several claimable items share a key, the last one is shown. A
        // true result tells the caller to stop trying lower-priority keys.
        fun match(s:String):Boolean{
            canAward.findLast { it.taskKey == s }?.let { dailyFree ->
                findViewById<MainFragTaskRouterView>(R.id.router_1)?.setInfo(dailyFree)
                findViewById<MainFragTaskRouterView>(R.id.router_1)?.setAntiShakeClickListener {
                    onCanAwardClick?.invoke(dailyFree)
                }
                return true
            }
            return false
        }

        // Sums fragmentAmount over in-progress items, e.g. 1.5 and 2.0 give 3.5. That value is
        // formatted for display and captured for onMoreTaskClick.
        fun canDoSum() {
            var sumOf = 0.0f
            canDoList.forEach {
                sumOf+= it.fragmentAmount
            }
            findViewById<MainFragTaskRouterView>(R.id.router_1)?.setInfo(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                sumOf.formatFloat()
            )
            findViewById<MainFragTaskRouterView>(R.id.router_1)?.setAntiShakeClickListener { onMoreTaskClick?.invoke(sumOf) }
        }

        // Example: no claimable items and a daily-free item not fully awarded shows daily-free.
        // Once daily-free is fully awarded or missing, an unfinished watch-ad item wins. After
        // that come the in-progress sum and finally the "see you tomorrow" entry.
        if (canAward.isEmpty()) {
            //无可领取的任务则获取每日免费抽奖
            if (dailyFreeAwarded == null || dailyFreeAwarded.isFullyAwarded) {
                //没有每日免费抽奖就显示 看广告
                if (watchAdAwarded != null && !watchAdAwarded.isFullyAwarded) {
                    findViewById<MainFragTaskRouterView>(R.id.router_1)?.setInfo(watchAdAwarded)
                    findViewById<MainFragTaskRouterView>(R.id.router_1)?.setAntiShakeClickListener {
                        onCanAwardClick?.invoke(watchAdAwarded)
                    }
                } else if(canDoList.isNotEmpty()){
                    canDoSum()
                }else{
                    //都没有则进行提示
                    seeYouTomorrowRouter1()
                }
            } else {
                //设置免费抽奖
                findViewById<MainFragTaskRouterView>(R.id.router_1)?.setInfo(dailyFreeAwarded)
                // This click only logs an event and shows a toast built from router_1's countText.
                // It does not call onCanAwardClick.
                findViewById<MainFragTaskRouterView>(R.id.router_1)?.setAntiShakeClickListener {
                    AnalyticsEvents.sendMapped(StringDecryptor.decrypt(""), dailyFreeAwarded.taskKey)
                    ToastHelper.showToast(
                        this,
                        findViewById<MainFragTaskRouterView>(R.id.router_1)!!.countText.toString() + StringDecryptor.decrypt("")
                    )
                }
            }
            // Returning here skips the claimable priority chain below, which applies only when
            // canAward has items.
            return
        }

        // Keys are tried in a fixed priority, and the first claimable match fills router_1. The
        // A/B flag picks which key is tried at this point and again further down.
        if(match(StringDecryptor.decrypt(""))) return
        if(ABTest.INSTANCE.isWishLampInSignInStyles){
            if(match(StringDecryptor.decrypt(""))) return
        }else{
            if(match(StringDecryptor.decrypt(""))) return
        }

        if(match(StringDecryptor.decrypt(""))) return
        if(match(StringDecryptor.decrypt(""))) return
        if(match(StringDecryptor.decrypt(""))) return

        if(ABTest.INSTANCE.isWishLampInSignInStyles){
            if(match(StringDecryptor.decrypt(""))) return
        }else{
            if(match(StringDecryptor.decrypt(""))) return
        }

        if(match(StringDecryptor.decrypt(""))) return

        // Reached when claimable items exist but none has a listed key. Router_1 then shows the
        // in-progress sum or the "see you tomorrow" entry.
        if(canDoList.isNotEmpty()){
            canDoSum()
        }else{
            seeYouTomorrowRouter1()
        }
    }

    /**
     * Uses the first element of taskList for the title and amount. The click shows the next-time
     * toast and logs the key instead of calling any callback.
     */
    private fun seeYouTomorrowRouter1() {
        taskList?.let {
            val first = it.first()
            //明天再赚一点吧
            findViewById<MainFragTaskRouterView>(R.id.router_1)?.setInfo(
                formatter.getTitle(first),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                first.fragmentAmount.formatFloat()
            )
            findViewById<MainFragTaskRouterView>(R.id.router_1)?.setAntiShakeClickListener {
                //点击后提示明天见
                ToastHelper.showToast(this, R.string.other_frag_next_toast)
                AnalyticsEvents.sendMapped(StringDecryptor.decrypt(""), first.taskKey)
            }
        }
    }
    /**
     * Fills routers two to four. Up to three in-progress items are placed by key priority, and
     * then a layout is chosen from canDoList.size and whether the lottery has draws left. Public,
     * but here it is called from the lottery callback in setInfo.
     */
    fun setOtherTask(canDoList: List<GetTaskDailyDivItem>, awardedList: List<GetTaskDailyDivItem>,lottery:GetTaskDailyDivItem?){
        // If canDoList holds duplicates of a key, the first one is used.
        fun findCanDo(key: String): GetTaskDailyDivItem? = canDoList.firstOrNull { it.taskKey == key }

        //可去做的任务，点击回调任务key
        fun showCanDo(view: MainFragTaskRouterView?, info: GetTaskDailyDivItem?) {
            // A null info leaves the view untouched, so its previous content and click listener
            // stay in place.
            if (info != null) {
                view?.setInfo(info)
                view?.setAntiShakeClickListener {
                    onCanDoClick?.invoke(info.taskKey)
                }
            }
        }

        //已完成的任务，点击提示明天见
        fun showFinished(view: MainFragTaskRouterView?, info: GetTaskDailyDivItem) {
            // Finished tasks show the title from formatter plus the item's amount. The click only
            // shows a toast and logs.
            view?.setInfo(
                formatter.getTitle(info),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                info.fragmentAmount.formatFloat()
            )
            view?.setAntiShakeClickListener {
                ToastHelper.showToast(this, R.string.other_frag_next_toast)
                AnalyticsEvents.sendMapped(StringDecryptor.decrypt(""), info.taskKey)
            }
        }

        //从全部任务中随机取一个，点击提示明天见
        fun showRandomTask(view: MainFragTaskRouterView?) {
            // random picks from the whole taskList, so it may repeat a task shown in another
            // router.
            taskList?.let {
                val first = it.random()
                view?.setInfo(
                    formatter.getTitle(first),
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    first.fragmentAmount.formatFloat()
                )
                view?.setAntiShakeClickListener {
                    ToastHelper.showToast(this, R.string.other_frag_next_toast)
                    AnalyticsEvents.sendMapped(StringDecryptor.decrypt(""), first.taskKey)
                }
            }
        }

        //更多
        fun showMore() {
            // Router_4 gets the fixed "more" entry, which forwards clicks to onMoreClick.
            findViewById<MainFragTaskRouterView>(R.id.router_4)?.setInfo(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )
            findViewById<MainFragTaskRouterView>(R.id.router_4)?.setAntiShakeClickListener {
                onMoreClick?.invoke()
            }
        }

        // Each candidate is the in-progress item with one priority key, or null when absent.
        val firstCandidate = findCanDo(StringDecryptor.decrypt(""))
        val secondCandidate = findCanDo(StringDecryptor.decrypt(""))
        val thirdCandidate = findCanDo(StringDecryptor.decrypt(""))
        val fourthCandidate = findCanDo(StringDecryptor.decrypt(""))
        val fifthCandidate = findCanDo(StringDecryptor.decrypt(""))
        val sixthCandidate = findCanDo(StringDecryptor.decrypt(""))

        // Three slots are filled in priority order. Each present candidate takes the first empty
        // slot, and candidates after all three are full are dropped.
        var position1 :GetTaskDailyDivItem? = null
        var position2 :GetTaskDailyDivItem? = null
        var position3 :GetTaskDailyDivItem? = null

        //按优先级依次把候选任务放入第一个空位
        if(ABTest.INSTANCE.isWishLampInSignInStyles){
            // With the flag on, the fifth candidate leads and the first candidate moves down the
            // order. With it off, the order is the reverse. Example with the flag off and only the
            // first, third and sixth candidates present: position1 is the first, position2 the
            // third and position3 the sixth.
            if(fifthCandidate!=null){
                position1=fifthCandidate
            }
        }else{
            if(firstCandidate!=null){
                position1=firstCandidate
            }
        }

        // From here each candidate goes into the earliest slot that is still null.
        if(secondCandidate!=null){
            if(position1==null) position1=secondCandidate
            else if(position2==null) position2=secondCandidate
            else if(position3==null) position3=secondCandidate
        }

        if(thirdCandidate!=null){
            if(position1==null) position1=thirdCandidate
            else if(position2==null) position2=thirdCandidate
            else if(position3==null) position3=thirdCandidate
        }

        if(fourthCandidate!=null){
            if(position1==null) position1=fourthCandidate
            else if(position2==null) position2=fourthCandidate
            else if(position3==null) position3=fourthCandidate
        }

        if(ABTest.INSTANCE.isWishLampInSignInStyles){
            if(firstCandidate!=null){
                if(position1==null) position1=firstCandidate
                else if(position2==null) position2=firstCandidate
                else if(position3==null) position3=firstCandidate
            }
        }else{
            if(fifthCandidate!=null){
                if(position1==null) position1=fifthCandidate
                else if(position2==null) position2=fifthCandidate
                else if(position3==null) position3=fifthCandidate
            }
        }

        if(sixthCandidate!=null){
            if(position1==null) position1=sixthCandidate
            else if(position2==null) position2=sixthCandidate
            else if(position3==null) position3=sixthCandidate
        }

        // The lottery counts only when it has at least one draw left.
        val hasLottery = lottery != null && lottery.progress.target > 0

        // The branch follows canDoList.size, not the number of filled slots. In-progress items
        // with unlisted keys raise the size but never reach a slot, and the empty slot then leaves
        // its router unchanged.
        if(canDoList.size < 3){
            when(canDoList.size){
                // With one in-progress task and a lottery, router_2 shows the lottery and router_3
                // the task. Without a lottery, router_2 shows the task and router_3 shows a random
                // finished item if there is one. Router_4 shows "more" in both cases.
                1 -> {
                    if(hasLottery){
                        showCanDo(findViewById<MainFragTaskRouterView>(R.id.router_2), lottery)
                        showCanDo(findViewById<MainFragTaskRouterView>(R.id.router_3), position1)
                    }else{
                        showCanDo(findViewById<MainFragTaskRouterView>(R.id.router_2), position1)
                        if(awardedList.isNotEmpty()){
                            val next = awardedList.random()
                            showFinished(findViewById<MainFragTaskRouterView>(R.id.router_3), next)
                        }
                    }
                    showMore()
                }
                // With two tasks and a lottery, the lottery and both tasks fill all three routers
                // and no "more" entry appears. Without a lottery, router_4 shows "more".
                2 -> {
                    if(hasLottery){
                        showCanDo(findViewById<MainFragTaskRouterView>(R.id.router_2), lottery)

                        showCanDo(findViewById<MainFragTaskRouterView>(R.id.router_3), position1)

                        showCanDo(findViewById<MainFragTaskRouterView>(R.id.router_4), position2)
                    }else{
                        showCanDo(findViewById<MainFragTaskRouterView>(R.id.router_2), position1)

                        showCanDo(findViewById<MainFragTaskRouterView>(R.id.router_3), position2)

                        showMore()
                    }

                }

                else -> {
                    // Handles zero in-progress tasks. The lottery, when present, takes router_2,
                    // and the other routers show finished or random tasks.
                    if(hasLottery){
                        showCanDo(findViewById<MainFragTaskRouterView>(R.id.router_2), lottery)
                    }
                    // Without a lottery, two finished items with different keys are shown where
                    // possible. If none is left after removing the first pick's key, router_3
                    // falls back to a random task.
                    if(awardedList.isNotEmpty()){
                        val next = awardedList.random()
                        if(!hasLottery){
                            showFinished(findViewById<MainFragTaskRouterView>(R.id.router_2), next)
                            val rest = awardedList.filter { it.taskKey != next.taskKey }
                            val second = if (rest.isNotEmpty()) rest.random() else null
                            if(second == null){
                                showRandomTask(findViewById<MainFragTaskRouterView>(R.id.router_3))
                            }else{
                                showFinished(findViewById<MainFragTaskRouterView>(R.id.router_3), second)
                            }
                        }else{
                            showFinished(findViewById<MainFragTaskRouterView>(R.id.router_3), next)
                        }
                    }else if(!hasLottery){
                        showRandomTask(findViewById<MainFragTaskRouterView>(R.id.router_2))
                        showRandomTask(findViewById<MainFragTaskRouterView>(R.id.router_3))
                    }else{
                        showRandomTask(findViewById<MainFragTaskRouterView>(R.id.router_3))
                    }
                    showMore()
                }
            }
            }else{
            // Three or more in-progress tasks fill all three routers and push out the "more"
            // entry.
            if(hasLottery){
                showCanDo(findViewById<MainFragTaskRouterView>(R.id.router_2), lottery)
                showCanDo(findViewById<MainFragTaskRouterView>(R.id.router_3), position1)
                showCanDo(findViewById<MainFragTaskRouterView>(R.id.router_4), position2)
            }else{
                showCanDo(findViewById<MainFragTaskRouterView>(R.id.router_2), position1)
                showCanDo(findViewById<MainFragTaskRouterView>(R.id.router_3), position2)
                showCanDo(findViewById<MainFragTaskRouterView>(R.id.router_4), position3)
            }
        }
    }

    /**
     * Has the same effect as assigning myActivityKey directly.
     */
    fun setActivityKey(myActivityKey: String?) {
        this.myActivityKey = myActivityKey
    }

    /**
     * A named companion, so the instance methods call it as formatter and it is the single place
     * that maps task keys to display strings.
     */
    companion object formatter {

        /**
         * Key branches are checked top to bottom and the first match wins. A null item or an
         * unknown key gives null. The step title embeds the current stepGoal, and the collect-coin
         * title embeds the progress target.
         */
        fun getTitle(item: GetTaskDailyDivItem?): String? {
            item?.let {
                return when (it.taskKey) {
                    StringDecryptor.decrypt("") -> UiHelper.getStringOrNull(R.string.main_ticket_text)
                    StringDecryptor.decrypt("") -> UiHelper.getStringOrNull(R.string.main_frag_gift_rain_title)
                    StringDecryptor.decrypt("") -> UiHelper.getStringOrNull(R.string.main_task_router_target_title_step_sign, StepCounter.getInstance().stepGoal.toString())
                    StringDecryptor.decrypt("") -> UiHelper.getStringOrNull(R.string.main_frag_wish_lamp_title)
                    StringDecryptor.decrypt("") -> UiHelper.getStringOrNull(R.string.lw_title)
                    StringDecryptor.decrypt("") -> UiHelper.getStringOrNull(R.string.main_frag_watch_ad_title)
                    StringDecryptor.decrypt("") -> UiHelper.getStringOrNull(R.string.main_drink_water_text)
                    StringDecryptor.decrypt("") -> UiHelper.getStringOrNull(R.string.main_frag_daily_free_title)
                    StringDecryptor.decrypt("") -> UiHelper.getStringOrNull(R.string.main_frag_collect_coin_title,it.progress.target.formatFloat())
                    else -> null
                }
            }
            return null

        }

        /**
         * Available items get the same message whatever their key. Otherwise the text comes from
         * the key, and unknown keys give null.
         */
        fun getMessage(item: GetTaskDailyDivItem?): String? {
            item?.let {
                if(it.isAvailable){
                    return UiHelper.getStringOrNull(R.string.main_fun_drink_msg_txt)
                }
                return when (it.taskKey) {
                    StringDecryptor.decrypt("") -> UiHelper.getStringOrNull(R.string.main_fun_lucky_msg_txt)
                    StringDecryptor.decrypt("") -> UiHelper.getStringOrNull(R.string.main_frag_gift_rain_do_des)
                    StringDecryptor.decrypt("") -> UiHelper.getStringOrNull(R.string.main_frag_step_signin_do_des)
                    StringDecryptor.decrypt("") -> UiHelper.getStringOrNull(R.string.main_frag_wish_lamp_do_des)
                    StringDecryptor.decrypt("") -> UiHelper.getStringOrNull(R.string.main_fun_lucky_msg_txt)
                    StringDecryptor.decrypt("") -> UiHelper.getStringOrNull(R.string.main_fun_drink_msg_txt)
                    StringDecryptor.decrypt("") -> UiHelper.getStringOrNull(R.string.main_frag_drink_do_des)
                    StringDecryptor.decrypt("") -> UiHelper.getStringOrNull(R.string.main_fun_drink_msg_txt)
                    StringDecryptor.decrypt("") -> UiHelper.getStringOrNull(R.string.main_frag_collect_coin_do_des)
                    else -> null
                }
            }
            return null

        }

        /**
         * Available items get the can-award title. Some key titles embed the formatted progress
         * target, and unknown keys give null.
         */
        fun getTargetTitle(item: GetTaskDailyDivItem?): String? {
            item?.let {
                if(it.isAvailable){
                    return UiHelper.getStringOrNull(R.string.main_task_router_target_title_canaward)
                }
                return when (it.taskKey) {
                    StringDecryptor.decrypt("") -> UiHelper.getStringOrNull(R.string.main_task_router_target_title_welfare_ticket, it.progress.target.formatFloat())
                    StringDecryptor.decrypt("") -> UiHelper.getStringOrNull(R.string.main_task_router_target_title_gift_rain, it.progress.target.formatFloat())
                    StringDecryptor.decrypt("") -> UiHelper.getStringOrNull(R.string.current_step)
                    StringDecryptor.decrypt("") -> UiHelper.getStringOrNull(R.string.main_task_router_target_title_wish)
                    StringDecryptor.decrypt("") -> UiHelper.getStringOrNull(R.string.main_task_router_target_title_lottery)
                    StringDecryptor.decrypt("") -> UiHelper.getStringOrNull(R.string.main_task_router_target_title_daily_free)
                    StringDecryptor.decrypt("") -> UiHelper.getStringOrNull(R.string.main_task_router_target_title_drink, it.progress.target.formatFloat())
                    StringDecryptor.decrypt("") -> UiHelper.getStringOrNull(R.string.main_task_router_target_title_daily_free)
                    StringDecryptor.decrypt("") ->  UiHelper.getStringOrNull(R.string.main_task_router_target_title_collect_coin)
                    else -> null

                }
            }
            return null

        }

        /**
         * Available or fully awarded items show their amount. Other keys show the formatted
         * current and target joined by a slash (e.g. current 3, target 10), the total step count,
         * the amount, or current alone.
         */
        fun getProgressText(item: GetTaskDailyDivItem?): String? {
            item?.let {
                if(it.isAvailable){
                    return it.fragmentAmount.formatFloat()
                }
                if(it.isFullyAwarded){
                    return it.fragmentAmount.formatFloat()
                }
                return when (it.taskKey) {
                    StringDecryptor.decrypt("") -> "${it.progress.current.formatFloat()}/${it.progress.target.formatFloat()}"
                    StringDecryptor.decrypt("") -> "${it.progress.current.formatFloat()}/${it.progress.target.formatFloat()}"
                    StringDecryptor.decrypt("") -> {
                         StepCounter.getInstance().totalStep.toString()
                    }
                    StringDecryptor.decrypt("") -> "${it.progress.current.formatFloat()}/${it.progress.target.formatFloat()}"
                    StringDecryptor.decrypt("") -> it.fragmentAmount.formatFloat()
                    StringDecryptor.decrypt("") -> "${it.progress.current.formatFloat()}/${it.progress.target.formatFloat()}"
                    StringDecryptor.decrypt("") -> it.fragmentAmount.formatFloat()
                    StringDecryptor.decrypt("") -> it.progress.current.formatFloat()
                    else ->{
                        null
                    }
                }
            }
            return null

        }
    }
}

/**
 * File-private, so the view class and its companion share one formatter that delegates to
 * NumberFormatter.
 */
private fun Float.formatFloat(): String = NumberFormatter.instance.formatFloat(this)
