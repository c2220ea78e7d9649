package app.telemetry

import androidx.room.withTransaction
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.norbefen.money.cn.predict.bean.Predict
import com.norbefen.money.cn.predict.db.PredictDB

class PredictRepository {
    private lateinit var dao: PredictApi
    private lateinit var database: PredictDB

    companion object {

    }

    suspend fun getPredict(date: String) = database.withTransaction {
        var predict = suspendCoroutineUninterceptedOrReturn<Predict?> { dao.fetchPredict(date, it) }
        if (predict == null) {
            predict = Predict.createRandom(date)
            suspendCoroutineUninterceptedOrReturn<Unit> { dao.savePredict(predict, it) }
        }

        return@withTransaction predict
    }
}
