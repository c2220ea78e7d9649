package app.telemetry

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.norbefen.money.cn.R

/**
 * The result shown when a health video's exercise ends: its name, how many times it was done today, its length
 * (m:ss) and the calories burnt; OK runs the screen's listener.
 */
class HealthFinishDialog(context: Context) : Dialog(context, R.style.CustomDialog) {
    private var title: String? = null
    private var todayCount = 0
    private var durationSeconds = 0
    private var calories = 0f
    private var okListener: View.OnClickListener? = null

    fun setSubtitle(title: String?) {
        this.title = title
    }

    // Today's count of the exercise.
    fun setSubtitle(todayCount: Int) {
        this.todayCount = todayCount
    }

    fun setDurationSeconds(seconds: Int) {
        durationSeconds = seconds
    }

    fun setCalories(calories: Float) {
        this.calories = calories
    }

    fun setOkListener(listener: View.OnClickListener?) {
        okListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_health_finish)
        setCancelable(false)
        findViewById<TextView>(R.id.tv_finish_title).text = title
        findViewById<TextView>(R.id.tv_finish_count).text = todayCount.toString()
        findViewById<TextView>(R.id.tv_finish_duration).text =
            String.format("%d:%02d", durationSeconds / 60, durationSeconds % 60)
        findViewById<TextView>(R.id.tv_finish_calories).text = String.format("%.1f", calories)
        findViewById<View>(R.id.tv_finish_ok).setOnClickListener { view ->
            dismiss()
            okListener?.onClick(view)
        }
    }
}
