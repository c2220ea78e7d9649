/*
 * Tracks which step, punch, reward and sign items have been claimed by storing one boolean flag
 * per item in the default MmkvStorage. Each key is a per-kind prefix joined to the item id. Each
 * mark method writes true under the same key that the matching is method reads, and an absent key
 * reads as false. The class also exposes the daily check-in reward list from the coin manager's
 * reward config, returned only when that list holds at least seven entries.
 */
package app.telemetry;

import com.norbefen.money.cn.coin.bean.RewardCoinConfig;
import com.norbefen.money.cn.coin.bean.StepCheckinConfig;

import java.util.List;

/**
 * 任务签到辅助类
 */
public final class CheckinHelper {

    /**
     * Each prefix is prepended to an id to form a storage key; sign keys concatenate signPrefix
     * inline rather than going through a helper like the other three kinds.
     */
    private static final String stepPrefix = StringDecryptor.decode("");
    private static final String punchPrefix = StringDecryptor.decode("");
    private static final String rewardPrefix = StringDecryptor.decode("");
    private static final String signPrefix = StringDecryptor.decode("");
    /**
     * Eager singleton; the private constructor keeps this the only instance.
     */
    public static final CheckinHelper instance = new CheckinHelper();

    private CheckinHelper() {
    }

    /**
     * Returns an empty list when the reward config or its step check-in section is null, or when
     * the reward list is shorter than seven. For example, a config with 5 entries yields an empty
     * list, while one with 7 or more yields the config's own list.
     */
    public final List<Integer> getCheckinDays() {
        StepCheckinConfig checkinConfig = null;
        RewardCoinConfig rewardConfig = CoinManager.Companion.getInstance().getRewardConfig();
        if (rewardConfig != null) {
            checkinConfig = rewardConfig.getStepCheckin();
        }
        if (checkinConfig != null) {
            return checkinConfig.getRewardCoins().size() < 7 ? ListUtils.emptyList() : checkinConfig.getRewardCoins();
        } else {
            return ListUtils.emptyList();
        }
    }

    private final String stepKey(String stepId) {
        return stepPrefix + stepId;
    }

    private final String punchKey(String taskId) {
        return punchPrefix + taskId;
    }

    private final String rewardKey(String rewardId) {
        return rewardPrefix + rewardId;
    }

    /**
     * The id goes through Preconditions2.checkNotEmpty before the lookup; an id never marked reads
     * as false.
     */
    public final boolean isStepClaimed(String stepId) {
        Preconditions2.checkNotEmpty(stepId, StringDecryptor.decode(""));
        return MmkvStorage.COMPANION
                .getDefault().getBoolean(this.stepKey(stepId), false);
    }

    public final void markStepClaimed(String stepId) {
        Preconditions2.checkNotEmpty(stepId, StringDecryptor.decode(""));
        MmkvStorage.COMPANION
                .getDefault()
                .putBoolean(this.stepKey(stepId), true);
    }

    public final boolean isPunchClaimed(String taskId) {
        Preconditions2.checkNotEmpty(taskId, StringDecryptor.decode(""));
        return MmkvStorage.COMPANION
                .getDefault().getBoolean(this.punchKey(taskId), false);
    }

    public final void markPunchClaimed(String taskId) {
        Preconditions2.checkNotEmpty(taskId, StringDecryptor.decode(""));
        MmkvStorage.COMPANION
                .getDefault()
                .putBoolean(this.punchKey(taskId), true);
    }

    /**
     * Unlike the other checks, a null id is not validated and counts as already claimed, so there
     * is nothing to claim without an id; a non-null id that was never marked reads false.
     */
    public final boolean isRewardClaimed(String rewardId) {
        return rewardId != null
                ? MmkvStorage.COMPANION
                .getDefault()
                .getBoolean(this.rewardKey(rewardId), false)
                : true;
    }

    /**
     * A null id is ignored without writing, which matches isRewardClaimed treating null as
     * claimed.
     */
    public final void markRewardClaimed(String rewardId) {
        if (rewardId != null) {
        MmkvStorage.COMPANION
                .getDefault()
                .putBoolean(this.rewardKey(rewardId), true);
        }
    }

    /**
     * The key is built inline from signPrefix and must match the concatenation in markSignClaimed
     * exactly, or claims will not be found.
     */
    public final boolean isSignClaimed(String signId) {
        Preconditions2.checkNotEmpty(signId, StringDecryptor.decode(""));
        return MmkvStorage.COMPANION
                .getDefault().getBoolean(signPrefix +signId, false);
    }

    public final void markSignClaimed(String signId) {
        Preconditions2.checkNotEmpty(signId, StringDecryptor.decode(""));
        MmkvStorage.COMPANION
                .getDefault()
                .putBoolean(signPrefix+ signId, true);
    }
}
