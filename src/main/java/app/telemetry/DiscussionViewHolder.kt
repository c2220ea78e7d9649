/*
 * Row holder for one discussion entry: the factory inflates the row layout without attaching it to
 * the parent, and bind copies the avatar, nickname and content of a Discussion into the row's
 * views.
 */
package app.telemetry

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbefen.money.cn.R
import com.norbefen.money.cn.topic.bean.Discussion

class DiscussionViewHolder private constructor(
    val view: View
) : RecyclerView.ViewHolder(view) {


    private val avatarView by lazy { view.findViewById<ImageView>(R.id.avatar) }
    private val nickNameView by lazy { view.findViewById<TextView>(R.id.nickNameView) }
    private val contentView by lazy { view.findViewById<TextView>(R.id.contentView) }

    companion object {
        fun create(
            parent: ViewGroup,
        ): DiscussionViewHolder {
            return DiscussionViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.view_item_topic_discussion,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * A null bean returns without touching the views, so they keep whatever they showed before.
     */
    fun bind(
        dataBean: Discussion?,
    ) {
        dataBean?.run {
            // The avatar is loaded rounded, using 36 dp converted to pixels for the current
            // screen, with the default head drawable passed along.
            ImageLoaderKt.loadRoundedImage(
                avatarView,
                headImgUrl,
                ScreenUtils2.dpToPx(view.context, 36f),
                R.drawable.ic_head_default,
                -1, -1, false, false
            )
            nickNameView.text = nickName
            contentView.text = content
        }

    }


}
