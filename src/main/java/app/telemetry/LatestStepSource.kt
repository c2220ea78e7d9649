package app.telemetry

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import com.norbefen.money.cn.service.stepdata.StepData

/** Emit the first step record stored for today, or complete without emitting. */
object LatestStepSource : ObservableOnSubscribe<StepData> {
    override fun subscribe(emitter: ObservableEmitter<StepData>) {
        val steps = StepRecordDao2.queryByDate(DateUtils2.formatToday())
        val item = steps?.firstOrNull()
        if (item != null) {
            emitter.onNext(item)
            return
        }
        emitter.onComplete()
    }
}
