/*
 * Request body that asks getDiscussionList for one page of a topic's discussions, sent as
 * topic_id, page_size and less_than_id. pageSize and lessThanId are nullable Integers, so either
 * can be left out of the request. The constructor applies no default, so callers must pass
 * DEFAULT_PAGE_SIZE themselves if they want 20. The Companion carries no members.
 */
package com.norbefen.money.cn.topic.bean;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class DiscussionReq {

	

	public static final Companion Companion = new Companion(null);

	/**
	 * Not referenced inside this class; the constructor never substitutes it for a null pageSize.
	 */
	public static final int DEFAULT_PAGE_SIZE = 20;

	@SerializedName("topic_id")
	private final int topicId;

	@SerializedName("page_size")
	private final Integer pageSize;

	@SerializedName("less_than_id")
	private final Integer lessThanId;

	public DiscussionReq(int topicId, Integer pageSize, Integer lessThanId) {
		this.topicId = topicId;
		this.pageSize = pageSize;
		this.lessThanId = lessThanId;
	}

	@Override
	public boolean equals(Object other) {
		if(this != other) {
			if(other instanceof DiscussionReq) {
				DiscussionReq otherReq = (DiscussionReq) other;
				// The nullable Integers are compared by value through Preconditions2.areEqual, not
				// by reference.
				if(topicId == otherReq.topicId && Preconditions2.areEqual(pageSize, otherReq.pageSize) && Preconditions2.areEqual(lessThanId, otherReq.lessThanId)) {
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
		// Example: topicId 5, pageSize 20 and lessThanId null give (5 * 31 + 20) * 31 + 0 = 5425.
		int hashCode = topicId * 31;
		Integer pageSize = this.pageSize;
		hashCode = (hashCode + (pageSize != null ? pageSize.hashCode() : 0)) * 31;
		Integer lessThanId = this.lessThanId;
		return hashCode + (lessThanId != null ? lessThanId.hashCode() : 0);
	}

	@Override
	public String toString() {
		return StringDecryptor.decode("") + topicId + StringDecryptor.decode("") + pageSize + StringDecryptor.decode("") + lessThanId + StringDecryptor.decode("");
	}

	public static final class Companion {

		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
