package app.telemetry;

import com.daltedex.ezalter.ChangedExpMeta;
import com.daltedex.ezalter.ExpState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

class SyncResultApplier {
    private static final String TAG = StringDecryptor.decode("");

    private final HashMap<String, ExpRecord> expMap;
    private final HashSet<String> keys;

    SyncResultApplier(HashMap<String, ExpRecord> expMap, HashSet<String> keys) {
        this.expMap = expMap;
        this.keys = keys;
    }

    HashMap<String /*exp name*/, ChangedExpMeta> applySyncResults(ArrayList<SyncResult2> resultList) {
        HashMap<String, ChangedExpMeta> changedConfigs = new HashMap<>();
        for (SyncResult2 result : resultList) {
            ExpRecord record = expMap.get(result.expKey);
            if (record == null) {
                DebugLog.warn(TAG, StringDecryptor.decode(""), result.expKey);
                continue;
            }
            if (record.state != ExpState.JOIN_NOT_SYNCED && record.state != ExpState.ABANDON_NOT_SYNCED) {
                DebugLog.warn(TAG, StringDecryptor.decode(""), result.expKey, record.state);
                continue;
            }
            switch (result.status) {
                case ACK:
                    if (record.state == ExpState.JOIN_NOT_SYNCED) {
                        record.state = ExpState.JOIN_AND_SYNCED;
                    } else {
                        record.state = ExpState.ABANDON_AND_SYNCED;
                    }
                    changedConfigs.put(result.expKey, new ChangedExpMeta(record, ChangedExpMeta.ChangeType.STATE_CHANGE));
                    break;
                case REJECT:
                    record.state = ExpState.NONE;
                    changedConfigs.put(result.expKey, new ChangedExpMeta(record, ChangedExpMeta.ChangeType.DELETE));
                    break;
            }
        }
        return changedConfigs;
    }
}
