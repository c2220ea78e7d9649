package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.embedapplog.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {

  private static final String[] REQUIRED_KEYS = {StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode("")};

  static void putIfNotEmpty(JSONObject jSONObject, String str, String str2) throws JSONException {
    if (!TextUtils.isEmpty(str2)) {
      jSONObject.put(str, str2);
    }
  }

  private final ArrayList<HeaderFiller> mCollectors = new ArrayList<>(32);
  private final Context mContext;
  private JSONObject mCurrentConfig;
  private int mDupFailedTimes = 0;

  private final SharedPreferences mPrefs;
  private final ConfigStore mStore;
  private boolean mValid;

  public ConfigManager(Context context, ConfigStore configStore) {
    this.mContext = context;
    this.mStore = configStore;
    this.mPrefs = this.mStore.getUserPrefs();
    this.mCurrentConfig = new JSONObject();
    OaidFacade.init(this.mContext, this.mPrefs);
  }

  private boolean putConfigValue(String str, Object obj) {
    boolean z;
    JSONObject jSONObject = this.mCurrentConfig;
    Object opt = jSONObject.opt(str);
    if ((obj != null && !obj.equals(opt)) || (obj == null && opt != null)) {
      synchronized (this) {
        try {
          JSONObject jSONObject2 = this.mCurrentConfig;
          JSONObject result = new JSONObject();
          MiscUtils.mergeJson(result, jSONObject2);
          result.put(str, obj);
          this.mCurrentConfig = result;
        } catch (JSONException e) {
          Logger2.logError(e);
        }
        z = true;
      }
    } else {
      z = false;
    }
    Logger2.debug(StringDecryptor.decode("") + str + StringDecryptor.decode("") + opt + StringDecryptor.decode("") + obj, null);
    return z;
  }

  public synchronized void appendId(String str) {
    String optString = this.mCurrentConfig.optString(StringDecryptor.decode(""));
    if (!TextUtils.isEmpty(optString)) {
      for (String str3 : optString.split(StringDecryptor.decode(""))) {
        if (!TextUtils.isEmpty(str3) && str3.equals(str)) {
          if (Logger2.debugEnabled) {
            Logger2.debug(StringDecryptor.decode("") + optString, null);
          }
          return;
        }
      }
      str = optString + StringDecryptor.decode("") + str;
    }
    putConfigValue(StringDecryptor.decode(""), str);
    this.mStore.saveAbClient(str);
    if (Logger2.debugEnabled) {
      Logger2.debug(StringDecryptor.decode("") + str, null);
    }
  }

  public String getAbClient() {
    return this.mCurrentConfig.optString(StringDecryptor.decode(""), "");
  }

  public String getAbFeatures() {
    return this.mCurrentConfig.optString(StringDecryptor.decode(""), "");
  }

  public String getAbSdkVersion() {
    return this.mCurrentConfig.optString(StringDecryptor.decode(""), "");
  }

  public String getClientUdid() {
    return this.mCurrentConfig.optString(StringDecryptor.decode(""), "");
  }

  public int getDeviceIdType() {
    String optString = this.mCurrentConfig.optString(StringDecryptor.decode(""), "");
    this.mCurrentConfig.optString(StringDecryptor.decode(""), "");
    if (!isNonZeroId(optString)) {
      return 0;
    }
    boolean z = this.mPrefs.getInt(StringDecryptor.decode(""), 0) == this.mCurrentConfig.optInt(StringDecryptor.decode(""), -1);
    return z ? 1 : 2;
  }

  public String getDeviceId() {
    return this.mCurrentConfig.optString(StringDecryptor.decode(""), "");
  }

  public <T> T getValue(String str, T t) {
    JSONObject currentConfig = getCurrentConfig();
    Object opt;
    if (currentConfig == null || (opt = currentConfig.opt(str)) == null) {
      opt = null;
    }
    return opt != null ? (T) opt : t;
  }

  private JSONObject getCurrentConfig() {
    return this.mCurrentConfig;
  }

  public String getInstallId() {
    return this.mCurrentConfig.optString(StringDecryptor.decode(""), "");
  }

  public long getLastUpdateTime() {
    return this.mCurrentConfig.optLong(StringDecryptor.decode(""), 0L);
  }

  public String getOpenUdid() {
    return this.mCurrentConfig.optString(StringDecryptor.decode(""), "");
  }

  public String getSessionId() {
    return this.mCurrentConfig.optString(StringDecryptor.decode(""), "");
  }

  public String getStoredString() {
    return this.mCurrentConfig.optString(StringDecryptor.decode(""), "");
  }

  public String getUserId() {
    return this.mCurrentConfig.optString(StringDecryptor.decode(""), "");
  }

  public JSONObject getValidConfig() {
    if (this.mValid) {
      return getCurrentConfig();
    }
    return null;
  }

  public JSONObject getConfigWithDeviceId() {
    JSONObject jSONObject = getValidConfig();
    if (jSONObject == null) {
      return jSONObject;
    }
    try {
      String parseOaid = OaidFacade.parseOaid(jSONObject.optJSONObject(StringDecryptor.decode("")));
      if (!TextUtils.isEmpty(parseOaid)) {
        JSONObject jSONObject2 = new JSONObject();
        MiscUtils.mergeJson(jSONObject2, jSONObject);
        jSONObject2.put(StringDecryptor.decode(""), parseOaid);
        return jSONObject2;
      }
    } catch (Exception e) {
      Logger2.logError(e);
    }
    return jSONObject;
  }

  public int getIntWithRetry() {
    int i = this.mValid ? this.mCurrentConfig.optInt(StringDecryptor.decode(""), -1) : -1;
    for (int i2 = 0; i2 < 3 && i == -1; i2++) {
      refreshIds();
      i = this.mValid ? this.mCurrentConfig.optInt(StringDecryptor.decode(""), -1) : -1;
    }
    return i;
  }

  public String getStringWithRetry() {
    String str = this.mValid ? this.mCurrentConfig.optString(StringDecryptor.decode(""), null) : null;
    for (int i = 0; i < 3 && str == null; i++) {
      refreshIds();
      str = this.mValid ? this.mCurrentConfig.optString(StringDecryptor.decode(""), null) : null;
    }
    return str;
  }

  public boolean refreshIds() {
    Context context = this.mContext;
    synchronized (this.mCollectors) {
      if (this.mCollectors.size() == 0) {
        this.mCollectors.add(new OsInfoFiller());
        this.mCollectors.add(new ClientIdFiller(context));
        this.mCollectors.add(new ExtraParamsFiller(context, this.mStore));
        this.mCollectors.add(new DeviceIdFiller(context));
        this.mCollectors.add(new DisplayFiller(context));
        this.mCollectors.add(new MacFiller(context, this.mStore));
        this.mCollectors.add(new LocaleTimeZoneFiller(context));
        this.mCollectors.add(new SignatureInfo(context));
        this.mCollectors.add(new PackageInfoFiller(context, this.mStore));
        this.mCollectors.add(new PrefsIdCache(this.mStore));
        this.mCollectors.add(new SimCountryInfo(context));
        this.mCollectors.add(new TelephonyInfo(context, this.mStore));
      }
    }
    JSONObject currentConfig = getCurrentConfig();
    JSONObject jSONObject = new JSONObject();
    boolean z2 = true;
    MiscUtils.mergeJson(jSONObject, currentConfig);
    int i = 0;
    int i2 = 0;
    Iterator<HeaderFiller> it = this.mCollectors.iterator();
    while (it.hasNext()) {
      HeaderFiller filler = it.next();
      if (!filler.loaded || filler.repeatable || shouldRun(filler)) {
        try {
          filler.loaded = filler.fill(jSONObject);
        } catch (JSONException e) {
          Logger2.logError(e);
        } catch (SecurityException e2) {
          if (!filler.optional) {
            i2++;
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decode(""));
            sb.append(this.mDupFailedTimes);
            Logger2.warn(sb.toString(), e2);
            // after repeated permission failures, stop retrying this filler
            if (!filler.loaded && this.mDupFailedTimes > 10) {
              filler.loaded = true;
            }
          }
        }
        if (!filler.loaded && !filler.optional) {
          i++;
        }
      }
      z2 &= filler.loaded || filler.optional;
    }
    if (z2) {
      for (String optString : REQUIRED_KEYS) {
        z2 &= !TextUtils.isEmpty(jSONObject.optString(optString));
      }
      String optString2 = jSONObject.optString(StringDecryptor.decode(""), null);
      if (!TextUtils.isEmpty(optString2)) {
        try {
          jSONObject.put(StringDecryptor.decode(""), optString2);
        } catch (JSONException unused) {
        }
      }
    }
    this.mCurrentConfig = jSONObject;
    this.mValid = z2;
    if (Logger2.debugEnabled) {
      StringBuilder sb2 = new StringBuilder();
      sb2.append(StringDecryptor.decode(""));
      boolean z3 = this.mValid;
      sb2.append(z3);
      sb2.append(StringDecryptor.decode(""));
      sb2.append(this.mDupFailedTimes);
      sb2.append(StringDecryptor.decode(""));
      sb2.append(this.mCurrentConfig.toString());
      Logger2.debug(sb2.toString(), null);
    } else {
      StringBuilder sb3 = new StringBuilder();
      sb3.append(StringDecryptor.decode(""));
      boolean z4 = this.mValid;
      sb3.append(z4);
      sb3.append(StringDecryptor.decode(""));
      sb3.append(this.mDupFailedTimes);
      Logger2.info(sb3.toString(), null);
    }
    // every failing filler failed on permissions: count it, faster once a device id is known
    if (i2 > 0 && i2 == i) {
      this.mDupFailedTimes++;
      if (getDeviceIdType() != 0) {
        this.mDupFailedTimes += 10;
      }
    }
    if (this.mValid) {
      AppLog.getDataObserver().onIdLoaded(getInstallId(), getClientUdid(), getOpenUdid());
    }
    return this.mValid;
  }

  private boolean shouldRun(HeaderFiller filler) {
    boolean z = !this.mStore.checkProcess() && filler.processSensitive;
    if (Logger2.debugEnabled) {
      StringBuilder sb = new StringBuilder();
      sb.append(StringDecryptor.decode(""));
      sb.append(filler);
      sb.append(" ");
      sb.append(z);
      Logger2.debug(sb.toString(), null);
    }
    return z;
  }

  public void updateFromRemote(JSONObject jSONObject) {
    this.mStore.updateAbConfig(jSONObject);
    mergeRemoteKeys(jSONObject);
  }

  private synchronized void mergeRemoteKeys(JSONObject jSONObject) {
    if (jSONObject == null) {
      Logger2.warn(StringDecryptor.decode(""), null);
      return;
    }
    String optString = getCurrentConfig().optString(StringDecryptor.decode(""));
    if (!TextUtils.isEmpty(optString)) {
      Set<String> hashSet = new HashSet<>();
      for (String str : optString.split(StringDecryptor.decode(""))) {
        if (!TextUtils.isEmpty(str)) {
          hashSet.add(str);
        }
      }
      Iterator<String> keys = jSONObject.keys();
      Set hashSet2 = new HashSet<>();
      while (keys.hasNext()) {
        Object next = keys.next();
        if (next instanceof String) {
          String str2 = (String) next;
          if (!TextUtils.isEmpty(str2)) {
            try {
              hashSet2.add(jSONObject.getJSONObject(str2).optString(StringDecryptor.decode("")));
            } catch (JSONException e) {
              Logger2.logError(e);
            }
          }
        }
      }
      hashSet.retainAll(hashSet2);
      putConfigValue(StringDecryptor.decode(""), joinSet(hashSet));
    }
  }

  private String joinSet(Set<String> set) {
    StringBuilder sb = new StringBuilder();
    Iterator<String> it = set.iterator();
    while (it.hasNext()) {
      String str = it.next();
      sb.append(str);
      if (it.hasNext()) {
        sb.append(StringDecryptor.decode(""));
      }
    }
    return sb.toString();
  }

  public void setExtraData(HashMap<String, Object> hashMap) {
    JSONObject jSONObject = null;
    if (hashMap != null && !hashMap.isEmpty()) {
      try {
        jSONObject = this.mCurrentConfig.optJSONObject(StringDecryptor.decode(""));
        if (jSONObject == null) {
          jSONObject = new JSONObject();
        } else {
          jSONObject = MiscUtils.mergeJson(new JSONObject(), jSONObject);
        }
        for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
          if (!TextUtils.isEmpty(entry.getKey())) {
            jSONObject.put(entry.getKey(), entry.getValue());
          }
        }
      } catch (JSONException e) {
        Logger2.logError(e);
      }
    }
    if (putConfigValue(StringDecryptor.decode(""), jSONObject)) {
      this.mStore.saveAbConfig(jSONObject);
    }
  }

  public void setSsid(String str) {
    if (putConfigValue(StringDecryptor.decode(""), str)) {
      this.mStore.saveAbVersion(str);
    }
  }

  public void setDeviceId(String str) {
    if (putConfigValue(StringDecryptor.decode(""), str)) {
      this.mStore.saveConfigString(str);
    }
  }

  public void setUserId(String str) {
    if (putConfigValue(StringDecryptor.decode(""), str)) {
      this.mStore.saveAbGroup(str);
    }
  }

  static boolean isValidUuid(String str) {
    int length = str != null ? str.length() : 0;
    if (length < 13 || length > 128) {
      return false;
    }
    for (int i = 0; i < length; i++) {
      char charAt = str.charAt(i);
      if ((charAt < '0' || charAt > '9') && ((charAt < 'a' || charAt > 'f') && ((charAt < 'A' || charAt > 'F') && charAt != '-'))) {
        return false;
      }
    }
    return true;
  }

  public static boolean isNonZeroId(String str) {
    if (TextUtils.isEmpty(str) || StringDecryptor.decode("").equalsIgnoreCase(str) || StringDecryptor.decode("").equalsIgnoreCase(str)) {
      return false;
    }
    boolean z = true;
    int i = 0;
    while (i < str.length()) {
      if (str.charAt(i) == '0') {
        i++;
      } else {
        z = false;
        break;
      }
    }
    return !z;
  }

  public boolean handleRemoteIds(JSONObject jSONObject, String str, String str2, String str3) {
    if (Logger2.debugEnabled) {
      StringBuilder sb = new StringBuilder();
      sb.append(StringDecryptor.decode(""));
      sb.append(str);
      sb.append(StringDecryptor.decode(""));
      sb.append(str2);
      sb.append(StringDecryptor.decode(""));
      sb.append(str3);
      sb.append(StringDecryptor.decode(""));
      sb.append(jSONObject);
      Logger2.debug(sb.toString(), null);
    }
    boolean isNonZeroId = isNonZeroId(str);
    boolean isNonZeroId2 = isNonZeroId(str2);
    try {
      boolean isNonZeroId3 = isNonZeroId(str3);
      int i = this.mPrefs.getInt(StringDecryptor.decode(""), 0);
      int optInt = this.mCurrentConfig.optInt(StringDecryptor.decode(""), 0);
      SharedPreferences.Editor edit = this.mPrefs.edit();
      if (i != optInt) {
        edit.putInt(StringDecryptor.decode(""), optInt);
      }
      if (isNonZeroId) {
        long currentTimeMillis = System.currentTimeMillis();
        edit.putLong(StringDecryptor.decode(""), currentTimeMillis);
        Long valueOf = Long.valueOf(currentTimeMillis);
        putConfigValue(StringDecryptor.decode(""), valueOf);
      } else if (!isNonZeroId) {
        JSONObject jSONObject2 = new JSONObject();
        jSONObject2.put(StringDecryptor.decode(""), jSONObject);
        AppLog.onEventV3(StringDecryptor.decode(""), jSONObject2);
      }
      boolean z = false;
      String optString = this.mCurrentConfig.optString(StringDecryptor.decode(""), "");
      if (isNonZeroId) {
        z = putConfigValue(StringDecryptor.decode(""), str);
        if (z) {
          edit.putString(StringDecryptor.decode(""), str);
        }
      }
      String optString2 = this.mCurrentConfig.optString(StringDecryptor.decode(""), "");
      if (isNonZeroId2) {
        boolean putConfigValue = putConfigValue(StringDecryptor.decode(""), str2);
        if (putConfigValue) {
          edit.putString(StringDecryptor.decode(""), str2);
          z = putConfigValue;
        }
      }
      String optString3 = this.mCurrentConfig.optString(StringDecryptor.decode(""), "");
      if (isNonZeroId3) {
        boolean putConfigValue2 = putConfigValue(StringDecryptor.decode(""), str3);
        if (putConfigValue2) {
          edit.putString(StringDecryptor.decode(""), str3);
          z = true;
        }
      }
      AppLog.getDataObserver().onRemoteIdGet(z, optString, str, optString2, str2, optString3, str3);
      edit.apply();
    } catch (JSONException e) {
      Logger2.logError(e);
    }
    if (isNonZeroId && isNonZeroId2) {
      return true;
    }
    return false;
  }
}
