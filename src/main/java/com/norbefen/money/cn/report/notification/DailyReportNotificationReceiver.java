/*
 * Handles a daily-report notification broadcast. For a matching action it logs an analytics event
 * and opens the report screen for a date, taken from the intent extra or, failing that, from
 * ReportNotifier.
 */
package com.norbefen.money.cn.report.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.telemetry.ActivityUtils;
import app.telemetry.EventLogger5;
import app.telemetry.EventParam;
import app.telemetry.StringDecryptor;

public final class DailyReportNotificationReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    // Null arguments, or any other action, are ignored without logging anything.
    if (context != null && intent != null && StringDecryptor.decrypt("").equals(intent.getAction())) {
      EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decrypt(""), EventParam.of(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
      String dateExtra = intent.getStringExtra(StringDecryptor.decrypt(""));
      // The notifier's current report date is used when the intent carries no date extra.
      String date = dateExtra != null?dateExtra:ReportNotifier.get().getReportDate();
      ActivityUtils.start(context, date, StringDecryptor.decrypt(""), true);
    }

  }
}
