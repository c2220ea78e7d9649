/*
 * Renders one reward-task row in a RecyclerView and forwards taps on the row, together with its
 * current task, to a caller-supplied callback. Rows are built through the factory, which inflates
 * the layout, and then filled by bind, which records the task that later clicks report. bind
 * selects the icon and title by the task's type key and the action button's text and background by
 * its state, then sets the subtitle, reward, coin icon and divider. The click listener reads the
 * field that bind writes, so a tap reports the most recently bound task.
 */
package app.telemetry

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.norbefen.money.cn.R
import com.norbefen.money.cn.fuli.bean.FuliTask

/**
 * The constructor is private, so holders come only from create. The click callback may be null, in
 * which case taps do nothing.
 */
class FuliTaskViewHolder private constructor(itemView: View, private val onItemClick: ((View, FuliTask) -> Unit)?) :
    RecyclerView.ViewHolder(itemView) {

    companion object {

        fun create(parent: ViewGroup, onItemClick: ((View, FuliTask) -> Unit)?): FuliTaskViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself; passing
            // parent still lets the layout params from the XML take effect.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_item_fuli_task, parent, false)
            return FuliTaskViewHolder(view, onItemClick)
        }
    }

    /**
     * Each view is looked up once, on first access, and then cached for the life of this holder,
     * which is reused across many binds.
     */
    private val iconView by lazy { itemView.findViewById<ImageView>(R.id.icon) }
    private val titleView by lazy { itemView.findViewById<TextView>(com.happy.walk.health.money.R.id.value1) }
    private val subtitleView by lazy { itemView.findViewById<TextView>(R.id.titleSecondaryView) }
    private val rewardView by lazy { itemView.findViewById<TextView>(com.happy.walk.health.money.R.id.btn_get_coins) }
    private val actionButton by lazy { itemView.findViewById<TextView>(com.happy.walk.health.money.R.id.cancel_tail_action) }
    private val dividerView by lazy { itemView.findViewById<View>(R.id.divider) }
    private val coinIconView by lazy { itemView.findViewById<View>(R.id.iconCoin) }

    /**
     * Written by bind and read by the click listener; it stays null until a non-null task is
     * bound.
     */
    private var task: FuliTask? = null

    init {
        // A single listener is set once here rather than in bind; it looks up the task at tap
        // time, so recycling a row to a new task needs no new listener.
        itemView.setOnClickListener {
            task?.let { onItemClick?.invoke(itemView, it) }
        }
    }

    fun bind(task: FuliTask?, showDivider: Boolean) {
        this.task = task
        // A null task is stored, so later taps are ignored, and the method returns before any view
        // is touched.
        if (task == null) return
        // Type keys are compared in order and the first match wins; an unmatched type leaves the
        // icon and title as they were.
        when (task.type) {
            StringDecryptor.decode("") -> {
                iconView.setImageResource(R.drawable.ic_fuli_ticket)
                titleView.text = task.title
            }

            StringDecryptor.decode("") -> {
                iconView.setImageResource(R.drawable.ic_fuli_app_widget)
                titleView.text = task.title
            }

            StringDecryptor.decode("") -> {
                iconView.setImageResource(R.drawable.ic_fuli_topic)
                titleView.text = task.title
            }

            StringDecryptor.decode("") -> {
                iconView.setImageResource(R.drawable.ic_fuli_checkin_notify)
                titleView.text = task.title
            }

            StringDecryptor.decode("") -> {
                iconView.setImageResource(R.drawable.ic_fuli_task_pdd)
                titleView.text = task.title
            }

            StringDecryptor.decode("") -> {
                iconView.setImageResource(R.drawable.ic_fuli_notification)
                titleView.text = task.title
            }

            StringDecryptor.decode("") -> {
                iconView.setImageResource(R.drawable.ic_fuli_answer)
                titleView.text = task.title
            }

            StringDecryptor.decode("") -> {
                iconView.setImageResource(R.drawable.ic_fuli_steps)
                titleView.text = task.title
            }

            StringDecryptor.decode("") -> {
                iconView.setImageResource(R.drawable.ic_fuli_wx_sync)
                titleView.text = task.title
            }

            StringDecryptor.decode("") -> {
                iconView.setImageResource(R.drawable.ic_fuli_water)
                val ssb = SpannableStringBuilder()
                // The title is followed by a decoded suffix, then the progress count coloured with
                // the accent colour and the plain "/max)". For example, a display count of 12 with
                // maxCount 8 is capped to 8, giving "8/8)" with only the first 8 coloured.
                ssb.append(task.title + StringDecryptor.decode(""))
                val color = ContextCompat.getColor(itemView.context, com.daltedex.business.R.color.colorAccent)
                val foregroundColorSpan = ForegroundColorSpan(color)
                val start = ssb.length
                ssb.append("${HealthHelper.getDisplayCount(StringDecryptor.decode("")).coerceAtMost(task.maxCount)}")
                // SPAN_INCLUSIVE_EXCLUSIVE keeps the colour from extending onto the "/max)" text
                // appended right after the span's end.
                ssb.setSpan(foregroundColorSpan, start, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                ssb.append("/${task.maxCount})")
                // An immutable SpannedString snapshot is set, so later edits to the builder cannot
                // alter the displayed title.
                this.titleView.text = SpannedString(ssb)
            }

            StringDecryptor.decode("") -> {
                iconView.setImageResource(R.drawable.ic_fuli_reward_video)
                titleView.text = task.title
            }

            StringDecryptor.decode("") -> {
                iconView.setImageResource(R.drawable.ic_fuli_wallpaper)
                titleView.text = task.title
            }

            StringDecryptor.decode("") -> {
                iconView.setImageResource(R.drawable.ic_fuli_baidu_video)
                titleView.text = task.title
            }

            StringDecryptor.decode("") -> {
                iconView.setImageResource(R.drawable.ic_fuli_punch_daily)
                titleView.text = task.title
            }
            else -> {
            }
        }
        subtitleView.text = itemView.context.getString(R.string.fuli_task_remain_time, task.remainTime)
        // The remaining-time text is always formatted, but it is shown only for the one type key
        // tested here.
        subtitleView.visibility = if (task.type == StringDecryptor.decode("")) View.VISIBLE else View.GONE
        // For example, a reward of 50 displays as "+50".
        rewardView.text = "+${task.reward}"
        rewardView.visibility = View.VISIBLE
        coinIconView.visibility = View.VISIBLE

        when (task.state) {
            FuliTask.State.IDLE -> {
                // The idle label depends on the type key, with the generic idle string as the
                // fallback for unmatched types.
                actionButton.text = itemView.context.getString(when (task.type) {
                    StringDecryptor.decode("") -> R.string.fuli_task_state_idle_fuli_ticket
                    StringDecryptor.decode(""), StringDecryptor.decode("") -> R.string.fuli_task_state_idLe_open
                    StringDecryptor.decode("") -> R.string.fuli_task_state_idle_topic_commit
                    StringDecryptor.decode("") -> R.string.fuli_task_state_idle_pdd
                    StringDecryptor.decode("") -> R.string.fuli_task_state_idle_answer
                    StringDecryptor.decode("") -> R.string.fuli_task_state_idle_step
                    StringDecryptor.decode("") -> R.string.fuli_task_state_idle_wx_sync
                    StringDecryptor.decode("") -> R.string.fuli_task_state_idle_water
                    StringDecryptor.decode("") -> R.string.fuli_task_state_idle_reward_video
                    StringDecryptor.decode("") -> R.string.fuli_task_state_idLe_open
                    StringDecryptor.decode("") -> R.string.fuli_task_state_idle_baidu_video
                    StringDecryptor.decode("") -> R.string.fuli_task_state_idle_punch
                    else -> R.string.fuli_task_state_idle
                })
                actionButton.setBackgroundResource(R.drawable.bg_fuli_task_btn_idle)
            }

            FuliTask.State.GET_REWARD -> {
                actionButton.text = itemView.context.getString(R.string.fuli_task_state_get_reward)
                actionButton.setBackgroundResource(R.drawable.bg_fuli_task_btn_get_reward)
            }

            FuliTask.State.REWARDED -> {
                // This when has only an else branch, so every type gets the same rewarded label.
                actionButton.text = itemView.context.getString(when (task.type) {
                    else -> R.string.fuli_task_state_rewarded
                })
                actionButton.setBackgroundResource(R.drawable.bg_fuli_task_btn_rewarded)
            }
            else -> {
            }
        }

        // The caller decides per position whether this row draws its divider.
        dividerView.visibility = if (showDivider) View.VISIBLE else View.GONE
    }

}
