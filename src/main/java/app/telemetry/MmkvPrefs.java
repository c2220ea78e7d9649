/*
 * Stores ints and Parcelables in the single MMKV instance chosen by the name given at
 * construction. Every method checks its arguments with Preconditions2.checkNotNull before passing
 * them to MMKV.
 */
package app.telemetry;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

public final class MmkvPrefs extends PrefsStore2{
    private final MMKV store;
    private final String name;

    public MmkvPrefs(String name) {
        Preconditions2.checkNotNull(name, StringDecryptor.decode(""));
        this.name = name;
        // getName() reads name, so name must be assigned on the line above before the MMKV
        // instance is opened.
        this.store = MMKV.mmkvWithID(this.getName());
    }

    @Override
    protected String getName() {
        return this.name;
    }

    @Override
    public void putInt(String key, int value) {
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));
        this.store.putInt(key, value);
    }

    @Override
    public void putParcelable(String key, Parcelable value) {
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(value, StringDecryptor.decode(""));
        this.store.encode(key, value);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));
        // Returns defaultValue when nothing is stored under key.
        return this.store.getInt(key, defaultValue);
    }

    @Override
    public <T extends Parcelable> T getParcelable(String key, Class<T> clazz) {
        Preconditions2.checkNotNull(key, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(clazz, StringDecryptor.decode(""));
        // Decodes the stored bytes as an instance of clazz; MMKV gives null when the key has no
        // value.
        return this.store.decodeParcelable(key, clazz);
    }
}
