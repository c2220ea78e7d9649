/*
 * Helpers for the ad SDK. adErrorFromCode turns a numeric code, either from the server or from the
 * SDK itself, into an AdError whose public code comes from a smaller set. checkEnvironment checks
 * that the host app grants the needed permissions and declares the ad activities and the download
 * service. compress and decompress wrap GZIP around byte arrays. checkEnvironment runs its private
 * checks in a fixed short-circuit order, so at most one failure is logged per call, and none of
 * the static methods keep state between calls.
 */
package com.qq.e.comm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.telemetry.StringDecryptor;
import com.qq.e.comm.constants.CustomPkgConstants;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GDTLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GdtUtils {

  /**
   * Raw codes accepted by adErrorFromCode. Some share a value with the AdError code they produce,
   * so 5002 maps to 5002, while others are translated, so 700 also becomes 5002.
   */
  private static final int ERROR_CODE_FROM_SERVER_700 = 700;

  private static final int ERROR_CODE_FROM_SERVER_701 = 701;

  private static final int ERROR_CODE_FROM_SERVER_300 = 300;

  private static final int ERROR_CODE_FROM_SERVER_301 = 301;
  
  private static final int ERROR_CODE_FROM_SERVER_302_1 = 302;
  
  /**
   * Despite the _2 suffix this value is 303. It falls in the same branch as 300 to 302 and yields
   * AdError 2001.
   */
  private static final int ERROR_CODE_FROM_SERVER_302_2= 303;

  private static final int ERROR_CODE_FROM_SERVER_2001 = 2001;

  private static final int ERROR_CODE_FROM_SERVER_2002 = 2002;
  

  private static final int ERROR_CODE_FROM_SERVER_400 = 400;
  
  private static final int ERROR_CODE_FROM_SERVER_403 = 403;
  
  private static final int ERROR_CODE_FROM_SERVER_404 = 404;
  
  private static final int ERROR_CODE_FROM_SERVER_405 = 405;
  
  private static final int ERROR_CODE_FROM_SERVER_406 = 406;

  private static final int ERROR_CODE_FROM_SERVER_500 = 500;

  private static final int ERROR_CODE_FROM_SERVER_501 = 501;
  
  private static final int ERROR_CODE_FROM_SERVER_502 = 502;

  /**
   * The six-digit codes 200101 to 200103 join the 2001 branch, and 200201 and 200202 join the 2002
   * branch.
   */
  private static final int ERROR_CODE_FROM_SERVER_200_1 = 200101;
  
  private static final int ERROR_CODE_FROM_SERVER_200_2 = 200102;
  
  private static final int ERROR_CODE_FROM_SERVER_200_3 = 200103;

  private static final int ERROR_CODE_FROM_SERVER_200_4 = 200201;
  
  private static final int ERROR_CODE_FROM_SERVER_200_5 = 200202;
  
  /**
   * Codes 400101 to 400104 all become AdError 4001. Unlike the plain 4001 case, their message gets
   * the raw code appended, so 400103 leaves "400103" at the end of the text.
   */
  private static final int ERROR_CODE_FROM_SERVER_40_10_1 = 400101;
  
  private static final int ERROR_CODE_FROM_SERVER_40_10_2 = 400102;
  
  private static final int ERROR_CODE_FROM_SERVER_40_10_3 = 400103;
  
  private static final int ERROR_CODE_FROM_SERVER_40_10_4 = 400104;

  /**
   * 107030 joins the 5006 branch, 107034 joins 5011 and yields 5010, and 107035 yields 4013.
   */
  private static final int ERROR_CODE_FROM_SERVER_120_1_QPS = 107030;

  private static final int ERROR_CODE_FROM_SERVER_120_1_DURATION = 107034;

  private static final int ERROR_CODE_FROM_SERVER_120_1_PROMOTIONID = 107035;

  private static final int ERROR_CODE_FROM_SERVER_109506 = 109506;

  private static final int ERROR_CODE_FROM_SERVER_109507 = 109507;

  private static final int ERROR_CODE_FROM_SERVER_4001 = 4001;

  private static final int ERROR_CODE_FROM_SERVER_600 = 600;

  private static final int ERROR_CODE_FROM_SERVER_601 = 601;

  private static final int ERROR_CODE_FROM_SERVER_602 = 602;

  private static final int ERROR_CODE_FROM_SERVER_603 = 603;

  private static final int ERROR_CODE_FROM_SERVER_604 = 604;

  private static final int ERROR_CODE_FROM_SERVER_606 = 606;

  private static final int ERROR_CODE_FROM_SERVER_607 = 607;

  private static final int ERROR_CODE_FROM_SERVER_608 = 608;

  private static final int ERROR_CODE_FROM_SERVER_800 = 800;

  /**
   * 100159 has no matching SDK code of the same value and is reported as 4016.
   */
  private static final int ERROR_CODE_FROM_SERVER_100159 = 100159;

  private static final int ERROR_CODE_FROM_SERVER_3001 = 3001;

  private static final int ERROR_CODE_FROM_SERVER_5021 = 5021;

  private static final int ERROR_CODE_FROM_SERVER_3003 = 3003;

  private static final int ERROR_CODE_FROM_SERVER_4002 = 4002;

  private static final int ERROR_CODE_FROM_SERVER_4003 = 4003;

  private static final int ERROR_CODE_FROM_SERVER_4004 = 4004;

  private static final int ERROR_CODE_FROM_SERVER_4005 = 4005;

  private static final int ERROR_CODE_FROM_SERVER_4006 = 4006;

  private static final int ERROR_CODE_FROM_SERVER_4007 = 4007;

  private static final int ERROR_CODE_FROM_SERVER_4008 = 4008;

  private static final int ERROR_CODE_FROM_SERVER_4009 = 4009;

  private static final int ERROR_CODE_FROM_SERVER_4011 = 4011;

  private static final int ERROR_CODE_FROM_SERVER_5002 = 5002;

  private static final int ERROR_CODE_FROM_SERVER_5001 = 5001;

  private static final int ERROR_CODE_FROM_SERVER_5003 = 5003;
  
  private static final int ERROR_CODE_FROM_SERVER_5004 = 5004;
  
  private static final int ERROR_CODE_FROM_SERVER_5005 = 5005;
  
  private static final int ERROR_CODE_FROM_SERVER_5006 = 5006;
  
  private static final int ERROR_CODE_FROM_SERVER_5007 = 5007;
  
  private static final int ERROR_CODE_FROM_SERVER_5008 = 5008;
  
  private static final int ERROR_CODE_FROM_SERVER_5009 = 5009;

  private static final int ERROR_CODE_FROM_SERVER_5011 = 5011;

  private static final int ERROR_CODE_FROM_SERVER_5012 = 5012;

  private static final int ERROR_CODE_FROM_SERVER_4014 = 4014;

  private static final int ERROR_CODE_FROM_SERVER_4015 = 4015;

  
  
  // Maps an internal or server error code to the AdError reported to the app.
  public static AdError adErrorFromCode(int code) {
    AdError error;
    // Several case labels share one branch, so a server code and its SDK equivalent produce the
    // same AdError. The returned code does not always equal the input: 5011 and 107034 both yield
    // 5010, and 800 yields 4012.
    switch (code) {
      case ERROR_CODE_FROM_SERVER_700:
      case ERROR_CODE_FROM_SERVER_5002:
        error = new AdError(5002, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_701:
      case ERROR_CODE_FROM_SERVER_5003:
        error = new AdError(5003, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_300:
      case ERROR_CODE_FROM_SERVER_301:
      case ERROR_CODE_FROM_SERVER_302_1:
      case ERROR_CODE_FROM_SERVER_302_2:
      case ERROR_CODE_FROM_SERVER_2001:
      case ERROR_CODE_FROM_SERVER_200_1:
      case ERROR_CODE_FROM_SERVER_200_2:
      case ERROR_CODE_FROM_SERVER_200_3:
        error = new AdError(2001, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_2002:
      case ERROR_CODE_FROM_SERVER_200_4:
      case ERROR_CODE_FROM_SERVER_200_5:
      case ERROR_CODE_FROM_SERVER_603:
      case ERROR_CODE_FROM_SERVER_604:
        error = new AdError(2002, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_4014:
        error = new AdError(4014, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_4015:
        error = new AdError(4015, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_400:
      case ERROR_CODE_FROM_SERVER_3001:
      case ERROR_CODE_FROM_SERVER_403:
        error = new AdError(3001, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_4004:
      case ERROR_CODE_FROM_SERVER_600:
        error = new AdError(4004, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_4005:
      case ERROR_CODE_FROM_SERVER_606:
        error = new AdError(4005, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_4006:
      case ERROR_CODE_FROM_SERVER_607:
        error = new AdError(4006, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_4009:
      case ERROR_CODE_FROM_SERVER_608:
        error = new AdError(4009, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_4011:
      case ERROR_CODE_FROM_SERVER_404:
        error = new AdError(4011, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_40_10_1:
      case ERROR_CODE_FROM_SERVER_40_10_2:
      case ERROR_CODE_FROM_SERVER_40_10_3:
      case ERROR_CODE_FROM_SERVER_40_10_4:
        // The raw code is concatenated to the decoded text so callers can tell which of the four
        // sub-codes arrived, since all four share code 4001.
        error = new AdError(4001, StringDecryptor.decode("") + code);
        break;
      case ERROR_CODE_FROM_SERVER_405:
      case ERROR_CODE_FROM_SERVER_5007:
        error = new AdError(5007, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_406:
      case ERROR_CODE_FROM_SERVER_5008:
        error = new AdError(5008, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_502:
      case ERROR_CODE_FROM_SERVER_5001:
        error = new AdError(5001, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_501:
      case ERROR_CODE_FROM_SERVER_5004:
        error = new AdError(5004, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_4002:
      case ERROR_CODE_FROM_SERVER_602:
        error = new AdError(4002, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_4003:
      case ERROR_CODE_FROM_SERVER_500:
        error = new AdError(4003, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_3003:
      case ERROR_CODE_FROM_SERVER_601:
        error = new AdError(3003, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_100159:
        error = new AdError(4016, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_120_1_QPS:
      case ERROR_CODE_FROM_SERVER_5006:
        error = new AdError(5006, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_120_1_DURATION:
      case ERROR_CODE_FROM_SERVER_5011:
        error = new AdError(5010, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_120_1_PROMOTIONID:
        error = new AdError(4013, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_4001:
        error = new AdError(4001, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_800:
        error = new AdError(4012, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_4007:
        error = new AdError(4007, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_4008:
        error = new AdError(4008, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_5012:
        error = new AdError(5012, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_5021:
        error = new AdError(5021, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_109506:
      case ERROR_CODE_FROM_SERVER_5005:
        error = new AdError(5005, StringDecryptor.decode(""));
        break;
      case ERROR_CODE_FROM_SERVER_109507:
      case ERROR_CODE_FROM_SERVER_5009:
        error = new AdError(5009, StringDecryptor.decode(""));
        break;
      default:
        // Any code not listed, including 0 or a negative value, becomes 6000 with the raw code
        // appended to the message. For example, 12345 produces a message ending in 12345.
        error = new AdError(6000, StringDecryptor.decode("") + code);
        break;
    }
    return error;
  }

  public static boolean checkEnvironment(Context context) {
    try {
      // Checks run left to right and && stops at the first false, so a permission failure skips
      // every class lookup. Class.forName throws when a configured name cannot be loaded, and that
      // exception lands in the catch below, which also yields false.
      return checkPermissions(context)
          && checkActivities(context, Class.forName(CustomPkgConstants.getADActivityName()))
          && checkActivities(context, Class.forName(CustomPkgConstants.getPortraitADActivityName()))
          && checkActivities(context, Class.forName(CustomPkgConstants.getLandscapeADActivityName()))
          && checkServices(context, Class.forName(CustomPkgConstants.getDownLoadServiceName()));

    } catch (Throwable e) {
      // Catching Throwable rather than Exception means errors from class loading or static
      // initialization also turn into false instead of reaching the caller.
      GDTLogger.e(StringDecryptor.decode(""), e);
      return false;
    }
  }

  private static boolean checkPermissions(Context context) {
    // Exactly three permission names are checked, and the array is rebuilt on each call.
    String[] permissions = {StringDecryptor.decode(""),
        StringDecryptor.decode(""),
        StringDecryptor.decode("")};
    try {
      for (String permission : permissions) {
        // checkCallingOrSelfPermission returns -1 (PackageManager.PERMISSION_DENIED) when neither
        // the current IPC caller nor this app holds the permission. The first denied entry ends
        // the loop, so later entries go unchecked and are not logged.
        if (context.checkCallingOrSelfPermission(permission) == -1) {// PERMISSION_DENIED
          GDTLogger.e(String.format(StringDecryptor.decode(""),
              permission));
          return false;
        }
      }
    } catch (Throwable e) {
      GDTLogger.e(StringDecryptor.decode(""), e);
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  private static boolean checkActivities(Context context, Class<?>... activities) {
    // Each class is resolved on its own. checkEnvironment passes one class per call, so the loop
    // runs once there, and an empty varargs array returns true.
    for (int i = 0; i < activities.length; i++) {
      try {
        Intent intent = new Intent();
        intent.setClass(context, activities[i]);
        // The Intent names an explicit component, so a null result means the package manager knows
        // no activity for that class. That happens when the host manifest does not declare it.
        ResolveInfo ri = context.getPackageManager().resolveActivity(intent,
            PackageManager.MATCH_DEFAULT_ONLY);
        if (ri == null) {
          GDTLogger.e(String.format(StringDecryptor.decode(""),
              activities[i].getName()));
          return false;
        }
      } catch (Throwable e) {
        GDTLogger.e(StringDecryptor.decode(""), e);
        return false;
      }

    }
    return true;
  }

  @SuppressWarnings("unchecked")
  private static boolean checkServices(Context context, Class<?>... services) {
    // Same shape as checkActivities, but it resolves services. An empty array also returns true.
    for (int i = 0; i < services.length; i++) {
      try {
        Intent intent = new Intent();
        intent.setClass(context, services[i]);

        // A null ResolveInfo means no service with this class is declared for the app, so the
        // download service would not start.
        ResolveInfo ri =
            context.getPackageManager().resolveService(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (ri == null) {
          GDTLogger.e(String.format(StringDecryptor.decode(""),
              services[i].getName()));
          return false;
        }
      } catch (Throwable e) {
        GDTLogger.e(StringDecryptor.decode(""), e);
        return false;
      }

    }
    return true;
  }

  public static byte[] compress(byte[] ddata) {
    // Null and empty input come back as the same reference, uncompressed, so a zero-length array
    // is never wrapped in a GZIP header.
    if (ddata == null || ddata.length == 0) {
      return ddata;
    }
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    GZIPOutputStream gzip = null;
    byte[] returndata = null;
    try {
      gzip = new GZIPOutputStream(bos);
      gzip.write(ddata);
      // finish() writes the remaining deflated data and the GZIP trailer into bos. Reading bos
      // before this would give a truncated stream that decompress could not read.
      gzip.finish();
      // If write or finish throws, returndata stays null, so callers must treat null as failure.
      returndata = bos.toByteArray();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // Closing in finally releases the deflater even when compression failed. A close error is
      // printed but does not change the result.
      try {
        if (gzip != null)
          gzip.close();
        bos.close();
      } catch (Exception e2) {
        e2.printStackTrace();
      }
    }
    return returndata;
  }

  public static byte[] decompress(byte[] ddata) {
    // As in compress, null and empty input are returned unchanged, so decompress(compress(x))
    // gives x back for those cases too.
    if (ddata == null || ddata.length == 0) {
      return ddata; 
    }

    ByteArrayInputStream bis = new ByteArrayInputStream(ddata);
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    GZIPInputStream gzip = null;
    byte[] returndata = null;
    try {
      // The constructor reads and checks the GZIP header, so input that is not GZIP data throws
      // here and the method returns null.
      gzip = new GZIPInputStream(bis);
      byte[] buf = new byte[1024];
      int num = -1;
      // Each read returns at most 1024 bytes, and -1 at end of stream. Writing only num bytes
      // avoids copying stale buffer contents. For example, a 2500-byte payload needs at least
      // three reads before -1.
      while ((num = gzip.read(buf)) != -1) {
        bos.write(buf, 0, num);
      }
      bos.flush();
      // returndata is set only after the whole stream is read, so a truncated or corrupt stream
      // that fails midway yields null rather than partial bytes.
      returndata = bos.toByteArray();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // gzip is null when the header check failed, hence the guard. bis and bos are closed either
      // way.
      try {
        if (gzip != null) {
          gzip.close();
        }
        bis.close();
        bos.close();
      } catch (Exception e2) {
        e2.printStackTrace();
      }
    }
    return returndata;
  }
}
