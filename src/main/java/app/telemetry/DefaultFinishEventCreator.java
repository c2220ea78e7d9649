/*
 * Parcelable.Creator that rebuilds DefaultFinishEvent objects from a Parcel by delegating to
 * DefaultFinishEvent.caz and allocates typed arrays for them.
 */
package app.telemetry;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.aidl.DefaultFinishEvent;

public final class DefaultFinishEventCreator implements Parcelable.Creator{

      @Override
      public Object createFromParcel(Parcel parcel) {
            return createEvent(parcel);
      }

      @Override
      public Object[] newArray(int i) {
            return createArray(i);
      }

      public DefaultFinishEvent createEvent(Parcel parcel) {
            return DefaultFinishEvent.caz(parcel);
      }

      /**
       * Every slot of the new array starts as null.
       */
      public DefaultFinishEvent[] createArray(int i) {
            return new DefaultFinishEvent[i];
      }
}
