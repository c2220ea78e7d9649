/*
 * Pairs a topic id with a list of Discussion entries. Its fields are private, with no constructor
 * arguments or setters, so only reflection can set them. equals and hashCode combine topicId with
 * the list's own equality and hash.
 */
package com.norbefen.money.cn.topic.bean;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class DiscussionMap {

	

	private int topicId;
	private List<Discussion> list;

	@Override
	public String toString() {
		return StringDecryptor.decode("") + topicId + StringDecryptor.decode("") + list + ")";
	}

	@Override
	public boolean equals(Object other) {
		if(this != other) {
			if(other instanceof DiscussionMap) {
				DiscussionMap otherMap = (DiscussionMap) other;
				if(topicId == otherMap.topicId && Preconditions2.areEqual(list, otherMap.list)) {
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
		// Example: topicId 2 with a null list gives 62.
		int hashCode = topicId * 31;
		return hashCode + (list != null ? list.hashCode() : 0);
	}
}
