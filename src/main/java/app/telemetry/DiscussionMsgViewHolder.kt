/*
 * Footer row holder for a discussion list that shows one of a loading indicator, a retry view or a
 * no-more marker, or none of them. The factory inflates the row and wires the retry click to the
 * optional callback; the caller then sets the footer state with showState.
 */
package app.telemetry

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.norbefen.money.cn.R

class DiscussionMsgViewHolder private constructor(
    val view: View,
    private val clickAction: (() -> Unit)?
) : RecyclerView.ViewHolder(view) {


    /**
     * Views are looked up lazily on first use; init touches the retry view, so that one is
     * resolved during construction.
     */
    private val retryView by lazy { view.findViewById<View>(com.happy.walk.health.money.R.id.o2) }
    private val loadingContainer by lazy { view.findViewById<View>(R.id.loadingContainer) }
    private val loadingProgress by lazy { view.findViewById<ContentLoadingProgressBar>(R.id.loadingProgress) }
    private val noMoreContainer by lazy { view.findViewById<View>(R.id.noMoreContainer) }

    companion object {
        fun create(
            parent: ViewGroup,
            clickAction: (() -> Unit)?,
        ): DiscussionMsgViewHolder {
            return DiscussionMsgViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.view_item_topic_discussion_msg,
                    parent,
                    false
                ), clickAction
            )
        }
    }


    init {
        // With a null callback the retry view still takes clicks but nothing happens.
        retryView.setOnClickListener { clickAction?.invoke() }
    }

    /**
     * Loading wins over retry and retry wins over no-more, so showState(false, true, true) shows
     * only the retry view. Every branch sets each view's visibility, so a reused holder keeps no
     * state from an earlier call.
     */
    fun showState(loading: Boolean, showRetry: Boolean, showNoMore: Boolean) {
        if (loading) {
            loadingProgress.show()
            loadingContainer.visibility = View.VISIBLE
            retryView.visibility = View.GONE
            noMoreContainer.visibility = View.GONE
        } else {
            loadingContainer.visibility = View.GONE
            if (showRetry) {
                retryView.visibility = View.VISIBLE
                noMoreContainer.visibility = View.GONE
            } else {
                if (showNoMore) {
                    retryView.visibility = View.GONE
                    noMoreContainer.visibility = View.VISIBLE
                } else {
                    retryView.visibility = View.GONE
                    noMoreContainer.visibility = View.GONE
                }
            }
        }

    }
}
