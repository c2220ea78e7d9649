/*
 * Filters the health items by a chosen tag for the list screen. setSelectedTag pushes a new tag
 * into selectedTag. That makes filteredItems switch to a fresh LiveData, whose value getFilterList
 * computes off the main thread and posts when ready.
 */
package app.telemetry

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.norbefen.money.cn.health.bean.HealthItem
import com.norbefen.money.cn.health.bean.HealthItemTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HealthListViewModel : ScopedViewModel() {
    private val selectedTag = MutableLiveData<HealthItemTag>()

    val filteredItems: LiveData<List<HealthItem>> =
        Transformations.switchMap(selectedTag) { filterTag ->
            MutableLiveData<List<HealthItem>>().also { result ->
                viewModelScope.launch {
                    val filteredList = getFilterList(filterTag)
                    result.postValue(filteredList)
                }
            }
        }

    fun setSelectedTag(tag: HealthItemTag?) {
        // Null and repeated tags are ignored, so the list is not filtered again for the same tag.
        if (tag == null) return
        if (tag == selectedTag.value) return
        selectedTag.value = tag
    }

    suspend fun getFilterList(filterTag: HealthItemTag): List<HealthItem> {
        return withContext(Dispatchers.Default) {
            when (filterTag) {
                // Only these three tags filter; an item whose tags are null never matches them.
                HealthItemTag.HOT, HealthItemTag.MAN, HealthItemTag.WOMAN -> {
                    HealthItemProvider.items
                        .filter { it.tags?.contains(filterTag.tagName) ?: false }.toList()
                }

                else -> {
                    // Any other tag returns a copy of the full item list.
                    HealthItemProvider.items.toList()
                }
            }
        }
    }
}
