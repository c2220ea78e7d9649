/*
 * Carries what a download screen needs as a Parcelable: the ad title and type, four integer
 * settings from the task's config, app metadata, request info and the ad resources. fromTask
 * builds it from an AdContext. writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order.
 */
package com.daltedex.ads.naga.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.telemetry.StringDecryptor;

public class DownloadRequest2 implements Parcelable {
  public final String title;
  public final int adType;
  public final int countdown;
  public final int skipDelay;
  public final int closeDelay;
  public final int clickMode;
  public final AdMetadata metadata;
  public final AdRequestInfo requestInfo;
  public final List<AdResource> resources;

  /**
   * Arguments map by position: the five ints become adType, countdown, skipDelay, closeDelay and
   * clickMode, in that order.
   */
  public DownloadRequest2(String string, int integer, int integer2, int integer3, int integer4, int integer5, AdMetadata metadata, AdRequestInfo adRequestInfo, List<AdResource> list) {
    this.title = string;
    this.adType = integer;
    this.countdown = integer2;
    this.skipDelay = integer3;
    this.closeDelay = integer4;
    this.clickMode = integer5;
    this.metadata = metadata;
    this.requestInfo = adRequestInfo;
    this.resources = list;
  }

  /**
   * The four config values are read by key with getInt and land in countdown, skipDelay,
   * closeDelay and clickMode by argument position. stage and the DOWNLOAD kind go into the request
   * info. task.response.ad must be non-null, since it is dereferenced for most fields.
   */
  public static DownloadRequest2 fromTask(AdContext task, String stage) {
    ConfigData configData = task.config;
    return new DownloadRequest2(
            task.response.ad.title,
            task.response.ad.type,
            configData.getInt(StringDecryptor.decrypt("")),
            configData.getInt(StringDecryptor.decrypt("")),
            configData.getInt(StringDecryptor.decrypt("")),
            configData.getInt(StringDecryptor.decrypt("")),
            new AdMetadata(task.response.ad.appName, task.response.ad.appVersion, task.response.ad.developerName, task.response.ad.privacyPolicyUrl),
            AdRequestInfo.create(task, stage, EventReporter.Kind.DOWNLOAD),
            task.response.ad.resources
    );
  }

  /**
   * Reads in the order writeToParcel writes: title, five ints, metadata, request info, then the
   * typed resource list. Changing one side without the other shifts every later field.
   */
  public DownloadRequest2(Parcel in) {
    this.title = in.readString();
    this.adType = in.readInt();
    this.countdown = in.readInt();
    this.skipDelay = in.readInt();
    this.closeDelay = in.readInt();
    this.clickMode = in.readInt();
    this.metadata = in.readParcelable(AdMetadata.class.getClassLoader());
    this.requestInfo = in.readParcelable(AdRequestInfo.class.getClassLoader());
    this.resources = in.createTypedArrayList(AdResource.CREATOR);
  }

  /**
   * Lets Android rebuild instances from a Parcel through the Parcel constructor, and create typed
   * arrays of them.
   */
  public static final Creator<DownloadRequest2> CREATOR = new Creator<DownloadRequest2>() {
    @Override
    public DownloadRequest2 createFromParcel(Parcel in) {
      return new DownloadRequest2(in);
    }

    @Override
    public DownloadRequest2[] newArray(int size) {
      return new DownloadRequest2[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * metadata and requestInfo are written as nested Parcelables with flags 0. resources goes
   * through writeTypedList, which matches createTypedArrayList on the read side.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.title);
    dest.writeInt(this.adType);
    dest.writeInt(this.countdown);
    dest.writeInt(this.skipDelay);
    dest.writeInt(this.closeDelay);
    dest.writeInt(this.clickMode);
    dest.writeParcelable(this.metadata, 0);
    dest.writeParcelable(this.requestInfo, 0);
    dest.writeTypedList(this.resources);
  }
}
