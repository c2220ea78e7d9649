/*
 * Before an extra award is granted, this logs a labeled event and shows a reward ad for the
 * fragment. Once the ad callback fires, the extra dialog closes and the extra award task reloads.
 */
package com.norbefen.money.cn.fragtask.ui

import app.telemetry.AdMaterialManager
import app.telemetry.EventReporter5
import app.telemetry.StringDecryptor

class FragExtraBeforeAwardAction(
    private val fragment: FragTaskFragment
) : Function0<Unit> {
    override fun invoke() {
        val davinciId = AdMaterialManager.resolveDavinciId(30)
        with(EventReporter5.INSTANCE) {
            reportLabeledEvent(
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode("")
            )
        }
        FragTaskFragment.showRewardAdFor(fragment, fragment.requireContext(), davinciId) {
            // extraDialog may be null, in which case only the reload happens.
            fragment.extraDialog?.dismiss()
            FragTaskFragment.loadAwardTaskExtraFor(fragment, false)
        }
    }
}
