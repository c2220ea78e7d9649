/*
 * Deferred callback that starts the award task for one chosen task, using the click handler's
 * activity and key.
 */
package com.norbefen.money.cn.wish.ui

import com.norbefen.money.cn.wish.bean.WishLampTaskInfo

internal class OilTaskAwardAction internal constructor(private val action: OilTasksItemClick, private val info: WishLampTaskInfo) : Function0<Unit> {
    override fun invoke() {
        action.activity.startAwardOilTask(action.activityKey, info)
    }
}
