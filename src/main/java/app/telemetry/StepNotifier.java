/*
 * Builds and posts an ongoing step-count notification whose custom views show today's steps, a
 * coin or step-task area, goal progress and shortcut areas, each tap target launching
 * SplashActivity with a source tag. show() checks that the app may post notifications and that the
 * enabled flag is on, then showNotification builds everything on a single-thread executor and
 * posts it under id 10001. The completion callback then runs through the handler. The enabled flag
 * is loaded from StepPrefs at construction and by refreshEnabled, and changed in memory by enable
 * and disable.
 */
package app.telemetry;

import kotlin.TuplesKt;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.os.BundleKt;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.coin.bean.Coin;
import com.norbefen.money.cn.coin.checker.StepsGoldChecker;
import com.norbefen.money.cn.main.bean.StepTargetTask;
import com.norbefen.money.cn.main.bean.StepTaskInfo;
import com.norbefen.money.cn.main.bean.StepTaskUsageData;
import com.norbefen.money.cn.splash.SplashActivity;
import com.norbefen.money.cn.utils.ABTest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.TypeCastException;

public final class StepNotifier {
  public static final String CHANNEL_ID = StringDecryptor.decode("");
  public static final String CHANNEL_NAME = StringDecryptor.decode("");
  /**
   * Source tags; the ones used here are stored by createPendingIntent as an intent extra naming
   * which notification area was tapped.
   */
  public static final String SOURCE_TASK = StringDecryptor.decode("");
  public static final String SOURCE_COIN = StringDecryptor.decode("");
  public static final String SOURCE_COIN_TASK = StringDecryptor.decode("");
  public static final String SOURCE_LUCKY_WHEEL = StringDecryptor.decode("");
  public static final String SOURCE_CHECKIN = StringDecryptor.decode("");
  public static final String SOURCE_STEP_CHECKIN = StringDecryptor.decode("");
  public static final Companion Companion = new Companion();
  
  private final Context context;
  private final NotificationManager notificationManager;
  /**
   * Gates show(): when false, show() cancels any posted notification instead of posting.
   */
  private boolean enabled;
  /**
   * Per-instance guard so the channel is registered at most once per StepNotifier.
   */
  private boolean channelCreated;
  
  /**
   * The no-argument Handler binds to the constructing thread's Looper, so the constructor must run
   * on a thread that has one; callbacks are delivered there.
   */
  private final Handler handler;
  /**
   * Single worker thread, so overlapping show() calls build and post in the order they were made.
   */
  private ExecutorService executor;
  
  /**
   * Last built notification; written on the executor thread and read through getNotification.
   */
  private Notification notification;

  public StepNotifier(Context context) {
    this.context = context;
    
    this.enabled = true;
    
    this.handler = new Handler();

    // A null service result throws TypeCastException, so construction fails rather than leaving
    // the manager null.
    Object systemService = context.getSystemService(StringDecryptor.decode(""));
    if (systemService == null) {
      throw new TypeCastException(StringDecryptor.decode(""));
    }
    this.notificationManager = (NotificationManager) systemService;
    
    // Overrides the default of true set above with the stored preference.
    this.enabled = StepPrefs.isNotificationEnabled();
    
    this.executor = Executors.newSingleThreadExecutor();
  }

  /**
   * Always returns CHANNEL_ID; channels exist only from API 26, so on older versions nothing is
   * registered and the id is just passed to the builder.
   */
  private String ensureChannel() {
    String channelId = CHANNEL_ID;
    String channelName = CHANNEL_NAME;
    
    if (Build.VERSION.SDK_INT >= 26) {
      if (!this.channelCreated) {
        // Low importance keeps the channel's notifications from making sound.
        NotificationChannel channel = new NotificationChannel(
            channelId, 
            channelName, 
            NotificationManager.IMPORTANCE_LOW
        );
        
        if (this.notificationManager != null) {
          this.notificationManager.createNotificationChannel(channel);
        }
        
        this.channelCreated = true;
      }
    }
    
    return channelId;
  }

  private void showNotification(int todaySteps, int stepTarget, NotifyCallback callback) {
    // Recreates the worker if the field was cleared, so later calls still have a thread to run on.
    if (this.executor == null) {
      this.executor = Executors.newSingleThreadExecutor();
    }
    
    if (this.executor != null) {
      this.executor.execute(new Runnable() {
        @Override
        public final void run() {
          // Any exception during the build is printed and swallowed, and the callback is then
          // never invoked.
          try {
            String channelId = StepNotifier.this.ensureChannel();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(
                StepNotifier.this.context, 
                channelId
            );
            
            // Request code 10001 matches the notification id; with FLAG_UPDATE_CURRENT a later
            // intent with the same code replaces the extras of the earlier one.
            PendingIntent contentIntent = createPendingIntent(
                StepNotifier.this.context, 
                StringDecryptor.decode(""),
                10001,
                null
            );
            
            // Without a content intent nothing is posted and the callback is skipped.
            if (contentIntent == null) {
              return;
            }
            
            builder.setContentIntent(contentIntent)
                .setPriority(Notification.PRIORITY_MAX)
                .setAutoCancel(false)
                .setOngoing(true)
                .setSmallIcon(R.mipmap.ic_notification_walk);

            // Two separate RemoteViews are built from the same inputs; each call also runs
            // updateRemoteViews, so steps are reported to StepsGoldChecker twice per show.
            RemoteViews bigContentView = createRemoteViews(
                stepTarget, 
                todaySteps
            );
            
            RemoteViews contentView = createRemoteViews(
                stepTarget, 
                todaySteps
            );
            
            // The views are attached to the built Notification's fields directly rather than
            // through the builder.
            StepNotifier.this.notification = builder.build();
            
            // Keeps the notification from being cleared by the user
            Notification notification = StepNotifier.this.getNotification();
            if (notification != null) {
              Notification currentNotification = StepNotifier.this.getNotification();
              notification.flags = 
                  currentNotification != null ? 
                  currentNotification.flags | Notification.FLAG_NO_CLEAR : 
                  null;
            }
            
            // The expanded view is set only on API 19 and above; older versions get just the
            // collapsed contentView.
            if (Build.VERSION.SDK_INT >= 19) {
              Notification notification2 = StepNotifier.this.getNotification();
              if (notification2 != null) {
                notification2.bigContentView = bigContentView;
              }
            }
            
            Notification it = StepNotifier.this.getNotification();
            if (it != null) {
              it.contentView = contentView;
            }
            
            NotificationManager manager = StepNotifier.this.notificationManager;
            if (manager != null) {
              // Posting with the same id replaces any earlier step notification, and cancel()
              // removes it by that id.
              manager.notify(10001, StepNotifier.this.getNotification());
            }
            
            // The callback runs on the handler's thread only after notify has returned without
            // throwing.
            StepNotifier.this.handler.post(new Runnable() {
              @Override
              public final void run() {
                if (callback != null) {
                  callback.onComplete();
                }
              }
            });
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      });
    }
  }

  /**
   * NEW_TASK plus CLEAR_TASK starts SplashActivity in a fresh task. The optional bundle is merged
   * last, so any key it shares with the fixed extras overrides them.
   */
  private PendingIntent createPendingIntent(Context context, String source, int requestCode, Bundle bundle) {
    Intent intent = new Intent(context, SplashActivity.class);
    intent.setPackage(context.getPackageName());
    intent.addFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK | 
        Intent.FLAG_ACTIVITY_CLEAR_TASK
    );
    
    intent.putExtra(
        StringDecryptor.decode(""), 
        StringDecryptor.decode("")
    );
    intent.putExtra(
        StringDecryptor.decode(""), 
        source
    );
    
    if (bundle != null) {
      intent.putExtras(bundle);
    }

    return PendingIntent.getActivity(
        context, 
        requestCode, 
        intent, 
        PendingIntent.FLAG_UPDATE_CURRENT
    );
  }

  /**
   * Only the in-memory flag changes; StepPrefs is untouched, so refreshEnabled can turn it back
   * on.
   */
  public final void disable() {
    this.enabled = false;
    cancelNotification();
  }

  /**
   * Removes the posted notification but leaves the enabled flag as is, so the next show() posts
   * again.
   */
  public final void cancel() {
    NotificationManager manager = this.notificationManager;
    if (manager != null) {
      manager.cancel(10001);
    }
  }

  public final void enable() {
    this.enabled = true;
  }

  /**
   * Reloads the flag from StepPrefs and returns it, discarding any enable or disable made since.
   */
  public final boolean refreshEnabled() {
    this.enabled = StepPrefs.isNotificationEnabled();
    return this.enabled;
  }

  private void cancelNotification() {
    NotificationManager manager = this.notificationManager;
    if (manager != null) {
      manager.cancel(10001);
    }
  }

  /**
   * Returns true once the build has been queued, not when the notification is posted. It returns
   * false when the helper reports notifications are off for the app, or when the flag is off,
   * which also cancels the current notification.
   */
  public final boolean show(int todaySteps, int stepTarget, NotifyCallback callback) {
    NotificationHelper helper = NotificationHelper.instance;
    Application application = bbase.cbd();
    
    if (helper.areNotificationsEnabled3(application)) {
      if (!this.enabled) {
        disable();
        return false;
      }
      
      showNotification(todaySteps, stepTarget, callback);
      return true;
    }
    return false;
  }

  public final Notification getNotification() {
    return this.notification;
  }

  /**
   * The title uses the todaySteps argument, while the description reads TodayStepCounter's count
   * directly.
   */
  private RemoteViews createRemoteViews(int stepTarget, int todaySteps) {
    Application application = bbase.cbd();
    String packageName = application.getPackageName();
    
    RemoteViews views = new RemoteViews(
        packageName, 
        R.layout.notification_step_counter_small_new
    );
    
    views.setTextViewText(
        R.id.tv_step_title, 
        this.context.getString(R.string.notifi_step_title, todaySteps)
    );
    
    int todaySteps2 = TodayStepCounter.INSTANCE.getTodayStepCount();
    // A count of 0 is shown as 1. For example, a fresh day with no steps shows 1 in the
    // description.
    if (todaySteps2 == 0) {
      todaySteps2 = 1;
    }
    
    views.setTextViewText(
        R.id.tv_step_des, 
        this.context.getString(R.string.notifi_step_des, todaySteps2)
    );

    // The lucky-wheel view's resource is set through a RemoteViews method call, using the id that
    // AssetsProvider supplies.
    views.setInt(
        R.id.tv_luckywheel, 
        StringDecryptor.decode(""), 
        AssetsProvider.INSTANCE.getAssets().getLuckyWheelResId()
    );
    
    updateRemoteViews(views, stepTarget, todaySteps);
    return views;
  }

  /**
   * Fills the coin area with one of two states, then sets the progress percentage and the
   * lucky-wheel and check-in tap targets.
   */
  private void updateRemoteViews(RemoteViews views, int stepTarget, int todaySteps) {
    StepsGoldChecker.Companion.getChecker().reportSteps(todaySteps);

    StepTargetTask lowestTarget = null;
    StepTaskInfo stepTaskInfo = EntranceManager.INSTANCE.getStepTaskInfo();
    if (stepTaskInfo != null) {
      lowestTarget = stepTaskInfo.findLowestUnawardedTarget();
    }
    
    long todayTimeStamp = EntranceManager.INSTANCE.getStepTaskTime();
    // The step-task state is used only when the A/B test allows it, the task info and its
    // timestamp are from today, an unawarded target exists, and steps have reached it. For
    // example, a 3000-step target with 3500 steps qualifies, while 2999 steps falls to the coin
    // branch.
    if (ABTest.INSTANCE.isStepTaskOptInBannerOrSignIn() &&
        stepTaskInfo != null &&
        DateUtils.isToday(todayTimeStamp) &&
        lowestTarget != null &&
        todaySteps >= lowestTarget.getTargetSteps()) {
      
      // A matching prize kind shows its amount on a coin background; otherwise the text is cleared
      // and an icon is shown.
      if (lowestTarget.matchesPrizeKind()) {
        views.setTextViewText(
            com.happy.walk.health.money.R.id.atl, 
            String.valueOf(lowestTarget.getPrize().getPrizeAmount())
        );
        views.setInt(
            com.happy.walk.health.money.R.id.atl, 
            StringDecryptor.decode(""), 
            R.drawable.bg_notifi_coin
        );
      } else {
        views.setTextViewText(com.happy.walk.health.money.R.id.atl, "");
        views.setInt(
            com.happy.walk.health.money.R.id.atl, 
            StringDecryptor.decode(""), 
            R.drawable.ic_widget_fragment
        );
      }
      
      views.setTextViewText(
          R.id.tv_coins_desc, 
          this.context.getString(R.string.notify_step_task)
      );
      
      // The usage data carries the target steps and the prize amount and kind into the launch
      // intent's extras.
      Bundle bundle = BundleKt.bundleOf(
          TuplesKt.to(
              StringDecryptor.decode(""), 
              new StepTaskUsageData(
                  StringDecryptor.decode(""), 
                  StringDecryptor.decode("") + lowestTarget.getTargetSteps(),
                  lowestTarget.getPrize().getPrizeAmount(),
                  lowestTarget.getPrize().getPrizeKind()
              )
          )
      );
      
      PendingIntent pendingIntent = createPendingIntent(
          this.context, 
          SOURCE_COIN_TASK, 
          10006, 
          bundle
      );
      
      // Returning here also skips the progress text and the lucky-wheel and check-in targets,
      // which keep their layout defaults.
      if (pendingIntent == null) {
        return;
      }
      
      views.setOnClickPendingIntent(R.id.ll_coin, pendingIntent);
    } else {
      // Coin branch: a reward above zero is shown as a number, while null or zero shows an icon
      // instead.
      Coin coin = StepsGoldChecker.Companion.getChecker().buildExchangeCoin();
      StepTaskUsageData usageData;
      
      if (coin != null && coin.getReward() > 0) {
        views.setTextViewText(
            com.happy.walk.health.money.R.id.atl, 
            String.valueOf(coin.getReward())
        );
        views.setInt(
            com.happy.walk.health.money.R.id.atl, 
            StringDecryptor.decode(""), 
            R.drawable.bg_notifi_coin
        );
        
        usageData = new StepTaskUsageData(
            StringDecryptor.decode(""), 
            null, 
            null, 
            null
        );
      } else {
        views.setTextViewText(com.happy.walk.health.money.R.id.atl, "");
        views.setInt(
            com.happy.walk.health.money.R.id.atl, 
            StringDecryptor.decode(""), 
            R.drawable.ic_widget_coin
        );
        
        usageData = new StepTaskUsageData(
            StringDecryptor.decode(""), 
            null, 
            null, 
            null
        );
      }
      
      views.setTextViewText(
          R.id.tv_coins_desc, 
          this.context.getString(R.string.notify_coin)
      );
      
      Bundle bundle = BundleKt.bundleOf(
          TuplesKt.to(
              StringDecryptor.decode(""), 
              usageData
          )
      );

      PendingIntent pendingIntent = createPendingIntent(
          this.context, 
          SOURCE_COIN, 
          10002, 
          bundle
      );
      
      if (pendingIntent == null) {
        return;
      }
      
      views.setOnClickPendingIntent(R.id.ll_coin, pendingIntent);
    }
    
    // Uses integer division and is clamped to 100. For example, 4500 of 6000 gives 75, and 7000 of
    // 6000 gives 116, shown as 100. A stepTarget of 0 throws ArithmeticException, which
    // showNotification catches, so nothing is posted.
    int process = todaySteps * 100 / stepTarget;
    if (process > 100) {
      process = 100;
    }
    
    views.setTextViewText(
        R.id.tv_checkin_process, 
        process + "%"
    );
    views.setTextViewText(
        R.id.tv_step_checkin_des, 
        this.context.getString(
            process >= 100 ? 
            R.string.notifi_step_checkin_finish : 
            R.string.notifi_step_checkin
        )
    );
    
    // Each area uses its own request code (10001, 10002, 10003, 10005, 10006), so their
    // PendingIntents stay distinct and do not overwrite each other's extras.
    PendingIntent pendingIntent = createPendingIntent(
        this.context, 
        SOURCE_LUCKY_WHEEL, 
        10003, 
        null
    );
    
    // The check-in target is attached only if the lucky-wheel intent was created.
    if (pendingIntent != null) {
      views.setOnClickPendingIntent(R.id.ll_luckywheel, pendingIntent);
      
      pendingIntent = createPendingIntent(
          this.context, 
          SOURCE_STEP_CHECKIN, 
          10005, 
          null
      );
      
      if (pendingIntent != null) {
        views.setOnClickPendingIntent(R.id.ll_step_checkin, pendingIntent);
      }
    }
  }

  /**
   * Empty holder with a private constructor; it has no members.
   */
  public static final class Companion {
    private Companion() {
    }
  }
}
