/*
 * One discussion entry as Gson decodes it from the getDiscussionList reply. It holds its id, topic
 * id, text, and the poster's nickname and avatar URL, mapped from snake_case keys. The fields are
 * non-final and take no constructor arguments, so they are filled through reflection. topicId is
 * the only one with a setter. equals and hashCode cover all five fields in declaration order.
 */
package com.norbefen.money.cn.topic.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class Discussion {

	

	@SerializedName("id")
	private int id;

	@SerializedName("topic_id")
	private int topicId;

	@SerializedName("content")
	private String content;

	@SerializedName("nickname")
	private String nickName;

	@SerializedName("headimgurl")
	private String headImgUrl;

	public final int getId() {
		return id;
	}

	public final int getTopicId() {
		return topicId;
	}

	/**
	 * The only mutator, so topicId is the one field callers can change after decoding.
	 */
	public final void setTopicId(int param) {
		topicId = param;
	}

	public final String getContent() {
		return content;
	}

	public final String getNickName() {
		return nickName;
	}

	public final String getHeadImgUrl() {
		return headImgUrl;
	}

	@Override
	public String toString() {
		return StringDecryptor.decode("") + id + StringDecryptor.decode("") + topicId + StringDecryptor.decode("") + content + StringDecryptor.decode("") + nickName + StringDecryptor.decode("") + headImgUrl + StringDecryptor.decode("");
	}

	@Override
	public boolean equals(Object other) {
		if(this != other) {
			if(other instanceof Discussion) {
				Discussion otherDiscussion = (Discussion) other;
				if(id == otherDiscussion.id && topicId == otherDiscussion.topicId && Preconditions2.areEqual(content, otherDiscussion.content) && Preconditions2.areEqual(nickName, otherDiscussion.nickName) && Preconditions2.areEqual(headImgUrl, otherDiscussion.headImgUrl)) {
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
		// Null strings add 0. Example: id 1, topicId 2 and all strings null give ((1 * 31 + 2) *
		// 31) * 31 * 31 = 983103.
		int hashCode = (id * 31 + topicId) * 31;
		String content = this.content;
		int hashCode2 = (hashCode + (content != null ? content.hashCode() : 0)) * 31;
		String nickName = this.nickName;
		hashCode2 = (hashCode2 + (nickName != null ? nickName.hashCode() : 0)) * 31;
		String headImgUrl = this.headImgUrl;
		return hashCode2 + (headImgUrl != null ? headImgUrl.hashCode() : 0);
	}
	
	
}
