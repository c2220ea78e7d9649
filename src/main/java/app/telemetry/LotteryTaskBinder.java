/*
 * Binds a LotteryTask into a row with a title, an action button styled by whether the task's goal
 * is reached, and an optional icon. The task builds its own title and button text from the row's
 * Context. Each bind attaches a new LotteryTaskClickListener, which posts the task to RxBus
 * through ClickAspect.
 */
package app.telemetry;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbefen.money.cn.R;

/**
 * Item binder for lottery task pieces
 */
public final class LotteryTaskBinder extends ItemBinder {

    public static final class LotteryTaskViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView actionButton;
        private final ImageView icon;

        public LotteryTaskViewHolder(View itemView) {
            super(itemView);
            Preconditions2.checkNotNull(itemView, StringDecryptor.decode(""));
            View findViewById = itemView.findViewById(com.happy.walk.health.money.R.id.b04);
            Preconditions2.checkNotNullValue(findViewById, StringDecryptor.decode(""));
            this.title = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(com.happy.walk.health.money.R.id.as6);
            Preconditions2.checkNotNullValue(findViewById2, StringDecryptor.decode(""));
            this.actionButton = (TextView) findViewById2;
            // Unlike the other two views, the icon is not checked. A layout without iv_task yields
            // a null icon, and bindItem then skips it.
            this.icon = (ImageView) itemView.findViewById(R.id.iv_task);
        }

        public final TextView getTitle() {
            return title;
        }

        public final TextView getActionButton() {
            return actionButton;
        }

        public final ImageView getIcon() {
            return icon;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The casts assume only LotteryTask items and holders from this binder reach it; another
        // type throws ClassCastException.
        bindItem((LotteryTaskViewHolder) holder, (LotteryTask) item);
    }

    protected LotteryTaskViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        Preconditions2.checkNotNull(inflater, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(parent, StringDecryptor.decode(""));
        View view = inflater.inflate(R.layout.item_lottery_task_v2, parent, false);
        Preconditions2.checkNotNullValue(view, StringDecryptor.decode(""));
        return new LotteryTaskViewHolder(view);
    }

    protected void bindItem(LotteryTaskViewHolder holder, LotteryTask item) {
        Preconditions2.checkNotNull(holder, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(item, StringDecryptor.decode(""));
        View itemView = holder.itemView;
        Preconditions2.checkNotNullValue(itemView, StringDecryptor.decode(""));
        final Context context = itemView.getContext();
        // The Context must be present because the task builds its title and both button texts from
        // it.
        Preconditions2.checkNotNullValue(context, StringDecryptor.decode(""));

        String taskTitle = item.getTaskTitle(context);
        holder.getTitle().setText(taskTitle);
        // A reached goal shows the complete text, the complete-style background and turns clicks
        // off. Otherwise the button shows the action text and the active background, with clicks
        // turned on.
        if (item.isGoalReached()) {
            String completeActionText = item.getCompleteActionText(context);
            holder.getActionButton().setText(completeActionText);
            holder.getActionButton().setTextColor(Color.parseColor(StringDecryptor.decode("")));
            holder.getActionButton().setBackgroundResource(R.drawable.bg_lottery_task_action_complete_v2);

            holder.getActionButton().setClickable(false);
        } else {
            String actionText = item.getActionText(context);
            holder.getActionButton().setText(actionText);
            holder.getActionButton().setTextColor(Color.parseColor(StringDecryptor.decode("")));
            holder.getActionButton().setBackgroundResource(R.drawable.bg_lottery_task_action_v2);

            holder.getActionButton().setClickable(true);
        }

        // A new listener replaces the one from the row's previous item, so a tap posts the task
        // that is bound now.
        holder.getActionButton().setOnClickListener(new LotteryTaskClickListener(item));

        ImageView icon = holder.getIcon();
        if (icon != null) {
            Integer iconResId = item.getIconResId();
            // A null icon resource hides the view, so a recycled row does not keep its previous
            // image on display.
            if (iconResId != null) {
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(iconResId);
            } else {
                icon.setVisibility(View.GONE);
            }
        }
    }
}
