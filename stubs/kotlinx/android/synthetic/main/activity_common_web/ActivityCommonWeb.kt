// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_common_web.xml: each finds its view by id.
package kotlinx.android.synthetic.main.activity_common_web

import android.app.Activity
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.norbefen.money.cn.R
import com.norbefen.money.cn.ad.CommonAdLoadingView
import com.norbefen.money.cn.web.view.CommonWebLoadingView
import com.norbefen.money.cn.widget.NormalErrorView

val Activity.web_view: WebView get() = findViewById<WebView>(R.id.web_view)!!
val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)!!
val Activity.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)!!
val Activity.ll_title: FrameLayout get() = findViewById<FrameLayout>(R.id.ll_title)!!
val Activity.error_layout: NormalErrorView get() = findViewById<NormalErrorView>(R.id.error_layout)!!
val Activity.loading_layout: CommonWebLoadingView get() = findViewById<CommonWebLoadingView>(R.id.loading_layout)!!
val Activity.web_container: FrameLayout get() = findViewById<FrameLayout>(R.id.web_container)!!
val Activity.ad_loading_view: CommonAdLoadingView get() = findViewById<CommonAdLoadingView>(R.id.ad_loading_view)!!
