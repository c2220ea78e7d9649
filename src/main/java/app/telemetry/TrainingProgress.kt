package app.telemetry

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norbefen.money.cn.training.bean.TrainingEvent
import com.norbefen.money.cn.training.bean.TrainingGroup
import com.norbefen.money.cn.training.bean.TrainingItem

object TrainingProgress {

    private val dayKeyPrefixA = StringDecryptor.decode("")

    private val currentDayKey = StringDecryptor.decode("")

    private val startTimeKeyPrefix = StringDecryptor.decode("")

    private val rewardedKeyPrefix = StringDecryptor.decode("")

    private val doneKeyPrefix = StringDecryptor.decode("")

    private val baselineKey = StringDecryptor.decode("")
    private val measurementKeyPrefix = StringDecryptor.decode("")

    private val targetKey = StringDecryptor.decode("")
    private val otherMeasurementKeyPrefix = StringDecryptor.decode("")

    private val lastShownTimeKey = StringDecryptor.decode("")
    private val popupCountKey = StringDecryptor.decode("")
    private val initShownKey = StringDecryptor.decode("")

    private val store = MmkvStorage.getNamed(StringDecryptor.decode(""))

    private val gson = Gson()

    private val allItemsLazy = lazy { readStoredItems() }
    private val pendingItemsLazy = lazy { getItems().filter { it.type == StringDecryptor.decode("") } }

    fun findItem(i: Int): TrainingItem? = getItems().firstOrNull { i == it.day }

    fun getItems(): List<TrainingItem> = getAllItems().map { it.prepare(); it }

    // Splits the items into weeks of seven; a group is emitted when a week is closed or the items run out.
    fun getGroups(): List<TrainingGroup> {
        val grouped = mutableListOf<TrainingGroup>()
        val items = getItems()
        val expectedRemainder = items.size % 7
        var week = mutableListOf<TrainingItem>()
        items.forEachIndexed { index, item ->
            val remainder = index % 7
            if (remainder == 0) {
                week = mutableListOf()
            }
            week.add(item)
            if (remainder == 6 || (expectedRemainder != 0 && index == items.size - 1)) {
                val weekIndex = index / 7
                val title = if (weekIndex in dayTitles.indices) dayTitles[weekIndex] else ""
                grouped.add(TrainingGroup((index / 7 + 1).toString(), weekIndex + 1, title, week))
            }
        }
        return grouped
    }


    private val dayTitles = arrayOf(

        StringDecryptor.decode(""),
        StringDecryptor.decode(""),
        StringDecryptor.decode("")
    )

    private fun readStoredItems(): MutableList<TrainingItem> {
        val json = DeviceInfo4.readAssetText(StringDecryptor.decode(""))
        return gson.fromJson<MutableList<TrainingItem>>(json, object : TypeToken<List<TrainingItem>>() {}.type)
            ?: mutableListOf()
    }


    fun unlockDay(i: Int) {
        if (i > 21) return
        store.putInt(currentDayKey, i)
        RxBus.getInstance().post(TrainingEvent.UNLOCK)
    }

    fun getCurrentDay(): Int {
        return store.getInt(currentDayKey, -1)
    }

    fun getNextDay(): Int {
        return (getCurrentDay() + 1).coerceAtMost(21)
    }

    fun advanceIfReady() {
        val nextDay = getNextDay()
        val startTime = getStartTime(nextDay)
        if (!isDone(nextDay) || startTime == 0L || DateUtil.INSTANCE.isSameDay(startTime, System.currentTimeMillis())) return
        unlockDay(getCurrentDay() + 1)
    }

    fun getStartTime(i: Int): Long {
        return store.getLong(startTimeKeyPrefix + i, 0L)
    }

    fun recordStartTime(i: Int) {
        val startTime = getStartTime(i)
        if (startTime != 0L) return
        store.putLong(startTimeKeyPrefix + i, System.currentTimeMillis())
    }

    fun isRewarded(i: Int): Boolean {
        return store.getBoolean(rewardedKeyPrefix + i, false)
    }

    fun setRewarded(i: Int, z: Boolean) {
        val changed = z != isRewarded(i)
        store.putBoolean(rewardedKeyPrefix + i, z)
        if (changed) RxBus.getInstance().post(TrainingEvent.REWARDED)
    }

    fun isDone(i: Int): Boolean {
        return store.getBoolean(doneKeyPrefix + i, false)
    }

    fun setDone(i: Int, z: Boolean) {
        val changed = z != isDone(i)
        store.putBoolean(doneKeyPrefix + i, z)
        if (changed) RxBus.getInstance().post(TrainingEvent.DONE)
    }

    fun isTodayDone(): Boolean {
        return isDone(getNextDay())
    }

    fun isComplete(): Boolean {
        return getCurrentDay() == 21
    }

    fun setBaseline(f: Float) {
        store.putFloat(baselineKey, f)
    }

    fun getMeasurement(i: Int): Float {
        return store.getFloat(measurementKeyPrefix + i, -1f)
    }

    fun getMeasurementOr(i: Int, f: Float): Float {
        val measurement = getMeasurement(i)
        return if (measurement != -1f) measurement else f
    }

    fun setMeasurement(i: Int, f: Float) {
        store.putFloat(measurementKeyPrefix + i, f)
        setBaseline(f)
    }

    fun setTarget(f: Float) {
        store.putFloat(targetKey, f)
    }

    fun getOtherMeasurement(i: Int): Float {
        return store.getFloat(otherMeasurementKeyPrefix + i, -1f)
    }

    fun getOtherMeasurementOr(i: Int, f: Float): Float {
        val other = getOtherMeasurement(i)
        return if (other != -1f) other else f
    }

    fun setOtherMeasurement(i: Int, f: Float) {
        store.putFloat(otherMeasurementKeyPrefix + i, f)
        setTarget(f)
    }

    fun hasMeasurements(): Boolean {
        return getMeasurement(0) != -1f && getOtherMeasurement(0) != -1f
    }

    fun getLastShownTime(): Long {
        return store.getLong(lastShownTimeKey, 0L)
    }

    fun setLastShownTime(l: Long) {
        store.putLong(lastShownTimeKey, l)
    }

    fun getPopupCount(): Int {
        return store.getInt(popupCountKey, 0)
    }

    fun setPopupCount(i: Int) {
        store.putInt(popupCountKey, i)
    }

    fun isInitShown(): Boolean {
        return store.getBoolean(initShownKey, false)
    }

    fun setInitShown(z: Boolean) {
        store.putBoolean(initShownKey, z)
    }

    private fun getAllItems(): MutableList<TrainingItem> {
        return allItemsLazy.value
    }

    fun getPendingItems(): List<TrainingItem> {
        return pendingItemsLazy.value
    }
}
