/*
 * Request body for getTopicDetailList that carries only topic_id. Equality is by that id, and
 * hashCode returns the id unchanged, so topic 7 hashes to 7.
 */
package com.norbefen.money.cn.topic.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;

public final class TopicDetailReq {

	@SerializedName("topic_id")
	private final int topicId;

	public TopicDetailReq(int topicId) {
		this.topicId = topicId;
	}

	@Override
	public boolean equals(Object other) {
		if(this != other) {
			if(other instanceof TopicDetailReq) {
				TopicDetailReq detailReq = (TopicDetailReq) other;
				if(topicId == detailReq.topicId) {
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
		return topicId;
	}

	@Override
	public String toString() {
		return StringDecryptor.decode("") + topicId + StringDecryptor.decode("");
	}
}
