/*
 * Immutable topic card that Gson reads from the keys url, title, content_id, img and summary. It
 * is Parcelable, so it can be put into a Bundle or Intent. writeToParcel writes the five fields in
 * declaration order, and Creator.createFromParcel reads them back in that same order, so the two
 * must be changed together. Only url, title and contentId have getters.
 */
package com.norbefen.money.cn.topic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class TopicCard implements Parcelable {

	

	/**
	 * Android finds this static field by the name CREATOR when unparceling. It is a raw Creator,
	 * so createFromParcel returns Object.
	 */
	public static final Parcelable.Creator CREATOR = new Creator();

	@SerializedName("url")
	private final String url;

	@SerializedName("title")
	private final String title;

	@SerializedName("content_id")
	private final int contentId;

	@SerializedName("img")
	private final String img;

	@SerializedName("summary")
	private final String summary;

	public TopicCard(String url, String title, int contentId, String img, String summary) {
		// The four strings go to Preconditions2.checkNotNullParameter; contentId is a primitive
		// and cannot be null.
		Preconditions2.checkNotNullParameter(url, StringDecryptor.decode(""));
		Preconditions2.checkNotNullParameter(title, StringDecryptor.decode(""));
		Preconditions2.checkNotNullParameter(img, StringDecryptor.decode(""));
		Preconditions2.checkNotNullParameter(summary, StringDecryptor.decode(""));
		this.url = url;
		this.title = title;
		this.contentId = contentId;
		this.img = img;
		this.summary = summary;
	}

	public final String getUrl() {
		return url;
	}

	public final String getTitle() {
		return title;
	}

	public final int getContentId() {
		return contentId;
	}

	@Override
	public int describeContents() {
		// 0 means no file descriptors are written into the parcel.
		return 0;
	}

	@Override
	public boolean equals(Object other) {
		if(this != other) {
			if(other instanceof TopicCard) {
				TopicCard otherCard = (TopicCard) other;
				if(Preconditions2.areEqual(url, otherCard.url) && Preconditions2.areEqual(title, otherCard.title) && contentId == otherCard.contentId && Preconditions2.areEqual(img, otherCard.img) && Preconditions2.areEqual(summary, otherCard.summary)) {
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
		String url = this.url;
		int hashCode = (url != null ? url.hashCode() : 0) * 31;
		String title = this.title;
		// contentId is added unhashed between title and img, keeping the fields in declaration
		// order.
		hashCode = (((hashCode + (title != null ? title.hashCode() : 0)) * 31) + contentId) * 31;
		String img = this.img;
		hashCode = (hashCode + (img != null ? img.hashCode() : 0)) * 31;
		String summary = this.summary;
		return hashCode + (summary != null ? summary.hashCode() : 0);
	}

	@Override
	public String toString() {
		return StringDecryptor.decode("") + url + StringDecryptor.decode("") + title + StringDecryptor.decode("") + contentId + StringDecryptor.decode("") + img + StringDecryptor.decode("") + summary + StringDecryptor.decode("");
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The parcel is checked before any write, so nothing is written for a rejected call.
		Preconditions2.checkNotNullParameter(parcel, StringDecryptor.decode(""));
		parcel.writeString(url);
		parcel.writeString(title);
		parcel.writeInt(contentId);
		parcel.writeString(img);
		parcel.writeString(summary);
	}

	public static final class Creator implements android.os.Parcelable.Creator {

		

		@Override
		public final Object createFromParcel(Parcel parcel) {
			// Java evaluates the arguments left to right: string, string, int, string, string.
			// This matches the write order exactly. A reordered read would put values into the
			// wrong fields.
			TopicCard cart = new TopicCard(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString());
			return cart;
		}

		@Override
		public final Object[] newArray(int size) {
			// Returns an array of nulls of the requested size for the framework to fill.
			return new TopicCard[size];
		}
	}
}
