/*
 * Models one lottery task from the server, with a goal count, the user's progress, a type, an id
 * and display flags, and turns it into UI data. Status comes from comparing progress with the
 * goal. Whether a watch-ad or complete-ad task can be acted on also needs the lottery provider
 * reached through ModuleHub to find it eligible. Title, button text and icon are chosen by
 * matching the task id against known ids; for other ids the ad provider from ModuleHub is asked,
 * with string resources as fallback.
 */
package app.telemetry;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.lottery.common.LotteryConst;

public final class LotteryTask {
  @SerializedName("max_num")
  private int maxNum;
  @SerializedName("prize_id")
  private int prizeId;
  @SerializedName("show")
  private boolean show;
  /**
   * Boxed so that a missing JSON value stays null rather than false; equals and hashCode both
   * allow for the null.
   */
  @SerializedName("extra")
  private Boolean extra;
  @SerializedName("task_id")
  private String taskId;
  @SerializedName("task_type")
  private String taskType;
  @SerializedName("user_current_num")
  private int userCurrentNum;

  public final int getMaxNum() {
    return maxNum;
  }

  public final boolean isShow() {
    return show;
  }

  public final Boolean getExtra() {
    return extra;
  }

  public final String getTaskId() {
    return taskId;
  }

  /**
   * The progress count is mutable and takes part in equals and hashCode, so updating it while the
   * task sits in a hash-based set or map, or inside a LotteryDrawTask used as a key, leaves it in
   * the wrong bucket.
   */
  public final void setUserCurrentNum(int userCurrentNum) {
    this.userCurrentNum = userCurrentNum;
  }

  public final int getUserCurrentNum() {
    return userCurrentNum;
  }

  // 任务是否满足条件
  public final boolean isEligible() {
    // The answer comes from the lottery provider, which receives this task; nothing in this class
    // decides it.
    return ModuleHub.INSTANCE.getLotteryProvider().isVisible(this);
  }

  private boolean isWatchAdTaskType() {
    return Preconditions2.equal(taskType, StringDecryptor.decode(""));
  }

  /**
   * All three conditions must hold; because && short-circuits, the provider is consulted only when
   * the task type matches, and show is read last.
   */
  public final boolean isWatchAdActionable() {
    return isWatchAdTaskType() && isEligible() && show;
  }

  private boolean isCompleteAdTaskType() {
    return Preconditions2.equal(taskType, StringDecryptor.decode(""));
  }

  public final boolean isCompleteAdActionable() {
    return isCompleteAdTaskType() && isEligible() && show;
  }

  public final LotteryConst.TASK_STATUS getTaskStatus() {
    return isGoalReached() ?
        LotteryConst.TASK_STATUS.COMPLETE : LotteryConst.TASK_STATUS.TODO;
  }

  public final boolean isGoalReached() {
    // Uses >= so progress that overshoots still counts as reached: 3 of 3 and 4 of 3 are complete,
    // 2 of 3 is not, and a goal of 0 is reached at once.
    return  userCurrentNum >= maxNum;
  }

  public final String getTaskTitle(Context context) {
    Preconditions2.checkParameterNotNull(context, StringDecryptor.decode(""));
    // taskId must be non-null here, because equals is called on it directly.
    if (taskId.equals(StringDecryptor.decode(""))) {
      String title = context.getString(R.string.lottery_task_watch_video_title);
      Preconditions2.checkNotNull(title, StringDecryptor.decode(""));
      return title;
    } else if (taskId.equals(StringDecryptor.decode(""))) {
      // This title is formatted with the add-time amount from the lottery config held by
      // LotteryRepository, so that config must be available before this branch runs.
      String title2 = context.getString(R.string.lottery_task_add_time_title,
          LotteryRepository.Companion.getLotteryConfig().getAddTimeNum());
      Preconditions2.checkNotNull(title2, StringDecryptor.decode(""));
      return title2;
    }
    // Ids outside the two known ones go to the ad provider; a missing provider or a null title
    // both give an empty string rather than null.
    LotteryTaskActions taskActions = ModuleHub.getAdProvider();
    if (taskActions != null) {
      String title = taskActions.getTitle(context, taskId);
      if (title != null) {
        return title;
      }
    }
    return "";
  }

  public final String getActionText(Context context) {
    Preconditions2.checkParameterNotNull(context, StringDecryptor.decode(""));
    if (Preconditions2.equal(this.taskId, StringDecryptor.decode(""))) {
      String actionText = context.getString(R.string.lottery_action_watch_ad);
      Preconditions2.checkNotNull(actionText, StringDecryptor.decode(""));
      return actionText;
    } else if (Preconditions2.equal(this.taskId, StringDecryptor.decode(""))) {
      String actionText;
      actionText = context.getString(R.string.lottery_action_add_time);
      Preconditions2.checkNotNull(actionText, StringDecryptor.decode(""));
      return actionText;
    } else {
      String actionText2;
      // For other ids the provider's subtitle is used, and the generic action string fills in when
      // either the provider or its subtitle is null, so the provider's null never reaches the
      // caller.
      LotteryTaskActions taskActions = ModuleHub.getAdProvider();
      if (taskActions != null) {
        actionText2 = taskActions.getSubtitle(context, taskId);
        if (actionText2 == null) {
          actionText2 = context.getString(R.string.lottery_action_other);
        }
      } else {
        actionText2 = context.getString(R.string.lottery_action_other);
      }
      Preconditions2.checkNotNull(actionText2, StringDecryptor.decode(""));
      return actionText2;
    }
  }

  public final String getCompleteActionText(Context context) {
    Preconditions2.checkParameterNotNull(context, StringDecryptor.decode(""));
    if (Preconditions2.equal(this.taskId, StringDecryptor.decode(""))) {
      String actionText = context.getString(R.string.lottery_action_complete_watch_ad);
      Preconditions2.checkNotNull(actionText, StringDecryptor.decode(""));
      return actionText;
    } else if (Preconditions2.equal(this.taskId, StringDecryptor.decode(""))) {
      String actionText = context.getString(R.string.lottery_action_complete_watch_ad);
      Preconditions2.checkNotNull(actionText, StringDecryptor.decode(""));
      return actionText;
    } else {
      String actionText2;
      // Mirrors getActionText for other ids, but asks the provider for its action text and falls
      // back to the generic completed-action string.
      LotteryTaskActions taskActions = ModuleHub.getAdProvider();
      if (taskActions != null) {
        actionText2 = taskActions.getActionText(context, taskId);
        if (actionText2 == null) {
          actionText2 = context.getString(R.string.lottery_action_complete_other);
        }
      } else {
        actionText2 = context.getString(R.string.lottery_action_complete_other);
      }
      Preconditions2.checkNotNull(actionText2, StringDecryptor.decode(""));
      return actionText2;
    }
  }

  /**
   * Returns a boxed drawable id for five known task ids and null for any other, so callers must
   * check for null before using it as a resource; taskId must be non-null.
   */
  public final Integer getIconResId() {
    if (taskId.equals(StringDecryptor.decode(""))) {
      return Integer.valueOf(R.drawable.ic_lottery_task_watch_ad);
    } else if (taskId.equals(StringDecryptor.decode(""))) {
      return Integer.valueOf(R.drawable.ic_lottery_task_lock_screen);
    } else if (taskId.equals(StringDecryptor.decode(""))) {
      return Integer.valueOf(R.drawable.ic_lottery_task_app_widget);
    } else if (taskId.equals(StringDecryptor.decode(""))) {
      return Integer.valueOf(R.drawable.ic_lottery_task_wechat_sync);
    } else if (taskId.equals(StringDecryptor.decode(""))) {
      return Integer.valueOf(R.drawable.ic_lottery_task_consume_coin);
    } else {
      return null;
    }
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }

    if (object instanceof LotteryTask) {
      LotteryTask otherLotteryTask = (LotteryTask)object;
      if (maxNum == otherLotteryTask.maxNum &&
              prizeId == otherLotteryTask.prizeId &&
              show == otherLotteryTask.show &&
              Preconditions2.equal(extra, otherLotteryTask.extra) &&
              Preconditions2.equal(taskId, otherLotteryTask.taskId) &&
              Preconditions2.equal(taskType, otherLotteryTask.taskType) &&
              userCurrentNum == otherLotteryTask.userCurrentNum) {
        return true;
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    int res = 0;
    res = 31 * res + maxNum;
    res = 31 * res + prizeId;
    res = 31 * res + (show ? 1 : 0);
    res = 31 * res + (extra != null ? extra.hashCode() : 0);
    res = 31 * res + (taskId != null ? taskId.hashCode() : 0);
    res = 31 * res + (taskType != null ? taskType.hashCode() : 0);
    res = 31 * res + userCurrentNum;
    return res;
  }

  @Override
  public String toString() {
    return StringDecryptor.decode("") +
      maxNum +
      StringDecryptor.decode("") +
      prizeId +
      StringDecryptor.decode("") +
      show +
      StringDecryptor.decode("") +
      extra +
      StringDecryptor.decode("") +
      taskId +
      StringDecryptor.decode("") +
      taskType +
      StringDecryptor.decode("") +
      userCurrentNum +
      StringDecryptor.decode("");
  }
}
