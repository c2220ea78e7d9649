package app.telemetry

import com.daltedex.business.bbase
import com.norbefen.money.cn.R
import com.norbefen.money.cn.stepgame.bean.LastPeriodInfo
import com.norbefen.money.cn.stepgame.db.StepGameDb
import android.graphics.BitmapFactory
import java.math.BigDecimal
import java.util.Calendar

object StepGameHelper {

    private val tagPrefix = StringDecryptor.decode("")
    val unitLabel = StringDecryptor.decode("")
    val rewardLabel = StringDecryptor.decode("")
    val shareLabel = StringDecryptor.decode("")
    val notifyLabel = StringDecryptor.decode("")


    private val logger = MmkvStorage.getNamed(StringDecryptor.decode(""))

    fun hasNewRewards(lastPeriodInfo: LastPeriodInfo): Boolean {
        if (lastPeriodInfo.isRewarded) {
            return false
        }

        return lastPeriodInfo.races.sumBy { it.rewardCoins } > 0 ||
                lastPeriodInfo.races.sumBy { it.rewardFreeDrawTimes ?: 0 } > 0
    }

    fun isPeriodEmpty(lastPeriodInfo: LastPeriodInfo): Boolean {
        return lastPeriodInfo.isFirst && lastPeriodInfo.races.sumBy { it.rewardCoins } <= 0
    }

    fun formatStepCount(stepCount: Int): String {
        val originStepCount = stepCount.toString()
        try {
            var result = StringBuffer()
            val d1: BigDecimal
            val t = BigDecimal(StringDecryptor.decode(""))
            val b = BigDecimal(StringDecryptor.decode(""))
            val w = BigDecimal(StringDecryptor.decode(""))
            d1 = BigDecimal(originStepCount)
            var rp1 = ""
            var rp2 = ""

            if (d1.compareTo(t) == -1) {
                // below the first threshold the raw count is shown
                result.append(d1.toString())
            } else if (((d1.compareTo(t) == 0) || (d1.compareTo(t) == 1)) &&
                d1.compareTo(b) == -1
            ) {
                rp1 = d1.divide(t).toString()
                rp2 = StringDecryptor.decode("")
            } else if (((d1.compareTo(b) == 0) && (d1.compareTo(b) == 1)) ||
                d1.compareTo(w) == -1
            ) {
                rp1 = d1.divide(b).toString()
                rp2 = StringDecryptor.decode("")
            } else if ((d1.compareTo(w) == 0) || (d1.compareTo(w) == 1)) {
                rp1 = d1.divide(w).toString()
                rp2 = StringDecryptor.decode("")
            }

            // cut the fraction after one digit, or drop it entirely
            if ("" != rp1) {
                val idx = rp1.indexOf(StringDecryptor.decode(""))
                if (idx == -1) {
                    result.append(rp1).append(rp2)
                } else {
                    val st = rp1[idx + 1].toString() + ""
                    if (st != StringDecryptor.decode("")) {
                        result.append(rp1.substring(0, idx + 2)).append(rp2)
                    } else {
                        result.append(rp1.substring(0, idx)).append(rp2)
                    }
                }
            }

            return if (result.isEmpty())
                StringDecryptor.decode("")
            else
                result.toString()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return originStepCount
    }

    fun notifyPendingSteps() {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        val hour = calendar[Calendar.HOUR_OF_DAY]

        if (9 <= hour && 10 >= hour) {
            StepGameDb.getDatabase(bbase.cbd())
                .getInfoByDay(System.currentTimeMillis()) {
                    if (it == null
                        || it.notification
                        || it.rewarded
                    ) {

                        return@getInfoByDay

                    } else {

                        it.notification = true
                        StepGameDb.getDatabase(bbase.cbd())
                            .updateGame(it)
                        NotificationHelper.showBitmapNotification(
                            bbase.cbd(),
                            bbase.cbd()
                                .getString(R.string.step_game_notification_title, it.gameName),
                            BitmapFactory.decodeResource(
                                bbase.cbd().resources,
                                com.daltedex.business.R.mipmap.ic_launcher
                            ), true
                        )
                    }
                }
        }
    }
}
