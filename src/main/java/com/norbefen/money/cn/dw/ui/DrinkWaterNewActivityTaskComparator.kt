/*
 * Orders drink tasks by ascending target. Tasks with equal targets compare as 0, so a stable sort
 * keeps their input order.
 */
package com.norbefen.money.cn.dw.ui

import com.norbefen.money.cn.dw.api.bean.DrinkInfoTask
import kotlin.comparisons.compareValues
import java.util.Comparator

class DrinkWaterNewActivityTaskComparator : Comparator<DrinkInfoTask> {
    override fun compare(o: DrinkInfoTask, o1: DrinkInfoTask): Int {
        return compareValues(o.target, o1.target)
    }
}
