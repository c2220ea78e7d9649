/*
 * Paged RecyclerView adapter that shows discussion rows plus one extra footer row after them
 * whenever any of three footer flags is set. Layout resource ids double as view types:
 * getItemViewType gives the footer layout to the last position only while a footer exists,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder either binds a Discussion or
 * pushes the three flags to the footer. setFooterState changes the flags and tells the
 * RecyclerView exactly which row appeared, vanished or changed, so the item count it sees stays
 * consistent.
 */
package app.telemetry;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.view.ViewGroup;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.topic.bean.Discussion;

public final class DiscussionAdapter extends PagedListAdapter<Discussion, RecyclerView.ViewHolder> {

    public static final Companion Companion = new Companion(null);

    /**
     * Footer flags; the footer row exists while at least one of the three is true, and all start
     * false so a new adapter has no footer.
     */
    private boolean hasVoteBlock;

    private boolean hasReplyBlock;

    private boolean hasExtraBlock;

    /**
     * Optional callback handed only to the footer holder; may be null.
     */
    private final Function0<Unit> listener;

    /**
     * Rows count as the same item only when both id and topic id match, so equal ids under
     * different topics stay distinct; content equality delegates to Discussion's equals.
     */
    private static final DiffUtil.ItemCallback<Discussion> DIFF_CALLBACK = new DiffUtil.ItemCallback<Discussion>() {
        @Override
        public boolean areItemsTheSame(Discussion oldItem, Discussion newItem) {
            Intrinsics.checkNotNullParameter(oldItem, StringDecryptor.decrypt(""));
            Intrinsics.checkNotNullParameter(newItem, StringDecryptor.decrypt(""));
            return oldItem.getId() == newItem.getId() && oldItem.getTopicId() == newItem.getTopicId();
        }

        @Override
        public boolean areContentsTheSame(Discussion oldItem, Discussion newItem) {
            Intrinsics.checkNotNullParameter(oldItem, StringDecryptor.decrypt(""));
            Intrinsics.checkNotNullParameter(newItem, StringDecryptor.decrypt(""));
            return Intrinsics.areEqual(oldItem, newItem);
        }
    };

    /**
     * Default-argument entry point: when bit 1 of mask is set the given listener is ignored and
     * null is used instead.
     */
    public DiscussionAdapter(Function0 listener, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (Function0) null : listener);
    }

    public DiscussionAdapter(Function0<Unit> listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        Intrinsics.checkNotNullParameter(parent, StringDecryptor.decrypt(""));
        switch(viewType) {
            case R.layout.view_item_topic_discussion:
                holder = DiscussionViewHolder.Companion.create(parent);
                break;
            case R.layout.view_item_topic_discussion_msg:
                holder = DiscussionMsgViewHolder.Companion.create(parent, listener);
                break;
            default:
                throw new IllegalArgumentException(StringDecryptor.decrypt("") + viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, StringDecryptor.decrypt(""));
        // The footer case only refreshes the flags and never calls getItem, because its position
        // lies one past the end of the paged list.
        switch(this.getItemViewType(position)) {
            case R.layout.view_item_topic_discussion:
                ((DiscussionViewHolder)holder).bind((Discussion)this.getItem(position));
                break;
            case R.layout.view_item_topic_discussion_msg:
                ((DiscussionMsgViewHolder)holder).showState(this.hasVoteBlock, this.hasReplyBlock, this.hasExtraBlock);
            default:
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Example: 5 paged items with a footer give a count of 6, and only position 5 gets the
        // footer layout; without a footer every position is a discussion row.
        return this.hasFooter() && position == this.getItemCount() - 1 ? R.layout.view_item_topic_discussion_msg : R.layout.view_item_topic_discussion;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (this.hasFooter() ? 1 : 0);
    }

    private boolean hasFooter() {
        return this.hasVoteBlock || this.hasReplyBlock || this.hasExtraBlock;
    }

    public final void setFooterState(boolean hasVoteBlock, boolean hasReplyBlock, boolean hasExtraBlock) {
        boolean oldHasVoteBlock = this.hasVoteBlock;
        boolean oldHasReplyBlock = this.hasReplyBlock;
        boolean oldHasExtraBlock = this.hasExtraBlock;
        // Footer presence must be captured before the flags are overwritten so the transition can
        // be detected below.
        boolean footer = this.hasFooter();
        this.hasVoteBlock = hasVoteBlock;
        this.hasReplyBlock = hasReplyBlock;
        this.hasExtraBlock = hasExtraBlock;
        boolean newFooter = this.hasFooter();
        if (footer != newFooter) {
            if (footer) {
                // super.getItemCount() is the paged size, which is exactly the footer's index:
                // with 5 items the footer is removed from or inserted at position 5.
                this.notifyItemRemoved(super.getItemCount());
            } else {
                this.notifyItemInserted(super.getItemCount());
            }

        } else if (newFooter && (oldHasVoteBlock != hasVoteBlock || oldHasReplyBlock != hasReplyBlock || oldHasExtraBlock != hasExtraBlock)) {
            // Footer stays but some flag changed, so only that last row is rebound, which calls
            // showState with the new flags.
            this.notifyItemChanged(this.getItemCount() - 1);
        }
    }

    /**
     * No-argument constructor: passes mask 1 so the listener is null.
     */
    public DiscussionAdapter() {
        this((Function0) null, 1, (DefaultConstructorMarker) null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
