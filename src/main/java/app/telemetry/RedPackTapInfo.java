/*
 * Immutable pair of a RedEnvelopeInfo and an active flag, with equality and hash code taken over
 * both fields.
 */
package app.telemetry;

public final class RedPackTapInfo {

    public final boolean isActive() {
        return this.active;
    }

    public final RedEnvelopeInfo getItem() {
        return this.item;
    }

    public RedPackTapInfo(RedEnvelopeInfo item, boolean active) {
        this.item = item;
        this.active = active;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RedPackTapInfo) {
                RedPackTapInfo other = (RedPackTapInfo) o;
                // The items are compared through Preconditions2.areEqual and the flags directly; a
                // different class, or null, is never equal.
                if (Preconditions2.areEqual(this.item, other.item) && this.active == other.active) {
                    return true;
                }

            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.item + StringDecryptor.decode("") + this.active + StringDecryptor.decode("");
    }

    @Override
    public int hashCode() {
        RedEnvelopeInfo item = this.item;
        // A null item counts as 0 before the multiply by 31.
        int result = (item != null ? item.hashCode() : 0) * 31;
        int activeFlag = this.active ? 1 : 0;
        // Adds 1 for an active flag and 0 otherwise: an item hashing to 3 with active true gives
        // 94, and a null item with active false gives 0.
        return result + (activeFlag != 0 ? 1 : activeFlag);
    }

    private final RedEnvelopeInfo item;
    private final boolean active;
}
