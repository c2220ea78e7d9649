/*
 * Bundles what a paged discussion view observes and triggers. It holds a LiveData of a Paging
 * PagedList of Discussion, a LiveData of LoadingState, and two no-argument callbacks named retry
 * and refresh. The constructor passes all four to Preconditions2.checkNotNullParameter and then
 * stores them in final fields that are only read through getters. equals, hashCode and toString
 * work on the holder and function objects themselves, never on the values the LiveData currently
 * carries.
 */
package com.norbefen.money.cn.topic.bean;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import kotlin.jvm.functions.Function0;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import kotlin.Unit;

public final class DiscussionList {

	

	private final LiveData<PagedList<Discussion>> list;
	private final LiveData<LoadingState> loadingState;
	/**
	 * Function0<Unit> is a Kotlin no-argument callback; invoke() runs it and returns Unit.
	 */
	private final Function0<Unit> retry;
	private final Function0<Unit> refresh;

	public DiscussionList(LiveData<PagedList<Discussion>> list, LiveData<LoadingState> loadingState, Function0<Unit> retry, Function0<Unit> refresh) {
		Preconditions2.checkNotNullParameter(list, StringDecryptor.decode(""));
		Preconditions2.checkNotNullParameter(loadingState, StringDecryptor.decode(""));
		Preconditions2.checkNotNullParameter(retry, StringDecryptor.decode(""));
		Preconditions2.checkNotNullParameter(refresh, StringDecryptor.decode(""));
		this.list = list;
		this.loadingState = loadingState;
		this.retry = retry;
		this.refresh = refresh;
	}

	public final LiveData<PagedList<Discussion>> getList() {
		return list;
	}

	public final LiveData<LoadingState> getLoadingState() {
		return loadingState;
	}

	public final Function0<Unit> getRetry() {
		return retry;
	}

	public final Function0<Unit> getRefresh() {
		return refresh;
	}

	@Override
	public boolean equals(Object other) {
		if(this != other) {
			if(other instanceof DiscussionList) {
				DiscussionList otherList = (DiscussionList) other;
				// Equality compares the LiveData and callback objects, not their current list
				// contents or loading flags.
				if(Preconditions2.areEqual(list, otherList.list) && Preconditions2.areEqual(loadingState, otherList.loadingState) && Preconditions2.areEqual(retry, otherList.retry) && Preconditions2.areEqual(refresh, otherList.refresh)) {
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
		// The null branches mirror the Kotlin hashing pattern. Each non-null field adds its own
		// hashCode in declaration order with the 31 multiplier.
		LiveData list = this.list;
		int hashCode = (list != null ? list.hashCode() : 0) * 31;
		LiveData loadingState = this.loadingState;
		hashCode = (hashCode + (loadingState != null ? loadingState.hashCode() : 0)) * 31;
		Function0 retry = this.retry;
		hashCode = (hashCode + (retry != null ? retry.hashCode() : 0)) * 31;
		Function0 refresh = this.refresh;
		return hashCode + (refresh != null ? refresh.hashCode() : 0);
	}

	@Override
	public String toString() {
		// The LiveData holders are concatenated as objects, so the text does not show the pages or
		// state they hold.
		return StringDecryptor.decode("") + list + StringDecryptor.decode("") + loadingState + StringDecryptor.decode("") + retry + StringDecryptor.decode("") + refresh + StringDecryptor.decode("");
	}
}
