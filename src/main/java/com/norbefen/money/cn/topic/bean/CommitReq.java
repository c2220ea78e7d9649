/*
 * Immutable request body for posting a comment on a topic, serialized by Gson under the keys
 * topic_id and content. equals and hashCode both use the two fields, so requests with the same
 * topic and text compare equal.
 */
package com.norbefen.money.cn.topic.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class CommitReq {

	

	@SerializedName("topic_id")
	private final int topicId;

	@SerializedName("content")
	private final String content;

	public CommitReq(int topicId, String content) {
		// content is handed to Preconditions2.checkNotNullParameter before either field is
		// assigned.
		Preconditions2.checkNotNullParameter(content, StringDecryptor.decode(""));
		this.topicId = topicId;
		this.content = content;
	}

	@Override
	public boolean equals(Object other) {
		if(this != other) {
			if(other instanceof CommitReq) {
				CommitReq otherCommit = (CommitReq) other;
				if(topicId == otherCommit.topicId && Preconditions2.areEqual(content, otherCommit.content)) {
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
		// Example: topicId 3 with content null gives 3 * 31 + 0 = 93.
		int hashCode = topicId * 31;
		return hashCode + (content != null ? content.hashCode() : 0);
	}

	@Override
	public String toString() {
		return StringDecryptor.decode("") + topicId + StringDecryptor.decode("") + content + StringDecryptor.decode("");
	}
}
