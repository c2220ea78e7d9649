/*
 * A singleton that stores Parcelables in one named MmkvStorage. Each item key gets companion
 * entries, formed by appending decoded suffixes, for its save time and a shown flag.
 */
package app.telemetry;

import android.os.Parcelable;

public final class ParcelableStore {
   private static final MmkvStorage prefs;
   public static final ParcelableStore INSTANCE = new ParcelableStore();

   private ParcelableStore() {
   }

   public final void save(String key, Parcelable data) {
      Preconditions2.checkNotNullParameter(key, StringDecryptor.decode(""));
      Preconditions2.checkNotNullParameter(data, StringDecryptor.decode(""));
      // The parcel is written first, then the current epoch-millisecond time, and then the shown
      // flag, which is reset to false. Saving again therefore makes the item count as unshown.
      prefs.putParcelable(key, data);
      prefs.putLong(key + StringDecryptor.decode(""), System.currentTimeMillis());
      prefs.putBoolean(key + StringDecryptor.decode(""), false);
   }

   public final <T extends Parcelable> T load(String key, Class<T> clazz) {
      Preconditions2.checkNotNullParameter(key, StringDecryptor.decode(""));
      Preconditions2.checkNotNullParameter(clazz, StringDecryptor.decode(""));
      return prefs.getParcelable(key, clazz);
   }

   public final long getSavedTime(String key) {
      Preconditions2.checkNotNullParameter(key, StringDecryptor.decode(""));
      // Returns 0 when the key was never saved.
      return prefs.getLong(key + StringDecryptor.decode(""), 0L);
   }

   public final void markShown(String key) {
      Preconditions2.checkNotNullParameter(key, StringDecryptor.decode(""));
      prefs.putBoolean(key + StringDecryptor.decode(""), true);
   }

   public final boolean isShown(String key) {
      Preconditions2.checkNotNullParameter(key, StringDecryptor.decode(""));
      // Defaults to true, so a key that was never saved reads as already shown. Only save sets the
      // flag back to false.
      return prefs.getBoolean(key + StringDecryptor.decode(""), true);
   }

   static {
      prefs = MmkvStorage.COMPANION.getNamed(StringDecryptor.decode(""));
   }
}
