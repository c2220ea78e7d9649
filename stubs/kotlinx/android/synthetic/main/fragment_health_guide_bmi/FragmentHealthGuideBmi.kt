// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/fragment_health_guide_bmi.xml: each finds its view by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_health_guide_bmi

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.norbefen.money.cn.R
import com.norbefen.money.cn.health.widget.BMIView

val Fragment.bv_bmi: BMIView get() = requireView().findViewById(R.id.bv_bmi)
val Fragment.btn_finish_bmi_next: TextView get() = requireView().findViewById(R.id.btn_finish_bmi_next)
