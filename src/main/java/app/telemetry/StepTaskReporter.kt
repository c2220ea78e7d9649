/*
 * Logs three step-task dialog events through EventLogger5: dialog shown and dialog tapped share
 * one private path, while the reward display logs its own event with amount and type.
 */
package app.telemetry

/** The home tab's step-task reward dialogs: shown, tapped (with what was tapped), and the reward offered. */
object StepTaskReporter {

    fun reportDialogShow(from: String?, action: String?, reward: Any?, hint: Any?) {
        report(from, action, reward, hint)
    }

    fun reportDialogClick(from: String?, action: String?, reward: Any?, hint: Any?) {
        report(from, action, reward, hint)
    }

    fun reportRewardShow(from: String?, hint: Any?, amount: Any?, type: Any?) {
        EventLogger5.logEventWithParams(
            StringDecryptor.decode(""),
            StringDecryptor.decode("") to from,
            StringDecryptor.decode("") to hint,
            StringDecryptor.decode("") to amount,
            StringDecryptor.decode("") to type
        )
    }

    /**
     * Sends one event whose name and four keys come from StringDecryptor, pairing each key with
     * the caller's value as given, nulls included.
     */
    private fun report(from: String?, action: String?, reward: Any?, hint: Any?) {
        EventLogger5.logEventWithParams(
            StringDecryptor.decode(""),
            StringDecryptor.decode("") to from,
            StringDecryptor.decode("") to action,
            StringDecryptor.decode("") to reward,
            StringDecryptor.decode("") to hint
        )
    }
}
