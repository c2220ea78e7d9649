package app.telemetry

internal object LogDoneAction : () -> Unit {
    override fun invoke() { Logger8.log(StringDecoder.decode("")) }
}
