// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_sleep.xml: each finds its view by id.
package kotlinx.android.synthetic.main.activity_sleep

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbefen.money.cn.R

/**
 * Each getter here calls findViewById on every access and throws NullPointerException through !!
 * when the id is absent, whereas the plugin's accessors cache found views per activity and return
 * null instead.
 */
val Activity.title_bar: View get() = findViewById<View>(R.id.title_bar)!!
val Activity.btn_calibrate: View get() = findViewById<View>(R.id.btn_calibrate)!!
val Activity.btn_pick_image: ImageView get() = findViewById<ImageView>(R.id.btn_pick_image)!!
val Activity.btn_share: ImageView get() = findViewById<ImageView>(R.id.btn_share)!!
val Activity.img_btn_back: ImageView get() = findViewById<ImageView>(R.id.img_btn_back)!!
val Activity.img_avatar: ImageView get() = findViewById<ImageView>(R.id.img_avatar)!!
val Activity.img_sleep_background: ImageView get() = findViewById<ImageView>(R.id.img_sleep_background)!!
val Activity.rv_sleep_music: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_sleep_music)!!
val Activity.text_calibrate: TextView get() = findViewById<TextView>(R.id.text_calibrate)!!
val Activity.text_sleep_end_time: TextView get() = findViewById<TextView>(R.id.text_sleep_end_time)!!
val Activity.text_sleep_night_count: TextView get() = findViewById<TextView>(R.id.text_sleep_night_count)!!
val Activity.text_sleep_night_prefix: TextView get() = findViewById<TextView>(R.id.text_sleep_night_prefix)!!
val Activity.text_sleep_night_suffix: TextView get() = findViewById<TextView>(R.id.text_sleep_night_suffix)!!
val Activity.text_sleep_people_count: TextView get() = findViewById<TextView>(R.id.text_sleep_people_count)!!
val Activity.text_sleep_start_time: TextView get() = findViewById<TextView>(R.id.text_sleep_start_time)!!
val Activity.text_sleep_time_hour: TextView get() = findViewById<TextView>(R.id.text_sleep_time_hour)!!
val Activity.text_sleep_time_minute: TextView get() = findViewById<TextView>(R.id.text_sleep_time_minute)!!
