// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/fragment_health_guide_sleep.xml: each finds its view by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_health_guide_sleep

import android.widget.TextView
import android.widget.TimePicker
import androidx.fragment.app.Fragment
import com.norbefen.money.cn.R

val Fragment.start_time_picker: TimePicker get() = requireView().findViewById(R.id.start_time_picker)
val Fragment.end_time_picker: TimePicker get() = requireView().findViewById(R.id.end_time_picker)
val Fragment.btn_finish_sleep_next: TextView get() = requireView().findViewById(R.id.btn_finish_sleep_next)
