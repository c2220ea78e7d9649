/*
 * Immutable snapshot of a paged load: three flags and an optional Throwable. DiscussionList
 * exposes it through its loadingState LiveData. The six-argument constructor is the Kotlin
 * default-argument entry point and forwards to the four-argument one. Equality also compares
 * error, so two states with the same flags but different Throwable instances are not equal.
 */
package com.norbefen.money.cn.topic.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class LoadingState {

	

	private final boolean isLoading;
	private final boolean isMore;
	private final boolean isEnd;
	/**
	 * Null when no failure is recorded, and always null when the default-argument constructor gets
	 * bit 8.
	 */
	private final Throwable error;

	public LoadingState(boolean isLoading, boolean isMore, boolean isEnd, Throwable error) {
		this.isLoading = isLoading;
		this.isMore = isMore;
		this.isEnd = isEnd;
		this.error = error;
	}

	public final boolean isLoading() {
		return isLoading;
	}

	public final boolean isMore() {
		return isMore;
	}

	public final boolean isEnd() {
		return isEnd;
	}

	// Default-argument constructor: bit 8 in mask means no error was given.
	public LoadingState(boolean isLoading, boolean isMore, boolean isEnd, Throwable error, int mask, DefaultConstructorMarker constructor) {
		// Only bit 8 is tested, so a mask of 9 or 15 also drops error. The three flags are always
		// taken from the arguments as given.
		this(isLoading, isMore, isEnd, (mask & 8) != 0 ? null : error);
	}

	public final Throwable getError() {
		return error;
	}

	@Override
	public boolean equals(Object other) {
		if(this != other) {
			if(other instanceof LoadingState) {
				LoadingState otherState = (LoadingState) other;
				if(isLoading == otherState.isLoading && isMore == otherState.isMore && isEnd == otherState.isEnd && Preconditions2.areEqual(error, otherState.error)) {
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
		boolean loading = isLoading;
		int isLoadingInt = loading?1:0;
		// The ternaries reduce each flag to 1 for true and 0 for false. Example: loading only, no
		// error, gives ((1 * 31 + 0) * 31 + 0) * 31 = 29791.
		int hashCode = (isLoadingInt != 0?1:isLoadingInt) * 31;
		loading = isMore;
		isLoadingInt = loading?1:0;
		hashCode = (hashCode + (isLoadingInt != 0?1:isLoadingInt)) * 31;
		loading = isEnd;
		isLoadingInt = loading?1:0;
		hashCode = (hashCode + (isLoadingInt != 0?1:isLoadingInt)) * 31;
		Throwable error = this.error;
		return hashCode + (error != null ? error.hashCode() : 0);
	}

	@Override
	public String toString() {
		return StringDecryptor.decode("") + isLoading + StringDecryptor.decode("") + isMore + StringDecryptor.decode("") + isEnd + StringDecryptor.decode("") + error + StringDecryptor.decode("");
	}
}
