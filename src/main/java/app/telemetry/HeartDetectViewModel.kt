/*
 * Saves each heart reading by launching the repository insert in a coroutine that lives as long as
 * the view model.
 */
package app.telemetry

import androidx.lifecycle.viewModelScope
import com.norbefen.money.cn.heart.bean.HeartData
import kotlinx.coroutines.launch

class HeartDetectViewModel(private val repository: HeartRepository2) : ScopedViewModel() {

    fun saveData(data: HeartData) {
        viewModelScope.launch {
            repository.insert(data)
        }
    }

}
