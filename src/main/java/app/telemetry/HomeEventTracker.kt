/*
 * Sends the home tab's analytics through EventLogger5: every event name and parameter key comes
 * from StringDecryptor.decode, and each argument becomes the value of its own pair, null included.
 */
package app.telemetry

/** The home tab's events: the page shown, its bubbles, operation entries, task-centre shortcuts, gift rain and strategy entry. */
object HomeEventTracker {

    /**
     * An event with no parameters goes through logEvent rather than logEventWithParams.
     */
    fun trackPageShow() {
        EventLogger5.logEvent(StringDecryptor.decode(""))
    }

    fun trackBubbleShow(bubble: String?) {
        EventLogger5.logEventWithParams(StringDecryptor.decode(""), StringDecryptor.decode("") to bubble)
    }

    fun trackBubbleClick(bubble: String?) {
        EventLogger5.logEventWithParams(StringDecryptor.decode(""), StringDecryptor.decode("") to bubble)
    }

    /**
     * The entry's pair comes first and its target's second, the order the logger receives them in.
     */
    fun trackOperateClick(entry: String?, target: String?) {
        EventLogger5.logEventWithParams(
            StringDecryptor.decode(""),
            StringDecryptor.decode("") to entry,
            StringDecryptor.decode("") to target
        )
    }

    fun trackOperateExpand(entry: String?) {
        EventLogger5.logEventWithParams(StringDecryptor.decode(""), StringDecryptor.decode("") to entry)
    }

    fun trackFragTask(from: String?, taskKey: String?) {
        EventLogger5.logEventWithParams(
            StringDecryptor.decode(""),
            StringDecryptor.decode("") to from,
            StringDecryptor.decode("") to taskKey
        )
    }

    /**
     * The three values are untyped, so whatever the caller hands in reaches the logger unchanged.
     */
    fun trackGiftRainLaunch(countdown: Any?, label: Any?, round: Any?) {
        EventLogger5.logEventWithParams(
            StringDecryptor.decode(""),
            StringDecryptor.decode("") to countdown,
            StringDecryptor.decode("") to label,
            StringDecryptor.decode("") to round
        )
    }

    /**
     * Like trackPageShow, a bare event with no parameters.
     */
    fun trackStrategyClick() {
        EventLogger5.logEvent(StringDecryptor.decode(""))
    }
}
