/*
 * Holds two separate preference helpers. The singleton instance wraps a named MmkvStorage with
 * typed getters and setters for scale values, an index and a count, each stored under a key that
 * the static block sets from StringDecryptor.decode. The static getTimedPreferences instead hands
 * out one cached TimedPreferences per SharedPreferences file name. All edit calls on that wrapper
 * share a single pending editor until it is applied or committed.
 */
package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PreferenceStore {
    private static final String scaleXKey;
    private static final String scaleYKey;
    private static final String scaleZKey;
    private static final String indexKey;
    private static final String countKey;
    private static final MmkvStorage prefs;

    public static final PreferenceStore instance = new PreferenceStore();

    private PreferenceStore() {
    }

    /**
     * getScaleX and getScaleY return 0.0 when nothing was stored. Scale Z and index have setters
     * only in this class.
     */
    public final float getScaleX() {
        return prefs.getFloat(scaleXKey, 0.0F);
    }

    public final void setScaleX(float scaleX) {
        prefs.putFloat(scaleXKey, scaleX);
    }

    public final float getScaleY() {
        return prefs.getFloat(scaleYKey, 0.0F);
    }

    public final void setScaleY(float scaleY) {
        prefs.putFloat(scaleYKey, scaleY);
    }

    public final void setIndex(int index) {
        prefs.putInt(indexKey, index);
    }

    public final void setScaleZ(float scaleZ) {
        prefs.putFloat(scaleZKey, scaleZ);
    }

    public final void setCount(int count) {
        prefs.putInt(countKey, count);
    }

    /**
     * The default is 10, so getCount returns 10 until setCount stores another value.
     */
    public final int getCount() {
        return prefs.getInt(countKey, 10);
    }

    /**
     * Holds one wrapper per file name and is guarded by the class lock that the static
     * synchronized getTimedPreferences takes.
     */
    private static final Map<String, TimedPreferences> timedPreferences = new HashMap<>();

    /**
     * The named preferences whose edits gather in one pending editor until it is applied or committed, so that
     * writes handed in one by one (as the preference provider gets them) land together.
     */
    public static synchronized SharedPreferences getTimedPreferences(Context context, String name, boolean multiProcess) {
        // The first call for a name fixes the wrapper, since its context and multiProcess choose
        // the mode. Later calls with that name get the same wrapper whatever multiProcess they
        // pass.
        TimedPreferences prefs = timedPreferences.get(name);
        if (prefs == null) {
            prefs = new TimedPreferences(context.getSharedPreferences(name,
                    multiProcess ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE));
            timedPreferences.put(name, prefs);
        }
        return prefs;
    }

    /**
     * Forwards every read and listener call to the underlying prefs, and routes all edits through
     * one shared pending editor.
     */
    private static final class TimedPreferences implements SharedPreferences {
        private final SharedPreferences prefs;
        private SharedPreferences.Editor pending;

        TimedPreferences(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        @Override
        public synchronized Editor edit() {
            // Reuses the open pending editor. If two callers edit before either applies, their
            // changes go into the same underlying editor, and whichever commits or applies first
            // writes both sets.
            if (pending == null) {
                final SharedPreferences.Editor editor = prefs.edit();
                pending = new Editor() {
                    // Each put returns the wrapper rather than the inner editor. That way a
                    // chained call still ends in the wrapper's commit or apply, which clears
                    // pending.
                    public Editor putString(String k, String v) { editor.putString(k, v); return this; }
                    public Editor putStringSet(String k, Set<String> v) { editor.putStringSet(k, v); return this; }
                    public Editor putInt(String k, int v) { editor.putInt(k, v); return this; }
                    public Editor putLong(String k, long v) { editor.putLong(k, v); return this; }
                    public Editor putFloat(String k, float v) { editor.putFloat(k, v); return this; }
                    public Editor putBoolean(String k, boolean v) { editor.putBoolean(k, v); return this; }
                    public Editor remove(String k) { editor.remove(k); return this; }
                    public Editor clear() { editor.clear(); return this; }
                    // done runs before the write. An edit() that arrives while this commit is
                    // running therefore opens a new editor instead of joining the one being
                    // written.
                    public boolean commit() { done(this); return editor.commit(); }
                    public void apply() { done(this); editor.apply(); }
                };
            }
            return pending;
        }

        /**
         * Clears pending only if it is still this editor. Applying a stale wrapper after a newer
         * one has opened leaves the newer one in place.
         */
        private synchronized void done(Editor editor) {
            if (pending == editor) {
                pending = null;
            }
        }

        /**
         * Reads go straight to the underlying prefs, so puts on the pending editor stay invisible
         * until it is applied or committed.
         */
        public Map<String, ?> getAll() { return prefs.getAll(); }
        public String getString(String k, String d) { return prefs.getString(k, d); }
        public Set<String> getStringSet(String k, Set<String> d) { return prefs.getStringSet(k, d); }
        public int getInt(String k, int d) { return prefs.getInt(k, d); }
        public long getLong(String k, long d) { return prefs.getLong(k, d); }
        public float getFloat(String k, float d) { return prefs.getFloat(k, d); }
        public boolean getBoolean(String k, boolean d) { return prefs.getBoolean(k, d); }
        public boolean contains(String k) { return prefs.contains(k); }
        public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { prefs.registerOnSharedPreferenceChangeListener(l); }
        public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { prefs.unregisterOnSharedPreferenceChangeListener(l); }
    }

    static {
        // The accessors read these keys and prefs, which this block sets after instance has been
        // created; the empty constructor touches none of them.
        scaleXKey = StringDecryptor.decode("");
        scaleYKey = StringDecryptor.decode("");
        scaleZKey = StringDecryptor.decode("");
        indexKey = StringDecryptor.decode("");
        countKey = StringDecryptor.decode("");

        MmkvStorage.Companion companion = MmkvStorage.COMPANION;
        prefs = companion.getNamed(StringDecryptor.decode(""));
    }
}
