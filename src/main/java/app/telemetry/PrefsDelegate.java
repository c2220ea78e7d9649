/*
 * Forwards every read and write to an MmkvPrefs opened under the same name, repeating the null
 * checks on key, value and class before each call. PrefsRegistry builds and caches instances of
 * this type.
 */
package app.telemetry;

import android.os.Parcelable;

public final class PrefsDelegate extends PrefsStore2 {
    /**
     * Assigned only in the constructor, so each delegate keeps one MmkvPrefs for its whole
     * lifetime.
     */
    private MmkvPrefs delegate;
    private final String name;

    public PrefsDelegate(String name) {
        Preconditions2.checkNotNull(name, StringDecryptor.decode(""));
        this.name = name;
        // As in MmkvPrefs, name has to be set before getName() is used to open the backing store.
        this.delegate = new MmkvPrefs(this.getName());
    }

    @Override
    protected String getName() {
        return this.name;
    }

    @Override
    public void putInt(String key, int value) {
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));
        this.delegate.putInt(key, value);
    }

    @Override
    public void putParcelable(String key, Parcelable value) {
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(value, StringDecryptor.decode(""));
        this.delegate.putParcelable(key, value);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));
        return this.delegate.getInt(key, defaultValue);
    }

    @Override
    public <T extends Parcelable> T getParcelable(String key, Class<T> clazz) {
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(clazz, StringDecryptor.decode(""));
        return this.delegate.getParcelable(key, clazz);
    }
}
