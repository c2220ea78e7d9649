/*
 * Loads the latest BMI record and a day-by-day stature history off the main thread, then hands
 * both to the presenter on the main thread. loadHistory runs queryLastBmi and buildHistory inside
 * an Observable on the IO scheduler and keeps their results in captured local variables, which the
 * main-thread consumer passes to showHistory. The subscription is registered with the view while
 * pending and removed once the result is delivered. buildHistory sorts stored records by parsed
 * date, then walks every day from the earliest to the latest, adding a placeholder with bmi 0 for
 * each day without a record.
 */
package app.telemetry

import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableEmitter

import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers

import com.litesuits.orm.db.assit.QueryBuilder
import com.norbefen.money.cn.recording.model.bean.HistoryStatureInfo
import com.norbefen.money.cn.recording.model.bean.SMBMI

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.Locale

class StatureHistory(private val view: HistoryPresenter?) {
    fun loadHistory() {
        var dispose: Disposable? = null
        var info: SMBMI? = null
        var list: List<HistoryStatureInfo>? = null

        // The emitter only signals that work is done; the real results travel through the captured
        // info and list, written on the IO thread before onNext and read in the consumer after
        // observeOn switches to the main thread.
        dispose = Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<Boolean?>? ->
            info = queryLastBmi()
            list = buildHistory()
            emitter!!.onNext(true)
            emitter.onComplete()

        }).subscribeOn(IoScheduler.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
            view?.showHistory(info, list)

            // After the history is shown the subscription is removed from the view, so the view
            // tracks only loads still in flight.
            dispose?.let { view?.removeDisposable(it) }
        })
        dispose?.let { view?.addDisposable(it) }

    }

    /**
     * Returns the first row of a query filtered to a positive value, ordered descending and
     * limited to five rows, or null when nothing matches or the ORM instance is null.
     */
    private fun queryLastBmi(): SMBMI?{
        val qb = QueryBuilder(SMBMI::class.java)
            .whereGreaterThan(StringDecryptor.decode(""), 0)
            .appendOrderDescBy(StringDecryptor.decode(""))
            .limit(0,5)
        val query = DbManager.getInstance().liteOrm?.query(qb)
        return if (!query.isNullOrEmpty()) query[0] else null
    }

    private fun buildHistory(): ArrayList<HistoryStatureInfo> {
        val out = ArrayList<HistoryStatureInfo>()
        val db = DbManager.getInstance()
        val formatter1 = SimpleDateFormat(StringDecryptor.decode(""), Locale.US)
        val formatter2 = SimpleDateFormat(StringDecryptor.decode(""), Locale.US)

        val list: MutableList<HistoryStatureInfo>? = db.query3(HistoryStatureInfo::class.java)

        if (!list.isNullOrEmpty()) {
            val comparator = HistoryDateComparator(formatter1)
            // Ascending sort makes list[0] the earliest date and list[size - 1] the latest, which
            // bound the day walk below.
            Collections.sort(list, comparator)

            val size = list.size

            if (size > 0) {
                val startName = list[0].date_name
                val endName = list[size - 1].date_name

                var startMillis = 0L
                var endMillis = 0L

                try {
                    startMillis = formatter1.parse(startName)!!.time
                    endMillis = formatter1.parse(endName)!!.time
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                // For example, records on day 1 and day 3 yield three entries: the two stored
                // records and a placeholder for day 2.
                var i = startMillis
                while (i <= endMillis) {
                    val time = i
                    val name = formatter1.format(Date(time))

                    // Linear search
                    var findInfo: HistoryStatureInfo? = null
                    // Each day scans the whole list, and the first record with a matching
                    // date_name wins when names repeat.
                    for (j in list.indices) {
                        val info = list[j]
                        if (info.date_name == name) {
                            findInfo = info
                            break
                        }
                    }

                    if (findInfo != null) {
                        out.add(findInfo)
                    } else {
                        // Fill days without a record with an empty entry
                        val xInfo = HistoryStatureInfo()
                        // The placeholder's date_name uses the same format as the comparator, so
                        // it sorts among the real records.
                        xInfo.currentDay = (formatter2.format(Date(time)))
                        xInfo.date_name = (name)
                        xInfo.bmi = (0f)
                        out.add(xInfo)
                    }

                    // 86,400,000 ms is 24 hours, one step per calendar day.
                    i += 86400000
                }
            }

            Collections.sort(out, comparator)
        }
        return out
    }

    /**
     * Orders entries by the time parsed from date_name with the shared formatter.
     */
    private class HistoryDateComparator(private val formatter1: SimpleDateFormat)  :
        Comparator<HistoryStatureInfo?> {


        override fun compare(i1: HistoryStatureInfo?, i2: HistoryStatureInfo?): Int {
            return compareDates(i1, i2)
        }

        fun compareDates(i1: HistoryStatureInfo?, i2: HistoryStatureInfo?): Int {
            var d1: Long = 0
            var d2: Long = 0

            try {
                d1 = formatter1.parse(i1!!.date_name)!!.time
                d2 = formatter1.parse(i2!!.date_name)!!.time
            } catch (e: ParseException) {
                e.printStackTrace()
                // An unparseable date_name makes the two entries compare as equal.
                return 0
            }

            return java.lang.Long.compare(d1, d2)
        }
    }
}
