package app.telemetry;

import android.content.Context;

import com.bytedance.tea.crash.c;

import org.json.JSONObject;

public class CrashReporter implements CrashCallback {
   private Context context;

   public CrashReporter(Context context) {
      this.context = context;
   }

   @Override
   public boolean shouldIgnore(Throwable e) {
      return true;
   }

   @Override
   public void onCrash(long time, Thread thread, Throwable exception) {
      CrashReport2 crash = CrashReport2.create(time, this.context, thread, exception);
      c collector = c.b;
      FileUtils.appendLogLine(this.context, collector.a(), Thread.currentThread().getName());
      CrashReport2 finalReport = ReporterManager.getInstance().report(collector, crash);
      JSONObject json = finalReport.getJson();
      CrashUploader.getInstance().buildPayload(json);
   }
}
