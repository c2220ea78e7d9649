package app.telemetry

import io.reactivex.functions.Function

import io.reactivex.Observable

import com.norbefen.money.cn.service.stepdata.StepData

/** Log the step count, then upload it to the server. */
object StepSaveMapper : Function<StepData, Observable<Any>> {
    override fun apply(t1: StepData): Observable<Any> = saveAndUpload(t1)

    fun saveAndUpload(stepData: StepData): Observable<Any> {
        UsageEventLogger.INSTANCE.logStep(stepData.step)
        return StepSyncRepository.INSTANCE.uploadTodaySteps(stepData.step)
    }
}
