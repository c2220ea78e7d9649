// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/fragment_heart_history_tab.xml: each finds its view by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_heart_history_tab

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.norbefen.money.cn.R

val Fragment.recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)
val Fragment.errorMsg: TextView get() = requireView().findViewById(R.id.errorMsg)
val Fragment.container: LinearLayout get() = requireView().findViewById(R.id.container)
val Fragment.dataCountText: TextView get() = requireView().findViewById(R.id.dataCountText)
