/*
 * A Gson request body for submitting collected red envelopes. It carries an activity key and a
 * list of Prize2, serialised under the names in the annotations. equals, hashCode and toString are
 * all based on those two fields.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class RedEnvelopeSubmitReq {

    @SerializedName("activity_key")
    private final String activityKey;

    @SerializedName("red_envelopes")
    private final ArrayList<Prize2> redEnvelopes;

    /**
     * Both arguments must be non-null; the list is kept by reference, so later changes the caller
     * makes to it appear in the request.
     */
    public RedEnvelopeSubmitReq(String str, ArrayList<Prize2> arrayList) {
        Preconditions2.checkNotNullParameter(str, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(arrayList, StringDecryptor.decode(""));
        this.activityKey = str;
        this.redEnvelopes = arrayList;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once; otherwise both fields must match, and the lists are
        // compared element by element through ArrayList.equals.
        if (this != obj) {
            if (obj instanceof RedEnvelopeSubmitReq) {
                RedEnvelopeSubmitReq redEnvelopeSubmitReq = (RedEnvelopeSubmitReq) obj;
                if (Preconditions2.areEqual((Object) this.activityKey, (Object) redEnvelopeSubmitReq.activityKey) && Preconditions2.areEqual(this.redEnvelopes, redEnvelopeSubmitReq.redEnvelopes)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.activityKey;
        // A null field counts as 0; e.g. a key hash of 5 and a list hash of 2 give 5 * 31 + 2 =
        // 157.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        ArrayList<Prize2> arrayList = this.redEnvelopes;
        return hashCode + (arrayList != null ? arrayList.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Joins decoded label strings around the two field values.
        return StringDecryptor.decode("") + this.activityKey + StringDecryptor.decode("") + this.redEnvelopes + StringDecryptor.decode("");
    }
}
