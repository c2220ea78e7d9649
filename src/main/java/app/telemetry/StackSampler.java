/*
 * Takes stack snapshots of a Looper's thread and narrows successive snapshots, through a
 * LagStrategy, to the part they share. start() resets and takes the first sample. Each later
 * sample() either merges, extending the span, or signals a report when no common stack is found or
 * the loop has ended. Duration, msgId, the merged stack and a text summary then describe that
 * span.
 */
package app.telemetry;

import android.os.Looper;
import android.util.Log;

import com.colibrow.daltedex.monitorcompat2.loopermonitor.LooperMonitor;

import java.util.Locale;

/**
 * 调用栈获取类
 * 通过连续稳定调用栈去定义卡顿点
 * sampleCount表示采样到连续稳定栈的次数
 */
class StackSampler {

  private LagStrategy strategy;

  private Looper looper;
  private long startTime;
  private long endTime;
  private long msgId;
  private StackTraceElement[] lastStack;
  private int sampleCount;
  /**
   * This field is static, so each new sampler replaces the prefix that formatElement strips for
   * all samplers.
   */
  private static String packagePrefix;

  StackSampler(Looper looper, LagStrategy  strategy, String prefix) {
    this.looper = looper;
    this.strategy = strategy;
    packagePrefix = prefix;
  }

  long getMsgId() {
    return msgId;
  }

  long getDuration() {
    return endTime - startTime;
  }

  LooperMonitor.LAG_TYPE getLagType() {
    return strategy.getLagType();
  }

  static boolean isSameMethod(StackTraceElement e1, StackTraceElement e2) {
    return e1.getClassName().equals(e2.getClassName())
        && e1.getMethodName().equals(e2.getMethodName());
  }

  static String formatElement(StackTraceElement e) {
    return String.format(Locale.US, StringDecryptor.decode(""),
        e.getClassName().replace(packagePrefix, ""),
        e.getMethodName(), e.getLineNumber());
  }

  /**
   * reset the msgId, sample number.
   */
  void reset() {
    if (AppMonitor2.getInstance().isStarted()) {
      Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + strategy.getName());
    }

    msgId = 0;
    sampleCount = 0;
    startTime = 0;
    endTime = 0;
    lastStack = null;
    strategy.reset();
  }

  /**
   * After reset() both msgId and sampleCount are 0, so this first sample uses id 0 and sets
   * startTime.
   */
  void start(long startTime) {
    reset();
    sample(startTime, msgId, false);
  }

  boolean isSampling() {
    return sampleCount > 0;
  }

  void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  boolean sample(long sampleTime, long msgId, boolean loopEnd) {
    boolean report = false;
    if (AppMonitor2.getInstance().isStarted()) {
      Log.d(StringDecryptor.decode(""),
          String.format(StringDecryptor.decode(""), msgId, sampleTime, loopEnd));
    }
    // startTime is set only at the first sample of a span, while sampleCount is 0.
    if (!isSampling()) {
      setStartTime(sampleTime);
    }
    if (AppMonitor2.getInstance().isStarted()
        && this.msgId != msgId) {
      Log.i(StringDecryptor.decode(""),
          String.format(
              StringDecryptor.decode(""),
              msgId, sampleTime));
    }
    this.msgId = msgId;
    StackTraceElement[] currStack;
    currStack = looper.getThread().getStackTrace();

    // The first sample is stored unmerged as the baseline.
    if (lastStack == null) {
      lastStack = currStack;
      sampleCount = 1;
    } else {
      StackTraceElement[] merged = strategy.findCommonStack(lastStack, currStack);
      // No common stack means the run broke. lastStack and sampleCount stay as they were, so a
      // fresh run needs reset() or start().
      report = (merged == null);

      if (merged != null) {
        lastStack = merged;
        sampleCount += 1;
        if (AppMonitor2.getInstance().isStarted()) {
          Log.i(StringDecryptor.decode(""), String.format(StringDecryptor.decode(""),
                  sampleCount, report, lastStack.length, lastStack.length > 0  ?
                      formatElement(merged[0]) : "",
                  lastStack.length > 1 ?
                      formatElement(merged[merged.length - 1]) : ""));
        }
      } else {
        if (AppMonitor2.getInstance().isStarted()) {
          Log.i(StringDecryptor.decode(""),
              String.format(StringDecryptor.decode(""),
                  sampleCount, report));
        }
      }

      // endTime only advances on a successful merge, and the result here equals loopEnd: a stable
      // span is reported when the loop ends.
      if (!report) {
        // a common stack with the last sample was found
        endTime = sampleTime;
        report = report || loopEnd;
      }
    }

    return report;
  }

  /**
   * Report as a repeated lag stack only if the message id is the current one
   * and more than one stack sample has been merged.
   *
   * @param msgId Message id
   * @return true if is a repeated stack
   */
  boolean isRepeatedLag(long msgId) {
    if (msgId != this.msgId) {
      return false;
    }
    return sampleCount > 1;
  }

  String describeSample() {
    // The span is (endTime - startTime) / 1e6; for example, 250,000,000 gives 250.0.
    return String.format(Locale.US, StringDecryptor.decode(""), strategy.getName(), msgId,
        (endTime - startTime) / 1e6,
        strategy.describe(lastStack));
  }

  StackTraceElement[] getStack() {
    return lastStack;
  }

  interface LagStrategy {
    String getName();
    void reset();
    /**
     * Each strategy returns the merged stack, or null when the two samples share no acceptable
     * stack.
     */
    StackTraceElement[] findCommonStack(StackTraceElement[] current, StackTraceElement[] last);
    LooperMonitor.LAG_TYPE getLagType();
    String describe(StackTraceElement[] lastStack);
  }

  interface Classifier {
    /**
     * Both strategies treat only METHOD_TYPE.INAPP results as in-app frames.
     */
    LooperMonitor.METHOD_TYPE classify(StackTraceElement element);
  }

}
