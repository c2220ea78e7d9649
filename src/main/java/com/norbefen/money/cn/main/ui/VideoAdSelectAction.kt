package com.norbefen.money.cn.main.ui

import android.content.Context
import com.norbefen.money.cn.fragtask.api.bean.GetTaskDailyDivItem

internal class VideoAdSelectAction(
    private val fragment: MainFragment,
    private val context: Context,
    private val item: GetTaskDailyDivItem
) : () -> Unit {

    override fun invoke() {
        fragment.watchRewardVideo(context) {
            fragment.doTaskDailyDiv(item.taskKey)
        }
    }
}
