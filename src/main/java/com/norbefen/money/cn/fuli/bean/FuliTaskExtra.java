/*
 * Optional extra data attached to a task and read from JSON by Gson: a topic URL and whether the
 * topic was joined. There is no constructor or setter, so the fields are set by Gson and otherwise
 * stay null.
 */
package com.norbefen.money.cn.fuli.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class FuliTaskExtra{

    @SerializedName(value = "topic_url")
    private String topicUrl;

    /**
     * Boxed Boolean, so a missing key stays null and is distinct from an explicit false; unboxing
     * a null here throws.
     */
    @SerializedName("join_topic")
    private Boolean joinTopic;

    public final String getTopicUrl() {
        return topicUrl;
    }

    public final Boolean getJoinTopic() {
        return joinTopic;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FuliTaskExtra)) return false;

        FuliTaskExtra that = (FuliTaskExtra) o;

        if (!Preconditions2.areEqual(topicUrl, that.topicUrl))
            return false;
        return Preconditions2.areEqual(joinTopic, that.joinTopic);
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0; Boolean.hashCode gives 1231 for true and 1237 for false.
        int result = topicUrl != null ? topicUrl.hashCode() : 0;
        result = 31 * result + (joinTopic != null ? joinTopic.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + topicUrl +
                StringDecryptor.decode("") + joinTopic +
                StringDecryptor.decode("");
    }
}
