/*
 * Carries a draw response that pairs fragments, free draws and a prize with one LotteryTask,
 * filled by Gson through the SerializedName keys. Only the free-draw count and the task have
 * getters. The other two fields still take part in equals and hashCode, so responses that differ
 * only in fragments or prize are unequal.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class LotteryDrawTask {
  @SerializedName("fragment")
  private List<LotteryFragment> fragments;
  @SerializedName("free_draw")
  private int freeDraw;
  @SerializedName("task")
  private LotteryTask task;
  @SerializedName("prize")
  private LotteryPrize prize;

  public final int getFreeDraw() {
    return freeDraw;
  }

  public final LotteryTask getTask() {
    return task;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }

    if (object instanceof LotteryDrawTask) {
      LotteryDrawTask otherLotteryDrawTask = (LotteryDrawTask)object;
      if (Preconditions2.equal(fragments, otherLotteryDrawTask.fragments) &&
              freeDraw == otherLotteryDrawTask.freeDraw &&
              Preconditions2.equal(prize, otherLotteryDrawTask.prize) &&
              Preconditions2.equal(task, otherLotteryDrawTask.task)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    int res = 0;
    res = 31 * res + (fragments != null ? fragments.hashCode() : 0);
    res = 31 * res + freeDraw;
    res = 31 * res + (prize != null ? prize.hashCode() : 0);
    // The task's own hashCode joins here, so a task whose current count is later changed through
    // its setter changes this hash too.
    res = 31 * res + (task != null ? task.hashCode() : 0);
    return res;
  }

  @Override
  public String toString() {
    return StringDecryptor.decode("") +
      fragments +
      StringDecryptor.decode("") +
      freeDraw +
      StringDecryptor.decode("") +
      prize +
      StringDecryptor.decode("") +
      task +
      StringDecryptor.decode("");
  }
}
