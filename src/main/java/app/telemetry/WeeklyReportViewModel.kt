/*
 * Loads a weekly report through Rx, exposes it as LiveData and derives trendData from it. Each new
 * report starts a coroutine that builds one step record per day of the report's range, fills days
 * without records with empty steps, and builds a week chart style. A loading flag drops calls made
 * while a fetch is in flight.
 */
package app.telemetry

import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope

import com.norbefen.money.cn.report.weekly.bean.WeeklyReportDetail
import com.norbefen.money.cn.service.stepdata.StepData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WeeklyReportViewModel : ScopedViewModel() {

    /**
     * Set to true before subscribing and back to false in both callbacks on the main thread.
     */
    @Volatile
    private var loading = false

    private val reportLiveData = MutableLiveData<WeeklyReportDetail>()
    val reportDetail: LiveData<WeeklyReportDetail>
        get() = reportLiveData

    /**
     * 加载周报详情
     */
    fun loadReport() {
        if (loading) {
            return
        }

        loading = true
        // Work runs on the io scheduler and results arrive on the main thread, where setting
        // LiveData.value directly is allowed.
        disposables += WeeklyReportRepository.instance.fetchDetail()
            .subscribeOn(Schedulers.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe({
                reportLiveData.value = it
                loading = false
            }, {
                it.printStackTrace()
                // On failure, observers receive null, and trendData then switches to a LiveData
                // that never gets a value.
                reportLiveData.value = null
                loading = false
            })
    }

    /**
     * 计算趋势布局的数据源
     */
    val trendData: LiveData<TrendBarData> =
        Transformations.switchMap(reportLiveData,
            Function<WeeklyReportDetail, LiveData<TrendBarData>> { detail: WeeklyReportDetail? ->
                val barStyle = MutableLiveData<TrendBarData>()
                // A fresh LiveData is made for each report, so a slow earlier load cannot post
                // into the current source.
                if (detail != null) {
                    viewModelScope.launch {
                        barStyle.postValue(
                            getTrendPeriodDataSource(detail.currentRange)
                        )
                    }
                }
                barStyle
            })

    /**
     * 趋势源数据处理
     */
    suspend fun getTrendPeriodDataSource(timeRange: LongRange) = withContext(Dispatchers.IO) {
        val startDate = DateUtils2.formatMillis(timeRange.first)
        val endDate = DateUtils2.formatMillis(timeRange.last)
        // Each queried record gets its target steps from MmkvStorage, with 6000 used when nothing
        // is stored.
        val steps = StepRecordDao2.INSTANCE.queryRange(startDate, endDate, true)
            ?.map {
                it.setTargetSteps(
                    MmkvStorage.getNamed(StringDecryptor.decode(""))
                        .getInt(StringDecryptor.decode(""), 6000)
                )
                it
            }
        // timeSet is parallel to steps, so indexOf on a day's millis finds its record; matching
        // needs the exact same millis.
        val timeSet = steps?.map { it.dateMills }
        // Walks from first in one-day steps, stopping before last; if last is first plus seven
        // days, seven entries result, and a record that getOrNull cannot find is skipped.
        val newSteps = ArrayList<StepData>().apply {
            (timeRange.first until timeRange.last step 24L * 60 * 60 * 1000).forEach { time ->
                if (timeSet != null && time in timeSet) {
                    add(ListUtils.getOrNull(steps, timeSet.indexOf(time)) ?: return@forEach)
                } else {
                    add(StepGrouper.factory.createEmptyStep(time))
                }
            }
        }.map {
            it.setTargetSteps(
                MmkvStorage.getNamed(StringDecryptor.decode(""))
                    .getInt(StringDecryptor.decode(""), 6000)
            )
            it
        }

        // Returns the padded steps together with the chart style built from those same steps.
        TrendBarData().apply {
            this.steps = newSteps
            this.barStyle = TrendChartProvider(StepDataBinder(), false)
                .buildWeekChart(newSteps)
        }
    }
}
