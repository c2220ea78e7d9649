/*
 * Immutable holder for one step-goal reward shown in the reward dialog, also registered with
 * StepAction through the superclass constructor. Equality, hashing and toString each cover all
 * seven fields in declaration order.
 */
package app.telemetry;

public final class RewardDialogData extends StepAction {
    private final String title;
    private final int goal;
    private final int id;
    private final String content;
    private final int rewardAmount;
    private final String buttonText;
    private final boolean canReceive;

    public final String getTitle() {
        return this.title;
    }

    public final int getGoal() {
        return this.goal;
    }

    public final int getId() {
        return this.id;
    }

    public final String getContent() {
        return this.content;
    }

    public final int getRewardAmount() {
        return this.rewardAmount;
    }

    public final String getButtonText() {
        return this.buttonText;
    }

    public final boolean isCanReceive() {
        return this.canReceive;
    }

    public RewardDialogData(String title, int goal, int id, String content, int rewardAmount,
                             String buttonText, boolean canReceive) {
        // The superclass gets a decoded prefix joined with the id, the content, the reward amount,
        // a decoded string and null; title, goal and buttonText live only in this class.
        super(StringDecryptor.decode("") + id, content, rewardAmount, StringDecryptor.decode(""), null);
        // These checks can only run after the superclass constructor, so a null content has
        // already been passed to StepAction when the check throws. buttonText may be null, which
        // equals and hashCode allow for.
        Preconditions2.checkParameterIsNotNull(title, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(content, StringDecryptor.decode(""));
        this.title = title;
        this.goal = goal;
        this.id = id;
        this.content = content;
        this.rewardAmount = rewardAmount;
        this.buttonText = buttonText;
        this.canReceive = canReceive;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RewardDialogData) {
                RewardDialogData other = (RewardDialogData) obj;
                // Two instances are equal only when all seven fields match; strings are compared
                // null-safely through areEqual.
                if (Preconditions2.areEqual(this.title, other.title) && this.goal == other.goal && this.id == other.id && Preconditions2.areEqual(this.content, other.content) && this.rewardAmount == other.rewardAmount && Preconditions2.areEqual(this.buttonText, other.buttonText) && this.canReceive == other.canReceive) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.title;
        int i = 0;
        // Folds the fields in order with multiplier 31, and null strings contribute 0. Example:
        // all strings null, goal 1, id 2, rewardAmount 3 and canReceive false gives (1*31+2)*31 =
        // 1023, then (1023*31+3)*31 = 983196, then 983196*31 = 30479076.
        int hashCode = (((((str != null ? str.hashCode() : 0) * 31) + this.goal) * 31) + this.id) * 31;
        String str2 = this.content;
        int hashCode2 = (((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31) + this.rewardAmount) * 31;
        String str3 = this.buttonText;
        if (str3 != null) {
            i = str3.hashCode();
        }
        int i2 = (hashCode2 + i) * 31;
        // canReceive adds 1 when true and 0 when false.
        boolean z = this.canReceive;
        if (z) {
            z = true;
        }
        return i2 + (z ? 1 : 0);
    }

    @Override
    public String toString() {
        // Joins decoded separators with each field in declaration order.
        return StringDecryptor.decode("") + this.title + StringDecryptor.decode("") + this.goal + StringDecryptor.decode("") + this.id + StringDecryptor.decode("") + this.content + StringDecryptor.decode("") + this.rewardAmount + StringDecryptor.decode("") + this.buttonText + StringDecryptor.decode("") + this.canReceive + StringDecryptor.decode("");
    }
}
