package app.telemetry;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.util.Log;
import android.util.Printer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LooperMonitor2 {

    private static List<Sample> mSamples;

    private static boolean enabled = true;
    private static volatile boolean sampling = false;
    private static volatile String lastMessage = null;
    private static volatile AtomicLong tickCounter = new AtomicLong(-1);
    private static long startUptime;
    private static long tickInterval = 100L;

    private static HandlerThread workerThreadHandler;
    private static Handler tickHandler;
    private static long lastCpuTime;
    private static long lastUptime;
    private static int consecutiveCount;

    private static int ringCursor = -1;
    private static int maxSamples = 100;

    private static boolean started;
    public static long dispatchStartTick = -1, dispatchEndTick = -1;

    private static boolean logEnabled;
    private static MessageQueue queue = null;
    private static int mainThreadId = -1;
    private static Field messageField = null;
    private static Field nextField = null;

    public static void start(int samplesCount, int period) {
        if (!enabled) {
            return;
        }
        if (samplesCount > 10) {
            maxSamples = samplesCount;
        }
        if (period > 10) {
            tickInterval = period;
        }
        mSamples = new ArrayList<>();
        install();
        readQueueHead(getMessageQueue());
    }

    public static void install() {
        AtomicFlags.addFlags(4L);
        LooperMonitor3.getInstance().install();
        LooperMonitor3.getInstance().addStartPrinter(new Printer() {
            @Override
            public void println(String msg) {
                if (!enabled) {
                    return;
                }
                lastMessage = msg;
                if (!started) { // the ticker starts with the first dispatched message
                    started = true;
                    mainThreadId = android.os.Process.myTid();
                    LooperMonitor2.startTicker();
                }
                LooperMonitor2.dispatchStartTick = tickCounter.get();
                if (LooperMonitor2.dispatchEndTick == -1) {
                    return;
                }
                long howManyTicksPassedSinceLast = LooperMonitor2.dispatchStartTick - LooperMonitor2.dispatchEndTick;
                int messageTypeTick;
                if (howManyTicksPassedSinceLast <= 0) {
                    LooperMonitor2.consecutiveCount += 1;
                    return;
                } else if (howManyTicksPassedSinceLast == 1) {
                    if (LooperMonitor2.consecutiveCount > 1) {
                        messageTypeTick = 7;
                    } else if (LooperMonitor2.consecutiveCount == 1) {
                        messageTypeTick = 3;
                    } else {
                        messageTypeTick = 0;
                    }
                } else {
                    if (LooperMonitor2.consecutiveCount > 1) {
                        messageTypeTick = 5;
                    } else if (LooperMonitor2.consecutiveCount == 1) {
                        messageTypeTick = 6;
                    } else {
                        messageTypeTick = 1;
                    }
                }
                long cpuNow = getCpuTime();
                long nowTime = SystemClock.uptimeMillis();
                if (!sampling) { // skip writing while the sample list is being copied
                    Sample sample = nextSampleSlot();
                    fillSample(sample, cpuNow - LooperMonitor2.lastCpuTime, nowTime
                            - LooperMonitor2.lastUptime, howManyTicksPassedSinceLast, messageTypeTick, LooperMonitor2.consecutiveCount, null);
                }
                LooperMonitor2.lastCpuTime = cpuNow;
                LooperMonitor2.lastUptime = nowTime;
                LooperMonitor2.consecutiveCount = 1;
            }
        });
        LooperMonitor3.getInstance().addEndPrinter(new Printer() {
            @Override
            public void println(String endMessage) {
                LooperMonitor2.dispatchEndTick = tickCounter.get();
                if (LooperMonitor2.dispatchStartTick <= 0) {
                    return;
                }
                long consumed = LooperMonitor2.dispatchEndTick - LooperMonitor2.dispatchStartTick;
                if (consumed <= 0) {
                    return;
                }
                int busyMessageTypeTick;
                long cpuNow = getCpuTime();

                long nowTime = SystemClock.uptimeMillis();
                if (consumed == 1 && LooperMonitor2.consecutiveCount > 1) {
                    busyMessageTypeTick = 9;
                } else if (consumed == 1 && LooperMonitor2.consecutiveCount == 1) {
                    busyMessageTypeTick = 2;
                } else if (consumed > 1 && LooperMonitor2.consecutiveCount > 1) {
                    busyMessageTypeTick = 4;
                } else if (consumed > 1 && LooperMonitor2.consecutiveCount == 1) {
                    busyMessageTypeTick = 8;
                } else {
                    busyMessageTypeTick = 0;
                }
                if (!sampling) { // skip writing while the sample list is being copied
                    Sample msg = nextSampleSlot();
                    fillSample(msg, cpuNow
                            - LooperMonitor2.lastCpuTime, nowTime
                            - LooperMonitor2.lastUptime, consumed, busyMessageTypeTick, LooperMonitor2.consecutiveCount, endMessage);
                }
                LooperMonitor2.lastCpuTime = cpuNow;
                LooperMonitor2.lastUptime = nowTime;
                LooperMonitor2.consecutiveCount = 0;
                LooperMonitor2.dispatchStartTick = -1;
            }
        });
        LooperMonitor2.lastCpuTime = getCpuTime();
        LooperMonitor2.lastUptime = SystemClock.uptimeMillis();
    }

    private static Sample nextSampleSlot() {
        Sample msg;
        if (mSamples.size() == maxSamples) {
            ringCursor = (ringCursor + 1) % maxSamples;
            msg = mSamples.get(ringCursor);
        } else {
            msg = new Sample();
            mSamples.add(msg);
            ringCursor++;
        }
        return msg;
    }

    private static void fillSample(Sample msg, long cpuTime, long uptime, long howManyTicksPassed, int type, int consecutiveCount, String longNameMessage) {
        msg.cpuDelta = cpuTime;
        msg.tickDelta = howManyTicksPassed;
        msg.wallDelta = uptime;
        msg.flagged = false;
        msg.count = consecutiveCount;
        if (longNameMessage != null) {
            msg.messageName = longNameMessage;
        }
        msg.type = type;
    }

    public static JSONArray getSamplesJson() {
        JSONArray array = new JSONArray();
        List<Sample> msgs = getSampleList();
        if (msgs == null) {
            return array;
        }
        int index = 0;
        for (Sample msg : msgs) {
            if (msg == null) {
                continue;
            }
            index += 1;
            JSONObject small = new JSONObject();
            try {
                small.put(StringDecryptor.decode(""), msg.messageName);
                small.put(StringDecryptor.decode(""), msg.cpuDelta);
                small.put(StringDecryptor.decode(""), msg.wallDelta);
                small.put(StringDecryptor.decode(""), msg.tickDelta);
                small.put(StringDecryptor.decode(""), msg.type);
                small.put(StringDecryptor.decode(""), msg.count);
                small.put(StringDecryptor.decode(""), index);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(small);
        }
        return array;
    }

    public static List<Sample> getSampleList() {
        if (mSamples == null) {
            return null;
        }
        sampling = true;
        List<Sample> msgs = new ArrayList<>();
        if (mSamples.size() == maxSamples) { // ring buffer: copy from the cursor, then wrap around
            for (int first = ringCursor; first < mSamples.size(); first++) {
                msgs.add(mSamples.get(first));
            }
            for (int i = 0; i < ringCursor; i++) {
                msgs.add(mSamples.get(i));
            }
        } else {
            msgs.addAll(mSamples);
        }
        sampling = false;
        return msgs;
    }

    private static void startTicker() {
        workerThreadHandler = BackgroundThreads.getThread();
        startUptime = SystemClock.uptimeMillis();
        tickHandler = new Handler(workerThreadHandler.getLooper());
        AtomicFlags.addFlags(8L);
        tickHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                long sinceStart = SystemClock.uptimeMillis() - startUptime;
                tickCounter.set(sinceStart / tickInterval);
                sinceStart = (SystemClock.uptimeMillis() - startUptime) % tickInterval;
                long delay;
                if (sinceStart >= 95L) {
                    // close to the next tick: count it now and wait one extra period
                    tickCounter.incrementAndGet();
                    delay = tickInterval << 1;
                } else {
                    delay = tickInterval;
                }
                delay -= sinceStart;
                tickHandler.postDelayed(this, delay);
            }
        }, tickInterval);
    }

    public static MessageQueue getMessageQueue() {
        if (queue == null && Looper.getMainLooper() != null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper == Looper.myLooper()) {//same thread
                queue = Looper.myQueue();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    queue = mainLooper.getQueue();
                } else {
                    try {
                        final Field field = mainLooper.getClass().getDeclaredField(StringDecryptor.decode(""));
                        field.setAccessible(true);
                        queue = (MessageQueue) field.get(mainLooper);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }
        return queue;
    }

    private static Message readQueueHead(MessageQueue queue) {
        if (messageField == null) {
            try {
                Class target = Class.forName(StringDecryptor.decode(""));
                messageField = target.getDeclaredField(StringDecryptor.decode(""));
                messageField.setAccessible(true);
                return (Message) messageField.get(queue);
            } catch (Exception e) {
                return null;
            }
        } else {
            try {
                return (Message) messageField.get(queue);
            } catch (Exception e) {
                return null;
            }
        }
    }

    public static JSONArray getPendingMessages(int maxMessageCount, long uptime) {
        MessageQueue queue = LooperMonitor2.getMessageQueue();
        JSONArray array = new JSONArray();
        if (queue == null) {
            return array;
        }
        synchronized (queue) {
            Message message = LooperMonitor2.readQueueHead(queue);
            if (message == null) {
                return array;
            }
            int count = 0, pendingDepth = 0;
            while (message != null && count < maxMessageCount) {
                count += 1;
                pendingDepth += 1;
                JSONObject json = LooperMonitor2.messageToJson(message, uptime);
                try {
                    json.put(StringDecryptor.decode(""), pendingDepth);
                } catch (JSONException ignored) {
                }
                array.put(json);
                message = readNextMessage(message);
            }
            return array;
        }
    }

    private static long getCpuTime() {
        return ProcessCpuTime.getCpuTime(mainThreadId);
    }

    public static JSONObject getStatusJson(long uptime) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decode(""), lastMessage);// last dispatched message
            json.put(StringDecryptor.decode(""), getJitter());
            json.put(StringDecryptor.decode(""), getCpuTime() - LooperMonitor2.lastCpuTime);
            json.put(StringDecryptor.decode(""), tickCounter.get());
        } catch (Throwable t) {
            AppLogger.logError(t);
        }
        return json;
    }

    private static JSONObject messageToJson(Message message, long uptime) {
        JSONObject json = new JSONObject();
        if (message == null) {
            return json;
        }
        try {
            json.put(StringDecryptor.decode(""), message.getWhen() - uptime);
            if (message.getCallback() != null) {
                json.put(StringDecryptor.decode(""), message.getCallback());
            }
            json.put(StringDecryptor.decode(""), message.what);
            if (message.getTarget() != null) {
                json.put(StringDecryptor.decode(""), message.getTarget());
            } else {
                json.put(StringDecryptor.decode(""), message.arg1);
            }
            json.put(StringDecryptor.decode(""), message.arg1);
            json.put(StringDecryptor.decode(""), message.arg2);
            if (message.obj != null) {
                json.put(StringDecryptor.decode(""), message.obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static long getJitter() {
        long current;
        long trickerPassed;
        if (dispatchStartTick < 0) {
            current = SystemClock.uptimeMillis() - LooperMonitor2.startUptime;
            trickerPassed = LooperMonitor2.dispatchEndTick * LooperMonitor2.tickInterval;
        } else {
            current = SystemClock.uptimeMillis() - LooperMonitor2.startUptime;
            trickerPassed = LooperMonitor2.dispatchStartTick * LooperMonitor2.tickInterval;
        }
        return current - trickerPassed;
    }

    private static Message readNextMessage(Message start) {
        if (nextField == null) {
            try {
                Class target = Class.forName(StringDecryptor.decode(""));
                nextField = target.getDeclaredField(StringDecryptor.decode(""));
                nextField.setAccessible(true);
                Message next = (Message) nextField.get(start);
                if (logEnabled) {
                    Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + next);
                }
                return next;
            } catch (Exception e) {
                return null;
            }
        } else {
            try {
                return (Message) nextField.get(start);
            } catch (Exception e) {
                return null;
            }
        }
    }

    public static class Sample {
        public long wallDelta;
        public long cpuDelta;
        public long tickDelta;
        public int count;
        public int type;

        public String messageName;
        public boolean flagged;

        @Override
        public String toString() {
            if (type == 0) {
                return StringDecryptor.decode("") + tickDelta + StringDecryptor.decode("") + wallDelta + StringDecryptor.decode("") + cpuDelta;
            }
            if (type == 1) {
                return StringDecryptor.decode("") + tickDelta + StringDecryptor.decode("") + wallDelta + StringDecryptor.decode("") + cpuDelta;
            }
            if (type == 2) {
                return StringDecryptor.decode("") + tickDelta + StringDecryptor.decode("") + wallDelta + StringDecryptor.decode("") + cpuDelta + StringDecryptor.decode("") + messageName;
            }
            if (type == 3) {
                return StringDecryptor.decode("") + tickDelta + StringDecryptor.decode("") + wallDelta + StringDecryptor.decode("") + cpuDelta;
            }
            if (type == 4) {
                return StringDecryptor.decode("") + (count - 1) + StringDecryptor.decode("") + (tickDelta - 1) + StringDecryptor.decode("") + wallDelta + StringDecryptor.decode("") + cpuDelta + StringDecryptor.decode("") + messageName;
            }
            if (type == 5) {
                return StringDecryptor.decode("") + count + StringDecryptor.decode("") + (tickDelta - 1) + StringDecryptor.decode("") + wallDelta + StringDecryptor.decode("") + cpuDelta;
            }
            if (type == 6) {
                return StringDecryptor.decode("") + (tickDelta - 1) + StringDecryptor.decode("") + wallDelta + StringDecryptor.decode("") + cpuDelta;
            }
            if (type == 7) {
                return StringDecryptor.decode("") + count + StringDecryptor.decode("") + wallDelta + StringDecryptor.decode("") + cpuDelta;
            }
            if (type == 8) {
                return StringDecryptor.decode("") + tickDelta + StringDecryptor.decode("") + wallDelta + StringDecryptor.decode("") + cpuDelta + StringDecryptor.decode("") + messageName;
            }
            if (type == 9) {
                return StringDecryptor.decode("") + count + StringDecryptor.decode("") + wallDelta + StringDecryptor.decode("") + cpuDelta;
            }
            return StringDecryptor.decode("") + type + StringDecryptor.decode("") + tickDelta + StringDecryptor.decode("") + count;
        }
    }
}
