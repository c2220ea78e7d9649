/*
 * Returns the stored Predict for a date, and on the first request for that date creates a random
 * one and stores it.
 */
package app.telemetry

import androidx.room.withTransaction
import com.norbefen.money.cn.predict.bean.Predict
import com.norbefen.money.cn.predict.db.PredictDB

class PredictRepository {
    private lateinit var dao: PredictApi
    private lateinit var database: PredictDB

    companion object {

    }

    /**
     * The lookup and the insert share one transaction, so a missing entry is checked and saved
     * together.
     */
    suspend fun getPredict(date: String) = database.withTransaction {
        var predict = dao.fetchPredict(date)
        if (predict == null) {
            predict = Predict.createRandom(date)
            dao.savePredict(predict)
        }

        return@withTransaction predict
    }
}
