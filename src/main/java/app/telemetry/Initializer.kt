package app.telemetry

import android.app.Application
import android.content.Context
import com.jakewharton.threetenabp.AndroidThreeTen

/** Loads the time-zone rules that the date code (org.threeten.bp) needs, once per process. */
object Initializer {
    @JvmStatic
    fun initWithApplication(application: Application) {
        AndroidThreeTen.init(application)
    }

    @JvmStatic
    fun initWithContext(context: Context) {
        AndroidThreeTen.init(context)
    }
}
