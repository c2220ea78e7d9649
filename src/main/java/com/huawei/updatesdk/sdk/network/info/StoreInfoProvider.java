/*
 * Looks up one store record through ContentResolver and reports whether the network code should
 * treat the store as present. getStoreInfo picks which content URI to query. It uses queryByPolicy
 * when ApiSelector.detectAvailable allows it and the primary URI otherwise, then copies the
 * columns of the last row into a StoreInfo. isStoreAvailable, which NetworkState consults before
 * configuring a proxy, judges that record by its lower-cased package name.
 */
package com.huawei.updatesdk.sdk.network.info;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.Locale;

import app.telemetry.StringDecryptor;
import com.huawei.updatesdk.sdk.base.util.log.core.Logger;
import com.huawei.updatesdk.sdk.version.provider.ApiSelector;

/**
 * 通过ContentResolver查询信息
 *
 */
public class StoreInfoProvider
{

  /**
   * 查询结果
   *
   */
  public static class StoreInfo
  {
    private String packageName;
    private String name;
    private String url;

    public String getName()
    {
      return this.name;
    }

    public void setName(String name)
    {
      this.name = name;
    }

    public String getPackageName()
    {
      return this.packageName;
    }

    public void setPackageName(String packageName)
    {
      this.packageName = packageName;
    }

    public void setUrl(String url)
    {
      this.url = url;
    }
  }

  /**
   * The three content URIs are parsed once, when the class loads.
   */
  private static final Uri primaryUri = Uri.parse(StringDecryptor.decode(""));


  private static final Uri secondaryUri = Uri.parse(StringDecryptor.decode(""));


  private static final Uri fallbackUri = Uri.parse(StringDecryptor.decode(""));


  private static Cursor queryPrimary(Context context)
  {
    return context.getContentResolver().query(primaryUri, null, null, null, null);
  }

  private static Cursor queryByPolicy(Context context)
  {
    Cursor cursor = null;
    // Version 0 tries the secondary URI before the fallback one; any other version reverses that
    // order, and the primary URI is queried only when both return null. Example: with version 1,
    // the fallback query returns null and the secondary returns a cursor, so the secondary cursor
    // is used.
    if (ApiSelector.getInstance().getVersion() == 0)
    {
      Cursor cursor2 = querySecondary(context);
      if (cursor2 != null)
      {
        cursor = cursor2;
      }
      else
      {
        Cursor cursor3 = queryFallback(context);
        if (cursor3 != null)
        {
          cursor = cursor3;
        }
      }
    }
    else
    {
      Cursor cursor4 = queryFallback(context);
      if (cursor4 != null)
      {
        cursor = cursor4;
      }
      else
      {
        Cursor cursor5 = querySecondary(context);
        if (cursor5 != null)
        {
          cursor = cursor5;
        }
      }
    }
    if (cursor == null)
    {
      cursor = queryPrimary(context);
    }
    return cursor;
  }

  private static Cursor queryFallback(Context context)
  {
    return context.getContentResolver().query(fallbackUri, null, null, null, null);
  }

  private static Cursor querySecondary(Context context)
  {
    return context.getContentResolver().query(secondaryUri, null, null, null, null);
  }



  /**
   * 查询信息
   *
   * @param context Context
   * @return 查询结果，无结果时返回null
   */
  public static StoreInfo getStoreInfo(Context context) throws SecurityException
  {
    StoreInfo storeInfo = new StoreInfo();
    Cursor cursor = null;
    try
    {
      if (ApiSelector.detectAvailable())
      {
        cursor = queryByPolicy(context);
      }
      else
      {
        cursor = queryPrimary(context);
      }
      if (cursor == null)
      {
        return null;
      }
      // Each row overwrites the previous values, so with several rows the last one wins.
      while (cursor.moveToNext())
      {
        storeInfo.setName(cursor.getString(cursor.getColumnIndex(StringDecryptor.decode(""))));
        storeInfo.setUrl(cursor.getString(cursor.getColumnIndex(StringDecryptor.decode(""))));
        // Lower-casing with the default locale prepares the substring test in isStoreAvailable. A
        // null column value throws here, and the generic catch logs it, leaving the name set and
        // the package name null.
        storeInfo.setPackageName(cursor.getString(cursor.getColumnIndex(StringDecryptor.decode(""))).toLowerCase(Locale.getDefault()));
      }
    }
    catch (SecurityException securityException)
    {
      Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode(""), securityException);
      // Security failures are logged and rethrown to the caller; any other failure is logged and
      // swallowed. In both cases the cursor is still closed in finally.
      throw securityException;
    }
    catch (Exception exception)
    {
      Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode(""), exception);
    }
    finally
    {
      if (cursor != null)
      {
        cursor.close();
      }
    }
    // A record without a name, including the case of an empty cursor, counts as no result.
    if (storeInfo.getName() == null)
    {
      return null;
    }
    return storeInfo;
  }

  /**
   * 查询结果是否有效<br>
   *
   * @param context Context
   * @return true:有效, false:无效
   */
  public static boolean isStoreAvailable(Context context)
  {
    // Starts as true, so a null record still reports the store available. Only a package name that
    // is null or lacks the expected marker gives false, as does a SecurityException.
    boolean z = true;
    try
    {
      StoreInfo storeInfo = getStoreInfo(context);
      if (storeInfo != null)
      {
        if ((storeInfo.getPackageName() == null) || (!storeInfo.getPackageName().contains(StringDecryptor.decode(""))))
        {
          z = false;
        }
      }
      return z;
    }
    catch (SecurityException securityException)
    {
      Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode(""), securityException);
    }
    return false;
  }


}
