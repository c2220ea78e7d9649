/*
 * Runs the app's five-tab home screen and routes the app into other screens. onCreate builds a
 * pager of five fragments driven by MainTabBar, wires event-bus subscribers and a broadcast
 * receiver, and then calls handleLaunchIntent, which onNewIntent repeats for each new intent.
 * Launch extras are copied into route fields and passed through a chain of handlers, where the
 * first that returns true stops the chain and routeByPendingRoute is the fallback. A
 * feedback-login flow ties onActivityResult, two lazily built dialogs and a reward fetch together,
 * and a permission prompt runs at most once per expiry window.
 */
package com.norbefen.money.cn.main.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.daltedex.business.bbase
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.coin.bean.GoldRespData
import com.norbefen.money.cn.common.event.MessageEvent
import com.norbefen.money.cn.fragtask.db.FragTaskDB
import com.norbefen.money.cn.fragtask.ui.FragTaskFragment
import com.norbefen.money.cn.fuli.ui.FuliFragmentAugust
import com.norbefen.money.cn.health.ui.HealthFragmentV3
import com.norbefen.money.cn.health.ui.HealthListActivity
import com.norbefen.money.cn.lottery.LotteryEvent
import com.norbefen.money.cn.main.bean.StepTaskUsageData
import com.norbefen.money.cn.me.ui.MeFragmentNew
import com.norbefen.money.cn.medal.MedalHallActivity
import com.norbefen.money.cn.recording.ui.RecordActivity
import com.norbefen.money.cn.shoulderneck.ui.ShoulderNeckListActivity
import com.norbefen.money.cn.sleep.ui.SleepActivity
import com.norbefen.money.cn.sleep.ui.SleepDetailActivity
import com.norbefen.money.cn.walkpunch.ui.WalkPunchActivity
import com.norbefen.money.cn.web.view.BaiduWebActivity
import com.norbefen.money.cn.widget.MainTabBar
import com.norbefen.money.cn.widget.NoScrollViewPager
import app.telemetry.ActionTracker
import app.telemetry.ActivationManager
import app.telemetry.ActivityUtils
import app.telemetry.AnalyticsEvents
import app.telemetry.AnalyticsTracker6
import app.telemetry.AuthApi
import app.telemetry.BackPressHandler
import app.telemetry.BaseMaterialActivity
import app.telemetry.CalendarReminder2
import app.telemetry.CoinManager
import app.telemetry.CoinViewModel
import app.telemetry.CommonLRDialog
import app.telemetry.DailyShowTracker
import app.telemetry.DesktopDialogSdk
import app.telemetry.DisposableUtils
import app.telemetry.Dispatcher2
import app.telemetry.EntranceManager
import app.telemetry.EventLogger5
import app.telemetry.EventLogger8
import app.telemetry.EventLogger9
import app.telemetry.PunchEventReporter
import app.telemetry.EventTracker2
import app.telemetry.EventTracker8
import app.telemetry.ExperimentConfigSync
import app.telemetry.FeedBackHelper
import app.telemetry.FeedBackViewModel
import app.telemetry.FlagPreferences
import app.telemetry.FuliStatsReporter
import app.telemetry.FuliTabHelper
import app.telemetry.FuliTaskManager
import app.telemetry.IntSelectionListener
import app.telemetry.IoScheduler
import app.telemetry.Labeled
import app.telemetry.ListUtils
import app.telemetry.Logger8
import app.telemetry.LuckyWheelExitDialogHelper
import app.telemetry.MainScheduler
import app.telemetry.MessageHolder
import app.telemetry.MmkvStorage
import app.telemetry.NotificationHelper
import app.telemetry.PageEvents
import app.telemetry.PermissionListener
import app.telemetry.PermissionRequester
import app.telemetry.PermissionUtils
import app.telemetry.ReportExitDialogHelper
import app.telemetry.ResourceCache
import app.telemetry.RxBus
import app.telemetry.RxEventBus
import app.telemetry.RxUtils
import app.telemetry.StepCounter
import app.telemetry.StringDecryptor
import app.telemetry.TaskCenterCache
import app.telemetry.TimeFormat
import app.telemetry.TrackingLogger
import app.telemetry.TypedMessage
import app.telemetry.UserSession
import app.telemetry.MusicPlayer2
import app.telemetry.AppUsageStats
import app.telemetry.WidgetPinManager
import io.reactivex.disposables.CompositeDisposable as jcp

/**
 * Everything set up in onCreate (receiver, disposables, event-bus subscription, ActivityUtils
 * attachment, dialog listeners) is released in onDestroy, so anything new added to onCreate needs
 * a matching release there.
 */
@Labeled(value = "MainPage")
class MainActivity : BaseMaterialActivity() {

    /**
     * Built on the first non-zero showResultDialogFor call and then reused, so its title and
     * listener are set only once.
     */
    private var resultDialog: CommonLRDialog? = null
    /**
     * Built on first use, but showLoginDialog re-sets its titles, texts and listener on every
     * call, so the reward shown in the title stays current.
     */
    private var loginDialog: CommonLRDialog? = null
    /**
     * Read from the launch intent before super.onCreate, so the value hasMaterial() returns is
     * already set while super.onCreate runs.
     */
    private var startedFromIntent = false
    /**
     * Set to true only when the user taps the login button in loginDialog. retryPendingLogin
     * consumes it after a SIGN_IN event, and showLoginDialog or the dialog's left button clears
     * it.
     */
    private var pendingLogin = false
    /**
     * Set by onExitClosed and consumed once by the next onResume, which runs the permission flow
     * from there.
     */
    private var pendingRefresh = false
    /**
     * Along with the route fields below, this is assigned only when the matching extra is present.
     * A value from an earlier intent therefore survives into later onNewIntent calls that omit
     * that extra.
     */
    private var targetPage: String? = null
    private var extraValue: Int = 0
    private var extraText: String? = null
    private val simpleName = MainActivity::class.java.simpleName
    private val disposables = jcp()
    /**
     * Holds a route key that handleLaunchIntent reads from the intent. routeByPendingRoute and the
     * login branches compare it against decoded constants and overwrite it.
     */
    private var pendingRoute = ""
    private var webUrl = ""
    private var webTitle = ""
    private val viewModel: CoinViewModel by viewModels()
    private val taskViewModel: FeedBackViewModel by viewModels()

    /**
     * Runs once the main thread's queue first goes idle after onCreate, so preloading does not
     * compete with first layout. Returning false removes the handler after that single run.
     */
    private val idleHandler = MessageQueue.IdleHandler {
        ResourceCache.preloadAll()
        false
    }

    private val actionReceiver = ActionReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        // These calls run before super.onCreate, so their settings are in place before the base
        // activity initialises.
        ExperimentConfigSync.saveNonEmptyNames()

        bbase.cbs().caz(
                ListUtils.toList(
                        StringDecryptor.decode(""),
                        StringDecryptor.decode(""),
                        StringDecryptor.decode(""),
                        StringDecryptor.decode(""),
                        StringDecryptor.decode(""),
                        StringDecryptor.decode(""),
                        StringDecryptor.decode(""),
                        StringDecryptor.decode(""),
                        StringDecryptor.decode("")
                )
        )
        ExperimentConfigSync.setEnabled(true)

        // Must come before super.onCreate because hasMaterial() returns this field.
        startedFromIntent = intent.getBooleanExtra(StringDecryptor.decode(""), false)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        DesktopDialogSdk.setEnabled(true)

        // The coin count is logged only when a stored boolean flag is true. A missing key reads as
        // false.
        if (MmkvStorage.getDefault().getBoolean(StringDecryptor.decode(""), false)) {
            PageEvents.INSTANCE.logCount(CoinManager.instance.coinCount)
        }

        AnalyticsEvents.sendFlag(FlagPreferences.isFlagOne())

        val stepCounter = StepCounter.getInstance()
        AnalyticsEvents.sendIndex(stepCounter.totalStep)

        val mainViewPager = findViewById<NoScrollViewPager>(R.id.main_view_pager)
        // The adapter owns the five fragments. The tab position passed to setCurrentItem indexes
        // its array directly.
        mainViewPager?.adapter = MainPagerAdapter(supportFragmentManager)

        // With five pages, a limit of 5 keeps every other page alive whatever page is shown (at
        // most 4 pages on either side), so switching tabs never recreates a fragment.
        mainViewPager?.offscreenPageLimit = 5

        val mainTabBar = findViewById<MainTabBar>(R.id.tab_bar)
        mainTabBar?.setOnSelectListener(object : IntSelectionListener {
            // position is a page index. The Fuli reset, flag clear and red-dot refresh run only
            // when flag is true and the Fuli tab is chosen, and they run before the page switch so
            // the fragment sees the cleared state.
            override fun onSelected(position: Int, flag: Boolean) {
                if (position == MainTabBar.Companion.free && flag) {
                    FuliTaskManager.INSTANCE.reset()
                    FuliTaskManager.INSTANCE.clearDailyCheckinFlag()
                    refreshRedDot()
                    FuliTabHelper.onTabSelected()
                }
                // Looked up again instead of captured, and asserted non-null, so the layout must
                // contain main_view_pager.
                findViewById<NoScrollViewPager>(R.id.main_view_pager)!!.setCurrentItem(position)
                AnalyticsTracker6.instance.setSessionTag(StringDecryptor.decode(""))
                applyStatusBar(position)
            }
        })
        // Selecting the main tab goes through the listener above, which also sets the pager page
        // and the status bar on the first show.
        mainTabBar?.setCurrentItem(MainTabBar.Companion.main)

        // Paired with unregisterActionReceiver in onDestroy. Registering twice or unregistering a
        // receiver that was never registered makes Context throw.
        registerActionReceiver(this)

        ActivityUtils.attach(this)

        // Must come before handleLaunchIntent, because launch handling posts MessageHolder events
        // that only these subscribers act on.
        subscribeEvents()

        taskViewModel.loadQuestions()

        Looper.myQueue().addIdleHandler(idleHandler)

        LuckyWheelExitDialogHelper.recordFirstOpenIfAbsent()

        BackPressHandler.instance.reset()

        // Passes false on first launch. onNewIntent passes true, although the shown handler chain
        // does not read the flag.
        handleLaunchIntent(false)


        // True only when both cay() and cba() report true.
        val skipEnterMaterial = bbase.cbr().cbb().cay() && bbase.cbr().cbb().cba()

        // The permission flow is skipped here only when shouldLoadMaterial() is true,
        // skipEnterMaterial is false and the activity was started with the intent flag. In that
        // one case it runs later from onExitFailed, or from onResume after onExitClosed has set
        // pendingRefresh.
        if (!(shouldLoadMaterial() && !skipEnterMaterial && hasMaterial())) {
            checkPermissionsAndRun(false)
        }

        val hasActivity = PermissionUtils.hasPermission(this, StringDecryptor.decode(""))
        EventLogger5.logEventWithParams(StringDecryptor.decode(""),
                StringDecryptor.decode("") to StringDecryptor.decode(""),
                StringDecryptor.decode("") to hasActivity
        )

        // Restores the tab saved by onSaveInstanceState. A missing key gives 0, which selectTab
        // accepts, so position 0 is selected.
        savedInstanceState?.let {
            selectTab(it.getInt(StringDecryptor.decode(""), 0))
        }
        AuthApi.INSTANCE.refreshThirdPartyUid(false)
        AuthApi.INSTANCE.refreshBasicInfo(false)

        CalendarReminder2.checkAndSyncReminders(this)

        viewModel.loadConfig()
        CalendarReminder2.setInstallTime(System.currentTimeMillis())
    }

    /**
     * Each of the five known tab positions gets its own ImmersionBar setup. The health, me, Fuli
     * and frag tabs use a decoded colour with light text, while the main tab and any unknown
     * position use a white bar with dark text. onResume calls this again so the bar matches the
     * visible tab.
     */
    private fun applyStatusBar(position: Int) {
        if (position == MainTabBar.Companion.health) {
            ImmersionBar.with(this@MainActivity).apply {
                statusBarColorInt(Color.parseColor(StringDecryptor.decode("")))
                fitsSystemWindows(true)
                statusBarDarkFont(false)
                init()
            }
        } else if (position == MainTabBar.Companion.me) {
            ImmersionBar.with(this@MainActivity).apply {
                statusBarColorInt(Color.parseColor(StringDecryptor.decode("")))
                fitsSystemWindows(true)
                statusBarDarkFont(false)
                init()
            }
        } else if (position == MainTabBar.Companion.free) {
            ImmersionBar.with(this@MainActivity).apply {
                statusBarColorInt(Color.parseColor(StringDecryptor.decode("")))
                fitsSystemWindows(true)
                statusBarDarkFont(false)
                init()
            }
        } else if (position == MainTabBar.Companion.frag) {
            ImmersionBar.with(this@MainActivity).apply {
                statusBarColorInt(Color.parseColor(StringDecryptor.decode("")))
                fitsSystemWindows(true)
                statusBarDarkFont(false)
                init()
            }
        } else if (position == MainTabBar.Companion.main) {
            ImmersionBar.with(this@MainActivity).apply {
                statusBarColor(R.color.white)
                fitsSystemWindows(true)
                statusBarDarkFont(true)
                init()
            }
        } else {
            ImmersionBar.with(this@MainActivity).apply {
                statusBarColor(R.color.white)
                fitsSystemWindows(true)
                statusBarDarkFont(true)
                init()
            }
        }
    }

    /**
     * Negative ids are ignored. Any other id goes through MainTabBar.setCurrentItem, which
     * triggers the selection listener and so also moves the pager and the status bar.
     */
    private fun selectTab(tabId: Int) {
        if (tabId >= 0) {
            findViewById<MainTabBar>(R.id.tab_bar)?.setCurrentItem(tabId)
        }
    }

    /**
     * The red dot on the Fuli tab mirrors FuliTaskManager's daily check-in flag. Selecting that
     * tab clears the flag first, so the dot goes away on the refresh that follows.
     */
    private fun refreshRedDot() {
        val isCheckedIn = FuliTaskManager.INSTANCE.isDailyCheckinFlagSet()
        Logger8.log(StringDecryptor.decode("") + isCheckedIn)
        findViewById<MainTabBar>(R.id.tab_bar)?.setRedDot(MainTabBar.Companion.free, isCheckedIn)
    }

    /**
     * Sets up four subscriptions. The RxEventBus one is keyed to this activity and dropped by
     * RxEventBus.unsubscribe(this) in onDestroy. The three RxBus ones go into disposables, which
     * onDestroy clears.
     */
    private fun subscribeEvents() {
        RxUtils.postEvent(RxEventBus.toObservable().ofType(MessageEvent::class.java).subscribe {
            when (it) {
                MessageEvent.SIGN_IN -> {
                    // A login that finishes elsewhere shows up here. retryPendingLogin goes on to
                    // the reward fetch only if the user tapped the login button in loginDialog.
                    retryPendingLogin()
                    EntranceManager.INSTANCE.prefetchEntrances()
                }
                else -> {
                }
            }
        }, this)

        DisposableUtils.add(disposables, RxBus.getInstance().observe(TypedMessage::class.java).subscribe {
            // A TypedMessage of type 3 is turned into a TAB_RECORD MessageHolder. The next
            // subscriber handles that and opens RecordActivity, so both routes share one code
            // path.
            if (it.type == 3) {
                RxBus.getInstance().post(MessageHolder(MessageEvent.TAB_RECORD, StringDecryptor.decode("")))
            }
        })

        DisposableUtils.add(disposables, RxBus.getInstance().observe(MessageHolder::class.java).subscribe {
            // Each TAB_* event first stores its message where the target tab reads it, for example
            // an entrance code, an account key or a source, and then switches tabs. The order
            // matters because the fragment may read the value when it becomes visible.
            when (it.event) {
                MessageEvent.TAB_RECORD -> {
                    AnalyticsTracker6.instance.setSessionTag(it.message)
                    RecordActivity.Companion(null).start(this)
                }
                MessageEvent.TAB_MAIN -> {
                    EntranceManager.INSTANCE.setCurrentCode(it.message)
                    selectTab(MainTabBar.Companion.main)
                }
                MessageEvent.TAB_ME -> {
                    selectTab(MainTabBar.Companion.me)
                }
                MessageEvent.TAB_FRAG_TASK -> {
                    TaskCenterCache.INSTANCE.setAccountKey(it.message)
                    selectTab(MainTabBar.Companion.frag)
                }
                MessageEvent.TAB_FULI_TASK -> {
                    FuliStatsReporter.INSTANCE.setSource(it.message)
                    selectTab(MainTabBar.Companion.free)
                }
                MessageEvent.TAB_FULI_CHECKIN_AUTO -> {
                    Logger8.log(StringDecryptor.decode(""))
                    selectTab(MainTabBar.Companion.free)
                }
                MessageEvent.TAB_FULI_TASK_AUTO -> {
                    selectTab(MainTabBar.Companion.free)
                }
                MessageEvent.TAB_FULI_PERFORM_CLICK -> {
                    selectTab(MainTabBar.Companion.free)
                }
                else -> {
                }
            }
        })

        DisposableUtils.add(disposables, RxBus.getInstance().observe(LotteryEvent::class.java).subscribe {
            when (it) {
                LotteryEvent.OnDrawWheel -> {
                    // After a wheel draw, the lucky-wheel exit dialog is suppressed for the rest
                    // of this session.
                    LuckyWheelExitDialogHelper.suppressForSession()
                }
                else -> {
                }
            }
        })
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that handleLaunchIntent, which reads the intent property,
        // sees the new extras rather than the ones from the original launch.
        setIntent(intent)
        handleLaunchIntent(true)
    }

    /**
     * Switches on one string extra. Most branches act and return true, which ends the launch
     * chain. Branches without a return only log or post an event and then fall to the final false,
     * so handleSimpleIntent and routeByPendingRoute still run after them.
     */
    private fun handleIntentAction(intent: Intent): Boolean {
        when (intent.getStringExtra(StringDecryptor.decode(""))) {
            StringDecryptor.decode("") -> {
                EventTracker2.INSTANCE.trackStart()
                openUrl(StringDecryptor.decode(""))
                return true
            }
            StringDecryptor.decode("") -> {
                ActionTracker.instance.reportEmpty()
                HealthListActivity.start(this, StringDecryptor.decode(""))
                return true
            }
            StringDecryptor.decode("") -> {
                EventLogger9.logEvent(StringDecryptor.decode(""))
                NotificationHelper.trackEvent(StringDecryptor.decode(""), StringDecryptor.decode(""), true)
            }
            StringDecryptor.decode("") -> {
                // The intent must carry this parcelable; the non-null assertion throws if it is
                // missing.
                val stepTaskUsageData = intent.getParcelableExtra<StepTaskUsageData>(StringDecryptor.decode(""))!!
                EventLogger9.logEvent(StringDecryptor.decode(""), stepTaskUsageData.coinStatus, stepTaskUsageData.stepId, stepTaskUsageData.reward, stepTaskUsageData.kind)
                EntranceManager.INSTANCE.setScratchShown(true)
                return true
            }
            StringDecryptor.decode("") -> {
                val stepTaskUsageData = intent.getParcelableExtra<StepTaskUsageData>(StringDecryptor.decode(""))!!
                EventLogger9.logEvent(StringDecryptor.decode(""), stepTaskUsageData.coinStatus, stepTaskUsageData.stepId, stepTaskUsageData.reward, stepTaskUsageData.kind)
                RxBus.getInstance().post(MessageHolder(MessageEvent.TAB_MAIN, StringDecryptor.decode("")))
                return true
            }
            StringDecryptor.decode("") -> {
                EventLogger9.logEvent(StringDecryptor.decode(""))
                ActivityUtils.navigate(this, StringDecryptor.decode(""))
                return true
            }
            StringDecryptor.decode("") -> {
                EventLogger9.logEvent(StringDecryptor.decode(""))
                openUrl(StringDecryptor.decode(""))
                return true
            }
            StringDecryptor.decode("") -> {
                // When the user is logged out, this opens login for a result and stores a route
                // key in pendingRoute. onActivityResult then reads the result data to decide the
                // page to open after login.
                if (UserSession.INSTANCE.isLoggedIn()) {
                    EventLogger9.logEvent(StringDecryptor.decode(""))
                    WalkPunchActivity.start(this, StringDecryptor.decode(""))
                } else {
                    ActivityUtils.navigateForResult(this, StringDecryptor.decode(""), false, StringDecryptor.decode(""))
                    pendingRoute = StringDecryptor.decode("")
                }
                return true
            }
            StringDecryptor.decode("") -> {
                NotificationHelper.trackEvent(StringDecryptor.decode(""), StringDecryptor.decode(""), true)
                // Prefers the track that is playing now and falls back to the pending one. Both
                // can be null, and the null then goes to SleepDetailActivity and to the log call.
                val music = MusicPlayer2.INSTANCE.getCurrentMusic() ?: MusicPlayer2.INSTANCE.getPendingMusic()
                SleepDetailActivity.start(
                        this,
                        music,
                        StringDecryptor.decode("")
                )
                TrackingLogger.INSTANCE.logPairEntry(
                        music?.contentId,
                        StringDecryptor.decode(if (MusicPlayer2.INSTANCE.getPlayMode() == 1) "" else "")
                )
                return true
            }
            StringDecryptor.decode("") -> {
                val enabled = intent.getBooleanExtra(StringDecryptor.decode(""), false)
                PunchEventReporter.INSTANCE.reportError(StringDecryptor.decode(if (enabled) "" else ""))
            }
            StringDecryptor.decode("") -> {
                // A missing int extra reads as 0, so "0" is reported.
                val i = intent.getIntExtra(StringDecryptor.decode(""), 0)
                PunchEventReporter.INSTANCE.reportError(i.toString())
            }
            StringDecryptor.decode("") -> {
                PunchEventReporter.INSTANCE.reportError(StringDecryptor.decode(""))
                // Both login states return true. The only difference is whether the page opens
                // directly or through login for a result.
                if (UserSession.INSTANCE.isLoggedIn()) {
                    ActivityUtils.openPage(this, StringDecryptor.decode(""))
                    return true
                } else {
                    ActivityUtils.navigateForResult(this, StringDecryptor.decode(""), false, StringDecryptor.decode(""))
                    return true
                }
            }
            StringDecryptor.decode("") -> {
                PunchEventReporter.INSTANCE.reportError(StringDecryptor.decode(""))
                // Clears the redeem flag before posting the tab switch, so the task tab does not
                // see a stale true when it opens.
                TaskCenterCache.INSTANCE.setCanRedeem(false)
                RxBus.getInstance().post(MessageHolder(MessageEvent.TAB_FRAG_TASK, StringDecryptor.decode("")))
            }
            else -> return false
        }
        return false
    }

    /**
     * These branches open a URL, navigate or select the frag tab. Only the first two return true;
     * the rest fall through, so routeByPendingRoute still runs.
     */
    private fun handleSimpleIntent(intent: Intent): Boolean {
        when (intent.getStringExtra(StringDecryptor.decode(""))) {
            StringDecryptor.decode("") -> {
                openUrl(StringDecryptor.decode(""))
                return true
            }
            StringDecryptor.decode("") -> {
                ActivityUtils.navigateWithOptions(this, StringDecryptor.decode(""), false, TimeFormat.formatNow())
                return true
            }
            StringDecryptor.decode("") -> {
                ActivityUtils.navigate(this, StringDecryptor.decode(""))
            }
            StringDecryptor.decode("") -> {
                ActivityUtils.navigate(this, StringDecryptor.decode(""))
            }
            StringDecryptor.decode("") -> {
                selectTab(MainTabBar.Companion.frag)
            }
            else -> return false
        }
        return false
    }

    private fun checkIntentExtra(): Boolean {
        val intentSafe = intent ?: return false
        if (!intentSafe.hasExtra(StringDecryptor.decode(""))) {
            return false
        }
        intentSafe.getStringExtra(StringDecryptor.decode("")) ?: return false
        return false
    }

    /**
     * Compares pendingRoute with a decoded constant rather than calling isEmpty, so its result
     * depends only on that constant.
     */
    private fun isPendingRouteEmpty() = StringDecryptor.decode("") == pendingRoute

    /**
     * Opens the walk-punch page and resets pendingRoute, so a later routeByPendingRoute pass does
     * not open it a second time.
     */
    private fun openWalkPunchPage() {
        WalkPunchActivity.start(this, StringDecryptor.decode(""))
        pendingRoute = StringDecryptor.decode("")
    }

    /**
     * Runs only when the key extra is present. The first two branches return true whether or not
     * the inner extra matches, which ends the chain. The third branch navigates but falls to
     * false, so the later handlers still run.
     */
    private fun handleLoginIntent(intent: Intent): Boolean {
        if (intent.hasExtra(StringDecryptor.decode(""))) {
            when (intent.getStringExtra(StringDecryptor.decode(""))) {
                StringDecryptor.decode("") -> {
                    if (intent.getStringExtra(StringDecryptor.decode("")) == StringDecryptor.decode("")) {
                        AnalyticsEvents.sendText(StringDecryptor.decode(""))
                        ActivityUtils.navigate(this, StringDecryptor.decode(""))
                    }
                    return true
                }
                StringDecryptor.decode("") -> {
                    if (intent.getStringExtra(StringDecryptor.decode("")) == StringDecryptor.decode("")) {
                        TaskCenterCache.INSTANCE.setCanRedeem(false)
                        RxBus.getInstance().post(MessageHolder(MessageEvent.TAB_FRAG_TASK, StringDecryptor.decode("")))
                    }
                    return true
                }
                StringDecryptor.decode("") -> {
                    if (intent.getStringExtra(StringDecryptor.decode("")) == StringDecryptor.decode("")) {
                        ReportExitDialogHelper.setShownToday(true)
                        ActivityUtils.navigateWithOptions(this, StringDecryptor.decode(""), false, TimeFormat.formatNow())
                    }
                }
            }
        }
        return false
    }

    /**
     * Has two modes. When isPendingRouteEmpty() holds, targetPage chooses the screen and
     * pendingRoute, webUrl, webTitle and extraValue are passed along as arguments. Otherwise a
     * non-empty pendingRoute is matched against route keys. Only the first mode sets handled, so
     * the return value stays false whenever the second mode acts.
     */
    private fun routeByPendingRoute(): Boolean {
        var handled = false
        if (isPendingRouteEmpty()) {
            val target = targetPage
            // A null targetPage, or one that matches no branch, leaves handled false and does
            // nothing.
            if (target != null) {
                when (target) {
                    StringDecryptor.decode("") -> {
                        ActivityUtils.openPageWithSource(this, null, pendingRoute, StringDecryptor.decode(""))
                        handled = true
                    }
                    StringDecryptor.decode("") -> {
                        ActivityUtils.navigateWithOptions(this, pendingRoute, false, TimeFormat.formatNow(), false)
                        handled = true
                    }
                    StringDecryptor.decode("") -> {
                        WalkPunchActivity.start(this, pendingRoute)
                        handled = true
                    }
                    StringDecryptor.decode("") -> {
                        ShoulderNeckListActivity.launch(this, pendingRoute)
                        handled = true
                    }
                    StringDecryptor.decode("") -> {
                        selectTab(MainTabBar.Companion.free)
                        handled = true
                    }
                    StringDecryptor.decode("") -> {
                        HealthListActivity.start(this, pendingRoute)
                        handled = true
                    }
                    StringDecryptor.decode("") -> {
                        ActivityUtils.navigate(this, pendingRoute)
                        handled = true
                    }
                    StringDecryptor.decode("") -> {
                        RxBus.getInstance().post(MessageHolder(MessageEvent.TAB_RECORD, StringDecryptor.decode("")))
                        handled = true
                    }
                    StringDecryptor.decode("") -> {
                        ActivityUtils.openUrl(this, pendingRoute)
                        handled = true
                    }
                    StringDecryptor.decode("") -> {
                        BaiduWebActivity.start(this, webUrl)
                        handled = true
                    }
                    StringDecryptor.decode("") -> {
                        findViewById<MainTabBar>(R.id.tab_bar)?.setCurrentItem(MainTabBar.Companion.health)
                        handled = true
                    }
                    StringDecryptor.decode("") -> {
                        HappyGoWebActivity.launch(this, webTitle, webUrl, extraValue)
                        handled = true
                    }
                    StringDecryptor.decode("") -> {
                        EventLogger8.instance.logTertiaryEvent(pendingRoute)
                        MedalHallActivity.start(this, pendingRoute, false)
                        handled = true
                    }
                    StringDecryptor.decode("") -> {
                        SleepActivity.start(this, pendingRoute)
                        handled = true
                    }
                }
            }
        } else if (pendingRoute.isNotEmpty() && StringDecryptor.decode("") != pendingRoute) {
            // When the user is logged out, this opens login for a result and rewrites
            // pendingRoute. onActivityResult picks up the resulting route key and opens the
            // walk-punch page after login.
            if (StringDecryptor.decode("") == pendingRoute) {
                if (UserSession.INSTANCE.isLoggedIn()) {
                    openWalkPunchPage()
                } else {
                    ActivityUtils.navigateForResult(this, StringDecryptor.decode(""), false, StringDecryptor.decode(""))
                    pendingRoute = StringDecryptor.decode("")
                }
            } else if (StringDecryptor.decode("") == pendingRoute) {
                ActivityUtils.navigate(this, StringDecryptor.decode(""))
            } else if (StringDecryptor.decode("") == pendingRoute) {
                RxBus.getInstance().post(MessageHolder(MessageEvent.TAB_FRAG_TASK, StringDecryptor.decode("")))
            } else if (StringDecryptor.decode("") == pendingRoute) {
                RxBus.getInstance().post(MessageHolder(MessageEvent.TAB_FRAG_TASK, StringDecryptor.decode("")))
            } else if (StringDecryptor.decode("") == pendingRoute) {
                RxBus.getInstance().post(MessageHolder(MessageEvent.TAB_MAIN, StringDecryptor.decode("")))
            }
        }
        return handled
    }

    /**
     * Copies the intent's extras into the route fields and then tries the handlers in a fixed
     * order, stopping at the first that returns true. The order sets priority: the me-tab flag
     * first, then the frag-task key, then login, action and simple handlers. If none of them
     * claims the intent, routeByPendingRoute runs on the stored fields.
     */
    private fun handleLaunchIntent(forceProcess: Boolean): Boolean {
        intent?.let {
            if (it.hasExtra(StringDecryptor.decode(""))) {
                // A null string extra is replaced by a decoded default, so pendingRoute never
                // becomes null.
                pendingRoute = it.getStringExtra(StringDecryptor.decode("")) ?: StringDecryptor.decode("")
            }
            if (it.hasExtra(StringDecryptor.decode(""))) {
                extraText = it.getStringExtra(StringDecryptor.decode(""))
            }
            if (it.hasExtra(StringDecryptor.decode(""))) {
                targetPage = it.getStringExtra(StringDecryptor.decode(""))
            }
            if (it.hasExtra(StringDecryptor.decode(""))) {
                webUrl = it.getStringExtra(StringDecryptor.decode(""))
            }
            if (it.hasExtra(StringDecryptor.decode(""))) {
                webTitle = it.getStringExtra(StringDecryptor.decode(""))
            }
            if (it.hasExtra(StringDecryptor.decode(""))) {
                extraValue = it.getIntExtra(StringDecryptor.decode(""), 0)
            }

            if (it.hasExtra(StringDecryptor.decode("")) &&
                    it.getBooleanExtra(StringDecryptor.decode(""), false)) {
                RxBus.getInstance().post(MessageHolder(MessageEvent.TAB_ME, StringDecryptor.decode("")))
                return true
            }

            if (it.hasExtra(StringDecryptor.decode("")) &&
                    it.getStringExtra(StringDecryptor.decode("")) == StringDecryptor.decode("")) {
                // Posts an empty message, which the TAB_FRAG_TASK subscriber stores as the
                // task-center account key before switching tabs.
                RxBus.getInstance().post(MessageHolder(MessageEvent.TAB_FRAG_TASK, ""))
                return true
            }
            if (handleLoginIntent(it)) return true
            if (checkIntentExtra()) return true
            if (handleIntentAction(it)) return true
            if (handleSimpleIntent(it)) return true
        }
        return routeByPendingRoute()
    }

    override fun onResume() {
        super.onResume()

        // Runs caz(true) only when cbh() reports false, so calling it on each resume repeats
        // nothing once the state is set.
        ensureResumeMaterial()

        AppUsageStats.INSTANCE.resetCounter()
        // The flag is cleared before the permission flow runs, so a second resume does not start
        // it again.
        if (pendingRefresh) {
            pendingRefresh = false
            checkPermissionsAndRun(false)
        }
        // Refreshes the dot on each return, because the check-in flag may have changed in another
        // screen.
        refreshRedDot()

        FragTaskDB.saveModel()


        // Status bar settings are made per activity, so they are applied again for the visible tab
        // when the user comes back.
        findViewById<MainTabBar>(R.id.tab_bar)?.getCurrentItem()?.let {
            applyStatusBar(it)
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the current tab, or 0 when the tab bar is missing, for onCreate to restore.
        outState.putInt(StringDecryptor.decode(""),
                findViewById<MainTabBar>(R.id.tab_bar)?.getCurrentItem() ?: 0)
    }

    override fun onBackPressed() {
        // BackPressHandler consumes the press when it returns true. Only otherwise does the
        // default back behaviour run.
        if (BackPressHandler.instance.handleBackPress(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 20001 with RESULT_OK leads into the feedback-login dialog. The dialog opens only
        // when the result carries a true boolean extra; a missing extra or null data counts as
        // false.
        if (requestCode == 20001 && resultCode == Activity.RESULT_OK) {
            showLoginDialog(data?.getBooleanExtra(StringDecryptor.decode(""), false) == true)
        }
        // Independent of the request code: any OK result whose data names a route key opens the
        // matching page. This is where the login-for-result calls in the route handlers end up.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (data.getStringExtra(StringDecryptor.decode(""))) {
                StringDecryptor.decode("") -> {
                    EventLogger9.logEvent(StringDecryptor.decode(""))
                    WalkPunchActivity.start(this, StringDecryptor.decode(""))
                }
                StringDecryptor.decode("") -> {
                    openWalkPunchPage()
                }
                StringDecryptor.decode("") -> {
                    ActivityUtils.openPage(this, StringDecryptor.decode(""))
                }
                else -> {}
            }
        }
    }

    /**
     * If the user is already logged in, this skips the dialog and goes straight to loadGoldReward.
     * Otherwise it asks for login, and the right button starts login for a result and sets
     * pendingLogin, so a later SIGN_IN event resumes the flow through retryPendingLogin.
     */
    private fun showLoginDialog(showResult: Boolean) {
        if (!showResult) return
        pendingLogin = false
        if (UserSession.INSTANCE.isLoggedIn()) {
            loadGoldReward()
            return
        }
        if (loginDialog == null) {
            loginDialog = CommonLRDialog(StringDecryptor.decode(""), true, this, 0, 8, null)
        }
        // The title shows the feedback user's reward, or 0 when no user is available.
        loginDialog?.setTitles(getString(R.string.feed_back_login_title, FeedBackHelper.instance.getUser()?.reward
                ?: 0), "")
        loginDialog?.setLeftText(getString(R.string.feed_back_login_cancel))
        loginDialog?.setRightText(getString(R.string.login_text))
        loginDialog?.setListener(object : CommonLRDialog.Listener {
            override fun onRightClick() {
                ActivityUtils.navigateForResult(this@MainActivity, StringDecryptor.decode(""), false, StringDecryptor.decode(""))
                pendingLogin = true
                FeedBackHelper.instance.logFeedBackCancelled(StringDecryptor.decode(""))
            }

            override fun onLeftClick() {
                pendingLogin = false
                FeedBackHelper.instance.logFeedBackError(StringDecryptor.decode(""))
            }
        })
        loginDialog?.show()
        FeedBackHelper.instance.logFeedBackSent(StringDecryptor.decode(""))
    }

    /**
     * A reward of 0 shows nothing. The dialog's title always shows the feedback user's reward, not
     * this argument, so the argument only controls whether the dialog appears and, when the dialog
     * is first built, whether needFeedBack is set.
     */
    private fun showResultDialogFor(reward: Int) {
        if (reward == 0) {
            return
        }
        // Builds the dialog only once. A positive reward on that first call sets needFeedBack,
        // which makes later loadGoldReward calls take the no-fetch branch.
        resultDialog ?: run {
            resultDialog = CommonLRDialog(StringDecryptor.decode(""), false, this, 0, 8, null)
            if (reward > 0) {
                FeedBackHelper.instance.setNeedFeedBack(true)
            }
            resultDialog?.setTitles(getString(R.string.feed_back_result_title, FeedBackHelper.instance.getUser()?.reward
                    ?: 0), getString(R.string.feed_back_result_title_2))
            resultDialog?.hideRightButton()
            resultDialog?.setLeftText(getString(R.string.dialog_new_user_reward_btn))
            resultDialog?.setListener(object : CommonLRDialog.Listener {
                override fun onRightClick() {
                }

                override fun onLeftClick() {
                    // Goes through the companion helper, because the listener is an anonymous
                    // object whose own this is not the activity.
                    getResultDialog(this@MainActivity)?.dismiss()
                }
            })
        }
        resultDialog?.show()
        FeedBackHelper.instance.logFeedBackFailed(StringDecryptor.decode(""))
    }

    /**
     * Does nothing while logged out and keeps pendingLogin, so a later SIGN_IN event can still
     * finish the flow. The flag is cleared before the fetch so that the fetch runs only once.
     */
    private fun retryPendingLogin() {
        if (!UserSession.INSTANCE.isLoggedIn()) {
            return
        }
        if (pendingLogin) {
            pendingLogin = false
            loadGoldReward()
        }
    }

    private fun ensureResumeMaterial() {
        if (!bbase.cbr().cbc().cbh()) {
            bbase.cbr().cbc().caz(true)
        }
    }

    private fun loadGoldReward() {
        // When feedback has already been given and is still needed, this calls
        // showResultDialogFor(0). That call returns at once, so no fetch is made and no dialog
        // appears.
        if (FeedBackHelper.instance.getHasFeedBack() == true && FeedBackHelper.instance.needFeedBack == true) {
            showResultDialogFor(0)
        } else {
            // The fetch runs on the IO scheduler and delivers its result on the main thread, where
            // the dialog is shown. The subscription goes into disposables, so onDestroy cancels
            // any fetch still in flight.
            DisposableUtils.add(
                    disposables,
                    CoinManager.instance.fetchGoldReward(
                            StringDecryptor.decode(""),
                            FeedBackHelper.instance.getUser()?.reward ?: 0,
                            ""
                    ).subscribeOn(IoScheduler.get())
                            .observeOn(MainScheduler.get())
                            .subscribe({ responseData: GoldRespData ->
                                showResultDialog(
                                        this@MainActivity,
                                        responseData.rewardThisTime ?: FeedBackHelper.instance.getUser()?.reward
                                        ?: 0
                                )
                            }, { throwable: Throwable ->
                                CoinManager.instance.handleError(throwable)
                                // On failure the error goes to CoinManager and 0 is passed on, so
                                // no result dialog appears.
                                showResultDialog(this@MainActivity, 0)
                            })
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityUtils.release()
        // Clearing the disposables stops any reward fetch or RxBus delivery from reaching this
        // destroyed activity.
        disposables.clear()
        RxEventBus.unsubscribe(this)
        // Dropping the listeners means a dialog that outlives the activity cannot call back into
        // it.
        resultDialog?.clearListener()
        loginDialog?.clearListener()
        unregisterActionReceiver(this)
        PageEvents.INSTANCE.logCountAlt(CoinManager.instance.coinCount)
        AnalyticsEvents.sendLevel(
                StepCounter.getInstance().totalStep
        )
        BackPressHandler.instance.resetAll()
        DailyShowTracker.INSTANCE.resetCount()
    }

    /**
     * The base activity reads this. It reports the launch-intent flag captured in onCreate.
     */
    override fun hasMaterial(): Boolean = startedFromIntent

    /**
     * After a failed exit the permission flow runs at once. After a closed exit (below) it is
     * deferred to the next onResume.
     */
    override fun onExitFailed() {
        super.onExitFailed()
        checkPermissionsAndRun(false)
    }

    override fun onExitClosed() {
        super.onExitClosed()
        pendingRefresh = true
    }

    fun openUrl(url: String) {
        ActivityUtils.openUrl(this, url)
    }

    /**
     * Whether the permission state is checked depends on EntranceManager's prompt expiry. Before
     * expiry it only calls notifyAmountChange. After expiry it renews the prompt time first, so
     * the next call within the window skips the prompt. The three flags are captured before the
     * request so that reportPermissions can compare them with the state afterwards.
     */
    private fun checkPermissionsAndRun(skipRequest: Boolean) {
        if (!EntranceManager.INSTANCE.isPromptExpired()) {
            notifyAmountChange()
            return
        }
        EntranceManager.INSTANCE.setPromptTime(true)

        val allowAllAppList = PermissionUtils.hasPermission(this, StringDecryptor.decode("")) &&
                PermissionUtils.hasPermission(this, StringDecryptor.decode(""))

        val canDrawOverlays = PermissionUtils.hasPermission(this, StringDecryptor.decode(""))
        val coreFlag = PermissionUtils.hasPermission(this, StringDecryptor.decode(""))

        PermissionRequester.with(this)
                .permissions(
                        StringDecryptor.decode(""),
                        StringDecryptor.decode(""),
                        StringDecryptor.decode(""),
                        StringDecryptor.decode("")
                )
                .onGranted(object : PermissionListener {
                    // The granted and denied callbacks run the same follow-up, except that granted
                    // also refreshes ActivationManager first. A change made here should be made in
                    // both.
                    override fun onResult(permissions: List<String>) {
                        ActivationManager.refresh()
                        Logger8.log(StringDecryptor.decode("") + permissions)
                        if (PermissionUtils.hasPermission(this@MainActivity, StringDecryptor.decode(""))) {
                            Dispatcher2.INSTANCE.handleInput(StringDecryptor.decode(""))
                        }
                        reportPermissions(allowAllAppList, canDrawOverlays, coreFlag)
                    }
                })
                .onDenied(object : PermissionListener {
                    override fun onResult(permissions: List<String>) {
                        Logger8.log(StringDecryptor.decode("") + permissions)
                        if (PermissionUtils.hasPermission(this@MainActivity, StringDecryptor.decode(""))) {
                            Dispatcher2.INSTANCE.handleInput(StringDecryptor.decode(""))
                        }
                        reportPermissions(allowAllAppList, canDrawOverlays, coreFlag)
                    }
                })
                .start()
    }

    /**
     * The parameters hold the state from before the request. Each permission is logged only if it
     * was missing before the request, and the log records whether it is held now. For example,
     * skip=false together with a current allowAllAppList of true logs the list outcome once, while
     * skip=true logs nothing for it.
     */
    private fun reportPermissions(skip: Boolean, overlay: Boolean, accessibility: Boolean) {
        val allowAllAppList = PermissionUtils.hasPermission(this, StringDecryptor.decode("")) &&
                PermissionUtils.hasPermission(this, StringDecryptor.decode(""))
        val allowDrawOverlay = PermissionUtils.hasPermission(this, StringDecryptor.decode(""))
        val allowAccessibility = PermissionUtils.hasPermission(this, StringDecryptor.decode(""))

        if (!skip) {
            EventTracker8.logEvent(StringDecryptor.decode(""), if (allowAllAppList) StringDecryptor.decode("") else StringDecryptor.decode(""))
        }
        if (!overlay) {
            EventTracker8.logEvent(StringDecryptor.decode(""), if (allowDrawOverlay) StringDecryptor.decode("") else StringDecryptor.decode(""))
        }
        if (!accessibility) {
            EventTracker8.logEvent(StringDecryptor.decode(""), if (allowAccessibility) StringDecryptor.decode("") else StringDecryptor.decode(""))
        }
        notifyAmountChange()
    }

    /**
     * The widget pin request is made at most once. FlagPreferences flag two is set right after the
     * request, and the request is made only while flag two is false and flag three is true.
     */
    private fun notifyAmountChange() {
        RxEventBus.post(MessageEvent.HUAWEI_FRAGMENT_AMOUNT_CHANGE)
        if (!FlagPreferences.isFlagTwo() && FlagPreferences.isFlagThree()) {
            WidgetPinManager.requestWidgetPin(this)
            FlagPreferences.setFlagTwo(true)
        }
    }

    /**
     * Acts only on the single registered action, and only when its string extra matches a decoded
     * value. Any other broadcast is ignored.
     */
    private inner class ActionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (StringDecryptor.decode("") == intent.action) {
                val data = intent.getStringExtra(StringDecryptor.decode(""))
                if (StringDecryptor.decode("") == data) {
                    syncUserData()
                }
            }
        }
    }

    private fun registerActionReceiver(context: Context) {
        val filter = IntentFilter()
        filter.addAction(StringDecryptor.decode(""))
        context.registerReceiver(actionReceiver, filter)
    }

    private fun unregisterActionReceiver(context: Context) {
        context.unregisterReceiver(actionReceiver)
    }

    /**
     * Sends the current step total and coin count to analytics when the broadcast arrives.
     */
    private fun syncUserData() {
        AnalyticsEvents.sendRank(
                StepCounter.getInstance().totalStep
        )
        PageEvents.INSTANCE.logCountBeta(CoinManager.instance.coinCount)
    }

    /**
     * With BEHAVIOR_SET_USER_VISIBLE_HINT, every page is resumed and the fragments are told which
     * page is visible through setUserVisibleHint.
     */
    private class MainPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {
        /**
         * Built on first access and kept for the adapter's lifetime. The order of this list
         * defines the page positions that the MainTabBar constants pass to setCurrentItem, so any
         * reordering must match the tab bar.
         */
        private val fragments by lazy {
            val list = ArrayList<Fragment>()
            list.add(MainFragment())
            list.add(HealthFragmentV3())
            list.add(FragTaskFragment())
            list.add(FuliFragmentAugust())
            list.add(MeFragmentNew())
            list.toTypedArray()
        }

        override fun getItem(position: Int) = fragments[position]

        override fun getCount() = fragments.size
    }

    /**
     * Static helpers that reach the activity's private dialog members from the reward-fetch
     * callbacks and the dialog listener.
     */
    companion object {
        private fun showResultDialog(activity: MainActivity, reward: Int) {
            activity.showResultDialogFor(reward)
        }

        private fun getResultDialog(activity: MainActivity): CommonLRDialog? {
            return activity.resultDialog
        }
    }
}
