package app.telemetry;

import android.text.TextUtils;

import com.daltedex.ezalter.ChangedDefaultParam;

import java.util.HashMap;

/**
 * This class contains the logic of compare the local and remote parameters,
 * this is NOT a abstract layer of db/remote retrieval and persistence.
 *
 */
class ParamDiffer {
    private static final String TAG = StringDecryptor.decode("");
    private final HashMap<String, String> localParams;
    private final HashMap<String, String> serverParams;

    ParamDiffer(HashMap<String, String> localParams, HashMap<String, String> serverParams) {
        this.localParams = localParams;
        this.serverParams = serverParams;
    }

    /**
     * Compare the local parameters and the server parameters.
     *
     * @return the difference of the local and server parameters.
     */
    HashMap<String, ChangedDefaultParam> diff() {
        HashMap<String, ChangedDefaultParam> changedDefaultParams = new HashMap<>();
        DebugLog.debug(TAG, StringDecryptor.decode(""), localParams.toString());
        DebugLog.debug(TAG, StringDecryptor.decode(""), serverParams.toString());
        /**
         * Pass 1: Iterate through the local keys and check whether each key is in the server ones
         */
        for (String key : localParams.keySet()) {
            String localValue = localParams.get(key);
            String serverValue = serverParams.get(key);
            if (serverValue == null) {
                changedDefaultParams.put(key, new ChangedDefaultParam(key, localValue, ChangedDefaultParam.ChangeType.ADD));
            } else if (!TextUtils.equals(localValue, serverValue)) {
                changedDefaultParams.put(key, new ChangedDefaultParam(key, localValue, ChangedDefaultParam.ChangeType.MODIFY));
            }
        }
        /**
         * Pass 2: Iterate through the server keys and check whether each key is in the local ones
         */
        for (String key : serverParams.keySet()) {
            String localValue = localParams.get(key);
            String serverValue = serverParams.get(key);
            if (localValue == null) {
                changedDefaultParams.put(key, new ChangedDefaultParam(key, serverValue, ChangedDefaultParam.ChangeType.DELETE));
            } else if (!TextUtils.equals(localValue, serverValue)) {
                changedDefaultParams.put(key, new ChangedDefaultParam(key, localValue, ChangedDefaultParam.ChangeType.MODIFY));
            }
        }
        return changedDefaultParams;
    }
}
