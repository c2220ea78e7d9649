package app.telemetry

/** Reports a home-tab event with whether the user is signed in. */
object EventReporter {

    fun report(event: String, loggedIn: Boolean) {
        EventLogger5.logEventWithParams(event, StringDecryptor.decode("") to loggedIn)
    }
}
