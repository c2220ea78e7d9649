/*
 * Process-aware helpers. One finds the current process's name by matching its pid against
 * ActivityManager's running processes. The other appends the MD5 of GDTADManager's process name to
 * a path, so each process gets its own path.
 */
package com.qq.e.comm.util;

import android.app.ActivityManager;
import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;

import java.util.Iterator;

import app.telemetry.StringDecryptor;

public final class SystemUtil {

  public static String buildNewPathByProcessName(String path) {
    // An empty path, or an unknown process name, returns path unchanged.
    if (StringUtil.isEmpty(path)) {
      return path;
    }
    String process = GDTADManager.getInstance().getProcessName();
    if (StringUtil.isEmpty(process)) {
      return path;
    }
    boolean endsWith = process.endsWith(StringDecryptor.decode(""));
    // With path "p" and separator s, the result is "p" + s + Md5Util.encode(process); s is omitted
    // when the process name already ends with the decoded suffix.
    return (new StringBuilder()).append(path).append(endsWith ? "" : StringDecryptor.decode("")).append(Md5Util.encode(process)).toString();
  }

  public static String getProcessName(Context context) {
    int pid = android.os.Process.myPid();
    ActivityManager mActivityManager = (ActivityManager) context.getSystemService(StringDecryptor.decode(""));
    Iterator<ActivityManager.RunningAppProcessInfo> iterator = mActivityManager.getRunningAppProcesses().iterator();
    while (iterator.hasNext()) {
      // The try sits inside the loop, so a failure on one entry is printed and the scan continues.
      try {
        ActivityManager.RunningAppProcessInfo appProcess = iterator.next();
        if (appProcess.pid == pid) {
          String processName = appProcess.processName;
          return processName;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // Returns null when no running process has this pid.
    return null;
  }
}
