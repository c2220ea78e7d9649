/*
 * Runs the launch screen: it reads push and source extras from the intent, then either shows a
 * first-launch consent layout while FlagPreferences flag one is set, or waits for a remote config
 * answer and the base splash flow. Two signals must meet before leaving: configState becomes 1
 * when no privacy dialog is needed, and isReady turns true when a base-class callback reaches
 * startLoading; whichever comes second calls handleMaterialResult. hasNavigated makes that routing
 * run at most once. The consent paths clear flag one, start MainActivity with forwarded extras and
 * finish.
 */
package com.norbefen.money.cn.splash

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.daltedex.business.bbase
import com.daltedex.lamech.push.LamechPush
import com.daltedex.lamech.push.PushAnalyzeInfo
import com.fenririx.android.common.remoteconfig.CommonConfigManager
import com.fenririx.android.common.remoteconfig.PrivacyHelper
import com.norbefen.money.cn.R
import com.norbefen.money.cn.main.ui.MainActivity
import com.norbefen.money.cn.web.view.CommonWebActivity
import com.norbefen.money.cn.widget.VerticalTextView
import org.json.JSONException
import org.json.JSONObject
import app.telemetry.ActivityUtils
import app.telemetry.BaseSplashActivity
import app.telemetry.DebugFlags2
import app.telemetry.DebugLog
import app.telemetry.DeviceInfo4
import app.telemetry.EventLogger5
import app.telemetry.EventTracker8
import app.telemetry.FlagPreferences
import app.telemetry.GuidePrivacyDialog
import app.telemetry.GuidePrivacyExitDialog
import app.telemetry.HappySportWidgetManager
import app.telemetry.JPushManager
import app.telemetry.JsonUtils
import app.telemetry.Labeled
import app.telemetry.ClickableLinkMovementMethod
import app.telemetry.ListenerClickSpan
import app.telemetry.Logger8
import app.telemetry.NotificationHelper
import app.telemetry.PageLogger
import app.telemetry.PrivacyConfig
import app.telemetry.StringDecryptor
import app.telemetry.TodayStepCounter
import app.telemetry.WidgetPinManager

/**
 * Launcher screen with privacy consent and splash handling.
 */
@Labeled(value = "LaunchPage")
class SplashActivity : BaseSplashActivity() {
    
    companion object {
        private val TAG = SplashActivity::class.java.simpleName
    }
    
    /**
     * Set once the screen has started leaving; handleMaterialResult returns early when it is true,
     * so repeated startLoading calls or a late config callback route only once.
     */
    private var hasNavigated: Boolean = false
    /**
     * Set by requestFinish; onCreate checks it right after super.onCreate and finishes before
     * building any UI.
     */
    private var finishRequested: Boolean = false
    /**
     * Result of the last hasSplashMaterial call, passed on to MainActivity as an extra.
     */
    private var hasSplash: Boolean = false
    /**
     * Custom field from a parsed push payload; when non-empty and the launch source matches the
     * default action, handleMaterialResult routes through ActivityUtils.start instead of
     * MainActivity.
     */
    private var pushCustom: String? = null
    private var notificationType: String? = null
    /**
     * At most one of each dialog is held; showing a new one dismisses the previous one, and
     * onDestroy dismisses and clears both.
     */
    private var exitDialog: GuidePrivacyExitDialog? = null
    private var privacyDialog: GuidePrivacyDialog? = null
    /**
     * True once a base splash callback has reached startLoading.
     */
    private var isReady: Boolean = false
    /**
     * 0 until the remote config answers, 1 when no privacy dialog is needed, 2 once the dialog is
     * shown; in state 2 only the dialog callbacks move the screen on.
     */
    private var configState: Int = 0
    /**
     * Overwritten by the launch-source extra and by either push parser, then forwarded to
     * MainActivity and compared in isDefaultAction.
     */
    private var launchSource: String = StringDecryptor.decode("")
    
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are parsed before super.onCreate so that any override the base class calls from
        // there, such as hasSplashMaterial, already sees the parsed fields.
        parseIntentExtras()
        super.onCreate(savedInstanceState)
        
        // requestFinish may have run during super.onCreate; leaving here skips the layout and
        // config work.
        if (finishRequested) {
            finish()
            return
        }
        
        // With flag one set, the consent layout and its buttons decide what happens; otherwise the
        // remote config decides whether the privacy dialog is needed.
        if (FlagPreferences.isFlagOne()) {
            initRuleView1()
        } else {
            CommonConfigManager.fetchConfig(StringDecryptor.decode(""), "100") { success, _ ->
                if (success && PrivacyHelper.caz()) {
                    configState = 2
                    showPrivacyDialog()
                } else {
                    configState = 1
                    // If the splash flow already called startLoading, nothing else will trigger
                    // routing, so it happens here; otherwise startLoading does it when it arrives.
                    if (configState == 1 && isReady) {
                        handleMaterialResult()
                    }
                }
            }
        }
        
        EventLogger5.logEventWithParams(StringDecryptor.decode(""),
            StringDecryptor.decode("") to launchSource,
            StringDecryptor.decode("") to FlagPreferences.isFlagOne()
        )
        
        val stepCount = TodayStepCounter.getTodayStepCount()
        // A count of 0 is passed as 1, so 0 steps sets a goal of 1 while 4200 stays 4200.
        val displayCount = if (stepCount == 0) 1 else stepCount
        HappySportWidgetManager.getInstance().setGoal(this, displayCount)
    }
    
    /**
     * Marks the splash flow done and routes only if the config has already answered without a
     * dialog; otherwise the config callback routes when it arrives.
     */
    private fun startLoading() {
        isReady = true
        if (configState == 1) {
            handleMaterialResult()
        }
    }
    
    /**
     * Replaces any open privacy dialog; accepting dismisses it, calls PrivacyHelper.cay and routes
     * at once without waiting for isReady, while declining opens the exit dialog.
     */
    private fun showPrivacyDialog() {
        val currentDialog = privacyDialog
        if (currentDialog != null) {
            currentDialog.dismiss()
        }
        val newDialog = GuidePrivacyDialog.create(this)
        privacyDialog = newDialog
        // If create returns null, no callbacks are set and nothing routes from this dialog.
        if (newDialog != null) {
            newDialog.setCallbacks({
                val dialog = privacyDialog
                if (dialog != null) {
                    dialog.dismiss()
                }
                PrivacyHelper.cay()
                handleMaterialResult()
            }, { requestClose ->
                showPrivacyExitDialog()
            })
        }
    }
    
    /**
     * Builds the first-launch consent screen: both link phrases inside the guide text become
     * tappable, the widget checkbox is wired or hidden, and the agree and disagree buttons get
     * their listeners.
     */
    private fun initRuleView1() {
        setContentView(R.layout.activity_launch_guide_privacy1)

        val guideText = getString(R.string.activity_guide_privacy1)
        val agreement = getString(R.string.login_service_agreement)
        val privacyPolicy = getString(R.string.login_privacy_policy)
        val spannableString = SpannableString(guideText)
        
        // Each occurrence of the agreement phrase opens CommonWebActivity with PrivacyConfig's
        // cached value; the policy phrase below uses fetchPrivacyValue instead.
        makeSpan(spannableString, agreement) {
            val agreementTitle = getString(R.string.title_user_agreement)
            CommonWebActivity.start(this, PrivacyConfig.getCachedValue(), title = agreementTitle)
        }
        
        makeSpan(spannableString, privacyPolicy) {
            val policyTitle = getString(R.string.title_privacy_policy)
            CommonWebActivity.start(this, PrivacyConfig.fetchPrivacyValue(), title = policyTitle)
        }
        
        val contentView = findViewById<TextView>(R.id.tv_content)
        if (contentView != null) {
            contentView.text = spannableString
        }
        val contentLinkView = findViewById<TextView>(R.id.tv_content)
        if (contentLinkView != null) {
            // The movement method is installed on the same view that holds the spans, so taps on
            // the linked phrases can reach them.
            contentLinkView.movementMethod = ClickableLinkMovementMethod.getInstance()
        }
        
        // When widgets can be pinned, flag three starts as true and the checkbox listener keeps it
        // in step; otherwise the checkbox is hidden and flag three is left as it was.
        if (WidgetPinManager.isPinWidgetSupported()) {
            FlagPreferences.setFlagThree(true)
            val guideCheckbox = findViewById<CheckBox>(R.id.cb_widget_guide)
            if (guideCheckbox != null) {
                guideCheckbox.setOnCheckedChangeListener(GuideCheckListener.instance)
            }
        } else {
            val guideCheckbox2 = findViewById<CheckBox>(R.id.cb_widget_guide)
            if (guideCheckbox2 != null) {
                guideCheckbox2.visibility = View.GONE
            }
        }
        
        val agreeView = findViewById<TextView>(R.id.tv_agree)
        if (agreeView != null) {
            agreeView.setOnClickListener(AgreeClickListener(this))
        }
        
        val disagreeView = findViewById<TextView>(R.id.tv_no_agree)
        if (disagreeView != null) {
            disagreeView.setOnClickListener(DisagreeClickListener(this))
        }
        
        PageLogger.logLeave()
    }
    
    /**
     * Agree path: runs the consent calls, starts push setup through handleLoadedResult, and sets
     * hasNavigated so handleMaterialResult cannot route a second time. Flag one is cleared only
     * after the two EventTracker8 calls, so both still read it as true, and the next launch skips
     * this screen. Two string extras from the incoming intent are copied to MainActivity before
     * this activity finishes.
     */
    internal fun showAppIconAndLabel() {
        EventTracker8.setUserFlag(true.toString(), FlagPreferences.isFlagOne())
        bbase.cay(true)
        bbase.caz.cba()
        handleLoadedResult()
        PrivacyHelper.cay()
        PageLogger.logFlag(FlagPreferences.isFlagThree())
        EventTracker8.logEvent(true.toString(), FlagPreferences.isFlagOne())
        hasNavigated = true
        FlagPreferences.setFlagOne(false)
        val category = getIntent().getStringExtra(StringDecryptor.decode(""))
        val alias = getIntent().getStringExtra(StringDecryptor.decode(""))
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra(StringDecryptor.decode(""), alias)
        intent.putExtra(StringDecryptor.decode(""), category)
        startActivity(intent)
        finish()
    }
    
    /**
     * Attaches a click span to every non-overlapping occurrence of target, resuming the search at
     * the end of each match; for text "ab ab" and target "ab", spans cover 0 to 2 and 3 to 5. An
     * empty target is rejected first, since indexOf of an empty string returns the search start
     * and the loop would never advance.
     */
    fun makeSpan(spannable: SpannableString, target: String, onClick: (() -> Unit)?) {
        if (spannable.isEmpty() || target.isEmpty()) {
            return
        }
        var spanEnd: Int
        var searchFrom = 0
        while (spannable.indexOf(target, searchFrom) != -1) {
            val spanStart = spannable.indexOf(target, searchFrom)
            spanEnd = spanStart + target.length
            // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span start joins the span, while
            // text inserted at its end does not.
            spannable.setSpan(ListenerClickSpan(SpanClickListener(onClick)), spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            searchFrom = spanEnd
        }
    }
    
    /**
     * Replaces any open exit dialog; fromBackPress only picks which of two strings the dialog is
     * created with. The first callback dismisses both dialogs and makes the same calls as
     * showAppIconAndLabel except the flag-three log, with PrivacyHelper.cay made after
     * startActivity, then finishes; the second dismisses both dialogs and finishes without
     * routing.
     */
    internal fun showPrivacyExitDialog(fromBackPress: Boolean = false) {
        var currentDialog = exitDialog
        if (currentDialog != null) {
            currentDialog.dismiss()
        }
        exitDialog = GuidePrivacyExitDialog.create(this, if (fromBackPress) StringDecryptor.decode("") else StringDecryptor.decode(""))
        currentDialog = exitDialog
        if (currentDialog != null) {
            currentDialog.setCallbacks({
                val guideDialog = privacyDialog
                if (guideDialog != null) {
                    guideDialog.dismiss()
                }
                val shownExitDialog = exitDialog
                if (shownExitDialog != null) {
                    shownExitDialog.dismiss()
                }
                EventTracker8.setUserFlag(true.toString(), FlagPreferences.isFlagOne())
                bbase.cay(true)
                bbase.caz.cba()
                handleLoadedResult()
                EventTracker8.logEvent(true.toString(), FlagPreferences.isFlagOne())
                hasNavigated = true
                FlagPreferences.setFlagOne(false)
                val category = getIntent().getStringExtra(StringDecryptor.decode(""))
                val alias = getIntent().getStringExtra(StringDecryptor.decode(""))
                val mainIntent = Intent(this, MainActivity::class.java)
                mainIntent.putExtra(StringDecryptor.decode(""), alias)
                mainIntent.putExtra(StringDecryptor.decode(""), category)
                startActivity(mainIntent)
                PrivacyHelper.cay()
                finish()
            }, {
                val dialog = privacyDialog
                if (dialog != null) {
                    dialog.dismiss()
                }
                val shownExitDialog = exitDialog
                if (shownExitDialog != null) {
                    shownExitDialog.dismiss()
                }
                finish()
            })
        }
    }
    
    /**
     * Called only from showAppIconAndLabel and the exit dialog's first callback, so
     * JPushManager.init runs on those two paths alone.
     */
    private fun handleLoadedResult() {
        val application = bbase.cbd()
        JPushManager.init(application, true)
    }

    /**
     * setIntent comes first so parseIntentExtras, hasIntentExtra and the routing code read the new
     * intent's extras rather than the launching one's.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        parseIntentExtras()
    }

    /**
     * Inflated with a null parent, so the root's XML layout params are not applied here; the day
     * count uses the same 0-to-1 rule as onCreate.
     */
    override fun getExtraView(): View? {
        val bottomView = layoutInflater.inflate(R.layout.view_splash_bottom, null)
        val daysView = bottomView.findViewById<View>(R.id.text_days) as TextView
        val stepCount = TodayStepCounter.getTodayStepCount()
        val displayCount = if (stepCount == 0) 1 else stepCount
        daysView.text = displayCount.toString()
        return bottomView
    }
    
    override fun onMaterialLoaded() {
        super.onMaterialLoaded()
        handleFallbackResult()
    }
    
    /**
     * Swaps the content to the launch layout with a random title; launch_titles must have at least
     * one entry, since random() on an empty index range throws.
     */
    private fun handleFallbackResult() {
        setContentView(R.layout.activity_launch)
        val arrays = resources.getStringArray(R.array.launch_titles)
        val title = arrays[arrays.indices.random()]
        val titleView = findViewById<VerticalTextView>(R.id.text_launch_title)
        titleView?.text = title
        val stepCount = TodayStepCounter.getTodayStepCount()
        val displayCount = if (stepCount == 0) 1 else stepCount
        val countView = findViewById<TextView>(R.id.text_launch_days)
        countView?.text = displayCount.toString()
    }
    
    /**
     * Ads preload only while flag one is clear, that is, not while the consent layout is pending.
     */
    override fun isAdPreloadEnabled(): Boolean {
        return !FlagPreferences.isFlagOne()
    }
    
    override fun getTimeoutMillis(): Long {
        return 2000
    }
    
    override fun getSkipDelayMillis(): Long {
        return 3000
    }
    
    override fun isDeclaredActivity(): Boolean {
        return false
    }
    
    /**
     * onProceed, onSplashShown, onDelayExpired and onExtraShown all funnel into startLoading; more
     * than one may fire, and hasNavigated keeps routing to a single run.
     */
    override fun onProceed() {
        DebugLog.log(StringDecryptor.decode(""))
        startLoading()
    }
    
    override fun onSplashShown() {
        startLoading()
    }
    
    override fun onDelayExpired() {
        startLoading()
    }
    
    override fun onExtraShown() {
        startLoading()
    }
    
    /**
     * Only records the request; onCreate acts on it after super.onCreate returns.
     */
    override fun requestFinish() {
        finishRequested = true
    }
    
    /**
     * Splash material is wanted only with a network connection, flag one clear, and the splash
     * extra not equal to the decoded constant; the result is kept in hasSplash for the outgoing
     * extras.
     */
    override fun hasSplashMaterial(): Boolean {
        val intentSplash = getIntent().getStringExtra(StringDecryptor.decode(""))
        val isExtraMatched = StringDecryptor.decode("") == intentSplash
        hasSplash = DeviceInfo4.isNetworkConnected(this) && !isExtraMatched && !FlagPreferences.isFlagOne()
        return hasSplash
    }

    /**
     * Routes once: it bails if the activity is going away or has already routed, then sets
     * hasNavigated before the flag-one check, so while the consent layout is pending this call
     * only blocks later ones and the consent buttons do the navigation.
     */
    private fun handleMaterialResult() {
        if (isFinishing || isDestroyed || hasNavigated) {
            return
        }
        hasNavigated = true
        if (FlagPreferences.isFlagOne()) {
            return
        }
        Logger8.log(TAG, StringDecryptor.decode("") + pushCustom)
        // Three routes, first match wins: intents carrying the checked extra go to MainActivity
        // with two forwarded strings; a default-action launch with a push custom value goes
        // through ActivityUtils.start; anything else goes to MainActivity. Every route finishes
        // afterwards.
        if (hasIntentExtra()) {
            val buyNowIntent = Intent(this, MainActivity::class.java)
            buyNowIntent.putExtra(StringDecryptor.decode(""), launchSource)
            buyNowIntent.putExtra(StringDecryptor.decode(""), notificationType)
            buyNowIntent.putExtra(StringDecryptor.decode(""), hasSplash)
            buyNowIntent.putExtra(StringDecryptor.decode(""), getIntent().getStringExtra(StringDecryptor.decode("")))
            buyNowIntent.putExtra(StringDecryptor.decode(""), getIntent().getStringExtra(StringDecryptor.decode("")))
            val incomingIntent = getIntent()
            val incomingExtras = incomingIntent.extras
            if (incomingExtras != null) {
                // putExtras runs after the explicit puts, so any incoming extra with the same key
                // overwrites the value set above.
                buyNowIntent.putExtras(incomingExtras)
            }
            startActivity(buyNowIntent)
        } else if (isDefaultAction() && !TextUtils.isEmpty(pushCustom)) {
            ActivityUtils.start(this, launchSource, pushCustom, true)
        } else {
            val mainIntent = Intent(this, MainActivity::class.java)
            mainIntent.putExtra(StringDecryptor.decode(""), launchSource)
            mainIntent.putExtra(StringDecryptor.decode(""), notificationType)
            mainIntent.putExtra(StringDecryptor.decode(""), hasSplash)
            val mainIncomingIntent = getIntent()
            val mainIncomingExtras = mainIncomingIntent.extras
            if (mainIncomingExtras != null) {
                mainIntent.putExtras(mainIncomingExtras)
            }
            startActivity(mainIntent)
        }
        finish()
    }

    /**
     * A null intent counts as having no extra.
     */
    private fun hasIntentExtra(): Boolean {
        return getIntent()?.hasExtra(StringDecryptor.decode("")) ?: false
    }

    /**
     * super.onBackPressed is never called, so back never closes this screen by itself; while flag
     * one is set it logs and opens the exit dialog, otherwise the press is ignored.
     */
    override fun onBackPressed() {
        if (FlagPreferences.isFlagOne()) {
            PageLogger.logTag(StringDecryptor.decode(""))
            showPrivacyExitDialog(true)
        }
    }

    /**
     * launchSource falls back to the decoded default when the extra is present but null.
     * parsePushUri and handlePushIntent run last and in that order, so when both match,
     * handlePushIntent's launchSource value stands.
     */
    private fun parseIntentExtras() {
        if (getIntent().hasExtra(StringDecryptor.decode(""))) {
            launchSource = getIntent().getStringExtra(StringDecryptor.decode("")) ?: StringDecryptor.decode("")
        }
        
        if (getIntent().hasExtra(StringDecryptor.decode(""))) {
            notificationType = getIntent().getStringExtra(StringDecryptor.decode(""))
            
            Logger8.log(TAG, StringDecryptor.decode("") + notificationType)
            
            // Only the first equal branch runs; a type that matches none is logged but not
            // tracked.
            when (notificationType) {
                StringDecryptor.decode("") -> NotificationHelper.trackEvent(StringDecryptor.decode(""), StringDecryptor.decode(""), false)
                StringDecryptor.decode("") -> NotificationHelper.trackEvent(StringDecryptor.decode(""), StringDecryptor.decode(""), false)
                StringDecryptor.decode("") -> NotificationHelper.trackEvent(StringDecryptor.decode(""), StringDecryptor.decode(""), false)
                StringDecryptor.decode("") -> NotificationHelper.trackEvent(StringDecryptor.decode(""), StringDecryptor.decode(""), false)
                StringDecryptor.decode("") -> NotificationHelper.trackEvent(StringDecryptor.decode(""), StringDecryptor.decode(""), false)
            }
        }

        parsePushUri(intent)

        handlePushIntent(intent)
    }
    
    private fun isDefaultAction(): Boolean {
        return StringDecryptor.decode("") == launchSource
    }

    
    /**
     * Reads a push JSON extra into PushAnalyzeInfo and, when it parses, stores its custom value
     * and overwrites launchSource; parse errors are printed and ignored. The second extra is only
     * checked for being non-empty and parseable as JSON, and the parsed object is discarded. Every
     * path returns false.
     */
    override fun handlePushIntent2(intent: Intent?): Boolean {
        if (intent != null) {
            try {
                val pushJson = intent.getStringExtra(StringDecryptor.decode(""))
                Logger8.log(TAG, StringDecryptor.decode("") + pushJson)
                val analyzeInfo = JsonUtils.fromJson(pushJson, PushAnalyzeInfo::class.java)
                if (analyzeInfo != null) {
                    pushCustom = analyzeInfo.getCustom()
                    launchSource = StringDecryptor.decode("")
                    Logger8.log(TAG, StringDecryptor.decode("") + pushCustom)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (intent.hasExtra(StringDecryptor.decode(""))) {
                val payload = intent.getStringExtra(StringDecryptor.decode(""))
                if (TextUtils.isEmpty(payload)) {
                    Logger8.log(TAG, StringDecryptor.decode(""))
                    return false
                }
                try {
                    JSONObject(payload)
                } catch (ignored: JSONException) {
                    ignored.printStackTrace()
                }
            }
        }
        return false
    }

    /**
     * Serializes the intent to an intent: URI and, if the marker occurs, keeps the text after the
     * first start delimiter up to the last end delimiter; with the start at 10 and the end at 30,
     * characters 11 through 29 are kept. If the end comes before the start, substring throws and
     * the catch turns that into a false return.
     */
    private fun parsePushUri(pushIntent: Intent): Boolean {
        try {
            val uri = pushIntent.toUri(Intent.URI_INTENT_SCHEME)
            if (uri.contains(StringDecryptor.decode(""))) {
                val startIndex = uri.indexOf(StringDecryptor.decode(""))
                val endIndex = uri.lastIndexOf(StringDecryptor.decode(""))
                if (startIndex >= 0 && endIndex >= 0) {
                    val pushData = uri.substring(startIndex + 1, endIndex)
                    Logger8.log(TAG, StringDecryptor.decode("") + pushData)
                    launchSource = StringDecryptor.decode("")
                    LamechPush.cay(pushData)
                    return true
                }
            }
        } catch (e: Exception) {
            // A malformed push URI is ignored.
        }
        return false
    }
    
    /**
     * Hands push data to LamechPush.cay and overwrites launchSource only when the type extra
     * equals the expected constant and the data extra is non-empty; a null intent does nothing.
     */
    private fun handlePushIntent(intent: Intent?) {
        Logger8.log(TAG, StringDecryptor.decode(""))
        if (intent == null) {
            return
        }
        if (StringDecryptor.decode("") == intent.getStringExtra(StringDecryptor.decode(""))) {
            val pushData = intent.getStringExtra(StringDecryptor.decode(""))
            if (!TextUtils.isEmpty(pushData)) {
                Logger8.log(TAG, StringDecryptor.decode("") + pushData)
                launchSource = StringDecryptor.decode("")
                LamechPush.cay(pushData)
            }
        }
    }
    
    /**
     * Both dialogs are dismissed and dropped before super.onDestroy, so no dialog window outlives
     * the activity.
     */
    override fun onDestroy() {
        val guideDialog = privacyDialog
        if (guideDialog != null) {
            guideDialog.dismiss()
        }
        privacyDialog = null
        val shownExitDialog = exitDialog
        if (shownExitDialog != null) {
            shownExitDialog.dismiss()
        }
        exitDialog = null
        super.onDestroy()
    }
    
    
    /**
     * When DebugFlags2 is enabled, every call resets the configuration to defaults, which include
     * a font scale of 1, and pushes it into the resources; update failures are printed and the
     * resources are returned anyway.
     */
    override fun getResources(): Resources {
        if (!DebugFlags2.isEnabled()) {
            return super.getResources()
        } else {
            val resources = super.getResources()
            val configuration = Configuration()
            configuration.setToDefaults()

            try {
                resources.updateConfiguration(configuration, resources.displayMetrics)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return resources
        }
    }
}
