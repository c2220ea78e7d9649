package app.telemetry

import android.app.Application

/** Base of the app's Application: each app names the package prefix of its own classes. */
abstract class BaseApplication : Application() {
    abstract val packagePrefix: String
}
