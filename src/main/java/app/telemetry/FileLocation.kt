package app.telemetry

class FileLocation(
    private var name: String,
    private var directory: String
) {
    // Looked up once, on first access
    val value: String by lazy { ExperimentConfigSync.getString(name, directory) }
}
