package cn.jiguang.prefs2;

import app.telemetry.StringDecryptor;

final class WorkerExceptionHandler implements Thread.UncaughtExceptionHandler {
  final BaseTask worker;

  WorkerExceptionHandler(BaseTask worker) {
    this.worker = worker;
  }

  @Override
  public final void uncaughtException(Thread thread, Throwable e) {
    cn.jiguang.log2.Logger2.error(
        StringDecryptor.decode(""),
        new StringBuilder(StringDecryptor.decode("")).append(thread != null ? thread.getName() : "").append(StringDecryptor.decode("")).append(thread != null ? thread.getId() : "").append(StringDecryptor.decode("")).append(e).toString());
  }
}
