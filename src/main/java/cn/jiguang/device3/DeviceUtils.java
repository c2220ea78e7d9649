/*
 * Static helpers that inspect the host app and device through PackageManager, system services and
 * reflection, and post or cancel a single ongoing notification. Most lookups catch every Throwable
 * and fall back to null, an empty string, false or -1. The component helpers feed each other:
 * isReceiverRegistered falls back to findComponentInfo, sendBroadcastSafely falls back to
 * queryReceiverNames, and several network checks call hasPermission first. showNotification stores
 * its notification id in shared static state so cancelNotification can later remove it, and
 * package and process names are cached in static fields after the first successful lookup.
 */
package cn.jiguang.device3;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.jiguang.bootstrap.Launcher;
import cn.jiguang.internal.JConstants;
import cn.jiguang.log.Logger2;
import cn.jpush.android.service.PushReceiver;

import app.telemetry.StringDecryptor;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.security.auth.x500.X500Principal;

public final class DeviceUtils
{
  /**
   * Cache filled by getPackageName2; an empty value means not yet looked up.
   */
  private static String packageName = "";
  
  /**
   * Id of the last posted notification; zero means none was posted, so cancelNotification does
   * nothing.
   */
  private static int notificationId = 0;
  
  /**
   * Finds a component of targetPackage whose class is componentClass or a subclass of it. The
   * component kind is chosen by testing Service, BroadcastReceiver, Activity and ContentProvider
   * in that order, and it returns null for invalid input, for a class of none of these kinds, or
   * when nothing matches.
   */
  public static ComponentInfo findComponentInfo(Context context, String targetPackage, Class<?> componentClass)
  {
    if ((context == null) || (TextUtils.isEmpty(targetPackage)) || (componentClass == null))
    {
      Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + context + StringDecryptor.decode("") + targetPackage + StringDecryptor.decode("") + componentClass);
      return null;
    }
    try
    {
      // These values match PackageManager GET_ACTIVITIES (1), GET_RECEIVERS (2), GET_SERVICES (4)
      // and GET_PROVIDERS (8), so only the array for the chosen kind is filled in.
      int flags = 0;
      if (Service.class.isAssignableFrom(componentClass)) {
        flags = 4;
      } else if (BroadcastReceiver.class.isAssignableFrom(componentClass)) {
        flags = 2;
      } else if (Activity.class.isAssignableFrom(componentClass)) {
        flags = 1;
      } else if (ContentProvider.class.isAssignableFrom(componentClass)) {
        flags = 8;
      }
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(targetPackage, flags);
      ComponentInfo[] components = null;
      // With flags left at 0 no case matches, components stays null and the method returns null.
      switch (flags)
      {
      case 1: 
        components = packageInfo.activities;
        break;
      case 2: 
        components = packageInfo.receivers;
        break;
      case 4: 
        components = packageInfo.services;
        break;
      case 8: 
        components = packageInfo.providers;
      }
      if (components == null) {
        return null;
      }
      for (ComponentInfo component : components) {
        // Each declared name is loaded with Class.forName; a name that cannot be loaded here is
        // skipped instead of ending the search.
        try
        {
          if (componentClass.isAssignableFrom(Class.forName(component.name))) {
            return component;
          }
        }
        catch (Throwable ignored) {}
      }
    }
    catch (Throwable e)
    {
      Logger2.warnPublic(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
    }
    return null;
  }
  
  /**
   * Scans the providers of targetPackage (flag 8 is GET_PROVIDERS) and returns the first whose
   * authority equals the given one exactly, or null on invalid input, no providers or any failure.
   */
  public static ProviderInfo findProviderByAuthority(Context context, String targetPackage, String authority)
  {
    if ((context == null) || (TextUtils.isEmpty(targetPackage)) || (TextUtils.isEmpty(authority))) {
      return null;
    }
    try
    {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(targetPackage, 8);
      if ((packageInfo.providers == null) || (packageInfo.providers.length == 0)) {
        return null;
      }
      for (ProviderInfo providerInfo : packageInfo.providers) {
        if (authority.equals(providerInfo.authority)) {
          return providerInfo;
        }
      }
      return null;
    }
    catch (Throwable ignored) {}
    return null;
  }
  
  /**
   * Lists the class names of receivers that resolve the intent. When permission is non-empty, only
   * receivers whose package holds it are kept (checkPermission returns 0, PERMISSION_GRANTED).
   * Errors are swallowed and the names found so far are returned.
   */
  private static List<String> queryReceiverNames(Context context, Intent intent, String permission)
  {
    List<String> names = new ArrayList();
    try
    {
      List<ResolveInfo> resolveInfos = context.getPackageManager().queryBroadcastReceivers(intent, 0);
      PackageManager packageManager = context.getPackageManager();
      for (ResolveInfo resolveInfo : resolveInfos) {
        if (resolveInfo.activityInfo != null)
        {
          String name = resolveInfo.activityInfo.name;
          if (!TextUtils.isEmpty(name))
          {
            boolean granted = true;
            if (!TextUtils.isEmpty(permission))
            {
              int result = packageManager.checkPermission(permission, resolveInfo.activityInfo.packageName);
              granted = result == 0;
            }
            if (granted) {
              names.add(name);
            }
          }
        }
      }
    }
    catch (Throwable ignored) {}
    return names;
  }
  
  /**
   * Same filtering as queryReceiverNames, but over services resolved by queryIntentServices; the
   * list is never null, only possibly empty.
   */
  public static List<String> queryServiceNames(Context context, Intent intent, String permission)
  {
    List<String> names = new ArrayList();
    try
    {
      List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentServices(intent, 0);
      PackageManager packageManager = context.getPackageManager();
      for (ResolveInfo resolveInfo : resolveInfos) {
        if (resolveInfo.serviceInfo != null)
        {
          String name = resolveInfo.serviceInfo.name;
          if (!TextUtils.isEmpty(name))
          {
            boolean granted = true;
            if ((!TextUtils.isEmpty(permission)) && 
              (packageManager.checkPermission(permission, resolveInfo.serviceInfo.packageName) != 0)) {
              granted = false;
            }
            if (granted) {
              names.add(name);
            }
          }
        }
      }
    }
    catch (Throwable ignored) {}
    return names;
  }
  
  /**
   * Returns the permissions that hasPermission reports as not held, in input order. An empty input
   * yields null rather than an empty list, so callers must tell the two apart.
   */
  public static List<String> filterDeniedPermissions(Context context, List<String> permissions)
  {
    if (permissions.size() == 0) {
      return null;
    }
    List<String> denied = new ArrayList();
    for (String permission : permissions) {
      if (!hasPermission(context, permission)) {
        denied.add(permission);
      }
    }
    return denied;
  }
  
  /**
   * Tries a normal broadcast first. If that throws, the receivers that resolve the intent are
   * looked up and each gets its own explicit copy of the intent. A failure on one copy is logged
   * and the remaining copies are still sent.
   */
  public static void sendBroadcastSafely(Context context, Intent intent)
  {
    try
    {
      context.sendBroadcast(intent);
      return;
    }
    catch (Throwable sendError)
    {
      try
      {
        List<String> receiverNames = queryReceiverNames(context, intent, null);
        if (receiverNames.isEmpty())
        {
          Logger2.warnPublic(StringDecryptor.decode(""), StringDecryptor.decode("") + intent.getAction());
          return;
        }
        for (String receiverName : receiverNames) {
          try
          {
            // The intent is cloned so that setting a component on one copy does not change the
            // caller's intent or the other copies.
            Intent explicitIntent = (Intent)intent.clone();
            // The target component always uses this app's package name together with the resolved
            // receiver class name.
            explicitIntent.setComponent(new ComponentName(context.getPackageName(), receiverName));
            context.sendBroadcast(explicitIntent);
          }
          catch (Exception e)
          {
            Logger2.warnPublic(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage() + StringDecryptor.decode("") + intent.getAction());
          }
        }
        return;
      }
      catch (Throwable fallbackError)
      {
        Logger2.warnPublic(StringDecryptor.decode(""), StringDecryptor.decode("") + fallbackError.getMessage());
      }
    }
  }
  
  /**
   * Shows an ongoing notification whose tap goes back to PushReceiver. It does nothing if
   * isSignatureValid fails. If PushReceiver is not declared, it posts a DelayedTask on the main
   * looper and returns without showing a notification.
   */
  public static void showNotification(Context context, String ticker, int code)
  {
    if (!isSignatureValid(context))
    {
      Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
      return;
    }
    if (!isReceiverRegistered(context, PushReceiver.class))
    {
      new Handler(Looper.getMainLooper()).post(new DelayedTask(context, ticker));
      return;
    }
    Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
    
    Intent intent = new Intent(context, PushReceiver.class);
    intent.setAction(StringDecryptor.decode(""));
    intent.addCategory(context.getPackageName());
    intent.putExtra(StringDecryptor.decode(""), true);
    intent.putExtra(StringDecryptor.decode(""), ticker);
    intent.putExtra(StringDecryptor.decode(""), -1);
    
    // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT, so extras of an existing matching
    // PendingIntent are replaced by this ticker.
    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 134217728);
    NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecryptor.decode(""));
    int icon;
    try
    {
      // Uses the app's own launcher icon, with a platform drawable as fallback if it cannot be
      // read.
      icon = context.getPackageManager().getApplicationInfo(context.getApplicationContext().getPackageName(), 0).icon;
    }
    catch (Throwable e)
    {
      Logger2.errorPublicThrowable(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
      icon = android.R.drawable.ic_menu_share;
    }
    String title = StringDecryptor.decode("");
    String content = StringDecryptor.decode("");
    long when = System.currentTimeMillis();
    Notification notification;
    if (Build.VERSION.SDK_INT >= 11)
    {
      Notification.Builder builder = new Notification.Builder(context.getApplicationContext()).setContentTitle(title).setContentText(content).setContentIntent(pendingIntent).setSmallIcon(icon).setTicker(ticker).setWhen(when);
      // From API 26 a notification needs a channel; the channel is created once with importance 3
      // (IMPORTANCE_DEFAULT) and reused on later calls.
      if (Build.VERSION.SDK_INT >= 26)
      {
        if (notificationManager.getNotificationChannel(StringDecryptor.decode("")) == null) {
          notificationManager.createNotificationChannel(new NotificationChannel(StringDecryptor.decode(""), StringDecryptor.decode(""), 3));
        }
        builder.setChannelId(StringDecryptor.decode(""));
      }
      notification = builder.getNotification();
      // FLAG_ONGOING_EVENT | FLAG_NO_CLEAR
      notification.flags = 34;
    }
    else
    {
      // Before API 11 the legacy constructor is used, and title, text and intent are set through a
      // reflective call whose failure is ignored.
      notification = new Notification(icon, ticker, when);
      notification.flags = 34;
      try
      {
        ReflectUtils.invoke(notification, StringDecryptor.decode(""), new Object[] { context, title, content, pendingIntent }, new Class[] { Context.class, CharSequence.class, CharSequence.class, PendingIntent.class });
      }
      catch (Exception ignored) {}
    }
    // The id is fixed, so each call replaces the previous notification instead of stacking, and
    // cancelNotification cancels it by this stored id.
    notificationId = 10000;
    notificationManager.notify(10000, notification);
  }
  
  /**
   * Looks up provider metadata for providerClass in targetPackage by exact component name; flag
   * 65536 is the value of MATCH_DEFAULT_ONLY, and any failure gives null.
   */
  public static ProviderInfo getProviderInfo2(Context context, String targetPackage, Class<? extends ContentProvider> providerClass)
  {
    try
    {
      return context.getPackageManager().getProviderInfo(new ComponentName(targetPackage, providerClass.getName()), 65536);
    }
    catch (Throwable ignored) {}
    return null;
  }
  
  /**
   * Cancels the notification posted by showNotification, if any. notificationId is not reset, so a
   * later call cancels the same id again.
   */
  public static void cancelNotification(Context context)
  {
    try
    {
      if (notificationId != 0)
      {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecryptor.decode(""));
        notificationManager.cancel(notificationId);
      }
    }
    catch (Throwable e)
    {
      Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
    }
  }
  
  /**
   * Reports whether receiverClass is declared in this app. A resolving intent query is tried
   * first, and if it is empty the package's receivers are scanned with findComponentInfo. If the
   * query itself throws, the answer is false without the fallback.
   */
  public static boolean isReceiverRegistered(Context context, Class<?> receiverClass)
  {
    try
    {
      List<?> receivers = context.getPackageManager().queryBroadcastReceivers(new Intent(context, receiverClass), 0);
      if (!receivers.isEmpty()) {
        return true;
      }
    }
    catch (Throwable e)
    {
      return false;
    }
    try
    {
      return findComponentInfo(context, context.getPackageName(), receiverClass) != null;
    }
    catch (Throwable ignored) {}
    return false;
  }
  
  /**
   * Returns the process a receiver of this package runs in (128 is GET_META_DATA), or an empty
   * string if it cannot be looked up.
   */
  public static String getReceiverProcessName(Context context, String className)
  {
    try
    {
      return context.getPackageManager().getReceiverInfo(new ComponentName(context.getPackageName(), className), 128).processName;
    }
    catch (Throwable ignored) {}
    return "";
  }
  
  /**
   * Service counterpart of getReceiverProcessName, with the same empty-string fallback.
   */
  public static String getServiceProcessName(Context context, String className)
  {
    try
    {
      return context.getPackageManager().getServiceInfo(new ComponentName(context.getPackageName(), className), 128).processName;
    }
    catch (Throwable ignored) {}
    return "";
  }
  
  /**
   * Returns the external storage root with a fixed suffix appended, or null if the root could not
   * be read.
   */
  public static String getExternalStoragePath()
  {
    String externalStoragePath = null;
    try {
      externalStoragePath = Environment.getExternalStorageDirectory().getPath();
    } catch(ArrayIndexOutOfBoundsException ex) {
      ex.printStackTrace();
    } catch (Exception e) {
    }
    if (!TextUtils.isEmpty(externalStoragePath))
      externalStoragePath += StringDecryptor.decode("");
    return externalStoragePath;
  }
  
  /**
   * True only when the reported storage state equals a fixed expected state; an exception counts
   * as not mounted.
   */
  public static boolean isExternalStorageMounted()
  {
    boolean mounted = false;
    try
    {
      mounted = Environment.getExternalStorageState().equals(StringDecryptor.decode(""));
    }
    catch (Throwable e)
    {
      Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
    }
    if (!mounted) {
      Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
    }
    return mounted;
  }
  
  /**
   * Reads the sticky battery intent by registering a null receiver, limited to broadcasters
   * holding the package-specific permission. It returns -1 when there is no context, no intent or
   * no charging state, and otherwise an int extra of that intent.
   */
  public static int getBatteryPlugged(Context context)
  {
    if (context == null) {
      return -1;
    }
    Intent batteryIntent = null;
    IntentFilter filter = new IntentFilter(StringDecryptor.decode(""));
    try
    {
      batteryIntent = context.registerReceiver(null, filter, context.getPackageName() + Launcher.permissionSuffix, null);
    }
    catch (SecurityException e)
    {
      Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
    }
    catch (Exception e)
    {
      Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
    }
    if (batteryIntent == null) {
      return -1;
    }
    int status = batteryIntent.getIntExtra(StringDecryptor.decode(""), -1);
    // Status 2 and 5 are BatteryManager.BATTERY_STATUS_CHARGING and BATTERY_STATUS_FULL; every
    // other status counts as not charging.
    boolean charging = (status == 2) || (status == 5);
    if (!charging) {
      return -1;
    }
    return batteryIntent.getIntExtra(StringDecryptor.decode(""), -1);
  }
  
  /**
   * Checks a permission in a way that depends on API and target SDK. On API 23+ with target 23+ it
   * uses checkSelfPermission. On API 23+ with an older target it asks AppOpsManager, where a mode
   * other than 0 (MODE_ALLOWED) means denied. Below API 23 it returns true, and any exception
   * gives false.
   */
  public static boolean hasPermission(Context context, String permission)
  {
    try
    {
      if (Build.VERSION.SDK_INT >= 23)
        if (context.getApplicationInfo().targetSdkVersion >= 23)
        {
          if (context.checkSelfPermission(permission) != 0) {
            return false;
          }
        }
        else
        {
          String op = AppOpsManager.permissionToOp(permission);
          // Permissions with no matching app-op fall through and count as held.
          if (op != null)
          {
            int mode = ((AppOpsManager)context.getSystemService(StringDecryptor.decode(""))).noteProxyOpNoThrow(op, context.getPackageName());
            if (mode != 0) {
              return false;
            }
          }
        }
      return true;
    }
    catch (Throwable e)
    {
      Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
    }
    return false;
  }
  
  /**
   * Builds a label from the active network's type name, joined by a fixed separator to its subtype
   * name when that is not blank. Fixed strings are returned when there is no active network, no
   * type name, or an error.
   */
  public static String getNetworkType(Context context)
  {
    try
    {
      ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecryptor.decode(""));
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      if (networkInfo == null) {
        return StringDecryptor.decode("");
      }
      String typeName = networkInfo.getTypeName();
      String subtypeName = networkInfo.getSubtypeName();
      if (typeName == null) {
        typeName = StringDecryptor.decode("");
      } else if (!StringUtils2.isBlank(subtypeName)) {
        typeName = typeName + StringDecryptor.decode("") + subtypeName;
      }
      return typeName;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return StringDecryptor.decode("");
  }
  
  /**
   * Classifies the app by the prefix of its installed APK path. Only the first prefix gives true;
   * a blank path or any other path gives false.
   */
  public static boolean isSystemApp(Context context)
  {
    String sourceDir = context.getApplicationInfo().sourceDir;
    if (StringUtils2.isBlank(sourceDir))
    {
      Logger2.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
      return false;
    }
    Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + sourceDir);
    if (sourceDir.startsWith(StringDecryptor.decode("")))
    {
      return true;
    }
    if (sourceDir.startsWith(StringDecryptor.decode("")))
    {
      return false;
    }
    Logger2.info(StringDecryptor.decode(""), StringDecryptor.decode(""));
    return false;
  }
  
  /**
   * Reads three values through reflectValue and returns false only when all of these hold: the
   * first equals a fixed value, the second is non-empty, and the third starts with a fixed prefix.
   * Every other combination returns true.
   */
  public static boolean isNotTampered(Context context)
  {
    String primaryValue = reflectValue(context, StringDecryptor.decode(""), "");
    Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + primaryValue);
    String secondaryValue = reflectValue(context, StringDecryptor.decode(""), "");
    if ((!TextUtils.isEmpty(primaryValue)) && (StringDecryptor.decode("").equals(primaryValue))&&(!TextUtils.isEmpty(secondaryValue)))
    {
      String prefixedValue = reflectValue(context, StringDecryptor.decode(""), "");
      if ((!TextUtils.isEmpty(prefixedValue)) && (prefixedValue.startsWith(StringDecryptor.decode(""))))
      {
        Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
        return false;
      }
    }
    return true;
  }
  
  /**
   * Loads a fixed class through the context's class loader and calls a static method on it with
   * (key, defaultValue). IllegalArgumentException is rethrown. Any other failure returns an empty
   * string rather than defaultValue.
   */
  public static String reflectValue(Context context, String key, String defaultValue)
  {
    String result = "";
    try
    {
      ClassLoader classLoader = context.getClassLoader();
      Class<?> targetClass = classLoader.loadClass(StringDecryptor.decode(""));
      result = (String)ReflectUtils.invokeStatic(targetClass, StringDecryptor.decode(""), new Object[] { key, defaultValue }, new Class[] { String.class, String.class });
    }
    catch (IllegalArgumentException e)
    {
      throw e;
    }
    catch (Exception ignored) {}
    return result;
  }
  
  /**
   * Returns the cached package name, filling the cache from the context on first use.
   */
  public static String getPackageName2(Context context)
  {
    String cachedName = packageName;
    if (!TextUtils.isEmpty(cachedName)) {
      return cachedName;
    }
    packageName = context.getPackageName();
    return packageName;
  }
  
  /**
   * Cache for getProcessName; it stays null until a running process with this pid is found, so
   * failed lookups are retried on later calls.
   */
  private static String processName = null;
  
  /**
   * Finds this process's name by matching android.os.Process.myPid() against ActivityManager's
   * running app processes. It returns null if no app context, no ActivityManager or no matching
   * entry is found.
   */
  public static String getProcessName(Context context)
  {
    if (!TextUtils.isEmpty(processName)) {
      return processName;
    }
    try
    {
      Context appContext = JConstants.getAppContext(context);
      ActivityManager activityManager = null;
      if (appContext != null) {
        activityManager = (ActivityManager)appContext.getSystemService(StringDecryptor.decode(""));
      }
      if (activityManager == null) {
          return processName;
      }
      int myPid = android.os.Process.myPid();
      Iterator iterator = activityManager.getRunningAppProcesses().iterator();
      while (iterator.hasNext())
      {
        ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo)iterator.next();
        if (processInfo.pid == myPid)
        {
          processName = processInfo.processName;
          break;
        }
      }
    }
    catch (Throwable e)
    {
      Logger2.warnPublic(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
    }
    return processName;
  }
  
  /**
   * True if PackageManager knows targetPackage; a blank name or a lookup failure gives false.
   */
  public static boolean isPackageInstalled(Context context, String targetPackage)
  {
    if (StringUtils2.isBlank(targetPackage)) {
      return false;
    }
    try
    {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(targetPackage, 0);
      if (packageInfo != null) {
        return true;
      }
    }
    catch (Throwable ignored) {}
    return false;
  }
  
  /**
   * True only if the permission check passes and there is an active network that reports
   * isConnected; without the permission it returns false without querying.
   */
  public static boolean isNetworkConnected(Context context)
  {
    try
    {
      if (hasPermission(context, StringDecryptor.decode("")))
      {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecryptor.decode(""));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if ((networkInfo != null) && (networkInfo.isConnected())) {
          return true;
        }
      }
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    return false;
  }
  
  /**
   * Returns the connected Wi-Fi BSSID, or an empty string if the service is missing, the
   * permission is not held, no BSSID is reported, or the BSSID starts with a fixed prefix.
   */
  public static String getWifiBssid(Context context)
  {
    String bssid = "";
    try
    {
      WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(StringDecryptor.decode(""));
      if (wifiManager == null) {
        return bssid;
      }
      if (!hasPermission(context, StringDecryptor.decode(""))) {
        return bssid;
      }
      bssid = wifiManager.getConnectionInfo().getBSSID();
      if (bssid == null) {
        return "";
      }
      if (bssid.startsWith(StringDecryptor.decode(""))) {
        bssid = "";
      }
    }
    catch (Throwable ignored) {}
    return bssid;
  }
  
  /**
   * Formats the display size as width, separator and height, for example 1080 and 1920 joined by
   * the fixed separator. A fixed fallback string is returned when resources or metrics are
   * missing.
   */
  public static String getScreenResolution(Context context)
  {
    if ((context == null) || (context.getResources() == null)) {
      return StringDecryptor.decode("");
    }
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    if (displayMetrics == null) {
      return StringDecryptor.decode("");
    }
    int width = displayMetrics.widthPixels;
    int height = displayMetrics.heightPixels;
    return width + StringDecryptor.decode("") + height;
  }
  
  /**
   * Walks interfaces and their addresses in enumeration order and returns the first non-loopback
   * IPv4 address as text, or an empty string if none is found or enumeration fails.
   */
  public static String getLocalIpAddress()
  {
    try
    {
      Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
      while (interfaces.hasMoreElements())
      {
        NetworkInterface networkInterface = interfaces.nextElement();
        Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
        while (addresses.hasMoreElements())
        {
          InetAddress address = addresses.nextElement();
          if ((!address.isLoopbackAddress()) && ((address instanceof Inet4Address))) {
            return address.getHostAddress();
          }
        }
      }
    }
    catch (Exception e)
    {
      Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
      e.printStackTrace();
    }
    return "";
  }
  
  /**
   * Throws IllegalArgumentException for a null context or empty name. Otherwise it returns true if
   * the permission is declared on the device, meaning getPermissionInfo succeeds, and false after
   * logging the failure.
   */
  public static boolean isPermissionDefined(Context context, String permission)
  {
    if ((context == null) || (TextUtils.isEmpty(permission))) {
      throw new IllegalArgumentException(StringDecryptor.decode(""));
    }
    try
    {
      context.getPackageManager().getPermissionInfo(permission, 128);
      return true;
    }
    catch (Throwable e)
    {
      Logger2.warnPublic(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
    }
    return false;
  }
  
  public static String getPlaceholder(Context context)
  {
    return null;
  }
  
  public static String getDefaultValue()
  {
    return "";
  }
  
  public static String passThrough(String value)
  {
    return value;
  }
  
  public static String getValueOrNull(String value)
  {
    return StringUtils2.matchesRegex(null) ? null : value;
  }
  
  public static String identity(String value)
  {
    return value;
  }
  
  /**
   * Calls a no-argument method on a system service object by reflection, then reads a string and
   * an Integer level from the result the same way. The string is returned only when the level is 0
   * or 1, and an empty string otherwise, including on any failure, where level stays -1.
   */
  public static String getSystemServiceInfo(Context context) {
    String serviceInfo = null;
    int level = -1;
    if (context != null) {
      try {
        Object objHandle = context.getApplicationContext().getSystemService(StringDecryptor.decode(""));
        if (objHandle != null) {
          Method method = objHandle.getClass().getDeclaredMethod(StringDecryptor.decode(""));
          if (method != null) {
            Object hsInfo = method.invoke(objHandle);
            if (hsInfo != null) {
              serviceInfo = (String)hsInfo.getClass().getDeclaredMethod(StringDecryptor.decode("")).invoke(hsInfo);
              level = (Integer)hsInfo.getClass().getDeclaredMethod(StringDecryptor.decode("")).invoke(hsInfo);
            }
          }
        } else {
          Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
      } catch (Throwable throwable) {
        Logger2.error(StringDecryptor.decode(""), StringDecryptor.decode("") + throwable);
      }
    }
    Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") +
            serviceInfo + StringDecryptor.decode("") + level);
    if (level == 0 || level == 1) {
      return serviceInfo;
    }
    return "";
  }
  
  /**
   * 校验应用签名是否有效（防篡改）
   */
  private static boolean isSignatureValid(Context context) {
    // In internal debug builds the check reduces to whether the app is debuggable.
    try {
      boolean isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
      Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + isDebug);
      if (JConstants.INTERNAL_USE && JConstants.DEBUG_MODE) {
        return isDebug;
      }
      X500Principal expectedIssuer = new X500Principal(StringDecryptor.decode(""));
      String[] expectedIssuers = new String[]{ StringDecryptor.decode(""),
              StringDecryptor.decode(""),
              StringDecryptor.decode("") };
      android.content.pm.PackageInfo pi = context.getPackageManager().getPackageInfo(
              context.getPackageName(),
              android.content.pm.PackageManager.GET_SIGNATURES);
      Signature[] signatures = pi.signatures;
      java.security.cert.CertificateFactory cf = java.security.cert.CertificateFactory.getInstance(StringDecryptor.decode(""));
      boolean isValid = false;
      // Each signature certificate is parsed and its subject is compared first with the exact
      // expected principal, then with a looser test requiring all three expected substrings. The
      // loop stops at the first match. A mismatch goes on to the next signature, so the result
      // reflects the last certificate examined.
      for (Signature signature : signatures) {
        try {
          java.security.cert.X509Certificate cert = (java.security.cert.X509Certificate) cf
                  .generateCertificate(new java.io.ByteArrayInputStream(signature.toByteArray()));
          isValid = cert.getSubjectX500Principal().equals(expectedIssuer);
          Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + isValid);
          if (!isValid) {
            String issuerName = null;
            try {
              issuerName = cert.getSubjectX500Principal().getName();
            } catch (Exception ignored) {}
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + issuerName);
            if (issuerName != null && issuerName.contains(expectedIssuers[0]) && issuerName.contains(expectedIssuers[1]) && issuerName.contains(expectedIssuers[2])) {
              isValid = true;
              break;
            }
          } else {
            break;
          }
        } catch (Throwable t) {
          // stop checking and keep the result reached so far
          break;
        }
      }
      return isValid;
    } catch (Throwable t) {
      return false;
    }
  }
}
