/*
 * Exposes BMI records as LiveData, querying the ORM on Dispatchers.IO. Each query method launches
 * in viewModelScope, awaits its suspend fetch and posts the result to a private MutableLiveData
 * that observers read through the read-only property. history receives every row with a positive
 * value in descending order; lastBmi receives the first such row or null.
 */
package app.telemetry

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.litesuits.orm.db.assit.QueryBuilder
import com.norbefen.money.cn.recording.model.bean.SMBMI

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StatureViewModel : ScopedViewModel() {

    private val _history = MutableLiveData<List<SMBMI>>()
    val history: LiveData<List<SMBMI>> = _history

    private val _lastBmi = MutableLiveData<SMBMI?>()
    val lastBmi: LiveData<SMBMI?> = _lastBmi

    suspend fun fetchBmiList(): List<SMBMI> {
        return withContext(Dispatchers.IO) {
            val qb = QueryBuilder(SMBMI::class.java)
                .whereGreaterThan(StringDecryptor.decode(""), 0)
                .appendOrderDescBy(StringDecryptor.decode(""))
            // A null ORM instance yields an empty list rather than null.
            DbManager.getInstance().liteOrm?.query(qb) ?: emptyList<SMBMI>()
        }
    }

    fun queryBmiList() {
        viewModelScope.launch {
            _history.postValue(fetchBmiList())
        }
    }

    suspend fun fetchLastBmi(): SMBMI? {
        return withContext(Dispatchers.IO) {
            val qb = QueryBuilder(SMBMI::class.java)
                .whereGreaterThan(StringDecryptor.decode(""), 0)
                .appendOrderDescBy(StringDecryptor.decode(""))
                .limit(0,5)
            // At most five rows are fetched and only the first is returned.
            val out: MutableList<SMBMI>? = DbManager.getInstance().liteOrm?.query(qb)
            if (!out.isNullOrEmpty()) {
                out[0]
            }else{
                null
            }
        }
    }

    fun queryLastBmi() {
        viewModelScope.launch {
            // postValue delivers the value on the main thread, so observers may see it after this
            // call returns.
            _lastBmi.postValue(fetchLastBmi())
        }
    }
}
