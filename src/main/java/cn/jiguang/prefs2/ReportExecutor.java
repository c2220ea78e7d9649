/*
 * Task that runs a bundle-based report for a BaseReporter. It logs the bundle, then, if
 * isBundleAllowed is true, calls saveToCache before clearCache with the same tag. That order
 * matters for subclasses such as DeviceInfoReporter, whose clearCache sends only what saveToCache
 * built. Any throwable is logged and swallowed.
 */
package cn.jiguang.prefs2;

import android.content.Context;
import android.os.Bundle;

import app.telemetry.StringDecryptor;

public final class ReportExecutor extends BaseTask {
  private Context context;
  private String tag;
  private Bundle bundle;
  final BaseReporter owner;

  ReportExecutor(BaseReporter owner, Context ctx, String tag, Bundle bundle) {
    this.owner = owner;
    this.context = ctx;
    this.tag = tag;
    this.bundle = bundle;
  }

  @Override
  public final void execute() {
    try {
      owner.logBundle(tag, bundle);
      boolean allowed = owner.isBundleAllowed();
      cn.jiguang.log2.Logger2.debug(
          StringDecryptor.decode(""),
          tag + StringDecryptor.decode("") + allowed);
      if (allowed) {
        owner.saveToCache(context, tag);
        owner.clearCache(context, tag);
      }
    } catch (Throwable e) {
      cn.jiguang.log2.Logger2.warn(
          StringDecryptor.decode(""),
          new StringBuilder(StringDecryptor.decode("")).append(e.getMessage())
              .toString());
    }
  }
}
