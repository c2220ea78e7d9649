package com.daltedex.ads.naga.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.telemetry.StringDecryptor;

public class DownloadRequest2 implements Parcelable {
  public final String name;
  public final int maxRetries;
  public final int bufferSize;
  public final int connectTimeout;
  public final int readTimeout;
  public final int writeTimeout;
  public final AdMetadata httpConfig;
  public final AdRequestInfo headers;
  public final List<AdResource> interceptors;

  public DownloadRequest2(String string, int integer, int integer2, int integer3, int integer4, int integer5, AdMetadata metadata, AdRequestInfo adRequestInfo, List<AdResource> list) {
    this.name = string;
    this.maxRetries = integer;
    this.bufferSize = integer2;
    this.connectTimeout = integer3;
    this.readTimeout = integer4;
    this.writeTimeout = integer5;
    this.httpConfig = metadata;
    this.headers = adRequestInfo;
    this.interceptors = list;
  }

  public static DownloadRequest2 fromTask(AdContext task, String stage) {
    ConfigData configData = task.config;
    AdInfo ad = task.data.info;
    return new DownloadRequest2(
            ad.title,
            ad.adType,
            configData.getInt(StringDecryptor.decrypt("")),
            configData.getInt(StringDecryptor.decrypt("")),
            configData.getInt(StringDecryptor.decrypt("")),
            configData.getInt(StringDecryptor.decrypt("")),
            new AdMetadata(ad.appName, ad.appVersion, ad.developerName, ad.privacyPolicyUrl),
            AdRequestInfo.create(task, stage, EventReporter.Kind.DOWNLOAD),
            ad.resources
    );
  }

  public DownloadRequest2(Parcel in) {
    this.name = in.readString();
    this.maxRetries = in.readInt();
    this.bufferSize = in.readInt();
    this.connectTimeout = in.readInt();
    this.readTimeout = in.readInt();
    this.writeTimeout = in.readInt();
    this.httpConfig = in.readParcelable(AdMetadata.class.getClassLoader());
    this.headers = in.readParcelable(AdRequestInfo.class.getClassLoader());
    this.interceptors = in.createTypedArrayList(AdResource.CREATOR);
  }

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

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.name);
    dest.writeInt(this.maxRetries);
    dest.writeInt(this.bufferSize);
    dest.writeInt(this.connectTimeout);
    dest.writeInt(this.readTimeout);
    dest.writeInt(this.writeTimeout);
    dest.writeParcelable(this.httpConfig, 0);
    dest.writeParcelable(this.headers, 0);
    dest.writeTypedList(this.interceptors);
  }
}
