/*
 * Times each message the main Looper dispatches through an installed Printer, whose alternating
 * calls mark a message's start and end. Both edges go to a LooperWatchdog and to the optional
 * LagListener. At the end of a message, its duration and the busy share of a recent time window
 * decide whether a lag is reported. Thresholds and the window size come from a
 * LooperMonitor.Config, which the constructor can first load from, or save to, a JSON file.
 */
package app.telemetry;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Printer;

import com.colibrow.daltedex.monitorcompat2.loopermonitor.LooperMonitor;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LooperPrinterMonitor {

  private Context context;
  private boolean running;

  private LooperMonitor.Config config;
  private ReportConfig reporter;

  private LagListener listener;
  private LooperWatchdog tracker;
  private boolean inMessage = false;
  /**
   * Id of the current message. It starts at 1 and grows after each end, so onDispatchEnd receives
   * the id the next message will use.
   */
  private long messageCount = 1;
  private long startNanos;
  private long endNanos;

  /**
   * Recent message intervals in nanoTime, oldest first; busyTotalNanos holds their summed length.
   */
  private LinkedList<Pair<Long, Long>> busyIntervals = new LinkedList<Pair<Long, Long>>();
  private long busyTotalNanos = 0;

  private static final String packagePrefix = StringDecryptor.decode("");

  public LooperPrinterMonitor(Context context, LooperMonitor.Config config, ReportConfig reporter,
                              LagListener listener, boolean loadFromFile) {
    this.context = context;
    this.listener = listener;
    // loadConfig writes into this same Config instance after it has been handed to the watchdog.
    this.tracker = new LooperWatchdog(config, listener, reporter);
    this.config = config;
    this.reporter = reporter;
    if (loadFromFile) {
      loadConfig();
    }
  }

  public void start() {
    // The printer is set before the running check, so a repeat start() reinstalls it without
    // waking the watchdog again.
    context.getMainLooper().setMessageLogging(loggingPrinter);
    if (running) {
      return;
    }
    running = true;
    tracker.wake();
  }

  public void refresh() {
    tracker.wake();
  }

  public void stop() {
    // Only the watchdog sleeps; running stays true, so messages are still timed and checked.
    tracker.sleep();
  }

  private Printer loggingPrinter = new Printer() {
    @Override
    public void println(String x) {
      // The toggle is held at false while not running, so the first call after start() counts as a
      // message start.
      if (!running) {
        inMessage = false;
        return;
      }
      inMessage = !inMessage;
      if (inMessage) {
        onMessageStart();
      } else {
        onMessageEnd(x);
      }
    }
  };

  private void onMessageStart() {
    startNanos = System.nanoTime();
    tracker.beginMessage(messageCount, startNanos);
    if (listener != null) {
      listener.onDispatchStart(messageCount);
    }
  }

  private void onMessageEnd(String msg) {
    endNanos = System.nanoTime();
    tracker.endMessage(messageCount, endNanos);
    reportIfLagging(msg);
    messageCount += 1;
    if (listener != null) {
      listener.onDispatchEnd(messageCount);
    }
  }

  private void reportIfLagging(String msg) {
    double duration = DeviceInfo2.nanosToMillis(endNanos - startNanos);
    double busyRatio = computeBusyRatio(startNanos, endNanos);
    int busyPercentage = (int) (busyRatio * 100);
    // busyPercentage is truncated, so a ratio of 0.499 gives 49.
    if (duration >= config.lagThresholdMillis || busyPercentage > config.busyPercentThreshold) {
      if (listener != null) {
        if (AppMonitor2.getInstance().isStarted()) {
          String log = String.format(Locale.US, StringDecryptor.decode(""), messageCount,
                  String.format(Locale.US, StringDecryptor.decode(""), duration, busyPercentage),
                  msg.replace(packagePrefix, ""));
          listener.onMessage(4, log);
        }
        listener.onStateChanged(busyPercentage);
      }
    }
  }

  // Calculate the ratio of the last bucket time that is used
  private double computeBusyRatio(long startNanos, long endNanos) {
    // Computes the busy share of the busyWindowMillis window that ends at endNanos, counting this
    // message. Example with a 100 ms window, stored intervals [10,40] and [50,70] (total 50) and a
    // message from 110 to 130: bucketStart is 30. [10,40] is removed (total 20), but its in-window
    // part [30,40] is re-added (total 30). [50,70] stops the scan, and the message adds 20, giving
    // 50/100 = 0.5.
    long bucketNanos = DeviceInfo2.millisToNanos((long) config.busyWindowMillis);
    long bucketStart = endNanos - bucketNanos;
    // A message longer than the whole window fills it: the history becomes the window itself and
    // the ratio is 1.0.
    if (startNanos < bucketStart) {
      busyIntervals.clear();
      busyIntervals.add(Pair.create(bucketStart, endNanos));
      busyTotalNanos = bucketNanos;
      return 1.0;
    }

    Pair<Long, Long> lastInterval = null;

    for (Iterator<Pair<Long, Long>> it = busyIntervals.iterator(); it.hasNext(); ) {
      Pair<Long, Long> interval = it.next();
      long inStart = interval.first;
      long inEnd = interval.second;
      if (inStart < bucketStart) {
        it.remove();
        busyTotalNanos -= inEnd - inStart;
        // An interval that straddles bucketStart keeps only its in-window part.
        if (inEnd > bucketStart) {
          lastInterval = Pair.create(bucketStart, inEnd);
        }
      } else {
        break;
      }
    }
    if (lastInterval != null) {
      busyIntervals.addFirst(lastInterval);
      busyTotalNanos += lastInterval.second - lastInterval.first;
    }
    if (busyTotalNanos < 0) {
      busyTotalNanos = 0;
    }
    busyIntervals.add(Pair.create(startNanos, endNanos));
    busyTotalNanos += endNanos - startNanos;
    return (double) busyTotalNanos / (double) bucketNanos;
  }

  /**
   * A missing or empty file gets the current config written to it. optInt yields 0 for an absent
   * key. Malformed JSON throws in the JSONObject constructor before any field changes, so the
   * config stays as passed and the file is deleted for the next load to rewrite.
   */
  private void loadConfig() {
    String fullPath = config.configDir + File.separator + StringDecryptor.decode("");
    String configStr = FileHelper.readFirstLine(fullPath);
    if (TextUtils.isEmpty(configStr)) {
      FileHelper.writeText(fullPath, serializeConfig(config));
    } else {
      try {
        JSONObject obj = new JSONObject(configStr);
        config.sampleIntervalMillis = obj.optInt(StringDecryptor.decode(""));
        config.lagThresholdMillis = obj.optInt(
                StringDecryptor.decode(""));
        config.sampleCountThreshold = obj.optInt(
                StringDecryptor.decode(""));
        config.busyPercentThreshold = obj.optInt(
                StringDecryptor.decode(""));
        config.busyWindowMillis = obj.optInt(
                StringDecryptor.decode(""));
      } catch (JSONException e) {
        FileHelper.deleteFile(new File(fullPath));
      }
    }
  }

  private String serializeConfig(LooperMonitor.Config config) {
    JSONObject object = new JSONObject();
    try {
      object.put(StringDecryptor.decode(""), config.sampleIntervalMillis);
      object.put(StringDecryptor.decode(""), config.lagThresholdMillis);
      object.put(StringDecryptor.decode(""), config.sampleCountThreshold);
      object.put(StringDecryptor.decode(""), config.busyPercentThreshold);
      object.put(StringDecryptor.decode(""), config.busyWindowMillis);
    } catch (JSONException e) {
      return "";
    }
    return object.toString();
  }

}
