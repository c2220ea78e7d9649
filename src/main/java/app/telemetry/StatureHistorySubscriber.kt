/*
 * Saves one BMI record and then its per-day stature history row on the io scheduler, and emits the
 * BMI once both are written. The BMI save reuses the id of any record already stored for that day.
 * The history row is inserted when none exists for currentDay and updated otherwise. The formatted
 * day label goes into the shared dateName holder so the downstream consumer can read it.
 */
package app.telemetry

import com.norbefen.money.cn.recording.model.bean.HistoryStatureInfo
import com.norbefen.money.cn.recording.model.bean.SMBMI
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref

internal class StatureHistorySubscriber(
    private val bmi: SMBMI,
    private val saver: StatureRecordSaver,
    private val currentBmi: SMBMI,
    private val dateName: Ref.ObjectRef<String?>
) : ObservableOnSubscribe<SMBMI> {
    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<SMBMI>) {
        val currentDay = bmi.currentDay
        val currentBmiDay = currentBmi.currentDay
        var existingBmi: SMBMI?
        existingBmi = if (currentBmiDay != null) BmiRepository.INSTANCE.findBmi(currentBmiDay) else null
        // Reuse the id of the record already stored for that day so the save replaces it.
        if (existingBmi != null) {
            bmi.set_id(existingBmi.get_id())
        }
        // A failed BMI save is only logged, and the stature history step below still runs.
        try {
            DbManager.getInstance().save2(bmi)
            HealthHelper.recordLaunchTime(bmi.getSelectTime())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val formatDay = SimpleDateFormat(StringDecryptor.decode(""), Locale.US)
        var stature = if (currentDay != null) BmiRepository.INSTANCE.findStatureByDay(currentDay) else null
        // Note whether the row is new before stature is replaced with a fresh instance, because
        // that choice decides between save2 and update2.
        var isInsert = true
        if (stature != null) isInsert = false
        if (stature == null) stature = HistoryStatureInfo()
        val formatDate = SimpleDateFormat(StringDecryptor.decode(""), Locale.US)
        stature.setCurrentDay(currentDay)
        // The day is parsed with formatDay and re-formatted with formatDate. Any exception here
        // leaves subscribe before onNext is reached.
        dateName.element = formatDate.format(formatDay.parse(currentDay))
        stature.setDate_name(dateName.element)
        stature.setHeight(bmi.getHeightInCm())
        stature.setWeight(bmi.getWeightInKg())
        stature.setTargetWeightInKg(bmi.getTargetWeightInKg())
        if (isInsert) {
            DbManager.getInstance().save2(stature)
        } else {
            DbManager.getInstance().update2(stature)
        }
        emitter.onNext(bmi)
    }
}
