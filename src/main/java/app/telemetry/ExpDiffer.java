/*
 * Compares a freshly fetched list of experiment records with the current records, keyed by key,
 * and yields a map of per-key changes. A key not seen before is NEW, a key whose extra params
 * differ is PARAM_CHANGE, and a current key that the new list lacks is DELETE. Records whose
 * attribute is LOCAL_DIVERT are exempt from deletion. A key or value mismatch between two records
 * with the same key is logged, and that key is left out of the result.
 */
package app.telemetry;

import android.text.TextUtils;

import com.daltedex.ezalter.ChangedExpMeta;
import com.daltedex.ezalter.ExpAttribute;
import com.daltedex.ezalter.ExpState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

class ExpDiffer {
    private final static String TAG = StringDecryptor.decode("");
    private final HashMap<String, ExpRecord> current;
    private final HashSet<String> keys;

    ExpDiffer(HashMap<String, ExpRecord> current, HashSet<String> targetKeys) {
        this.current = current;
        keys = targetKeys;
    }

    HashMap<String, ChangedExpMeta> computeChanges(ArrayList<ExpRecord> records) {
        HashMap<String, ChangedExpMeta> changes = new HashMap<>();

        DebugLog.debug(TAG, StringDecryptor.decode(""), records);
        DebugLog.debug(TAG, StringDecryptor.decode(""), current);

        // Starts as every current key, and each key seen in records is removed below, so what
        // remains at the end was dropped and becomes DELETE.
        HashSet<String> linkedKeys = new HashSet<>(current.keySet());

        // locally diverted records are never deleted here
        for (String key : current.keySet()) {
            ExpRecord record = current.get(key);
            if (record.attribute == ExpAttribute.LOCAL_DIVERT) {
                linkedKeys.remove(key);
            }
        }

        for (ExpRecord newGuy : records) {
            String key = newGuy.key;
            if (current.containsKey(key)) {
                ExpRecord oldGuy = current.get(key);
                try {
                    ChangedExpMeta.ChangeType change = detectChange(newGuy, oldGuy);
                    DebugLog.debug(TAG, StringDecryptor.decode(""), change);
                    if (change != ChangedExpMeta.ChangeType.NONE) {
                        changes.put(key, new ChangedExpMeta(newGuy, change));
                    }
                } catch (ChangedExpMeta.EzalterUnexpectedChangeException e) {
                    DebugLog.logException(e);
                }
            } else {
                // New server-diverted records are marked joined and synced, and other new records
                // become PREFETCH unless they are already JOIN_AND_SYNCED; this mutates the
                // caller's record object.
                if (newGuy.attribute == ExpAttribute.BIZ_SERVER_DIVERT) {
                    newGuy.state = ExpState.JOIN_AND_SYNCED;
                } else if (newGuy.state != ExpState.JOIN_AND_SYNCED) {
                    newGuy.state = ExpState.PREFETCH;
                }
                changes.put(key, new ChangedExpMeta(newGuy, ChangedExpMeta.ChangeType.NEW));
            }
            linkedKeys.remove(newGuy.key);
        }

        if (!linkedKeys.isEmpty()) {
            for (String key : linkedKeys) {
                ExpRecord ex = current.get(key);
                changes.put(key, new ChangedExpMeta(ex, ChangedExpMeta.ChangeType.DELETE));
            }
        }

        return changes;
    }

    /**
     * Throws when the key or value differs, so only parameter differences count as a change. Sizes
     * are compared first, then each new key's value is matched against the old map. E.g. {a:1} vs
     * {a:2} gives PARAM_CHANGE, and so does {a:1} vs {b:1}, because get returns null for the
     * missing key.
     */
    private static ChangedExpMeta.ChangeType detectChange(ExpRecord newGuy, ExpRecord oldGuy)
            throws ChangedExpMeta.EzalterUnexpectedChangeException {
        ChangedExpMeta.ChangeType change = ChangedExpMeta.ChangeType.NONE;

        if (!TextUtils.equals(newGuy.key, oldGuy.key)) {
            String format = StringDecryptor.decode("");
            String message = String.format(format, newGuy.key, oldGuy.key);
            throw new ChangedExpMeta.EzalterUnexpectedChangeException(message);
        } else if (!TextUtils.equals(newGuy.value, oldGuy.value)) {
            String format = StringDecryptor.decode("");
            String message = String.format(format, newGuy.key, newGuy.value, oldGuy.value);
            throw new ChangedExpMeta.EzalterUnexpectedChangeException(message);
        }

        if (newGuy.extraParams.size() != oldGuy.extraParams.size()) {
            return ChangedExpMeta.ChangeType.PARAM_CHANGE;
        }
        Iterator<String> it = newGuy.extraParams.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            if (TextUtils.equals(newGuy.extraParams.get(key), oldGuy.extraParams.get(key))) {
                continue;
            }
            return ChangedExpMeta.ChangeType.PARAM_CHANGE;
        }

        return change;
    }
}
