package app.telemetry;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo {
   private static final String[] intKeys = new String[]{
      StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode("")
   };
   private Context context;
   private JSONObject json = new JSONObject();

   public static DeviceInfo collect(Context context) {
      DeviceInfo deviceInfo = new DeviceInfo(context);
      JSONObject json = deviceInfo.getJson();
      deviceInfo.putAppInfo(json);
      deviceInfo.putDisplayInfo(json);
      deviceInfo.putLocaleInfo(json);
      deviceInfo.putRomInfo(json);
      deviceInfo.putDeviceId(json);
      deviceInfo.putCarrierInfo(json);
      deviceInfo.putCustomParams(json);
      return deviceInfo;
   }

   private void putAppInfo(JSONObject json) {
      try {
         String packageName = this.context.getPackageName();
         PackageManager pm = this.context.getPackageManager();
         PackageInfo info = pm.getPackageInfo(packageName, 0);
         if (info.applicationInfo != null) {
            int labelRes = info.applicationInfo.labelRes;
            if (labelRes > 0) {
               json.put(StringDecryptor.decode(""), this.context.getString(labelRes));
            }
         }

         json.put(StringDecryptor.decode(""), 22130);
         json.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
         json.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
         json.put(StringDecryptor.decode(""), this.getOsVersion());
         json.put(StringDecryptor.decode(""), Build.VERSION.SDK_INT);
         json.put(StringDecryptor.decode(""), Build.MODEL);
         json.put(StringDecryptor.decode(""), Build.BRAND);
         json.put(StringDecryptor.decode(""), Build.MANUFACTURER);
         json.put(StringDecryptor.decode(""), this.getCpuAbi());
      } catch (Exception ex) {
      }

   }

   private String getCpuAbi() {
      try {
         StringBuilder sb = new StringBuilder();
         if (Build.VERSION.SDK_INT >= 21 && Build.SUPPORTED_ABIS.length > 0) {
            for(int i = 0; i < Build.SUPPORTED_ABIS.length; ++i) {
               sb.append(Build.SUPPORTED_ABIS[i]);
               if (i != Build.SUPPORTED_ABIS.length - 1) {
                  sb.append(StringDecryptor.decode(""));
               }
            }
         } else {
            sb = new StringBuilder(Build.CPU_ABI);
         }

         if (TextUtils.isEmpty(sb.toString())) {
            return StringDecryptor.decode("");
         }

         return sb.toString();
      } catch (Exception ex) {
         AppLogger.logWarning(ex);
         return StringDecryptor.decode("");
      }
   }

   private void putCustomParams(JSONObject json) {
      CrashParamsBuilder config = GlobalState.getConfig();
      if (config != null && json != null) {
         Map cachedParams = config.getCachedParams();
         if (cachedParams != null) {
            try {
               JSONObject params = new JSONObject();
               Iterator iterator = cachedParams.keySet().iterator();

               // Copies every entry with a non-empty key and a non-null value.
               while(true) {
                  while(true) {
                     String key;
                     do {
                        do {
                           if (!iterator.hasNext()) {
                              json.put(StringDecryptor.decode(""), params);
                              return;
                           }

                           key = (String)iterator.next();
                        } while(TextUtils.isEmpty(key));
                     } while(cachedParams.get(key) == null);

                     params.put(key, cachedParams.get(key));
                  }
               }
            } catch (Exception ex) {
               AppLogger.logWarning(ex);
            }
         }
      }

   }

   private String getOsVersion() {
      String version = Build.VERSION.RELEASE;
      return version.contains(StringDecryptor.decode("")) ? version : version + StringDecryptor.decode("");
   }

   private void putDisplayInfo(JSONObject json) {
      try {
         DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
         int density = metrics.densityDpi;

         String label;
         switch(density) {
         case 120:
            label = StringDecryptor.decode("");
            break;
         case 160:
         default:
            label = StringDecryptor.decode("");
            break;
         case 240:
            label = StringDecryptor.decode("");
            break;
         case 320:
            label = StringDecryptor.decode("");
         }

         json.put(StringDecryptor.decode(""), density);
         json.put(StringDecryptor.decode(""), label);
         json.put(StringDecryptor.decode(""), metrics.heightPixels + StringDecryptor.decode("") + metrics.widthPixels);
      } catch (Exception e) {
      }

   }

   private void putLocaleInfo(JSONObject json) {
      try {
         String language = this.context.getResources().getConfiguration().locale.getLanguage();
         if (!TextUtils.isEmpty(language)) {
            json.put(StringDecryptor.decode(""), language);
         }

         String country = Locale.getDefault().getCountry();
         if (!TextUtils.isEmpty(country)) {
            json.put(StringDecryptor.decode(""), country);
         }

         int offsetHours = TimeZone.getDefault().getRawOffset() / 3600000;
         if (offsetHours < -12) {
            offsetHours = -12;
         }

         if (offsetHours > 12) {
            offsetHours = 12;
         }

         json.put(StringDecryptor.decode(""), offsetHours);
      } catch (Exception e) {
      }

   }

   private void putRomInfo(JSONObject json) {
      StringBuilder sb = new StringBuilder();

      try {
         if (RomDetector.hasCustomRomClass()) {
            sb.append(StringDecryptor.decode(""));
         } else if (RomDetector.isCustomRomBuild()) {
            sb.append(StringDecryptor.decode(""));
         } else {
            String vendorRom = RomDetector.getRomVersion();
            if (RomDetector.matchesRomName(vendorRom)) {
               sb.append(StringDecryptor.decode(""));
            }

            if (!TextUtils.isEmpty(vendorRom)) {
               sb.append(vendorRom);
               sb.append(StringDecryptor.decode(""));
            }
         }

         sb.append(Build.VERSION.INCREMENTAL);
         if (sb.length() > 0) {
            json.put(StringDecryptor.decode(""), sb.toString());
         }

         json.put(StringDecryptor.decode(""), RomDetector3.getRomVersion());
      } catch (Throwable th) {
      }

   }

   private void putDeviceId(JSONObject json) {
      try {
         json.put(StringDecryptor.decode(""), NetworkUtils2.getNetworkType2(this.context));
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }

   private void putCarrierInfo(JSONObject json) {
      try {
         TelephonyManager tm = (TelephonyManager)this.context.getSystemService(StringDecryptor.decode(""));
         if (tm != null) {
            String operatorName = tm.getNetworkOperatorName();
            if (!TextUtils.isEmpty(operatorName)) {
               json.put(StringDecryptor.decode(""), operatorName);
            }

            String operator = tm.getNetworkOperator();
            if (!TextUtils.isEmpty(operator)) {
               json.put(StringDecryptor.decode(""), operator);
            }
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }

   public JSONObject mergeParams(Map<String, Object> extraParams) {
      try {
         if (extraParams == null) {
            return this.json;
         }

         Iterator iterator = extraParams.entrySet().iterator();

         Map.Entry<String, Object> entry;
         while(iterator.hasNext()) {
            entry = (Map.Entry)iterator.next();
            if (!this.json.has(entry.getKey())) {
               this.json.put(entry.getKey(), entry.getValue());
            }
         }

         // These keys are stored as numbers when their values parse as integers.
         String[] strings = intKeys;
         int length = strings.length;

         int i;
         for(i = 0; i < length; ++i) {
            String key = strings[i];
            if (extraParams.containsKey(key)) {
               try {
                  int val = Integer.parseInt((String)extraParams.get(key));
                  this.json.put(key, val);
               } catch (Exception ex) {
                  this.json.put(key, extraParams.get(key));
               }
            }
         }

         if (extraParams.containsKey(StringDecryptor.decode("")) && !extraParams.containsKey(StringDecryptor.decode(""))) {
            i = Integer.parseInt((String)extraParams.get(StringDecryptor.decode("")));
            this.json.put(StringDecryptor.decode(""), i);
         }

         if (extraParams.containsKey(StringDecryptor.decode(""))) {
            this.json.put(StringDecryptor.decode(""), extraParams.get(StringDecryptor.decode("")));
            this.json.remove(StringDecryptor.decode(""));
         }
      } catch (Throwable th) {
      }

      return this.json;
   }

   public JSONObject getJson() {
      return this.json;
   }

   public JSONObject putTag(String tag) {
      try {
         this.json.put(StringDecryptor.decode(""), tag);
      } catch (JSONException e) {
         e.printStackTrace();
      }

      return this.json;
   }

   public JSONObject putNonEmptyTag(String value) {
      try {
         if (!TextUtils.isEmpty(value)) {
            this.json.put(StringDecryptor.decode(""), value);
         }
      } catch (JSONException ex) {
         ex.printStackTrace();
      }

      return this.json;
   }

   public DeviceInfo(Context context) {
      this.context = context;
   }
}
