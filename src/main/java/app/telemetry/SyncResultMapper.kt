package app.telemetry

import io.reactivex.functions.Function

import android.content.Context
import android.content.Intent
import com.daltedex.business.bbase
import com.norbefen.money.cn.service.WalkService

/**
 * Writes step + BMI records downloaded from the server into local storage,
 * overwriting existing local records, and applies today's values.
 *
 * Used by [StepSyncManager.syncAll].
 */
object SyncResultMapper : Function<List<StepSummary>, List<StepSummary>> {

    override fun apply(t1: List<StepSummary>): List<StepSummary> = mapAndSave(t1)

    fun mapAndSave(items: List<StepSummary>): List<StepSummary> {
        val allSteps = items.map { item ->
            item.toStepData().apply {
                this.hashCodeKey = this.calcHashCodeKey()
            }
        }.filter { stepData -> stepData.isValidData() }

        val futureBmis = items.mapNotNull { item ->
            item.toBmi()
                ?.takeIf { it.weightInKg > 0 && it.heightInCm > 0 }
                ?.let {
                    it.hashCodeKey = it.calcHashCodeKey()
                    it
                }
        }

        val todayString = DateUtils2.formatToday()

        if (allSteps.isNotEmpty()) {
            StepRecordDao2.INSTANCE.saveStepData(allSteps)
            allSteps.firstOrNull { it.today == todayString }?.let { stepData ->
                ActivityUtils.updateStepStatus(
                    bbase.app() as Context,
                    stepData.step,
                    stepData.activeTime * 1000L
                )
            }
        }

        if (futureBmis.isNotEmpty()) {
            StepRecordDao2.INSTANCE.saveBmiRecords(futureBmis)
            futureBmis.firstOrNull { it.today == todayString }?.let { bmi ->
                val weightInKg = bmi.weightInKg
                val heightInCm = bmi.heightInCm
                val intent = Intent(bbase.app() as Context, WalkService::class.java).apply {
                    putExtra(StringDecryptor.decode(""), weightInKg)
                    putExtra(StringDecryptor.decode(""), heightInCm)
                }
                SafeDispatcher.isMainThread().dispatch(bbase.app() as Context, WalkService::class.java, intent)
                StepCounter.getInstance().setBodyMetrics(heightInCm, weightInKg)
            }
        }

        return items
    }
}
