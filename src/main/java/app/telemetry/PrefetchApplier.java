package app.telemetry;

import android.text.TextUtils;

import com.daltedex.ezalter.ChangedExpMeta;
import com.daltedex.ezalter.ExpAttribute;
import com.daltedex.ezalter.ExpState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

class PrefetchApplier {
    private static final String TAG = StringDecryptor.decode("");

    private final HashMap<String, ExpRecord> expMap;
    private final HashSet<String> keys;

    PrefetchApplier(HashMap<String, ExpRecord> expMap, HashSet<String> keys) {
        this.expMap = expMap;
        this.keys = keys;
    }

    HashMap<String /* exp */, ChangedExpMeta> applyPrefetch(ArrayList<String> prefetchResponse) {
        HashMap<String, ChangedExpMeta> changedConfigs = new HashMap<>();
        DebugLog.debug(TAG, StringDecryptor.decode(""), expMap.toString());
        for (String resVer : prefetchResponse) {
            for (String expName : expMap.keySet()) {
                ExpRecord currRecord = expMap.get(expName);
                if (currRecord.state != ExpState.PREFETCH) {
                    continue;
                }
                boolean hasStateChanged = false;
                if (TextUtils.equals(currRecord.value, resVer)) {
                    if (currRecord.attribute == ExpAttribute.CHANGE_TOLERABLE) {
                        currRecord.state = ExpState.JOIN_NOT_SYNCED;
                        hasStateChanged = true;
                    } else if (currRecord.attribute == ExpAttribute.CONSISTENT_EXPERIENCE) {
                        if (keys.contains(resVer)) {
                            currRecord.state = ExpState.ABANDON_NOT_SYNCED;
                        } else {
                            currRecord.state = ExpState.JOIN_NOT_SYNCED;
                        }
                        hasStateChanged = true;
                    }

                }
                if (hasStateChanged) {
                    changedConfigs.put(expName, new ChangedExpMeta(currRecord, ChangedExpMeta.ChangeType.STATE_CHANGE));
                }
            }

        }
        return changedConfigs;
    }
}
