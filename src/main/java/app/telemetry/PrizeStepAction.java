/*
 * A StepAction for a prize, which keeps its own title, index, amount, code and level. It maps them
 * onto the base fields when built. Equality, hashing and text form use all five of its own fields
 * and none of the inherited ones.
 */
package app.telemetry;

public final class PrizeStepAction extends StepAction {
    private final String title;
    private final int index;
    private final int amount;
    private final String code;
    private final int level;
    
    public final int getAmount() {
        return this.amount;
    }
    
    public final String getCode() {
        return this.code;
    }
    
    public final int getLevel() {
        return this.level;
    }
    
    public PrizeStepAction(String title, int index, int amount, String code, int level) {
        // The base name is a decoded prefix followed by the amount, so amount 50 ends in "50". The
        // code becomes the subtitle and the level is passed as iconRes.
        super((new StringBuilder()).append(StringDecryptor.decode("")).append(amount).toString(), code, level, StringDecryptor.decode(""), null);
        this.title = title;
        this.index = index;
        this.amount = amount;
        this.code = code;
        this.level = level;
    }
    
    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once; otherwise it must be a PrizeStepAction and all
        // five fields must match, with title and code compared through Preconditions2.areEqual.
        if (this != other) {
            if (other instanceof PrizeStepAction) {
                PrizeStepAction that = (PrizeStepAction)other;
                if (Preconditions2.areEqual(this.title, that.title) && this.index == that.index && this.amount == that.amount && Preconditions2.areEqual(this.code, that.code) && this.level == that.level) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }
    
    @Override
    public int hashCode() {
        String text = this.title;
        // Fields are folded with multiplier 31 and a null string adds 0. For example, title null,
        // index 1, amount 2, code null and level 3 give ((1*31+2)*31+0)*31+3 = 31716.
        int result = (((text != null ? text.hashCode() : 0) * 31 + this.index) * 31 + this.amount) * 31;
        text = this.code;
        return (result + (text != null ? text.hashCode() : 0)) * 31 + this.level;
    }
    
    
    @Override
    public String toString() {
        // Each field is appended after its own decoded separator, in the order title, index,
        // amount, code, level, with one more decoded piece at the end.
        return (new StringBuilder()).append(StringDecryptor.decode("")).append(this.title).append(StringDecryptor.decode("")).append(this.index).append(StringDecryptor.decode("")).append(this.amount).append(StringDecryptor.decode("")).append(this.code).append(StringDecryptor.decode("")).append(this.level).append(StringDecryptor.decode("")).toString();
    }
}
