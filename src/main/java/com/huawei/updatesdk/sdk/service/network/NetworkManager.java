/*
 * Keeps one application Context for the network and download code. init creates it once, and
 * getInstance returns null until init has run.
 */
package com.huawei.updatesdk.sdk.service.network;

import android.content.Context;
import android.net.ConnectivityManager;

import app.telemetry.StringDecryptor;

/**
 * 网络管理者，用于存储Context
 *
 */
public class NetworkManager
{


  private static final Object lock = new Object();

  private static NetworkManager instance;

  private Context context;
  private ConnectivityManager connectivityManager = null;

  public NetworkManager(Context context)
  {
    // Keeping the application context means the singleton never holds on to a shorter-lived caller
    // such as an Activity.
    this.context = context.getApplicationContext();
  }

  public static NetworkManager getInstance()
  {
    synchronized (lock)
    {
      return instance;
    }
  }

  /**
   * 单例初始化
   *
   * @param context Context
   */
  public static void init(Context context)
  {
    synchronized (lock)
    {
      if (instance == null)
      {
        instance = new NetworkManager(context);
      }
    }
  }

  public Context getContext()
  {
    return context;
  }

  public ConnectivityManager getConnectivityManager()
  {
    // Looked up on first use and cached afterwards.
    if (connectivityManager == null)
    {
      connectivityManager = ((ConnectivityManager) context.getSystemService(StringDecryptor.decode("")));
    }
    return connectivityManager;
  }

}
