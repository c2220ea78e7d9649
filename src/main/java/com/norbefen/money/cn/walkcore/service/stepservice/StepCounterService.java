/*
 * Runs step counting as a sticky bound service. On creation it subscribes to the StepCounter
 * singleton, takes a wake lock and starts a worker thread whose handler processes messages 0, 1
 * and 2. A broadcast receiver turns incoming actions either into those messages or into direct
 * StepCounter calls. Message 0 credits active time for new sensor steps and saves the record, 1
 * takes a new step baseline, and 2 resets counting when the date has changed. lastSteps is shared
 * by these paths as the sensor total already accounted for. Counter callbacks are posted to the
 * main looper and passed on to the listener field when it is set.
 */
package com.norbefen.money.cn.walkcore.service.stepservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.telemetry.AchievementLevel;
import app.telemetry.ReceiverService;
import app.telemetry.SafeDispatcher;
import app.telemetry.StepCounter;
import app.telemetry.StepCounter2;
import app.telemetry.StepEventListener;
import app.telemetry.StringDecryptor;
import app.telemetry.TimeFormat;
import app.telemetry.WakeLockHelper;
import app.telemetry.WeakHandler2;

public class StepCounterService extends ReceiverService implements StepEventListener {
    private static final String TAG3 = StepCounterService.class.getSimpleName();

    /**
     * When this is null, both forwarding methods return without doing anything.
     */
    private StepEventListener listener;

    private LocalBinder binder = new LocalBinder();
    /**
     * Last went value handled by updateStepData. Starting at -1 makes the first real value count
     * as a change.
     */
    private int lastMode = -1;
    /**
     * The receiver sets this to true with message 1 and to false with message 0. Message 0 credits
     * active time only while it is true.
     */
    private boolean stepActive = false;
    /**
     * Sensor step total that has already been credited as active time or taken as the baseline.
     */
    private int lastSteps = 0;
    /**
     * Makes a date mismatch cause one reset. The next check clears the flag.
     */
    private boolean restarting = false;
    private BroadcastReceiver receiver2;
    private final int modeNone = 0;
    private final int modeRunning = 1;
    private final int modeBoot = 2;

    public class LocalBinder extends Binder {
    }

    public void setLengths(float weight, float height) {
        StepCounter.getInstance().setBodyMetrics(weight, height);
    }

    public void setCounts(int target, int target2) {
        StepCounter.getInstance().updateGoal(target, target2);
    }

    /**
     * Counter callbacks are posted here so listener methods run on the main thread.
     */
    private WeakHandler2 callbackDispatcher = new WeakHandler2(Looper.getMainLooper());
    private HandlerThread workerThread = new HandlerThread(StringDecryptor.decode(""));
    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG3, StringDecryptor.decode(""));
        registerActionReceiver();
        // The counter is attached and this service subscribed before resetStepBaseline, which
        // moves lastSteps to the current sensor total.
        StepCounter.getInstance().attach((Context) this);
        StepCounter.getInstance().addListener((StepEventListener) this);
        resetStepBaseline();
        WakeLockHelper.acquireWakeLock(getApplicationContext(), TAG3);
        // The thread must be started before getLooper is called, because an unstarted
        // HandlerThread returns a null looper.
        workerThread.start();
        handler = new Handler(workerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Credits 500 per step taken since lastSteps. This happens only for the
                        // hardware step-counter sensor, only when the total has grown, and only
                        // while stepActive is true.
                        StepCounter2.getInstance().start(getApplicationContext());
                        if (StepCounter2.getInstance().getSensorType() == Sensor.TYPE_STEP_COUNTER &&
                                lastSteps < StepCounter2.getInstance().getTotalSteps() &&
                                stepActive) {
                            // Example: lastSteps 1200 and a total of 1230 give 30 steps, so 15000
                            // is added and lastSteps becomes 1230.
                            long time = (StepCounter2.getInstance().getTotalSteps() - lastSteps) * 500;
                            StepCounter2.getInstance().addActiveTime(time);
                            lastSteps = StepCounter2.getInstance().getTotalSteps();
                        }
                        //保存数据
                        StepCounter.getInstance().persistRecord();
                        break;
                    case 1:
                        // Taking the current total as the baseline stops message 0 from later
                        // crediting steps made before this point.
                        lastSteps = StepCounter2.getInstance().getTotalSteps();
                        StepCounter.getInstance().startTicking(3);
                        break;
                    case 2:
                        checkStepCounter(); // 是否需要重启数据记录
                        break;
                }
            }
        };
    }

    /**
     * The counter is cleared first. lastSteps then takes the current sensor total so earlier steps
     * are not credited again.
     */
    private void resetStepBaseline() {
        StepCounter.getInstance().reset();
        lastSteps = StepCounter2.getInstance().getTotalSteps();
    }

    /**
     * 注册广播
     */
    private void registerActionReceiver() {
        // Nine actions are registered. Two of them only persist the record, and three lead to
        // message 2.
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecryptor.decode(""));
        filter.addAction(StringDecryptor.decode(""));
        filter.addAction(StringDecryptor.decode(""));
        filter.addAction(StringDecryptor.decode(""));
        filter.addAction(StringDecryptor.decode(""));
        filter.addAction(StringDecryptor.decode(""));
        filter.addAction(StringDecryptor.decode(""));
        filter.addAction(StringDecryptor.decode(""));
        filter.addAction(StringDecryptor.decode(""));

        registerReceiver(receiver2 = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String intentAction = intent.getAction();
                // Work that touches the second counter or the date goes through the worker
                // handler. startTicking and persistRecord are called directly on the receiver's
                // thread.
                if (StringDecryptor.decode("").equals(intentAction)) {
                    Message msg = Message.obtain();
                    msg.what = 0;
                    handler.sendMessage(msg);
                    stepActive = false;
                } else if (StringDecryptor.decode("").equals(intentAction)) {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    handler.sendMessage(msg);
                    stepActive = true;
                } else if (StringDecryptor.decode("").equals(intentAction)) {
                    StepCounter.getInstance().startTicking(1);
                } else if (StringDecryptor.decode("").equals(intent.getAction())) {
                    //当前记录数据保存
                    StepCounter.getInstance().persistRecord();
                } else if (StringDecryptor.decode("").equals(intent.getAction())) {
                    //当前记录数据保存
                    StepCounter.getInstance().persistRecord();
                } else if (StringDecryptor.decode("").equals(intentAction) || StringDecryptor.decode("").equals(intentAction) || StringDecryptor.decode("").equals(intentAction)) {
                    Message msg = Message.obtain();
                    msg.what = 2;
                    handler.sendMessage(msg);
                }
                // Runs after whichever branch matched, so every received action is logged.
                logAction(intentAction);
            }
        }, filter);
    }

    /**
     * Resets the step baseline once when the counter's date no longer matches today.
     */
    private void checkStepCounter() {
        // Example: the counter date is stale and restarting is false, so the baseline is reset,
        // onIdle runs and restarting becomes true. The next check takes the else branch and clears
        // the flag, so a third check with a still-stale date resets again.
        String today = TimeFormat.formatNow();
        if (!restarting && !StepCounter.getInstance().isCurrentDate(today)) {
            restarting = true;
            resetStepBaseline();
            onIdle();
        } else {
            restarting = false;
        }
    }

    /**
     * Empty hook called after a date-change reset. A subclass can override it.
     */
    protected void onIdle() {
    }

    /**
     * 打印广播的接收
     *
     * @param actionName
     */
    protected void logAction(String actionName) {
        Log.d(TAG3,StringDecryptor.decode("") + actionName);
    }

    @Override
    public int onGetStartMode(Intent intent) {
        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG3, StringDecryptor.decode(""));
        return binder;
    }

    @Override
    public void onStepProgress(int went, float distance, float rate, long currentMovePerceive, int cal, int drop) {
        // Both kinds of counter callback go through the main-looper dispatcher before reaching the
        // listener.
        callbackDispatcher.post(() -> updateStepData(went, distance, rate, currentMovePerceive, cal, drop));
    }

    protected void updateStepData(int went, float distance, float rate, long currentMovePerceive, int cal, int drop) {
        StepEventListener listener = this.listener;
        if (listener == null)
            return;
        // Example: went values 3, 3, 4 forward the first and third calls. Changes in the other
        // arguments under the same went are dropped. Because of the early return, lastMode only
        // advances while a listener is set.
        if (lastMode != went) {
            // Forward only when the mode changes.
            listener.onStepProgress(went, distance, rate, currentMovePerceive, cal, drop);
        }
        lastMode = went;
    }

    @Override
    public void onAchievementUnlocked(int milestoneType, float progress, float goal, String label, AchievementLevel highest, AchievementLevel earned) {
        callbackDispatcher.post(() -> dispatchStateUpdate(milestoneType, progress, goal, label, highest, earned));
    }

    protected void dispatchStateUpdate(int milestoneType, float progress, float goal, String label, AchievementLevel highest, AchievementLevel earned) {
        StepEventListener listener = this.listener;
        if (listener == null) {
            return;
        }
        listener.onAchievementUnlocked(milestoneType, progress, goal, label, highest, earned);
    }

    @Override
    public void onRecordSaved(String recordDay, int steps, long timestamp, int calories) {
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(TAG3, StringDecryptor.decode(""));
        return super.onUnbind(intent);
    }

    @Override
    public void onGetIntent(Intent intent) {
        // Each pair is applied only when both of its extras are present, so a partial pair leaves
        // StepCounter's values as they were.
        if (intent != null) {
            if (intent.hasExtra(StringDecryptor.decode("")) && intent.hasExtra(StringDecryptor.decode(""))) {
                setLengths(intent.getFloatExtra(StringDecryptor.decode(""), 0.0F), intent.getFloatExtra(StringDecryptor.decode(""), 0.0F));
            }

            if (intent.hasExtra(StringDecryptor.decode("")) && intent.hasExtra(StringDecryptor.decode(""))) {
                setCounts(intent.getIntExtra(StringDecryptor.decode(""), 0), intent.getIntExtra(StringDecryptor.decode(""), 0));
            }
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG3, StringDecryptor.decode(""));
        // Unsubscribing and dropping pending main-thread posts first keeps callbacks from reaching
        // a listener during teardown.
        StepCounter.getInstance().removeListener(this);
        listener = null;
        if (callbackDispatcher != null) callbackDispatcher.removeCallbacksAndMessages(null);
        try {
            // The receiver is unregistered before the worker stops, so no new messages are queued
            // to a quitting thread. quit discards the messages still waiting.
            unregisterReceiver(receiver2);
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            if (workerThread != null) {
                workerThread.quit();
                workerThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SafeDispatcher.isMainThread().dispatch(this,StepCounterService.class);
        super.onDestroy();
    }

}
