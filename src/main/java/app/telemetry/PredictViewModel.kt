/*
 * Holds the repository that PredictLiveDataMapper loads predictions through; assign it first.
 */
package app.telemetry

import android.annotation.SuppressLint

@SuppressLint("StaticFieldLeak")
class PredictViewModel : ScopedViewModel() {
    lateinit var repository: PredictRepository

}
