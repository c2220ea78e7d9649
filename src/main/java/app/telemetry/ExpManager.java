/*
 * Loads experiment configs, keeps those still eligible in memory, and assigns the user to
 * variants. refresh must run first: it sets the user id and the database writer that collectHits
 * relies on, parses every config, keeps only configs none of whose variants is already in the
 * given key list, and deletes given keys that no parsed config still defines. collectHits then
 * buckets the user for each requested group, and syncChanges writes the hit variants as new
 * LOCAL_DIVERT records and drops their configs from memory. The configs map is shared, and every
 * access synchronizes on it.
 */
package app.telemetry;

import android.content.Context;
import android.text.TextUtils;

import com.daltedex.ezalter.ChangedExpMeta;
import com.daltedex.ezalter.ExpAttribute;
import com.daltedex.ezalter.ExpState;
import com.daltedex.ezalter.EzalterClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;

public class ExpManager {

    private static final String TAG = StringDecryptor.decode("");

    /**
     * Live configs keyed by expId; every access in this class synchronizes on this map, because
     * refresh replaces its contents while lookups iterate it.
     */
    private final HashMap<String, ExpConfig> configs = new HashMap<>();

    private String userId;

    /**
     * Created by refresh and used by syncChanges, so calling collectHits with any hits before
     * refresh throws NullPointerException.
     */
    private ExpDatabaseWriter syncer;

    public void refresh(final Context context, String configType, String userHash, ArrayList<String> cat1ExpKeys) {
        long start = System.currentTimeMillis();

        userId = userHash;

        ExpDbHelper dbHelper = ExpDbHelper.getInstance(context);

        syncer = new ExpDatabaseWriter(context, dbHelper);

        ArrayList<String> jsonList = null;
        // The external-storage branch never returns null, so only the asset branch can end refresh
        // early here. An early return leaves the previous configs and the deletion step untouched.
        if (EzalterClient.loadFromExternalStorage) {
            jsonList = ExpFileLoader.listExternalConfigs(context, configType);
        } else {
            jsonList = ExpFileLoader.listAssetConfigs(context);
        }
        if (jsonList == null) {
            DebugLog.warn(TAG, StringDecryptor.decode(""));
            return;
        }

        final HashMap<String, ExpConfig> parsedConfigList = new HashMap<>();
        for (String json : jsonList) {
            ExpConfig item = null;
            try {
                item = ExpFileLoader.parseConfig(json);
            } catch (JSONException e) {
                DebugLog.error(TAG, StringDecryptor.decode(""),
                        json, e.getMessage());
            }
            if (item != null) {
                // Configs sharing an expId overwrite each other, and the last one parsed wins; a
                // config that fails to parse is logged and skipped.
                parsedConfigList.put(item.expId, item);
            }
        }

        // configs with a variant already among the given keys are not kept
        final HashMap<String, ExpConfig> activeConfigs = new HashMap<>();
        Set<String> parsedConfigExpKeys = parsedConfigList.keySet();
        for (String expKey : parsedConfigExpKeys) {
            ExpConfig config = parsedConfigList.get(expKey);
            Set<String> variantKeys = config.variants.keySet();
            boolean hitActiveExp = false;
            for (String variantKey : variantKeys) {
                // E.g. if cat1ExpKeys is [v1] and a config has variants v1 and v2, the whole
                // config is dropped, v2 included.
                if (cat1ExpKeys.contains(variantKey)) {
                    hitActiveExp = true;
                    break;
                }
            }
            if (!hitActiveExp) {
                activeConfigs.put(expKey, config);
            }
        }
        // Swapped inside one lock, so hasGroup, matchVariants and syncChanges see either the old
        // set or the new one, never a half-filled map.
        synchronized (configs) {
            configs.clear();
            configs.putAll(activeConfigs);
        }

        // keys not found in any parsed config are deleted
        ArrayList<String> candidatesToDelete = new ArrayList();
        Iterator variantKeyIter = cat1ExpKeys.iterator();
        while (variantKeyIter.hasNext()) {
            String key = (String) variantKeyIter.next();
            boolean hitVariantKeyInReplaceConfig = false;
            // Checks against all parsed configs, including those just excluded, so a key whose
            // config still exists survives even though that config is not kept.
            for (String replaceConfigKey : parsedConfigExpKeys) {
                ExpConfig parsedConfig = parsedConfigList.get(replaceConfigKey);
                if (parsedConfig.variants.containsKey(key)) {
                    hitVariantKeyInReplaceConfig = true;
                    break;
                }
            }
            if (!hitVariantKeyInReplaceConfig) {
                candidatesToDelete.add(key);
            }
        }
        if (!candidatesToDelete.isEmpty()) {
            syncer.deleteKeys(candidatesToDelete);
        }

        long end = System.currentTimeMillis();
        StatsReporter2.recordValue(StringDecryptor.decode(""), end - start);
    }

    /**
     * Returns the variant keys hit for groups that have a live config, and persists any hits
     * through syncChanges, which also removes their configs from memory.
     */
    public HashSet<String> collectHits(ArrayList<String> groupsOnTest) {
        HashSet<String> hits = new HashSet<>();
        DebugLog.debug(TAG, StringDecryptor.decode(""), groupsOnTest.toString());
        for (String group : groupsOnTest) {
            if (!hasGroup(group))
                continue;
            HashSet<String> groupHits = matchVariants(userId, group);
            hits.addAll(groupHits);
        }
        if (!hits.isEmpty()) {
            syncChanges(hits);
        }
        return hits;
    }

    private boolean hasGroup(String group) {
        synchronized (configs) {
            for (String expId: configs.keySet()) {
                ExpConfig config = configs.get(expId);
                if (TextUtils.equals(config.group, group)) {
                    return true;
                }
            }
        }
        return false;
    }

    private HashSet<String> matchVariants(String userId, String group) {
        DebugLog.info(TAG, StringDecryptor.decode(""), userId, group);
        HashSet<String> hitVariants = new HashSet<>();
        // Each variant is checked first against this set and then against the bucket. The first
        // variant meeting either test, in HashMap iteration order, is the config's single hit.
        HashSet<String> overriddenVariants = SystemUtils.execShellSet();
        synchronized (configs) {
            Iterator<String> it = configs.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                ExpConfig config = configs.get(key);
                if (!TextUtils.equals(config.group, group))
                    continue;

                // The same user id and salt always give the same bucket, so a user's assignment
                // stays stable across calls.
                int bucket = bucketOf(userId, config.salt, config.bucketCount);
                DebugLog.debug(TAG, StringDecryptor.decode(""), config, bucket);
                Iterator<String> variantKeysIte = config.variants.keySet().iterator();
                while (variantKeysIte.hasNext()) {
                    String variantKey = variantKeysIte.next();
                    ExpConfig.ExpVariant variant = config.variants.get(variantKey);
                    boolean hasOverriddenVariant = false;

                    if (!overriddenVariants.isEmpty()) {
                        Iterator<String> overriddenVariantsIte = overriddenVariants.iterator();
                        while (overriddenVariantsIte.hasNext()) {
                            String overriddenVariantKey = overriddenVariantsIte.next();
                            if (overriddenVariantKey.equals(variantKey)) {
                                hasOverriddenVariant = true;
                                DebugLog.info(TAG, StringDecryptor.decode(""), variantKey);
                                hitVariants.add(variantKey);
                                break;
                            }
                        }
                    }

                    // an overridden variant ends the search in this config
                    if (hasOverriddenVariant) {
                        break;
                    } else if (variant.contains(bucket)) {
                        DebugLog.info(TAG, StringDecryptor.decode(""), variantKey);
                        hitVariants.add(variantKey);
                        break;
                    }
                }
            }
        }
        return hitVariants;
    }

    private void syncChanges(HashSet<String> rangeKeys) {
        DebugLog.debug(TAG, StringDecryptor.decode(""), rangeKeys.toString());
        long now = System.currentTimeMillis();

        final HashMap<String, ChangedExpMeta> changes = new HashMap<>();

        HashSet<String> toBeMoveKeySet = new HashSet<>();
        synchronized (configs) {
            Iterator<String> it = configs.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();

                ExpConfig config = configs.get(key);
                Iterator<String> kt = config.variants.keySet().iterator();
                while (kt.hasNext()) {
                    String variantKey = kt.next();
                    if (!rangeKeys.contains(variantKey))
                        continue;

                    ExpConfig.ExpVariant variant = config.variants.get(variantKey);
                    // Each hit becomes a fresh record marked joined-but-not-synced and locally
                    // diverted, carrying the variant's params and the current time.
                    ExpRecord record = new ExpRecord(variantKey,
                            ExpState.JOIN_NOT_SYNCED,
                            ExpAttribute.LOCAL_DIVERT,
                            config.group, now);

                    record.extraParams.putAll(variant.params);
                    changes.put(variantKey, new ChangedExpMeta(record, ChangedExpMeta.ChangeType.NEW));

                    // Removal is deferred until the loop ends, because removing from configs while
                    // iterating its keySet would break that iteration.
                    toBeMoveKeySet.add(key);
                }

            }
            for (String oldKey : toBeMoveKeySet) {
                configs.remove(oldKey);
            }
        }

        syncer.replaceExpMetas(changes);
    }

    // bucket from the first 14 hex digits of the hash of user id and salt,
    // falling back to String.hashCode on failure
    private static int bucketOf(String userId, String salt, int bucketCount) {
        try {
            String seed = userId + StringDecryptor.decode("") + salt;
            String md5Hash = SystemUtils.digestHex(seed);
            String hexStr = md5Hash.substring(0, 14);
            // Fourteen hex digits hold at most 56 bits, so parseLong fits the value and it is
            // non-negative. E.g. 0x4D2 = 1234 with bucketCount 100 gives bucket 34.
            return (int) (Long.parseLong(hexStr, 16) % bucketCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fallback seed puts the salt before the user id, the reverse of the primary seed.
        String fallbackSeed = salt + StringDecryptor.decode("") + userId;
        return Math.abs(fallbackSeed.hashCode()) % bucketCount;
    }
}
