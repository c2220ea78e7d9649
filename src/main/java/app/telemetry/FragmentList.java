/*
 * Wraps the fragment list from a JSON response, with equals and hashCode delegating to that list.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FragmentList {

    /**
     * 用户碎片列表
     */
    @SerializedName("fragment")
    private List<LotteryFragment> fragments;

    public final List<LotteryFragment> getFragments() {
        return this.fragments;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FragmentList) {
                FragmentList other = (FragmentList)o;
                if (Preconditions2.isEqual(this.fragments, other.fragments)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * A null list hashes to 0, while an empty list hashes to 1 by the List hashCode contract, so
     * the two wrappers hash differently.
     */
    public int hashCode() {
        List<LotteryFragment> fragments = this.fragments;
        return fragments != null ? fragments.hashCode() : 0;
    }

    public String toString() {
        return StringDecryptor.decode("") + this.fragments + StringDecryptor.decode("");
    }
}
