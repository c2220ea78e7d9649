package app.telemetry

import kotlin.Unit
import io.reactivex.disposables.Disposable
import io.reactivex.Observable

import com.norbefen.money.cn.recording.model.bean.SMBMI
import com.norbefen.money.cn.service.stepdata.StepData
import java.util.concurrent.TimeUnit

/**
 * Synchronizes step and BMI records between local storage and the server.
 *
 * - [uploadLatestStep] uploads the step count of today's local record.
 * - [syncAll] downloads server records and writes them to local storage.
 * - [syncDelayed] uploads local records, optionally followed by [syncAll].
 *
 * Each method does nothing when the user is not logged in or the same kind
 * of sync is already running; [syncAll] and [syncDelayed] then report
 * `false` through their optional callback.
 */
object StepSyncManager {

    // Guards syncAll and syncDelayed.
    private var syncing: Boolean = false

    // Guards uploadLatestStep.
    private var loading: Boolean = false

    /**
     * Upload the step count of today's first locally stored step record.
     *
     * If the user is not logged in or an upload is already in progress
     * the call is a silent no-op.
     */
    fun uploadLatestStep() {
        if (!UserSession.INSTANCE.isLoggedIn() || this.loading) return
        this.loading = true
        var disposable: Disposable? = null
        disposable = Observable
            .create(LatestStepSource)
            .flatMap(StepSaveMapper)
            .subscribeOn(IoScheduler.get())
            .subscribe(
                {
                    loading = false
                    disposable?.takeIf { !it.isDisposed }?.dispose()
                    Logger8.info(StringDecryptor.decode(""))
                },
                {
                    loading = false
                    disposable?.takeIf { !it.isDisposed }?.dispose()
                    Logger8.error(StringDecryptor.decode("") + it?.message)
                },
                {
                    loading = false
                    disposable?.takeIf { !it.isDisposed }?.dispose()
                }
            )
    }

    /**
     * Download step records from the server and write them to local storage,
     * overwriting existing local data.
     *
     * @param isFullSync If true, fetch the entire history; otherwise only today.
     * @param callback   Called with `true` on success, or `false` on error / when
     *                   the call is a no-op (not logged in, already in progress).
     */
    fun syncAll(isFullSync: Boolean, callback: ((Boolean) -> Unit)?) {
        if (!UserSession.INSTANCE.isLoggedIn() || this.syncing) {
            callback?.invoke(false)
            return
        }
        this.syncing = true

        var disposable: Disposable? = null
        val today = DateUtils2.formatMillisWithSeparator(System.currentTimeMillis(), StringDecryptor.decode(""))
        disposable = StepSyncRepository.INSTANCE.downloadStepRecords(
            if (isFullSync) null else DateRange2(today, today)
        )
            .map(SyncResultMapper)
            .subscribeOn(IoScheduler.get())
            .subscribe(
                {
                    syncing = false
                    disposable?.takeIf { !it.isDisposed }?.dispose()
                    callback?.invoke(true)
                    Logger8.info(StringDecryptor.decode(""))
                },
                {
                    syncing = false
                    disposable?.takeIf { !it.isDisposed }?.dispose()
                    callback?.invoke(false)
                    Logger8.error(StringDecryptor.decode("") + it?.message)
                },
                {
                    syncing = false
                    disposable?.takeIf { !it.isDisposed }?.dispose()
                    callback?.invoke(true)
                }
            )
    }

    /**
     * Upload local step + BMI records to the server, optionally followed by [syncAll].
     *
     * - Upload error → [callback] with `false`; [syncAll] is skipped.
     * - Upload success with [isFullSync] → [syncAll] with [isMerge], which reports to [callback].
     * - Upload success without [isFullSync] → [callback] with `true`.
     *
     * @param isMerge    If true, upload all local records (and download the entire
     *                   history in [syncAll]); otherwise only today's records.
     * @param isFullSync If true, run [syncAll] after the upload.
     * @param delaySec   Seconds to delay the upload.
     * @param callback   Called with the outcome, or `false` when the call is a
     *                   no-op (not logged in, already in progress).
     */
    fun syncDelayed(
        isMerge: Boolean = false,
        isFullSync: Boolean = false,
        delaySec: Long = 0L,
        callback: ((Boolean) -> Unit)? = null
    ) {
        if (!UserSession.INSTANCE.isLoggedIn() || this.syncing) {
            callback?.invoke(false)
            return
        }
        this.syncing = true

        Logger8.info(
            StringDecryptor.decode("") + isMerge +
                    StringDecryptor.decode("") + isFullSync +
                    StringDecryptor.decode("") + delaySec
        )

        var disposable: Disposable? = null
        disposable = Observable
            .create<List<StepSummary>> { emitter ->
                val steps = mutableListOf<StepSummary>()

                val stepList: List<StepData> =
                    if (isMerge) StepRecordDao2.INSTANCE.queryAll(true)
                    else StepRecordDao2.queryByDate(DateUtils2.formatToday())
                        ?.firstOrNull()
                        ?.let { listOf(it) }
                        .orEmpty()

                val validSteps = stepList.filter { it.isValidData() }

                val bmiList = if (isMerge) StepRecordDao2.INSTANCE.queryAllBmi(true) else
                    StepRecordDao2.INSTANCE.findBmiByDate(
                        DateUtils2.formatMillisWithSeparator(
                            System.currentTimeMillis(), StringDecryptor.decode("")
                        )
                    )?.let { listOf(it) }.orEmpty()

                val validStepTimes = validSteps.map { DateUtils2.parseCompactDate(it.today) }
                val validBmiTimes = bmiList.map { DateUtils2.parseCompactDate(it.today) }
                val allTimes = mutableSetOf<Long>()
                allTimes.addAll(validStepTimes)
                allTimes.addAll(validBmiTimes)

                allTimes.toList().forEach { time ->
                    val stepIndex = validStepTimes.indexOf(time)
                    val bmiIndex = validBmiTimes.indexOf(time)

                    val stepData = when {
                        stepIndex >= 0 && stepIndex <= validSteps.lastIndex -> validSteps[stepIndex]
                        else -> StepGrouper.factory.createEmptyStep(time).apply {
                            this.hashCodeKey = this.calcHashCodeKey()
                        }
                    }

                    val bmiData = bmiList.getOrNull(bmiIndex)
                    stepData.toStepDataWithBMIDate()?.takeIf {
                        stepData.compareHashCodeKey() ||
                                (bmiData != null && bmiData.compareHashCodeKey())
                    }?.let {
                        steps.add(
                            StepSummary(
                                it, stepData.step, stepData.calories,
                                stepData.distance, stepData.activeTime, stepData.targetSteps,
                                bmiData?.heightInCm ?: SMBMI.Companion.notValidValue,
                                bmiData?.weightInKg ?: SMBMI.Companion.notValidValue,
                                bmiData?.targetWeightInKg ?: SMBMI.Companion.notValidValue
                            )
                        )
                    }
                }

                if (steps.isEmpty()) emitter.onComplete()
                else emitter.onNext(steps)
            }
            .delay(delaySec, TimeUnit.SECONDS, IoScheduler.get())
            .flatMap(SyncListMapper)
            .subscribeOn(IoScheduler.get())
            .subscribe(
                {
                    syncing = false
                    disposable?.takeIf { !it.isDisposed }?.dispose()
                    Logger8.info(StringDecryptor.decode(""))

                    if (isFullSync) syncAll(isMerge, callback)
                    else callback?.invoke(true)
                },
                {
                    syncing = false
                    disposable?.takeIf { !it.isDisposed }?.dispose()
                    callback?.invoke(false)
                    Logger8.error(StringDecryptor.decode("") + it?.message)
                },
                {
                    syncing = false
                    disposable?.takeIf { !it.isDisposed }?.dispose()
                    if (isFullSync) syncAll(isMerge, callback)
                    else callback?.invoke(true)
                }
            )
    }
}
