/*
 * Rebuilds BodyHandlerEntry objects from a Parcel: readEntry reads a single strong binder, wraps
 * it with DelegatingCallback.asInterface and stores the result in the entry's caz field. The
 * untyped Parcelable.Creator overrides only delegate to the typed readEntry and newEntryArray.
 */
package app.telemetry;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.entity.BodyHandlerEntry;

public final class BodyHandlerEntryCreator implements Parcelable.Creator {

    public BodyHandlerEntry readEntry(Parcel parcel) {
        BodyHandlerEntry bodyHandlerEntry = new BodyHandlerEntry(null);
        bodyHandlerEntry.caz = DelegatingCallback.asInterface(parcel.readStrongBinder());
        return bodyHandlerEntry;
    }

    public BodyHandlerEntry[] newEntryArray(int size) {
        return new BodyHandlerEntry[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readEntry(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newEntryArray(size);
    }
}
