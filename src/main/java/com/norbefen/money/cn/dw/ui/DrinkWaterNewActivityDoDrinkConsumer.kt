/*
 * Handles a successful drink-water response. It records the drink in preferences and in the local
 * database and stamps the last session time, then hands the remaining UI work to the block passed
 * to playLottieThenOf. That block clears the submitting flag, shows the drinking state, applies
 * the updated drink info and may show a reward. useKeyC chooses between the C and D action keys
 * and between two decoded reward labels, and drinkAmount is passed on to the reward UI.
 */
package com.norbefen.money.cn.dw.ui

import com.daltedex.business.bbase
import com.norbefen.money.cn.dw.api.bean.DoDrinkWaterResp
import com.norbefen.money.cn.dw.api.bean.DrinkAwardPrizeUnits
import com.norbefen.money.cn.dw.db.DrinkWDb
import io.reactivex.functions.Consumer
import app.telemetry.DrinkWaterPrefs
import app.telemetry.EntranceManager
import app.telemetry.ListUtils
import app.telemetry.Logger8
import app.telemetry.StringDecryptor

class DrinkWaterNewActivityDoDrinkConsumer(
    private val activity: DrinkWaterNewActivity,
    private val useKeyC: Boolean,
    private val drinkAmount: Int,
) : Consumer<DoDrinkWaterResp> {
    override fun accept(resp: DoDrinkWaterResp) {
        Logger8.log(StringDecryptor.decode(""))
        DrinkWaterPrefs.instance.recordDrink()

        // The database insert and the session stamp each read the clock on their own, so the two
        // stored times can differ by a few milliseconds.
        DrinkWDb.getDatabase(bbase.cbd())
                .insert(System.currentTimeMillis())

        EntranceManager.INSTANCE.setLastSession(System.currentTimeMillis())

        DrinkWaterNewActivity.playLottieThenOf(activity) {
            // The submitting flag is cleared only inside this block. Until the block runs, the
            // record and remind click handlers keep showing the drinking toast instead of opening
            // their screens.
            DrinkWaterNewActivity.setSubmittingOf(activity, false)
            DrinkWaterNewActivity.showDrinkingStateOf(activity)
            DrinkWaterNewActivity.applyDrinkInfoOf(activity, resp.updatedData, if (useKeyC) activity.getActionKeyC() else activity.getActionKeyD())
            // Only the first award unit decides which reward UI appears. When firstOrNull finds no
            // unit and returns null, neither the popup nor the dialog is shown.
            val units: DrinkAwardPrizeUnits? = ListUtils.firstOrNull(resp.awardPrizeUnits)
            if (units != null) {
                // A matching prize kind reloads the drink history and shows the simple popup with
                // the prize amount converted to Int. Otherwise the dialog receives every award
                // unit together with the prize info.
                if (units.isPrizeKindMatch) {
                    DrinkWaterNewActivity.loadDrinkHistoryOf(activity)
                    DrinkWaterNewActivity.showRewardPopupOf(activity, units.prizeAmount.toInt(), true, if (useKeyC) StringDecryptor.decode("") else StringDecryptor.decode(""), drinkAmount)
                } else {
                    DrinkWaterNewActivity.showRewardDialogOf(activity, resp.awardPrizeUnits, resp.myPrizesInfo, true, if (useKeyC) StringDecryptor.decode("") else StringDecryptor.decode(""), drinkAmount)
                }
            }
        }
    }
}
