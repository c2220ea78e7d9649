/*
 * One plan entry parsed by Gson. It holds an id that HealthPlanSet uses as its index key, a
 * progress count, an auto Q&A flag with a message id, a list of class strings, and finish title
 * and subtitle text. progress and classList have no getters; only equals, hashCode and toString
 * read them.
 */
package com.norbefen.money.cn.plans.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class NeckPlan {

    @SerializedName("id")
    private String id;

    @SerializedName("progress")
    private int progress;

    /**
     * hasAutoQa and messageId are separate fields, and nothing in this class ties a true flag to a
     * non-null id.
     */
    @SerializedName("has_auto_qa")
    private boolean hasAutoQa;

    @SerializedName("qa_message_id")
    private String messageId;

    @SerializedName("class_list")
    private List<String> classList;

    @SerializedName("finish_title")
    private String finishTitle;

    @SerializedName("finish_subtitle")
    private String finishSubtitle;

    public NeckPlan() {
    }

    public final String getId() {
        return this.id;
    }

    public final boolean hasAutoQa() {
        return this.hasAutoQa;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final String getFinishTitle() {
        return this.finishTitle;
    }

    public final String getFinishSubtitle() {
        return this.finishSubtitle;
    }

    @Override
    public boolean equals(Object o) {
        // Checks id, then progress, then the flag, message id, class list and both finish texts,
        // and returns false at the first mismatch.
        if (this != o)
            if (o instanceof NeckPlan)
                if (Preconditions2.areEqual(this.id, ((NeckPlan) o).id))
                    if (this.progress == ((NeckPlan) o).progress)
                        if ((this.hasAutoQa == ((NeckPlan) o).hasAutoQa) && Preconditions2.areEqual(this.messageId, ((NeckPlan) o).messageId) && Preconditions2.areEqual(this.classList, ((NeckPlan) o).classList) && Preconditions2.areEqual(this.finishTitle, ((NeckPlan) o).finishTitle) && Preconditions2.areEqual(this.finishSubtitle, ((NeckPlan) o).finishSubtitle))
                            return true;
                        else
                            return false;
                    else
                        return false;
                else
                    return false;
            else return false;
        else
            return true;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        int result = ((id != null ? id.hashCode() : 0) * 31 + this.progress) * 31;
        // The flag adds 1 when true and 0 when false. For id null, progress 40 and hasAutoQa true,
        // the fold gives (0*31+40)*31 = 1240, then (1240+1)*31 = 38471 before messageId is added.
        int hasAutoQa = this.hasAutoQa ? 1 : 0;
        result = (result + (hasAutoQa != 0 ? 1 : hasAutoQa)) * 31;
        String messageId = this.messageId;
        result = (result + (messageId != null ? messageId.hashCode() : 0)) * 31;
        List<String> classList = this.classList;
        result = (result + (classList != null ? classList.hashCode() : 0)) * 31;
        String finishTitle = this.finishTitle;
        result = (result + (finishTitle != null ? finishTitle.hashCode() : 0)) * 31;
        String finishSubtitle = this.finishSubtitle;
        return result + (finishSubtitle != null ? finishSubtitle.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Concatenates all seven fields in declaration order, each one preceded by a
        // StringDecryptor.decode result. classList prints through the list's own toString.
        return StringDecryptor.decode("") + this.id + StringDecryptor.decode("") + this.progress
                + StringDecryptor.decode("") + this.hasAutoQa + StringDecryptor.decode("") + this.messageId
                + StringDecryptor.decode("") + this.classList + StringDecryptor.decode("") + this.finishTitle
                + StringDecryptor.decode("") + this.finishSubtitle + StringDecryptor.decode("");
    }
}
