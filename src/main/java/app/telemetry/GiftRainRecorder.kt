package app.telemetry

/** Keeps how many gift-rain rounds the user collected today, as the gift-rain settings last reported it. */
object GiftRainRecorder {

    private const val STORE = "gift_rain_recorder"
    private const val KEY_ROUND = "round"

    fun saveRound(collectedTimes: Int) {
        MmkvStorage.getNamed(STORE).putInt(KEY_ROUND, collectedTimes)
    }
}
