/*
 * Holds plan data for the whole process. Two asset JSON sets are parsed with Gson and indexed on
 * first use. Listeners register under a key together with the actions they accept, and
 * dispatchOption forwards an option to each listener whose set contains its action. Neck plan
 * progress is stored as JSON in the default MmkvStorage, and every save posts NECK_PLANS_UPDATE on
 * RxEventBus. The read, advance and reset methods are synchronized, so the read-modify-write in
 * advanceNeckPlan is not interleaved with them.
 */
package app.telemetry

import kotlin.Pair

import android.text.TextUtils
import com.google.gson.Gson
import com.norbefen.money.cn.R
import com.norbefen.money.cn.common.event.MessageEvent
import com.norbefen.money.cn.plans.bean.AutoQASet
import com.norbefen.money.cn.plans.bean.HealthPlanSet
import com.norbefen.money.cn.plans.bean.MessageOption
import com.norbefen.money.cn.plans.bean.NeckPlanState

object PlanStateManager {

    /**
     * Maps a key to its callback and accepted actions. Registering the same key again replaces the
     * earlier pair.
     */
    private val planListenerMapping = HashMap<String, Pair<MessageOptionCallback, Set<String>>>()

    /**
     * The set is indexed before it is returned, so every reader sees it with indexes built.
     */
    val autoQASet by lazy {
        val json = DeviceInfo4.readAssetText(StringDecryptor.decode(""))
        val autoQASet = Gson().fromJson(json, AutoQASet::class.java)
        autoQASet.buildIndexes()
        autoQASet
    }

    val healthPlanSet by lazy {
        val json = DeviceInfo4.readAssetText(StringDecryptor.decode(""))
        val healthPlanSet = Gson().fromJson(json, HealthPlanSet::class.java)
        healthPlanSet.buildIndex()
        healthPlanSet
    }

    fun registerListener(key: String, callback: MessageOptionCallback?, intercept: Set<String>?) {
        // A null callback or null set leaves any existing registration under that key untouched.
        if (callback != null && intercept != null) {
            planListenerMapping[key] = callback to intercept
        }
    }

    fun unregisterListener(key: String) {
        planListenerMapping.remove(key)
    }

    fun dispatchOption(option: MessageOption) {
        // Listener order follows the HashMap, and one option can reach several listeners.
        for (entry in planListenerMapping.entries) {
            if (entry.value.second.contains(option.action)) {
                entry.value.first.onMessageOption(option)
            }
        }
    }

    fun getLayoutForOption(button: String): Int {
        // Any button value not matched falls back to the default layout.
        return when (button) {
            StringDecryptor.decode("") -> R.layout.view_plans_option_active
            StringDecryptor.decode("") -> R.layout.view_plans_option_negtive
            else -> R.layout.view_plans_option_default
        }
    }

    @Synchronized
    fun getNeckPlanState(): NeckPlanState {
        val storage = MmkvStorage.getDefault()
        val json = storage.getString(StringDecryptor.decode(""), "")
        // With nothing stored, a disabled state is created with maxProgress equal to the number of
        // plan entries. It is saved at once, which also posts the update event.
        val state = if (TextUtils.isEmpty(json)) {
            val firstState = NeckPlanState(false, healthPlanSet.planData.size, LinkedHashSet())
            saveNeckPlanState(firstState)
            firstState
        } else {
            Gson().fromJson(json, NeckPlanState::class.java)
        }
        return state
    }

    @Synchronized
    fun advanceNeckPlan() {
        val state = getNeckPlanState()
        // With maxProgress 7 and 6 dates stored, 6 + 1 >= 7, so the plan is disabled and cleared
        // instead of recording a seventh date. With 3 dates stored, today's date is added.
        if (state.completeDate.size + 1 >= state.maxProgress) {
            state.isEnable = false
            state.maxProgress = healthPlanSet.planData.size
            state.completeDate.clear()
        } else {
            state.completeDate.add(DateUtil.INSTANCE.getTodayString())
        }
        saveNeckPlanState(state)
    }

    @Synchronized
    fun resetNeckPlan(enable: Boolean) {
        // Replaces all progress with an empty state, enabled or disabled as requested.
        saveNeckPlanState(NeckPlanState(enable, healthPlanSet.planData.size, LinkedHashSet()))
    }

    private fun saveNeckPlanState(state: NeckPlanState) {
        val json = Gson().toJson(state)
        MmkvStorage.getDefault().putString(StringDecryptor.decode(""), json)
        RxEventBus.post(MessageEvent.NECK_PLANS_UPDATE)
    }
}
