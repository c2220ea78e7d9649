package app.telemetry

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** The receiver SceneNavigator.registerReceiver registers for its actions: each one shows the first desktop dialog whose switch is on. */
class SceneActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        SceneNavigator.showMatchedDialog(context)
    }
}
