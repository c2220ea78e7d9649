/*
 * A RecyclerView row holder for a task list that finds nine child views in the row at construction
 * and keeps them for later binding. Each lookup is passed to Preconditions2.requireNonNull before
 * it is stored. Most views are cast to a concrete widget type, including the custom
 * CountDownTextView, BreatheAnimView and RoundButton. The bottom line and ad views are kept as
 * plain View. The view ids come from two generated R classes, so the inflated layout must contain
 * ids from both.
 */
package app.telemetry;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.rain.ui.CountDownTextView;
import com.norbefen.money.cn.widget.BreatheAnimView;
import com.norbefen.money.cn.widget.round.RoundButton;

public final class TaskViewHolder extends RecyclerView.ViewHolder {

    private ImageView signIcon;
    private TextView taskTitle;
    private TextView taskSubtitle;
    private TextView rewardText;
    private BreatheAnimView breatheView;
    private RoundButton actionButton;
    private View bottomLine;
    private CountDownTextView countDownText;
    private View adView;

    public TaskViewHolder(View itemView) {
        // The super call must come first in a Java constructor, so the null check on itemView
        // follows it.
        super(itemView);
        
        Preconditions2.requireNonNullArg(itemView, StringDecryptor.decode(""));

        View iconRaw = itemView.findViewById(R.id.iv_task_sign);
        Preconditions2.requireNonNull(iconRaw, StringDecryptor.decode(""));
        signIcon = (ImageView) iconRaw;

        // This id and the next four come from a different R class than the other lookups, and
        // findViewById still searches the same itemView for them.
        View taskRaw = itemView.findViewById(com.happy.walk.health.money.R.id.azx);
        Preconditions2.requireNonNull(taskRaw, StringDecryptor.decode(""));
        taskTitle = (TextView) taskRaw;

        View subtitleRaw = itemView.findViewById(com.happy.walk.health.money.R.id.azw);
        Preconditions2.requireNonNull(subtitleRaw, StringDecryptor.decode(""));
        taskSubtitle = (TextView) subtitleRaw;

        View rewardRaw = itemView.findViewById(com.happy.walk.health.money.R.id.av8);
        Preconditions2.requireNonNull(rewardRaw, StringDecryptor.decode(""));
        rewardText = (TextView) rewardRaw;

        View actionRaw = itemView.findViewById(com.happy.walk.health.money.R.id.av7);
        Preconditions2.requireNonNull(actionRaw, StringDecryptor.decode(""));
        // The cast needs the layout to declare a RoundButton at this id; a plain button there
        // would throw a ClassCastException.
        actionButton = (RoundButton) actionRaw;

        View breatheRaw = itemView.findViewById(com.happy.walk.health.money.R.id.ec);
        Preconditions2.requireNonNull(breatheRaw, StringDecryptor.decode(""));
        // BreatheAnimView is a custom widget, so the layout has to use that exact class at this
        // id.
        breatheView = (BreatheAnimView) breatheRaw;

        View lineRaw = itemView.findViewById(R.id.v_bottom_line);
        Preconditions2.requireNonNull(lineRaw, StringDecryptor.decode(""));
        // There is no cast, so the layout can put any View type under this id.
        bottomLine = lineRaw;

        View cdRaw = itemView.findViewById(R.id.frag_task_cd);
        Preconditions2.requireNonNull(cdRaw, StringDecryptor.decode(""));
        // The layout must declare a CountDownTextView here, or the cast fails when a row is
        // created.
        countDownText = (CountDownTextView) cdRaw;

        View adRaw = itemView.findViewById(R.id.iv_frag_ad);
        Preconditions2.requireNonNull(adRaw, StringDecryptor.decode(""));
        // Like bottomLine, this view is kept without a cast.
        adView = adRaw;
    }

    public final ImageView getSignIcon() {
        return signIcon;
    }

    public final TextView getTaskTitle() {
        return taskTitle;
    }

    public final TextView getTaskSubtitle() {
        return taskSubtitle;
    }

    public final TextView getRewardText() {
        return rewardText;
    }

    public final BreatheAnimView getBreatheView() {
        return breatheView;
    }

    public final RoundButton getActionButton() {
        return actionButton;
    }

    public final View getBottomLine() {
        return bottomLine;
    }

    public final CountDownTextView getCountDownText() {
        return countDownText;
    }

    public final View getAdView() {
        return adView;
    }
}
