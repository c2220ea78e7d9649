/*
 * Shows a reward ad for the clicked task. Once the ad callback fires, it reports either a click or
 * a show for that task key, depending on whether the key matches a fixed key.
 */
package com.norbefen.money.cn.fragtask.ui

import app.telemetry.AdMaterialManager
import app.telemetry.StringDecryptor

class TaskClickHandler(
    private val fragment: FragTaskFragment
) : (String) -> Unit {
    override fun invoke(taskKey: String) {
        val davinciId = AdMaterialManager.resolveDavinciId(30)
        FragTaskFragment.showRewardAdFor(fragment, fragment.requireContext(), davinciId) {
            if (taskKey == StringDecryptor.decode("")) {
                fragment.reportClick(taskKey, StringDecryptor.decode(""))
            } else {
                fragment.reportShow(taskKey, StringDecryptor.decode(""))
            }
        }
    }
}
