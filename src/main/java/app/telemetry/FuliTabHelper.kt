package app.telemetry

/** The welfare tab's bookkeeping when the bottom bar selects it: its opening is reported. */
object FuliTabHelper {

    fun onTabSelected() {
        FuliStatsReporter.INSTANCE.reportStart()
    }
}
