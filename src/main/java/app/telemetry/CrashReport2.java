package app.telemetry;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrashReport2 {
   protected JSONObject json;

   public CrashReport2() {
      this.json = new JSONObject();
   }

   public CrashReport2(JSONObject json) {
      this.json = json;
   }

   public static CrashReport2 create(long crashTime, Context context, Thread thread, Throwable throwable) {
      if (crashTime == 0L) {
         crashTime = System.currentTimeMillis();
      }

      CrashReport2 report = new CrashReport2();
      report.put(StringDecryptor.decode(""), Integer.valueOf(1));
      report.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
      report.put(StringDecryptor.decode(""), System.currentTimeMillis());
      report.put(StringDecryptor.decode(""), StackTraceUtils.throwableToString(throwable));
      report.put(StringDecryptor.decode(""), StackTraceUtils.isOutOfMemory(throwable));
      report.put(StringDecryptor.decode(""), crashTime);
      report.put(StringDecryptor.decode(""), ProcessInfoUtils.getCurrentProcessName(context));
      if (!ProcessInfoUtils.isMainProcess(context)) {
         report.put(StringDecryptor.decode(""), Integer.valueOf(1));
      }

      ProcessInfoUtils.appendMemoryStats(context, report.getJson());
      String threadName;
      if (thread == null) {
         threadName = null;
      } else {
         threadName = thread.getName();
      }

      if (threadName != null) {
         report.put(StringDecryptor.decode(""), threadName);
      }

      report.put(StringDecryptor.decode(""), StackTraceUtils.getAllThreadStacks(threadName));
      return report;
   }

   public JSONObject getJson() {
      return this.json;
   }

   public CrashReport2 addDeviceInfo(DeviceInfo deviceInfo) {
      this.put(StringDecryptor.decode(""), deviceInfo.getJson());
      return this;
   }

   public CrashReport2 setTime(long milliseconds) {
      try {
         this.put(StringDecryptor.decode(""), milliseconds);
         SimpleDateFormat formatter = new SimpleDateFormat(StringDecryptor.decode(""), Locale.getDefault());
         Date date = new Date(milliseconds);
         String formatted = formatter.format(date);
         this.put(StringDecryptor.decode(""), formatted);
      } catch (Exception ex) {
         ex.printStackTrace();
      }

      return this;
   }

   public CrashReport2 setSubject(String subject) {
      if (!TextUtils.isEmpty(subject)) {
         this.put(StringDecryptor.decode(""), subject);
      }

      return this;
   }

   public CrashReport2 addContext(ActivityTracker2 tracker) {
      this.put(StringDecryptor.decode(""), tracker.toJson());
      this.put(StringDecryptor.decode(""), tracker.getRunningTasksJson());
      return this;
   }

   public CrashReport2 addCounters(Map<String, Integer> events) {
      JSONArray array = new JSONArray();

      try {
         if (events == null) {
            this.json.put(StringDecryptor.decode(""), array);
            return this;
         }

         Iterator iterator = events.keySet().iterator();

         while(true) {
            if (!iterator.hasNext()) {
               this.json.put(StringDecryptor.decode(""), array);
               break;
            }

            String key = (String)iterator.next();
            JSONObject json = new JSONObject();
            json.put(StringDecryptor.decode(""), key);
            json.put(StringDecryptor.decode(""), events.get(key));
            array.put(json);
         }
      } catch (Exception ex) {
      }

      return this;
   }

   public CrashReport2 addIndexedStrings(Map<Integer, String> segments) {
      if (segments != null && segments.size() > 0) {
         JSONObject json = new JSONObject();
         Iterator iterator = segments.keySet().iterator();

         while(iterator.hasNext()) {
            Integer key = (Integer)iterator.next();

            try {
               json.put(String.valueOf(key), segments.get(key));
            } catch (JSONException ex) {
               AppLogger.logWarning(ex);
            }
         }

         try {
            this.json.put(StringDecryptor.decode(""), json);
         } catch (JSONException ex) {
            ex.printStackTrace();
         }
      }

      return this;
   }

   public CrashReport2 setErrorCode(int code, String description) {
      try {
         this.json.put(StringDecryptor.decode(""), code);
         this.json.put(StringDecryptor.decode(""), description);
      } catch (JSONException ex) {
         ex.printStackTrace();
      }

      return this;
   }

   public CrashReport2 addStringList(List<String> lines) {
      JSONArray arr = new JSONArray();
      if (lines != null && !lines.isEmpty()) {
         Iterator iterator = lines.iterator();

         while(iterator.hasNext()) {
            String line = (String)iterator.next();
            arr.put(line);
         }

         this.put(StringDecryptor.decode(""), arr);
         return this;
      } else {
         this.put(StringDecryptor.decode(""), arr);
         return this;
      }
   }

   public CrashReport2 addObject(JSONObject obj) {
      this.put(StringDecryptor.decode(""), obj);
      return this;
   }

   public CrashReport2 addStringArray(List<String> values) {
      JSONArray arr = new JSONArray();

      String value;
      for(Iterator iterator = values.iterator(); iterator.hasNext(); arr.put(value)) {
         value = (String)iterator.next();
      }

      this.put(StringDecryptor.decode(""), arr);
      return this;
   }

   public CrashReport2 addStringMap(Map<? extends String, ? extends String> map) {
      if (map != null) {
         JSONObject object = new JSONObject();
         Iterator iterator = map.keySet().iterator();

         while(iterator.hasNext()) {
            String key = (String)iterator.next();

            try {
               object.put(key, map.get(key));
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }

         this.put(StringDecryptor.decode(""), object);
      }

      return this;
   }

   public void put(String key, Object value) {
      try {
         this.json.put(key, value);
      } catch (Exception ex) {
         AppLogger.logWarning(ex);
      }

   }
}
