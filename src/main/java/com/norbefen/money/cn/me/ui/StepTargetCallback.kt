/*
 * Takes a chosen step target, shows a toast formatted with that number, and writes the number as
 * the right-hand text of the step-target row.
 */
package com.norbefen.money.cn.me.ui

import com.daltedex.business.bbase
import com.norbefen.money.cn.R
import com.norbefen.money.cn.widget.ItemBarWithIconLayout
import app.telemetry.CustomToast

internal class StepTargetCallback(private val fragment: MeFragmentNew) : Function1<Int, Unit> {

    override fun invoke(step: Int) {
        CustomToast.show(fragment.requireContext(), bbase.cbd().getString(R.string.step_target_no_checkin, step))
        fragment.view?.findViewById<ItemBarWithIconLayout>(R.id.iwi_step_target)?.setRightText(step.toString())
    }
}
