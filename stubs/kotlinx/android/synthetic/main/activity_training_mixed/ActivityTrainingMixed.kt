// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_training_mixed.xml: each finds its view by id.
package kotlinx.android.synthetic.main.activity_training_mixed

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.exoplayer2.ui.PlayerView
import com.norbefen.money.cn.R
import com.norbefen.money.cn.health.widget.HealthVideoControllView
import com.norbefen.money.cn.widget.AutoSplitTextView
import com.norbefen.money.cn.widget.PieceProgressBar

/**
 * These getters search the view tree on every read, where the plugin's activity accessors keep a
 * per-activity cache, and !! throws NullPointerException for an id missing from the content view,
 * where the plugin gives null.
 */
val Activity.actionTitle: TextView get() = findViewById<TextView>(R.id.actionTitle)!!
val Activity.astv_attentions: AutoSplitTextView get() = findViewById<AutoSplitTextView>(R.id.astv_attentions)!!
val Activity.astv_functions: AutoSplitTextView get() = findViewById<AutoSplitTextView>(R.id.astv_functions)!!
val Activity.astv_suggestions: AutoSplitTextView get() = findViewById<AutoSplitTextView>(R.id.astv_suggestions)!!
val Activity.health_player: PlayerView get() = findViewById<PlayerView>(R.id.health_player)!!
val Activity.hvc_controller: HealthVideoControllView get() = findViewById<HealthVideoControllView>(R.id.hvc_controller)!!
val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)!!
val Activity.ll_attentions: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_attentions)!!
val Activity.ll_functions: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_functions)!!
val Activity.ll_suggestions: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_suggestions)!!
val Activity.pb_training: ProgressBar get() = findViewById<ProgressBar>(R.id.pb_training)!!
val Activity.pieceProgressBar: PieceProgressBar get() = findViewById<PieceProgressBar>(R.id.pieceProgressBar)!!
val Activity.tv_down_count: TextView get() = findViewById<TextView>(R.id.tv_down_count)!!
val Activity.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)!!
val Activity.tv_video_progress: TextView get() = findViewById<TextView>(R.id.tv_video_progress)!!
val Activity.video_loading_view: ContentLoadingProgressBar get() = findViewById<ContentLoadingProgressBar>(R.id.video_loading_view)!!
val Activity.view_mask_w: View get() = findViewById<View>(R.id.view_mask_w)!!
