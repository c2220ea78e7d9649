/*
 * Backs an expandable list of training weeks, where each group is a TrainingGroup whose list holds
 * TrainingItem children. setGroups replaces the adapter's own copy of the groups and notifies the
 * list. After that, getGroupView and getChildView bind recycled or newly inflated rows through
 * GroupHolder and ChildHolder objects stored in each row's tag. Group rows show the week and
 * title, and switch arrow, background and height for the first group. Child rows style text, icons
 * and colors by the item's state, bolding today's row and asking TrainingProgress whether that day
 * is done.
 */
package app.telemetry;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.training.bean.TrainingGroup;
import com.norbefen.money.cn.training.bean.TrainingItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.TypeCastException;

public final class TrainingListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    /**
     * The adapter's own list: setGroups copies into it, so later changes to the caller's list are
     * not shown until setGroups is called again.
     */
    private final List<TrainingGroup> groups;

    public TrainingListAdapter(final Context context) {
        this.context = context;
        groups = new ArrayList<>();
    }

    public final void setGroups(final List<TrainingGroup> groups) {
        // Clearing before addAll replaces the content rather than appending. notifyDataSetChanged
        // then makes the list view rebind its rows; passing a null list throws from addAll after
        // the old groups are already cleared.
        this.groups.clear();
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    public TrainingGroup getTrainingGroup(final int groupPosition) {
        return groups.get(groupPosition);
    }

    public TrainingItem getTrainingItem(final int groupPosition, final int childPosition) {
        // The list element is cast to TrainingItem, so an element of another type throws
        // ClassCastException here and in every caller.
        return (TrainingItem) getTrainingGroup(groupPosition).getList().get(childPosition);
    }

    @Override
    public final int getGroupCount() {
        return groups.size();
    }

    @Override
    public final int getChildrenCount(final int groupPosition) {
        return getTrainingGroup(groupPosition).getList().size();
    }

    @Override
    public final Object getGroup(final int groupPosition) {
        return getTrainingGroup(groupPosition);
    }

    @Override
    public final Object getChild(final int groupPosition, final int childPosition) {
        return getTrainingItem(groupPosition, childPosition);
    }

    @Override
    public final long getGroupId(final int groupPosition) {
        // Group ids are simply positions: the third group has id 2.
        return groupPosition;
    }

    @Override
    public final long getChildId(final int groupPosition, final int childPosition) {
        // The child id comes from the hash of the item's id, so it follows the item rather than
        // its position within the group.
        return getTrainingItem(groupPosition, childPosition).getId().hashCode();
    }

    @Override
    public final boolean hasStableIds() {
        // Tells the list view it may match rows across data changes by the ids from getGroupId and
        // getChildId.
        return true;
    }

    @Override
    public final View getGroupView(final int groupPosition, final boolean isExpanded, View view, final ViewGroup parent) {
        // Reuses the recycled row when one is given, otherwise inflates the group layout with
        // attachToRoot false so the list view attaches it itself.
        final View itemView = view != null
                ? view
                : LayoutInflater.from(context).inflate(R.layout.view_training_list_group, parent, false);
        final GroupHolder holder;
        // A fresh row gets a new holder stored as its tag, so rebinding skips findViewById. A
        // recycled row must already carry one; without a tag it throws TypeCastException instead
        // of binding.
        if (view == null) {
            holder = new GroupHolder(itemView);
            itemView.setTag(holder);
        } else {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new TypeCastException(StringDecryptor.decode(""));
            }
            holder = (GroupHolder) tag;
        }

        final TrainingGroup trainingGroup = getTrainingGroup(groupPosition);
        // The week number is formatted into the training_list_week string; the description shows
        // the group's title.
        holder.getTitleView().setText(context.getString(R.string.training_list_week, trainingGroup.getWeek()));
        holder.getDescriptionView().setText(trainingGroup.getTitle());

        // The arrow points up while the group is expanded and down while collapsed.
        holder.getArrowView().setImageResource(isExpanded ? R.drawable.ic_training_arrow_up : R.drawable.ic_training_arrow_down);

        // Only group 0 gets the top-card background; every later group gets the regular card.
        holder.getContainerView().setBackgroundResource(groupPosition == 0 ? R.drawable.bg_training_group_card_top : R.drawable.bg_training_group_card);
        final View containerView = holder.getContainerView();
        ViewGroup.LayoutParams layoutParams = containerView.getLayoutParams();
        // The height is written into the container's existing layout params; a container with none
        // throws rather than creating params.
        if (layoutParams == null) {
            throw new TypeCastException(StringDecryptor.decode(""));
        }
        // The first group card is shorter than the following ones
        layoutParams.height = ScreenUtils2.dpToPx(context, groupPosition == 0 ? 88f : 104f);
        // Reassigning the params is what requests a relayout; changing the height field alone
        // would not resize the card.
        containerView.setLayoutParams(layoutParams);

        return itemView;
    }

    @Override
    public final View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View view, final ViewGroup parent) {
        // Same reuse-or-inflate pattern as group rows, using the child layout and a ChildHolder
        // tag.
        final View itemView = view != null
                ? view
                : LayoutInflater.from(context).inflate(R.layout.view_training_list_child, parent, false);
        final ChildHolder holder;
        if (view == null) {
            holder = new ChildHolder(itemView);
            itemView.setTag(holder);
        } else {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new TypeCastException(StringDecryptor.decode(""));
            }
            holder = (ChildHolder) tag;
        }

        final TrainingItem trainingItem = getTrainingItem(groupPosition, childPosition);
        // Fresh builders on every bind keep spans from a previously bound item from leaking into a
        // recycled row.
        final SpannableStringBuilder titleBuilder = new SpannableStringBuilder();
        final SpannableStringBuilder descriptionBuilder = new SpannableStringBuilder();
        final SpannableStringBuilder amountBuilder = new SpannableStringBuilder();
        // Non-today items get a plain "day N" title and a coin amount prefixed with "+", so 20
        // coins shows as "+20".
        if (trainingItem.getState() != TrainingItem.State.TODAY) {
            titleBuilder.append(context.getString(R.string.training_list_day, trainingItem.getDay()));
            descriptionBuilder.append(trainingItem.getDescription());
            amountBuilder.append("+" + trainingItem.getCoins());
        } else {
            // Today's entry is shown in bold
            final StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
            // Each start is taken before the append and each end after it, so a span covers
            // exactly the appended text. Since every builder starts empty, a 5-character label is
            // bolded from 0 to 5.
            int start = titleBuilder.length();
            int end;
            titleBuilder.append(context.getString(R.string.training_list_today));
            end = titleBuilder.length();
            titleBuilder.setSpan(boldStyle, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            start = descriptionBuilder.length();
            descriptionBuilder.append(trainingItem.getDescription());
            end = descriptionBuilder.length();
            descriptionBuilder.setSpan(boldStyle, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            start = amountBuilder.length();
            amountBuilder.append("+" + trainingItem.getCoins());
            end = amountBuilder.length();
            amountBuilder.setSpan(boldStyle, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // SpannedString freezes each builder's text and bold spans into an immutable value for the
        // TextView.
        holder.getTitleView().setText(new SpannedString(titleBuilder));
        holder.getDescriptionView().setText(new SpannedString(descriptionBuilder));
        holder.getAmountView().setText(new SpannedString(amountBuilder));

        // The state picks the dot, icon and colors; a state not listed here leaves whatever the
        // recycled row showed before.
        switch (trainingItem.getState()) {
            case DONE:
                holder.getDotView().setBackgroundResource(R.drawable.bg_training_oval_dark);
                holder.getStateIconView().setImageResource(R.drawable.ic_training_done);
                holder.getTitleView().setTextColor(Color.parseColor(StringDecryptor.decode("")));
                holder.getDescriptionView().setTextColor(Color.parseColor(StringDecryptor.decode("")));
                holder.getAmountView().setTextColor(Color.parseColor(StringDecryptor.decode("")));
                break;
            case TODAY:
                // For today, TrainingProgress decides between the done and more icons and between
                // two colors for description and amount. The title uses the accent color either
                // way.
                final boolean isDone = TrainingProgress.INSTANCE.isDone(trainingItem.getDay());
                holder.getDotView().setBackgroundResource(R.drawable.bg_calendar_oval_accent);
                holder.getStateIconView().setImageResource(isDone ? R.drawable.ic_training_done : R.drawable.ic_training_more);
                holder.getTitleView().setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                holder.getDescriptionView().setTextColor(Color.parseColor(!isDone ? StringDecryptor.decode("") : StringDecryptor.decode("")));
                holder.getAmountView().setTextColor(Color.parseColor(!isDone ? StringDecryptor.decode("") : StringDecryptor.decode("")));
                break;
            case LUCKED:
                holder.getDotView().setBackgroundResource(R.drawable.bg_training_oval_gray);
                holder.getStateIconView().setImageResource(R.drawable.ic_training_locked);
                holder.getTitleView().setTextColor(Color.parseColor(StringDecryptor.decode("")));
                holder.getDescriptionView().setTextColor(Color.parseColor(StringDecryptor.decode("")));
                holder.getAmountView().setTextColor(Color.parseColor(StringDecryptor.decode("")));
                break;
        }

        // The coin icon and amount hide together when isCoinHidden is true; GONE also removes
        // their space from the layout.
        holder.getCoinIconView().setVisibility(!trainingItem.isCoinHidden() ? View.VISIBLE : View.GONE);
        holder.getAmountView().setVisibility(!trainingItem.isCoinHidden() ? View.VISIBLE : View.GONE);
        // The divider is dropped under the last child of each group, so no line trails the group.
        holder.getDividerView().setVisibility(isLastChild ? View.GONE : View.VISIBLE);

        return itemView;
    }

    @Override
    public final boolean isChildSelectable(final int groupPosition, final int childPosition) {
        // Every child reports selectable, so child clicks reach the list's click listener.
        return true;
    }

    /**
     * Caches the group row's views, looked up once when the row is inflated and kept in its tag.
     */
    final class GroupHolder {
        private final TextView titleView;
        private final TextView descriptionView;
        private final ImageView arrowView;
        private final View containerView;

        public GroupHolder(final View view) {
            titleView = view.findViewById(R.id.textTitle);
            descriptionView = view.findViewById(R.id.textDescription);
            arrowView = view.findViewById(R.id.iconArrow);
            containerView = view.findViewById(R.id.container);
        }

        public final TextView getTitleView() {
            return titleView;
        }

        public final TextView getDescriptionView() {
            return descriptionView;
        }

        public final ImageView getArrowView() {
            return arrowView;
        }

        public final View getContainerView() {
            return containerView;
        }
    }

    /**
     * Caches the child row's seven views so rebinding a recycled row avoids repeated findViewById
     * lookups.
     */
    final class ChildHolder {
        private final View dotView;
        private final TextView titleView;
        private final TextView descriptionView;
        private final ImageView coinIconView;
        private final TextView amountView;
        private final ImageView stateIconView;
        private final View dividerView;

        public ChildHolder(final View view) {
            dotView = view.findViewById(R.id.iconTimeLineDot);
            titleView = view.findViewById(R.id.textTitle);
            descriptionView = view.findViewById(R.id.textDescription);
            coinIconView = view.findViewById(R.id.iconCoin);
            amountView = view.findViewById(R.id.textAmount);
            stateIconView = view.findViewById(R.id.iconState);
            dividerView = view.findViewById(R.id.divider);
        }

        public final View getDotView() {
            return dotView;
        }

        public final TextView getTitleView() {
            return titleView;
        }

        public final TextView getDescriptionView() {
            return descriptionView;
        }

        public final ImageView getCoinIconView() {
            return coinIconView;
        }

        public final TextView getAmountView() {
            return amountView;
        }

        public final ImageView getStateIconView() {
            return stateIconView;
        }

        public final View getDividerView() {
            return dividerView;
        }
    }
}
