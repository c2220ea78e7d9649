/*
 * Loads one month of step records off the main thread, gives each record a stored step target, and
 * builds month trend bars from them. queryStepMonthData turns a month string into first-day and
 * last-day date strings and passes them to getTrendPeriodDataSource. It then publishes the first
 * resulting bar through monthDataLiveData.
 */
package app.telemetry

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.norbefen.money.cn.recording.ui.widget.timeperiod.TimePeriod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CalendarTopSheetViewModel : ScopedViewModel() {

    private val loadingState = MutableLiveData<Boolean>()
    private val monthData = MutableLiveData<TrendBarData>()
    private val refreshing = MutableLiveData<Boolean>()
    val monthDataLiveData: LiveData<TrendBarData> = monthData

    /**
     * Runs on Dispatchers.IO so the DAO query and storage reads stay off the caller's thread; the
     * caller resumes with the bar list once the block finishes.
     */
    suspend fun getTrendPeriodDataSource(fromDate: String, toDate: String): List<TrendBarData> =
        withContext(Dispatchers.IO) {
            val rawRecords = StepRecordDao2.INSTANCE.queryRange(fromDate, toDate, true)
            // Keeps only records whose parsed date is at or before the current time, so records
            // dated later than now never reach the bars.
            val dataList = rawRecords
                ?.filter { DateUtils2.parseCompactDate(it.today) <= System.currentTimeMillis() }
                ?.map { data ->
                    data.apply {
                        // Overwrites targetSteps on every kept record with the stored integer, or
                        // 6000 when the key is absent, so all bars share one target.
                        targetSteps = MmkvStorage.getNamed(StringDecryptor.decode(""))
                            .getInt(
                                StringDecryptor.decode(""),
                                6000
                            )
                    }
                }
                ?.toMutableList()
            
            // When queryRange returns null, the safe calls leave dataList null, and buildBars
            // receives null rather than an empty list.
            TrendBarBuilder().buildBars(
                TimePeriod.MONTH,
                dataList,
                DateUtils2.parseCompactDate(fromDate),
                DateUtils2.parseCompactDate(toDate)
            )
        }

    fun queryStepMonthData(month: String) {
        viewModelScope.launch {
            // A suffix is added to the month before parsing; only the month matters afterwards,
            // because start and end of that month are derived from the parsed time.
            val dateMillis = DateUtils2.parseCompactDate(month + StringDecryptor.decode(""))
            val firstDayMillis = DateUtils2.startOfMonth(dateMillis)
            val lastDayMillis = DateUtils2.endOfMonth(dateMillis)

            val startDate = DateUtils2.formatMillis(firstDayMillis)
            val endDate = DateUtils2.formatMillis(lastDayMillis)

            // Only the first bar is used. An empty list leaves monthData unchanged, and setValue
            // runs on viewModelScope's main dispatcher after withContext returns.
            getTrendPeriodDataSource(startDate, endDate).firstOrNull()?.let {
                monthData.setValue(it)
            }
        }
    }
}
