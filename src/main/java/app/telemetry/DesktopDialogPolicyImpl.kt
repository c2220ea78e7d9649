/*
 * Answers through a callback whether the desktop dialog entry should be offered, and names the
 * default activity, settings activity and label string that go with it. checkInstalled reads a
 * cached map from SceneNavigator and needs one flag to be true and another not to be false. It
 * then checks the network, the time since the last check and a stored count. Only if all of these
 * pass does it ask SceneNavigator for fresh data, and that data's flag becomes the answer.
 */
package app.telemetry

import android.app.Activity

import com.daltedex.business.bbase
import com.norbefen.money.cn.scene.R
import com.norbefen.money.cn.scene.ui.fragtask.FragTaskDesktopDialogActivity
import com.norbefen.money.cn.scene.ui.fragtask.FragTaskDesktopDialogSetActivity

import java.util.HashMap

import kotlin.math.abs

class DesktopDialogPolicyImpl : ShareTarget {

    override fun checkInstalled(action: (Boolean) -> Unit) {
        val totalMap = SceneNavigator.getDataMap(StringDecryptor.decode("")) ?: return action.invoke(
            false
        )
        val consistentConfig = StringDecryptor.decode("")
        val isShowGuideConfigOp = totalMap.get(consistentConfig) as? Boolean
        // A missing or non-Boolean value counts as false here. The next flag blocks only when it
        // is present and false, so a missing one lets the check go on.
        if (isShowGuideConfigOp == null || !isShowGuideConfigOp) {
            return action.invoke(false)
        }
        val isShowTaskOverview = StringDecryptor.decode("")
        val isShowTaskOverviewOp = totalMap.get(isShowTaskOverview) as? Boolean
        if (isShowTaskOverviewOp != null && !isShowTaskOverviewOp) {
            return action.invoke(false)
        }
        if (!DeviceInfo4.isNetworkConnected(bbase.cbd())) {
            return
        }

        val lastTimeCheck = SceneNavigator.timestamp
        val currentTime = System.currentTimeMillis()
        // Because of abs, a stored timestamp ahead of the clock also counts as time passed. For
        // example, 7 hours gives 25,200,000 ms, which is above the 21,600,000 ms limit.
        val distance = abs(currentTime - lastTimeCheck)
        val dayOfShowAlert = SceneNavigator.getInt(StringDecryptor.decode(""))
        // more than six hours since the last check
        val isOnceDay = distance > 60 * 60 * 6 * 1000
        // Both conditions must hold. With eight hours passed but a stored count of 1 or more, the
        // answer is false.
        val flag = isOnceDay && dayOfShowAlert < 1

        if (flag) {
            val onResultSuccess = { totalMap: HashMap<String, Any> ->
                val isCurrentDismissed = totalMap.get(StringDecryptor.decode("")) as? Boolean ?: false
                action.invoke(isCurrentDismissed)
            }
            // The answer arrives later from requestData's map, and a missing or non-Boolean value
            // there yields false.
            SceneNavigator.requestData(StringDecryptor.decode(""), onResultSuccess)
        } else {
            action.invoke(false)
        }

    }

    override fun getDefaultActivity(): Class<out Activity> {
        return FragTaskDesktopDialogActivity::class.java
    }

    override fun getTargetActivity(): Class<out Activity> {
        return FragTaskDesktopDialogSetActivity::class.java
    }

    override fun getKey(): String = bbase.cbd().getString(R.string.frag_extra_remind_title)
}
