// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/view_main_operate_entry.xml: each finds its view by id under the receiver.
package kotlinx.android.synthetic.main.view_main_operate_entry.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.norbefen.money.cn.R

val View.iv_operate_entry_btn: View? get() = findViewById(R.id.iv_operate_entry_btn)
val View.iv_operate_entry_sign: ImageView? get() = findViewById(R.id.iv_operate_entry_sign)
val View.tv_operate_frag_title: TextView? get() = findViewById(R.id.tv_operate_frag_title)
val View.tv_operate_frag_progress: TextView? get() = findViewById(R.id.tv_operate_frag_progress)
val View.operate_progress: ProgressBar? get() = findViewById(R.id.operate_progress)
