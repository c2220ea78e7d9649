/*
 * Immutable body of a feedback submission, which Gson serializes with the names content, phone_num
 * and title. equals and hashCode both use all three strings, so two requests with equal text
 * compare equal and hash alike.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

public final class FeedBackRequest {
    @SerializedName("content")
    private final String content;
    @SerializedName("phone_num")
    private final String phoneNum;
    @SerializedName("title")
    private final String title;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FeedBackRequest) {
                FeedBackRequest feedBackRequest = (FeedBackRequest) obj;
                // Fields are compared with Preconditions2.areEqual in the order phoneNum, content,
                // title; an argument that is not a FeedBackRequest, including null, returns false.
                if (Preconditions2.areEqual((Object) this.phoneNum, (Object) feedBackRequest.phoneNum) && Preconditions2.areEqual((Object) this.content, (Object) feedBackRequest.content) && Preconditions2.areEqual((Object) this.title, (Object) feedBackRequest.title)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.phoneNum;
        // The three hashes combine as (h(phoneNum)*31 + h(content))*31 + h(title), with 0 for a
        // null field; hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
        int iHashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.content;
        int iHashCode2 = (iHashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.title;
        return iHashCode2 + (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.phoneNum + StringDecryptor.decode("") + this.content + StringDecryptor.decode("") + this.title + StringDecryptor.decode("");
    }

    /**
     * The constructor takes phone, content, title, which differs from the declared field order;
     * FeedBackRepository.submitFeedBack passes its arguments in this same order.
     */
    public FeedBackRequest(String str, String str2, String str3) {
        Preconditions2.checkNotNullParameter(str, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(str2, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(str3, StringDecryptor.decode(""));
        this.phoneNum = str;
        this.content = str2;
        this.title = str3;
    }
}
