/*
 * Immutable, parcelable record of one download: its status, ad slot, an integer flag word from the
 * ad config and the ad's cache metadata. Entries are made in three ways. create builds one from an
 * ad item, the Parcel constructor restores one, and copyWithSource copies an existing request's
 * entry with a new URL.
 */
package com.daltedex.ads.naga.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.telemetry.StringDecryptor;

public final class DownloadEntry implements Parcelable {
    public final DownloadState.DownloadStatus type;
    public final int slotId;
    public final int flags;
    public final CacheMetadata info;

    public DownloadEntry(DownloadState.DownloadStatus type, int slotId, int flags, CacheMetadata info) {

        this.type = type;
        this.slotId = slotId;
        this.flags = flags;
        this.info = info;
    }

    public static DownloadEntry create(AdItem model, String url, DownloadState.DownloadStatus type) {

        int slotId = AdUtils.getSlotId(model.config);
        ConfigData config = model.config;
        // A missing config gives flags 0 instead of a config lookup.
        return new DownloadEntry(type, slotId, config == null ? 0 : config.getInt(StringDecryptor.decode("")),
                CacheMetadata.from(model, url));
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Status is stored as its ordinal. Reordering the DownloadStatus constants would make
        // previously written parcels decode to a different status.
        dest.writeInt(this.type.ordinal());
        dest.writeInt(this.slotId);
        dest.writeInt(this.flags);
        dest.writeParcelable(this.info, 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. An ordinal outside values()
     * throws ArrayIndexOutOfBoundsException.
     */
    public DownloadEntry(Parcel in) {

        this.type = DownloadState.DownloadStatus.values()[in.readInt()];
        this.slotId = in.readInt();
        this.flags = in.readInt();
        this.info = in.readParcelable(CacheMetadata.class.getClassLoader());
    }

    public static final Creator<DownloadEntry> CREATOR = new Creator<DownloadEntry>() {
        @Override
        public DownloadEntry createFromParcel(Parcel source) {

            return new DownloadEntry(source);
        }

        @Override
        public DownloadEntry[] newArray(int size) {

            return new DownloadEntry[size];
        }
    };

    public static DownloadEntry copyWithSource(DownloadRequest2 request, String url) {

        // The copy always carries SOURCE_CHANGED and keeps slot and flags. Only the first metadata
        // argument becomes the new url; the remaining arguments are taken from the old metadata.
        DownloadState.DownloadStatus type = DownloadState.DownloadStatus.SOURCE_CHANGED;
        DownloadEntry entry = request.headers;
        int slotId = entry.slotId;
        int flags = entry.flags;
        CacheMetadata meta = entry.info;
        CacheMetadata newInfo = new CacheMetadata(
                url,
                meta.adId,
                meta.placement,
                meta.requestId,
                meta.title,
                meta.packageName,
                meta.appName,
                meta.iconUrl,
                meta.source,
                meta.extra
        );
        return new DownloadEntry(type, slotId, flags, newInfo);
    }

}
