/*
 * Shows topic previews in a RecyclerView. Each row gets a background image, title, summary and
 * participant count, and, when the topic has any discussions, a ViewFlipper that cycles through
 * them. onCreateViewHolder builds a TopicPreviewHolder per row, and both onBindViewHolder forms
 * call bindPreview. bindPreview fills the row, attaches a TopicClickListener, then calls
 * bindDiscussions, which matches discussions to the preview by topic id. TopicClickListener reads
 * the item click listener through the static getListener accessor.
 */
package app.telemetry;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.topic.bean.Discussion;
import com.norbefen.money.cn.topic.bean.TopicPreview;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.TypeCastException;

public final class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Indexed by adapter position. When null, the count is zero and nothing binds.
     */
    private List<TopicPreview> previews;

    /**
     * Discussions keyed by topic id. A topic with no entry, a null list or an empty list shows no
     * comment area.
     */
    private Map<Integer, List<Discussion>> discussionsByTopicId;

    private final Context context;

    /**
     * Read by TopicClickListener through getListener; while it is null, row clicks reach no
     * callback.
     */
    private OnTopicItemClickListener listener;

    public TopicAdapter(Context context) {
        Preconditions2.checkParameter(context, StringDecryptor.decode(""));

        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Preconditions2.checkParameter(viewGroup, StringDecryptor.decode(""));

        // Inflates with the adapter's own context, not the parent's. attachToRoot is false so that
        // RecyclerView can add the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_topic_detail, viewGroup, false);

        Preconditions2.checkExpression(view, StringDecryptor.decode(""));

        return (RecyclerView.ViewHolder) new TopicPreviewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Preconditions2.checkParameter(viewHolder, StringDecryptor.decode(""));

        if ((viewHolder instanceof TopicPreviewHolder)) {
            bindPreview((TopicPreviewHolder) viewHolder, i);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List<Object> list) {
        Preconditions2.checkParameter(viewHolder, StringDecryptor.decode(""));

        Preconditions2.checkParameter(list, StringDecryptor.decode(""));

        // An empty payload list means a full bind. A non-empty one also runs the full bindPreview,
        // since no partial update is handled separately.
        if (list.isEmpty()) {
            onBindViewHolder(viewHolder, i);
        } else if ((viewHolder instanceof TopicPreviewHolder)) {
            bindPreview((TopicPreviewHolder) viewHolder, i);
        }
    }

    /**
     * Returns without touching the row when previews is null or holds null at this position. Any
     * content from a recycled row's earlier bind then stays in place.
     */
    private final void bindPreview(TopicPreviewHolder topicPreviewHolder, int i) {
        List<TopicPreview> previews = this.previews;

        if (previews != null) {
            TopicPreview topicPreview = previews.get(i);

            if (topicPreview != null) {
                TopicPreview preview = topicPreview;

                // Uses a solid-colour placeholder built from a decoded colour string and a 6 dp
                // value converted to pixels for the current density. 188 is the mask for the
                // Kotlin $default bridge.
                ImageLoaderKt.loadImageWithOptions$default(topicPreviewHolder.getBackgroundImage(), preview.getImg(), (Drawable) new ColorDrawable(Color.parseColor(StringDecryptor.decode(""))), 0, 0, false, false, UnitUtils.dpToPx(context, 6), false, 188, null);

                topicPreviewHolder.getTitleText().setText((CharSequence) preview.getTitle());

                topicPreviewHolder.getDescriptionText().setText((CharSequence) preview.getSummary());

                // The participant amount fills the single format argument of the
                // topic_preview_participate_amount string.
                topicPreviewHolder.getParticipantCountText().setText((CharSequence) context.getString(R.string.topic_preview_participate_amount, new Object[]{preview.getParticipantAmount()}));

                // The listener keeps the holder, not the position. A click reads the holder's
                // layout position at that moment, so it stays right after items move.
                topicPreviewHolder.itemView.setOnClickListener(new TopicClickListener(this, topicPreviewHolder));

                bindDiscussions(topicPreviewHolder, i);
            }
        }
    }

    private final void bindDiscussions(TopicPreviewHolder topicPreviewHolder, int i) {
        // Hidden before any lookup, so every early return below leaves the area hidden. It becomes
        // visible again only for a topic with at least one discussion.
        topicPreviewHolder.getCommentContainer().setVisibility(View.GONE);

        Map<Integer, List<Discussion>> discussionsByTopicId = this.discussionsByTopicId;

        if (discussionsByTopicId != null) {
            List<TopicPreview> previews = this.previews;

            if (previews != null) {
                TopicPreview topicPreview = previews.get(i);

                if (topicPreview != null) {
                    int id = topicPreview.getTopicId();

                    // The int id is boxed to Integer for the map lookup, so keys match by value.
                    if (discussionsByTopicId.containsKey(id)) {
                        List list = discussionsByTopicId.get(id);

                        if (list != null) {
                            if (list.size() == 0) {
                                return;
                            }

                            topicPreviewHolder.getCommentContainer().setVisibility(View.VISIBLE);

                            // Old pages are cleared first, so rebinding a recycled row does not
                            // pile onto another topic's comments. One child is inflated per
                            // discussion; three discussions give three flipper pages.
                            topicPreviewHolder.getCommentFlipper().removeAllViews();

                            Iterator it = list.iterator();

                            while (it.hasNext()) {
                                View inflatedView = LayoutInflater.from(context).inflate(R.layout.item_viewflipper_topic, (ViewGroup) topicPreviewHolder.getCommentFlipper(), false);

                                bindDiscussion(inflatedView, (Discussion) it.next());

                                topicPreviewHolder.getCommentFlipper().addView(inflatedView);
                            }

                            // Auto-flipping starts only after every page has been added.
                            topicPreviewHolder.getCommentFlipper().startFlipping();
                        }
                    }
                }
            }
        }
    }

    /**
     * A null view, or a child id missing from the layout, is skipped without error.
     * ic_head_default is passed to the loader together with the avatar URL.
     */
    private final void bindDiscussion(View view, Discussion discussion) {
        if (view != null) {
            CircleImageView imageView = view.findViewById(R.id.civ_head);

            TextView textView = view.findViewById(R.id.tv_discussion);

            if (imageView != null) {
                ImageLoaderKt.loadImage$default((ImageView) imageView, discussion.getHeadImgUrl(), R.drawable.ic_head_default, 0, 0, false, false, 60, null);
            }

            if (textView != null) {
                textView.setText((CharSequence) discussion.getContent());
            }
        }
    }

    @Override
    public int getItemCount() {
        List previews = this.previews;

        return previews != null ? previews.size() : 0;
    }

    /**
     * Row click callback; it receives the row's itemView and its layout position at click time.
     */
    public interface OnTopicItemClickListener {
        void onItemClick(View view, int i);
    }

    public static final class TopicPreviewHolder extends RecyclerView.ViewHolder {

        private ImageView backgroundImage;

        private TextView participantCountText;

        private TextView titleText;

        private TextView descriptionText;

        private ViewFlipper commentFlipper;

        private LinearLayout commentContainer;

        /**
         * The background, flipper and comment container go through Preconditions2.checkExpression.
         * The participant count, title and description, looked up by ids in
         * com.happy.walk.health.money.R, each throw TypeCastException when missing, in that order.
         */
        public TopicPreviewHolder(View view) {
            super(view);

            Preconditions2.checkParameter(view, StringDecryptor.decode(""));

            View view2 = view.findViewById(R.id.iv_topic_preview_background);

            Preconditions2.checkExpression(view2, StringDecryptor.decode(""));

            this.backgroundImage = (ImageView)view2;

            View view3 = view.findViewById(com.happy.walk.health.money.R.id.b0g);

            if (view3 != null) {
                this.participantCountText = (TextView)view3;

                View view4 = view.findViewById(com.happy.walk.health.money.R.id.b0f);

                if (view4 != null) {
                    this.titleText = (TextView)view4;

                    View view5 = view.findViewById(com.happy.walk.health.money.R.id.b0e);

                    if (view5 != null) {
                        this.descriptionText = (TextView)view5;

                        View view6 = view.findViewById(R.id.vf_comment);

                        Preconditions2.checkExpression(view6, StringDecryptor.decode(""));

                        this.commentFlipper = (ViewFlipper)view6;

                        View view7 = view.findViewById(R.id.ll_comment);

                        Preconditions2.checkExpression(view7, StringDecryptor.decode(""));

                        this.commentContainer = (LinearLayout)view7;

                    } else {
                        throw new TypeCastException(StringDecryptor.decode(""));
                    }
                } else {
                    throw new TypeCastException(StringDecryptor.decode(""));
                }
            } else {
                throw new TypeCastException(StringDecryptor.decode(""));
            }
        }

        public final ImageView getBackgroundImage() {
            return backgroundImage;
        }

        public final TextView getParticipantCountText() {
            return participantCountText;
        }

        public final TextView getTitleText() {
            return titleText;
        }

        public final TextView getDescriptionText() {
            return descriptionText;
        }

        public final ViewFlipper getCommentFlipper() {
            return commentFlipper;
        }

        public final LinearLayout getCommentContainer() {
            return commentContainer;
        }
    }

    /**
     * Static accessor that exposes the private listener to TopicClickListener; it returns null
     * when no listener is set.
     */
    public static final OnTopicItemClickListener getListener(TopicAdapter topicAdapter) {
        return topicAdapter.listener;
    }
}
