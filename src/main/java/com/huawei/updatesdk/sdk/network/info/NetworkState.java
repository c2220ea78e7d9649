/*
 * Works out the type of the current connection and whether requests should go through a carrier
 * HTTP proxy, and keeps both results in static fields. updateNetworkState does the refresh. It
 * reads the active NetworkInfo and stores the code from getNetworkType. For links other than WiFi
 * it lets configureProxy capture the system proxy and records the outcome in proxyState.
 * resolveNetworkType and isProxyMode only trigger that refresh while their cached value is still
 * -1, so a later change in connectivity shows up only after updateNetworkState runs again.
 */
package com.huawei.updatesdk.sdk.network.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.InetSocketAddress;
import java.net.Proxy;

import app.telemetry.StringDecryptor;
import com.huawei.updatesdk.sdk.base.util.log.core.Logger;

/**
 * 网络状态
 *
 */
public class NetworkState
{

  /**
   * Written only through setProxy; it stays null when configureProxy finds no usable host and
   * port.
   */
  private static Proxy proxy = null;

  private static final int NETWORK_TYPE_WIFI = 1;

  /**
   * updateNetworkState also writes 0 while resolving and keeps 0 for WiFi or when there is no
   * active network, which isProxyMode reads as not needing a proxy.
   */
  private static final int PROXY_STATE_UNKNOW = -1;
  private static final int PROXY_STATE_NO_NEED = -2;
  private static final int PROXY_STATE_NEED = -3;
  private static int proxyState = PROXY_STATE_UNKNOW;

  /**
   * Holds the last code from getNetworkType, 0 to 4; -1 means not yet resolved, and nothing here
   * sets it back to -1.
   */
  private static int networkType = -1;

  private static String logTag = StringDecryptor.decode("");


  /**
   * 返回网络类型<br>
   *
   * @param networkInfo NetworkInfo
   * @return 网络类型
   */
  public static int getNetworkType(NetworkInfo networkInfo)
  {
    if ((networkInfo == null) || (!networkInfo.isConnected()))
    {
      return 0;
    }

    int type = networkInfo.getType(); //连接类型
    // Type 13 is grouped with WiFi, so updateNetworkState skips the proxy check for it too.
    if ((ConnectivityManager.TYPE_WIFI == type) || (13 == type))
    {
      return 1;
    }
    if (ConnectivityManager.TYPE_MOBILE == type)
    {
      int subType = networkInfo.getSubtype();
      // Mobile links are graded by subtype: GPRS, EDGE, CDMA, 1xRTT and iDEN give 2, the UMTS,
      // EVDO, HSPA and eHRPD group gives 3, LTE gives 4, and any other subtype falls through to 0.
      switch (subType)
      {
      case TelephonyManager.NETWORK_TYPE_GPRS:
      case TelephonyManager.NETWORK_TYPE_EDGE:
      case TelephonyManager.NETWORK_TYPE_CDMA:
      case TelephonyManager.NETWORK_TYPE_1xRTT:
      case TelephonyManager.NETWORK_TYPE_IDEN:
        return 2;
      case TelephonyManager.NETWORK_TYPE_UMTS:
      case TelephonyManager.NETWORK_TYPE_EVDO_0:
      case TelephonyManager.NETWORK_TYPE_EVDO_A:
      case TelephonyManager.NETWORK_TYPE_HSDPA:
      case TelephonyManager.NETWORK_TYPE_HSUPA:
      case TelephonyManager.NETWORK_TYPE_HSPA://3g
      case TelephonyManager.NETWORK_TYPE_EVDO_B:
      case TelephonyManager.NETWORK_TYPE_EHRPD:
      case TelephonyManager.NETWORK_TYPE_HSPAP:
        return 3;
      case TelephonyManager.NETWORK_TYPE_LTE://4g
        return 4;
      }
    }
    return 0;
  }

  /**
   * 获取代理<br>
   *
   */
  public static Proxy getProxy()
  {
    return proxy;
  }

  public static void setProxyState(int state)
  {
    proxyState = state;
  }

  public static void setProxy(Proxy proxy)
  {
    NetworkState.proxy = proxy;
  }

  /**
   * 网络连接状态，true:已连接， false:未连接
   *
   * @param context Context
   * @return 网络状态
   */
  public static boolean isNetworkConnected(Context context)
  {
    boolean isConnected = false;
    if (context == null)
    {
      return false;
    }
    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(StringDecryptor.decode(""));
    if (connMgr == null)
    {
      return false;
    }
    NetworkInfo nwInfo = connMgr.getActiveNetworkInfo();
    if ((nwInfo != null) && (nwInfo.isConnected()))
    {
      isConnected = true;
    }

    return isConnected;
  }


  private static boolean configureProxy(NetworkInfo info, Context context)
  {
    int type = info.getType();
    boolean isStoreAvailable = StoreInfoProvider.isStoreAvailable(context);
    if ((type == ConnectivityManager.TYPE_MOBILE) && (isStoreAvailable))
    {
      String proxyHost = android.net.Proxy.getHost(context);
      int proxyPort = android.net.Proxy.getPort(context);
      Proxy proxy = null;
      // Without a non-empty host and a port other than -1, the stored proxy is cleared to null.
      // True is still returned, so proxy mode can be on while getCurrentProxy returns null.
      if ((proxyHost != null) && (proxyHost.length() > 0) && (proxyPort != -1))
      {
        proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort));
      }
      setProxy(proxy);
      return true;
    }
    return false;
  }

  /**
   * 是否在代理模式下<br>
   *
   * @param context Context
   * @return 代理模式
   */
  public static boolean isProxyMode(Context context)
  {
    // Example: on the first call both caches are -1, so the refresh runs, and on LTE with the
    // store available proxyState becomes -3, giving true. If networkType is already resolved, no
    // refresh happens and the current proxyState decides.
    if (PROXY_STATE_UNKNOW == proxyState)
    {
      resolveNetworkType(context);
    }
    if (proxyState == PROXY_STATE_NEED)
    {
      return true;
    }
    return false;
  }

  /**
   * 分析的网络类型<br>
   *
   * @param context Context
   * @return 网络类型
   */
  public static int resolveNetworkType(Context context)
  {
    // With a null context nothing changes and -1 is returned again, so a later call retries.
    if (-1 == networkType)
    {
      Logger.debug(logTag, StringDecryptor.decode(""));
      if (context != null)
      {
        updateNetworkState(context);
      }
    }

    return networkType;
  }

  /**
   * 更新网络状态<br>
   *
   * @param context Context
   */
  public static void updateNetworkState(Context context)
  {
    // Resetting to 0 first keeps a stale -3 from surviving the early returns for no network or
    // WiFi.
    setProxyState(0);
    NetworkInfo networkInfo = getActiveNetworkInfo2(context);
    if (networkInfo == null)
    {
      Logger.debug(logTag, StringDecryptor.decode(""));
      return;
    }
    networkType = getNetworkType(networkInfo);
    if (NETWORK_TYPE_WIFI == networkType)
    {
      return;
    }
    if (configureProxy(networkInfo, context))
    {
      setProxyState(PROXY_STATE_NEED);
    }
    else
    {
      setProxyState(PROXY_STATE_NO_NEED);
    }
  }

  /**
   * 是否移动网络连接<br>
   *
   * @param context Context
   * @return true: 已连接， false: 未连接
   */
  public static boolean isMobileConnected(Context context)
  {
    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(StringDecryptor.decode(""));
    NetworkInfo nwInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    // A mobile link that is still connecting counts as connected here, unlike in
    // isNetworkConnected.
    if ((nwInfo != null) && (nwInfo.isConnectedOrConnecting()))
    {
      return true;
    }
    return false;
  }


  /**
   * 返回当前代理<br>
   *
   * @param context Context
   */
  public static Proxy getCurrentProxy(Context context)
  {
    if (isProxyMode(context))
    {
      return getProxy();
    }

    return null;
  }

  private static NetworkInfo getActiveNetworkInfo2(Context context)
  {
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecryptor.decode(""));
    return manager.getActiveNetworkInfo();
  }

}
