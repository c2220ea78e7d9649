/*
 * Exposes a repository's heart records and latest reading to the UI, and saves new readings.
 */
package app.telemetry

import com.norbefen.money.cn.heart.bean.HeartData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class HeartHistoryViewModel(private val repository: HeartRepository2) :
    ScopedViewModel() {

    val heartList = repository.allHeartData
    val latestHeart =repository.latestHeart

    fun saveData(data: HeartData) {
        // The insert coroutine is tied to the ViewModel's lifetime.
        viewModelScope.launch {
            repository.insert(data)
        }
    }
}
