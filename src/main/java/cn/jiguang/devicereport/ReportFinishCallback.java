/*
 * Receives the upload result for a device-info report; only on result 0 does it record the report
 * time for the cache key and, when a hash was supplied, store it as the last value that
 * shouldUpload compares against.
 */
package cn.jiguang.devicereport;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.api.ReportCallBack;
import cn.jiguang.prefs2.PrefStore;

import app.telemetry.StringDecryptor;

public final class ReportFinishCallback implements ReportCallBack {
  private Context context;
  private String tag;
  private String cacheKey;

  public ReportFinishCallback(Context ctx, String tag, String cacheKey) {
    context = ctx;
    this.tag = tag;
    this.cacheKey = cacheKey;
  }

  @Override
  public final void onFinish(int result) {
    cn.jiguang.log2.Logger2.debug(
        StringDecryptor.decode(""),
        new StringBuilder(StringDecryptor.decode("")).append(result)
            .toString());
    // Any nonzero result leaves both the time and the stored hash untouched, so the next check
    // tries again.
    if (result != 0) {
      return;
    }
    PrefStore.recordLogTime(context, cacheKey);
    if (TextUtils.isEmpty(tag)) {
      return;
    }
    PrefStore.setLastValue(context, tag);
  }
}
