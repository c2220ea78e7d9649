/*
 * Heart readings over a heart DAO: both LiveData properties ask the DAO again on every read, and
 * insert writes one reading on the given dispatcher, IO by default, and then records its creation
 * timestamp through HealthHelper; getInstance shares one repository built lazily from HeartDB's
 * DAO.
 */
package app.telemetry

import androidx.lifecycle.LiveData
import com.daltedex.business.bbase
import com.norbefen.money.cn.heart.bean.HeartData
import com.norbefen.money.cn.heart.db.HeartDB
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HeartRepository2(private val heartDao: HeartRepository, private val dispatcher: CoroutineDispatcher = Dispatchers.IO) {


    val allHeartData: LiveData<List<HeartData>>
        get() = heartDao.getHeartList()
    val latestHeart:LiveData<HeartData>
        get() = heartDao.getLatestHeart()
    suspend fun insert(data: HeartData) {
        withContext(dispatcher) {
            // insertHeart is handed this coroutine's continuation, so the block waits until the
            // write resumes it; if the write throws, the timestamp below is not recorded.
            suspendCoroutineUninterceptedOrReturn<Unit> { heartDao.insertHeart(data, it) }
            HealthHelper.recordLaunchTime(data.createTimestamp)
        }
    }

    companion object {
        @Volatile private var instance: HeartRepository2? = null

        /**
         * Double-checked locking on the volatile field builds the repository at most once.
         */
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: HeartRepository2(HeartDB.getInstance(bbase.cbd()).getHeartDao()).also { instance = it }
        }
    }
}
