/*
 * Routes the user to the training screens and decides whether a single reminder dialog should be
 * shown. Every decision reads persisted state from TrainingProgress. maybeShowDialog runs three
 * steps in order: pickDialogType gates on shouldShowPopup and chooses a dialog type, showDialog
 * wires up its buttons and shows it, and then the popup bookkeeping is written back. Confirming
 * the dialog routes through openList, openItem or the neck plan screen. Cancelling or pressing
 * back finishes the host activity.
 */
package app.telemetry

import android.app.Activity
import android.content.Context
import com.norbefen.money.cn.training.bean.TrainingItem
import com.norbefen.money.cn.training.ui.TrainingBodyRecordActivity
import com.norbefen.money.cn.training.ui.TrainingCompleteActivity
import com.norbefen.money.cn.training.ui.TrainingListActivity
import com.norbefen.money.cn.training.ui.TrainingMixedActivity
import com.norbefen.money.cn.training.ui.TrainingSingleActivity
import com.norbefen.money.cn.widget.dialog.TrainingMsgDialog

object TrainingNavigator {

    @JvmField
    val KEY_LIST = StringDecryptor.decode("")
    @JvmField
    val KEY_ITEM = StringDecryptor.decode("")
    @JvmField
    val KEY_COMPLETE = StringDecryptor.decode("")

    @JvmField
    val KEY_BODY = StringDecryptor.decode("")

    @JvmField
    val KEY_SINGLE = StringDecryptor.decode("")
    @JvmField
    val KEY_MIXED = StringDecryptor.decode("")

    /**
     * Hands the nullable context and the source tag s straight to the list screen with no guard,
     * then logs the tag.
     */
    fun openList(context: Context?, s: String?) {
        TrainingListActivity.start(context, s)

        Logger8.d(StringDecryptor.decode("") + s)
    }

    /**
     * A null context or a LUCKED item returns silently. An unlocked item whose day is already done
     * goes to the completion screen. Otherwise the exercise screen is used only when both day-0
     * measurements exist. Without them, the body-record screen opens first.
     */
    fun openItem(context: Context?, item: TrainingItem, s: String?) {
        context ?: return
        if (item.state == TrainingItem.State.LUCKED) return
        if (!item.isLocked && TrainingProgress.isDone(item.day)) {
            openComplete(context, item, s)

            Logger8.d(StringDecryptor.decode("") + s)
            return
        }
        // The type check is done twice: one type value is excluded outright, and then the when has
        // no else branch. A type matching neither branch therefore opens nothing and logs nothing.
        if (TrainingProgress.hasMeasurements() && item.type != StringDecryptor.decode("")) {
            when (item.type) {
                StringDecryptor.decode("") -> {
                    TrainingSingleActivity.start(context, item, s)

                    Logger8.d(StringDecryptor.decode("") + s)
                }
                StringDecryptor.decode("") -> {
                    TrainingMixedActivity.start(context, item, s)

                    Logger8.d(StringDecryptor.decode("") + s)
                }
            }
        } else {
            // Reached when measurements are missing or the type is the excluded one. The false
            // flag is passed unchanged to the body-record screen.
            TrainingBodyRecordActivity.start(context, false, item, s)

            Logger8.d(StringDecryptor.decode("") + s)
        }
    }

    /**
     * Repeats the null-context and LUCKED checks because it is public and can be called directly,
     * not only from openItem.
     */
    fun openComplete(context: Context?, item: TrainingItem, s: String?) {
        context ?: return
        if (item.state == TrainingItem.State.LUCKED) return
        TrainingCompleteActivity.start(context, item, s)

        Logger8.d(StringDecryptor.decode("") + s)
    }


    /**
     * The popup counters are updated only when a type was picked. INIT additionally sets the init
     * flag, so pickDialogType cannot choose INIT again. Returns whether a dialog was shown.
     */
    fun maybeShowDialog(activity: Activity): Boolean {
        val type = pickDialogType()
        if (type != null) {
            showDialog(activity, type)
            if (type == TrainingMsgDialog.Type.TRAINING_21_INIT) {
                TrainingProgress.setInitShown(true)
            }
            TrainingProgress.setLastShownTime(System.currentTimeMillis())
            TrainingProgress.setPopupCount(TrainingProgress.getPopupCount() + 1)
            return true
        }
        return false
    }

    // First popup anytime, the second after one day, the third after two days.
    private fun shouldShowPopup(): Boolean {
        // The first popup is keyed on the stored timestamp, not on the count. While the timestamp
        // is still 0, popups keep showing whatever the count is.
        val neverShown = TrainingProgress.getLastShownTime() == 0L
        // Math.abs makes a clock set backwards count as elapsed time too. Once the count reaches 3
        // and a timestamp exists, no branch can be true, so no further popup is shown.
        val oneDayPassed = TrainingProgress.getPopupCount() == 1 &&
                Math.abs(System.currentTimeMillis() - TrainingProgress.getLastShownTime()) >= 0x5265c00L
        val twoDaysPassed = TrainingProgress.getPopupCount() == 2 &&
                Math.abs(System.currentTimeMillis() - TrainingProgress.getLastShownTime()) >= 0xa4cb800L
        return neverShown || oneDayPassed || twoDaysPassed
    }

    /**
     * The branches are checked in order, so INIT wins over DETAIL and DETAIL wins over the neck
     * plan. For example, with current day 4, day 5 not done and the plan enabled, DETAIL is
     * returned. shouldShowPopup is re-evaluated in each branch and reads the clock each time.
     */
    private fun pickDialogType(): TrainingMsgDialog.Type? {
        return when {
            shouldShowPopup() && !TrainingProgress.isInitShown() && TrainingProgress.getCurrentDay() == -1 ->
                TrainingMsgDialog.Type.TRAINING_21_INIT
            shouldShowPopup() && TrainingProgress.getCurrentDay() != -1 && !TrainingProgress.isComplete() && !TrainingProgress.isTodayDone() ->
                TrainingMsgDialog.Type.TRAINING_21_DETAIL
            shouldShowPopup() && PlanStateManager.getNeckPlanState().let {
                it.isEnable && !it.completeDate.contains(DateUtil.INSTANCE.getTodayString())
            } ->
                TrainingMsgDialog.Type.SHOULDER_NECK_PLAN
            else -> null
        }
    }

    /**
     * The confirm, cancel and back-key handlers each capture the host activity. Show and click
     * events are logged under one key for INIT and another key for every other type.
     */
    private fun showDialog(activity: Activity, type: TrainingMsgDialog.Type) {
        val dialog = TrainingMsgDialog(activity).setType(type)
        dialog.setOnConfirm {
            when (it) {
                TrainingMsgDialog.Type.TRAINING_21_INIT -> {
                    openList(activity, StringDecryptor.decode(""))
                }
                TrainingMsgDialog.Type.TRAINING_21_DETAIL -> {
                    // DETAIL opens the next unfinished day. If no item has that day, nothing
                    // opens, but the click is still logged.
                    val item = TrainingProgress.findItem(TrainingProgress.getNextDay())
                    item?.let { openItem(activity, it, StringDecryptor.decode("")) }
                }
                TrainingMsgDialog.Type.SHOULDER_NECK_PLAN -> {
                    ActivityUtils.instance.openNeckPlan(activity)
                }
                else -> {}
            }
            AnalyticsLogger.INSTANCE.logClick(StringDecryptor.decode(if (type == TrainingMsgDialog.Type.TRAINING_21_INIT) "" else ""))
        }
        dialog.setOnCancel {
            // Skips logging and finish when the activity is already finishing or destroyed, so the
            // close event is not logged twice.
            if (activity.isFinishing || activity.isDestroyed) return@setOnCancel
            AnalyticsLogger.INSTANCE.logClose(StringDecryptor.decode(""))
            activity.finish()
        }
        dialog.setOnKeyListener(object : BackKeyListener() {
            override fun onBackKey() {
                if (activity.isFinishing || activity.isDestroyed) return
                // The back key dismisses the dialog itself before finishing, whereas the cancel
                // path only finishes the activity.
                dialog.dismiss()
                AnalyticsLogger.INSTANCE.logClose(StringDecryptor.decode(""))
                activity.finish()
            }
        })
        dialog.show()
        AnalyticsLogger.INSTANCE.logShow(StringDecryptor.decode(if (type == TrainingMsgDialog.Type.TRAINING_21_INIT) "" else ""))

        Logger8.d(StringDecryptor.decode("") + type)
    }
}
