package app.telemetry

import io.reactivex.functions.Function

import io.reactivex.Observable

/** Upload a list of step summaries to the server. */
object SyncListMapper : Function<List<StepSummary>, Observable<Any>> {
    override fun apply(t1: List<StepSummary>): Observable<Any> = uploadList(t1)

    fun uploadList(records: List<StepSummary>): Observable<Any> =
        StepSyncRepository.INSTANCE.uploadStepRecords(records)
}
