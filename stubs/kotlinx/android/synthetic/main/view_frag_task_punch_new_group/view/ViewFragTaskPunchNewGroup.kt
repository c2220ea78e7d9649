// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/view_frag_task_punch_new_group.xml (the View receiver form): each finds its view by id.
package kotlinx.android.synthetic.main.view_frag_task_punch_new_group.view

import android.view.View
import android.widget.SeekBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.fragtask.widget.FragTaskPunchView
import com.norbefen.money.cn.fragtask.widget.FunScrollView

/**
 * !! makes each getter throw NullPointerException when the id is not under the receiver, whereas
 * the plugin's view accessors return null.
 */
val View.fun_scrollview: FunScrollView get() = findViewById<FunScrollView>(R.id.fun_scrollview)!!
val View.fun_seek_bar: SeekBar get() = findViewById<SeekBar>(R.id.fun_seek_bar)!!
val View.scv_1: FragTaskPunchView get() = findViewById<FragTaskPunchView>(R.id.scv_1)!!
val View.scv_2: FragTaskPunchView get() = findViewById<FragTaskPunchView>(R.id.scv_2)!!
val View.scv_3: FragTaskPunchView get() = findViewById<FragTaskPunchView>(R.id.scv_3)!!
val View.scv_4: FragTaskPunchView get() = findViewById<FragTaskPunchView>(R.id.scv_4)!!
val View.scv_5: FragTaskPunchView get() = findViewById<FragTaskPunchView>(R.id.scv_5)!!
val View.scv_6: FragTaskPunchView get() = findViewById<FragTaskPunchView>(R.id.scv_6)!!
val View.scv_7: FragTaskPunchView get() = findViewById<FragTaskPunchView>(R.id.scv_7)!!
val View.scv_8: FragTaskPunchView get() = findViewById<FragTaskPunchView>(R.id.scv_8)!!
val View.scv_9: FragTaskPunchView get() = findViewById<FragTaskPunchView>(R.id.scv_9)!!
val View.scv_10: FragTaskPunchView get() = findViewById<FragTaskPunchView>(R.id.scv_10)!!
val View.scv_11: FragTaskPunchView get() = findViewById<FragTaskPunchView>(R.id.scv_11)!!
val View.scv_12: FragTaskPunchView get() = findViewById<FragTaskPunchView>(R.id.scv_12)!!
val View.scv_13: FragTaskPunchView get() = findViewById<FragTaskPunchView>(R.id.scv_13)!!
val View.scv_14: FragTaskPunchView get() = findViewById<FragTaskPunchView>(R.id.scv_14)!!
val View.scv_15: FragTaskPunchView get() = findViewById<FragTaskPunchView>(R.id.scv_15)!!
