// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_health_list.xml: each finds its view by id.
package kotlinx.android.synthetic.main.activity_health_list

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.norbefen.money.cn.R

val Activity.rv_health: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_health)!!
