// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/view_daily_report.xml: each finds its view by id under the receiver.
package kotlinx.android.synthetic.main.view_daily_report.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.norbefen.money.cn.R

/**
 * These declare non-null types, so Kotlin's null check throws when the id is absent, whereas the
 * plugin's view accessors return null instead.
 */
val View.iv_image: ImageView get() = findViewById(R.id.iv_image)
val View.tv_today_time: TextView get() = findViewById(R.id.tv_today_time)
val View.tv_slogan: TextView get() = findViewById(R.id.tv_slogan)
val View.tv_step_days: TextView get() = findViewById(R.id.tv_step_days)
val View.tv_report_step_record: TextView get() = findViewById(R.id.tv_report_step_record)
val View.tv_report_cal_record: TextView get() = findViewById(R.id.tv_report_cal_record)
val View.tv_report_distance_record: TextView get() = findViewById(R.id.tv_report_distance_record)
val View.tv_cal_conv: TextView get() = findViewById(R.id.tv_cal_conv)
val View.ll_qrcode: LinearLayout get() = findViewById(R.id.ll_qrcode)
val View.iv_avatar: ImageView get() = findViewById(R.id.iv_avatar)
val View.tv_qrcode_hint: TextView get() = findViewById(R.id.tv_qrcode_hint)
val View.tv_qrcode_share: TextView get() = findViewById(R.id.tv_qrcode_share)
val View.iv_qrcode: ImageView get() = findViewById(R.id.iv_qrcode)
val View.iv_daily_report_refresh_img: ImageView get() = findViewById(R.id.iv_daily_report_refresh_img)
