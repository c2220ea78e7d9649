package com.norbefen.money.cn.fuli.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One task of the welfare list: what it is (type), what it pays per completion (reward), how many
 * completions a day count (limit) and how many are done (completed).
 */
public final class FuliTask {

    public enum State {
        IDLE,
        GET_REWARD,
        REWARDED
    }

    @SerializedName("key")
    private String key;

    @SerializedName("task_id")
    private String taskId;

    @SerializedName("type")
    private String type;

    @SerializedName("title")
    private String title;

    @SerializedName("reward")
    private int reward;

    @SerializedName("limit")
    private int limit;

    @SerializedName("completed")
    private int completed;

    @SerializedName("max_count")
    private int maxCount;

    @SerializedName("remain_time")
    private String remainTime;

    @SerializedName("task_count")
    private int taskCount;

    @SerializedName("extra")
    private FuliTaskExtra extra;

    private transient State state = State.IDLE;

    public final String getKey() {
        return key;
    }

    public final String getTaskId() {
        return taskId;
    }

    public final String getType() {
        return type;
    }

    public final String getTaskCode() {
        return type;
    }

    public final int getTaskCount() {
        return taskCount;
    }

    public final String getTitle() {
        return title;
    }

    public final int getReward() {
        return reward;
    }

    public final int getCoins() {
        return reward;
    }

    public final int getLimit() {
        return limit;
    }

    public final int getCompleted() {
        return completed;
    }

    public final int getMaxCount() {
        return maxCount;
    }

    public final String getRemainTime() {
        return remainTime;
    }

    public final FuliTaskExtra getExtra() {
        return extra;
    }

    public final State getState() {
        return state;
    }

    public final void setState(State state) {
        this.state = state;
    }

    /** A task whose completions of the day are all done has paid out; the others wait for their next one. */
    public final void refreshState() {
        state = limit > 0 && completed >= limit ? State.REWARDED : State.IDLE;
    }
}
