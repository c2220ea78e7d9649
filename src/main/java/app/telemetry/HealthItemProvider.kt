/*
 * Loads the health items once from a JSON asset and hands them out one after another in a loop,
 * starting after a random position.
 */
package app.telemetry

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norbefen.money.cn.health.bean.HealthItem

object HealthItemProvider {
    private val gson = Gson()

    val items: List<HealthItem> by lazy { readItems() }
    /**
     * Reading items here forces the asset to be parsed as soon as the object is first used.
     */
    private var currentIndex = items.indices.random()

    private fun readItems(): List<HealthItem> {
        val itemList = DeviceInfo4.readAssetText(StringDecryptor.decode(""))
        val typeToken = object : TypeToken<List<HealthItem>>() {}.type
        // A null parse result becomes an empty list.
        return gson.fromJson<List<HealthItem>>(itemList, typeToken) ?: ArrayList()
    }

    fun nextItem(): HealthItem {
        // The index advances and then wraps, e.g. with 3 items and index 2, the next call returns
        // item 0.
        currentIndex++
        if (currentIndex >= items.size) {
            currentIndex = 0
        }
        return items[currentIndex]
    }
}
