/*
 * Singleton that fetches, checks and parses the ad policy. fetchPolicy sends a GET with a
 * PolicyCallback, which then calls isValidResponse and parsePolicies on the reply. parsePolicies
 * finds the policy object, either decoded with CipherUtil from a string field or read as a plain
 * JSON object. Each policy entry in that object becomes a PolicyConfig through parsePolicy.
 */
package com.eldedor.android.mediation.sdk.policy;

import android.content.Context;
import android.text.TextUtils;

import com.eldedor.android.mediation.api.IMaterialSettings;
import com.eldedor.android.mediation.api.IUtility;
import com.eldedor.android.mediation.http.HttpCmd;
import com.eldedor.android.mediation.http.OkHttpProcessor;
import com.eldedor.android.mediation.sdk.MediationManager;
import com.eldedor.android.mediation.utility.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.TypeCastException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.CipherUtil;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import app.telemetry.StringUtils3;

public final class PolicyParser {
    public static final PolicyParser INSTANCE = new PolicyParser();

    private PolicyParser() {
    }

    /**
     * Sends nothing unless the context and settings are non-null, the network is available and a
     * non-empty token exists. The stored update time must also be 0 or less, or at least
     * 10,800,000 ms old. For example, with a last update at T, a call at T+2h does nothing, and a
     * call at T+3h fetches.
     */
    public final void fetchPolicy(Context context, IMaterialSettings iMaterialSettings) {
        if (context != null && iMaterialSettings != null && DeviceInfoUtils.isNetworkAvailable(context)) {
            IUtility iUtility = MediationManager.sUtility;
            // The token is null when no IUtility is registered in MediationManager, and that
            // blocks the request.
            CharSequence token = iUtility == null ? null : iUtility.getToken();
            if (token != null && token.length() != 0) {
                long policyUpdateTime = iMaterialSettings.getPolicyUpdateTime();
                // Refresh at most once every three hours
                if (policyUpdateTime <= 0 || System.currentTimeMillis() - policyUpdateTime >= TimeUnit.HOURS.toMillis(3)) {
                    // Sends an empty parameter map. The callback gets the same settings object, so
                    // it can save the new policy and time there.
                    OkHttpProcessor.getInstance().get(HttpCmd.GET_POLICY_CONFIG.getUrl(), new LinkedHashMap(), new PolicyCallback(iMaterialSettings));
                }
            }
        }
    }

    public final boolean isValidResponse(String str) {
        Preconditions2.checkParameterIsNotNull(str, StringDecryptor.decrypt(""));
        try {
            // Returns true when the status field is 0 or absent, because optInt defaults to 0. Any
            // non-zero value, or a body that is not a JSON object, gives false.
            return new JSONObject(str).optInt(StringDecryptor.decrypt(""), 0) == 0;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    public final List<PolicyConfig> parsePolicies(String str) {
        JSONObject jSONObject;
        Preconditions2.checkParameterIsNotNull(str, StringDecryptor.decrypt(""));
        ArrayList<PolicyConfig> arrayList = new ArrayList<>();
        // A JSONException stops parsing but keeps the configs added so far. For example, if the
        // third policy value is not an object, the first two are still returned.
        try {
            JSONObject root = new JSONObject(str);
            String str2 = StringDecryptor.decrypt("");
            JSONObject jSONObject2 = null;
            String encodedPolicy = root.optString(str2);
            // The policy is either sent encoded or as a plain JSON object
            if (TextUtils.isEmpty(encodedPolicy)) {
                // If this object is missing, getJSONObject throws, and an empty list is returned.
                jSONObject = root.getJSONObject(StringDecryptor.decrypt(""));
            } else {
                String decode = CipherUtil.decode(encodedPolicy);
                // A null decode result leaves jSONObject null, and the empty list is returned.
                if (decode != null) {
                    jSONObject2 = new JSONObject(decode);
                }
                jSONObject = jSONObject2;
            }
            if (jSONObject == null) {
                return arrayList;
            }
            Iterator keys = jSONObject.keys();
            Preconditions2.checkExpressionValueIsNotNull(keys, StringDecryptor.decrypt(""));
            while (keys.hasNext()) {
                Object next = keys.next();
                // One fixed key is skipped; every other key must map to a JSON object.
                if (!Preconditions2.areEqual(next, (Object) StringDecryptor.decrypt(""))) {
                    Preconditions2.checkExpressionValueIsNotNull(next, StringDecryptor.decrypt(""));
                    JSONObject jSONObject4 = jSONObject.getJSONObject((String) next);
                    Preconditions2.checkExpressionValueIsNotNull(jSONObject4, StringDecryptor.decrypt(""));
                    arrayList.add(parsePolicy((String) next, jSONObject4));
                }
            }
            return arrayList;
        } catch (JSONException e) {
            e.printStackTrace();
            return arrayList;
        }
    }

    /**
     * The key becomes the config name. Without the first separator, the whole key is split into
     * names and the keys are left unset. Otherwise the text before the separator is split into
     * names and the text after it into keys. For example, with the separator at index 5 in a
     * 9-character key, characters 0–4 become names and 6–8 become keys.
     */
    private final PolicyConfig parsePolicy(String str, JSONObject jSONObject) {
        PolicyConfig policyConfig = new PolicyConfig();
        policyConfig.setName(str);
        int indexOf$default = StringUtils3.indexOf$default((CharSequence) str, StringDecryptor.decrypt(""), 0, false, 6, (Object) null);
        if (indexOf$default < 0) {
            policyConfig.setNames(StringUtils3.split$default((CharSequence) str, new String[]{StringDecryptor.decrypt("")}, false, 0, 6, (Object) null));
        } else {
            if (str != null) {
                String substring = str.substring(0, indexOf$default);
                Preconditions2.checkExpressionValueIsNotNull(substring, StringDecryptor.decrypt(""));
                policyConfig.setNames(StringUtils3.split$default((CharSequence) substring, new String[]{StringDecryptor.decrypt("")}, false, 0, 6, (Object) null));
                int i = indexOf$default + 1;
                if (str != null) {
                    String substring2 = str.substring(i);
                    Preconditions2.checkExpressionValueIsNotNull(substring2, StringDecryptor.decrypt(""));
                    policyConfig.setKeys(StringUtils3.split$default((CharSequence) substring2, new String[]{StringDecryptor.decrypt("")}, false, 0, 6, (Object) null));
                } else {
                    throw new TypeCastException(StringDecryptor.decrypt(""));
                }
            } else {
                throw new TypeCastException(StringDecryptor.decrypt(""));
            }
        }
        // A missing numeric field gives 0, including the impression cap, which is read without an
        // explicit default.
        policyConfig.setRequestInterval(jSONObject.optLong(StringDecryptor.decrypt(""), 0));
        policyConfig.setClickCap(jSONObject.optInt(StringDecryptor.decrypt(""), 0));
        policyConfig.setFastClickInterval(jSONObject.optLong(StringDecryptor.decrypt(""), 0));
        policyConfig.setFastClickCap(jSONObject.optInt(StringDecryptor.decrypt(""), 0));
        policyConfig.setImpressionCap(jSONObject.optInt(StringDecryptor.decrypt("")));
        // Each array string is split in two: the first part becomes the max count and the second
        // the duration. For example, parts "5" and "60000" give max count 5 and duration 60000. A
        // string that splits into any other number of parts is skipped.
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecryptor.decrypt(""));
        if (optJSONArray != null) {
            int length = optJSONArray.length();
            for (int i2 = 0; i2 < length; i2++) {
                try {
                    String string = optJSONArray.getString(i2);
                    Preconditions2.checkExpressionValueIsNotNull(string, StringDecryptor.decrypt(""));
                    List split$default = StringUtils3.split$default((CharSequence) string, new String[]{StringDecryptor.decrypt("")}, false, 0, 6, (Object) null);
                    if (split$default.size() == 2) {
                        Integer count = Integer.valueOf((String) split$default.get(0));
                        Long timestamp = Long.valueOf((String) split$default.get(1));
                        PolicyConfig.PolicyEntry policyEntry = new PolicyConfig.PolicyEntry();
                        Preconditions2.checkExpressionValueIsNotNull(count, StringDecryptor.decrypt(""));
                        policyEntry.setMaxCount(count.intValue());
                        Preconditions2.checkExpressionValueIsNotNull(timestamp, StringDecryptor.decrypt(""));
                        policyEntry.setDuration(timestamp.longValue());
                        // Entries are appended in array order to the config's request-cap list.
                        policyConfig.getRequestCaps().add(policyEntry);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return policyConfig;
    }
}
