package app.telemetry

class CachedFile(
    private var path: String,
    private var valid: Boolean
) {
    // Looked up once, on first access
    val value: Boolean by lazy { ExperimentConfigSync.getBoolean(path, valid) }
}
