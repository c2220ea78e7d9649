package app.telemetry

/**
 * Data of the desktop dialogs, by dialog type. This build keeps none: each dialog shows its default text.
 */
class StatsProvider : ParamsStore {
    override fun loadParams(key: String?): HashMap<String, Any>? = null

    override fun loadParamsAsync(key: String?, callback: Function1<in HashMap<String, Any>, Unit>?) {
        callback?.invoke(HashMap())
    }
}
