/*
 * Maps a date string to a LiveData that receives one OneShot-wrapped Predict, loaded through the
 * view model's repository inside that view model's coroutine scope. Set viewModel before calling
 * loadPredict or apply.
 */
package app.telemetry

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.norbefen.money.cn.predict.bean.Predict
import kotlinx.coroutines.launch

class PredictLiveDataMapper : Function<String, LiveData<OneShot<Predict?>>> {

    lateinit var viewModel: PredictViewModel

    fun loadPredict(date: String): LiveData<OneShot<Predict?>> {
        val liveData = MutableLiveData<OneShot<Predict?>>()

        viewModel.viewModelScope.launch {
            val predict = viewModel.repository.getPredict(date)
            liveData.postValue(OneShot(predict))
        }

        // Returned while still empty; observers see a value only once the coroutine posts it.
        return liveData
    }

    override fun apply(input: String) = loadPredict(input)
}
