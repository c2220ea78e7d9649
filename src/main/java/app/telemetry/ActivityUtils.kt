package app.telemetry

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/** Opens the app's pages from the links that pushes, banners and web pages carry. */
object ActivityUtils {
    private const val EXTRA_SOURCE = "source"
    private const val WALK_SERVICE = "com.norbefen.money.cn.service.WalkService"
    private const val WIDGET_PROVIDER = "com.norbefen.money.cn.widget.step.HappySportWidgetProvider"

    // The same router under the names its callers use.
    @JvmField val ROUTER = this
    @JvmField val navigator = this
    @JvmField val launcher = this
    @JvmField val instance = this
    @JvmField val Companion = this

    private var main: WeakReference<Activity>? = null
    private var backEnabled = true

    /** Opens the page [target] links to, inside this app; false when no page of the app answers it. */
    @JvmStatic
    fun start(context: Context, source: String?, target: String?, newTask: Boolean): Boolean =
        go(context, target, newTask, source, null)

    private fun contextOf(host: Any?): Context? = when (host) {
        is Context -> host
        is Fragment -> host.context
        else -> null
    }

    private fun go(host: Any?, target: String?, newTask: Boolean, source: String?, extras: Bundle?): Boolean {
        val context = contextOf(host)
        if (context == null || target.isNullOrEmpty()) {
            return false
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(target))
            .setPackage(context.packageName)
            .putExtra(EXTRA_SOURCE, source)
        if (extras != null) {
            intent.putExtras(extras)
        }
        if (newTask || context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        if (intent.resolveActivity(context.packageManager) == null) {
            return false
        }
        context.startActivity(intent)
        return true
    }

    /** Brings the app's first screen up (the launcher's entry), over what it had open. */
    private fun home(host: Any?, newTask: Boolean): Boolean {
        val context = contextOf(host) ?: return false
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return false
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (newTask || context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        return true
    }

    @JvmStatic @JvmOverloads
    fun navigate(host: Any?, target: String?, newTask: Boolean = false, source: String? = null, extras: Bundle? = null) =
        go(host, target, newTask, source, extras)

    @JvmStatic @JvmOverloads
    fun navigate(host: Any?, source: String?, target: String?, extra: String? = null) = go(host, target, false, source, null)

    @JvmStatic
    fun navigate(host: Any?, newTask: Boolean) = home(host, newTask)

    @JvmStatic
    fun navigate(self: ActivityUtils, context: Context?, target: String?, newTask: Boolean, source: String?, mask: Int, marker: Any?) =
        self.navigate(context, target, newTask, source)

    @JvmStatic @JvmOverloads
    fun open(activity: Any?, method: String?, isGuest: Boolean = false, returnType: String? = null, args: Bundle? = null) =
        go(activity, method, isGuest, returnType, args)

    @JvmStatic
    fun open(host: Any?, target: String?, newTask: Boolean, source: String?, extra: Boolean) = go(host, target, newTask, source, null)

    @JvmStatic
    fun open(host: Any?, source: String?, target: String?, extra: String?) = go(host, target, false, source, null)

    @JvmStatic
    fun `open$default`(self: ActivityUtils, context: Context?, target: String?, newTask: Boolean, source: String?,
                       extras: Bundle?, mask: Int, marker: Any?) = self.open(context, target, newTask, source, extras)

    @JvmStatic @JvmOverloads
    fun openPage(host: Any?, url: String?, newTask: Boolean = false, source: String? = null, extras: Bundle? = null) =
        go(host, url, newTask, source, extras)

    @JvmStatic
    fun openPage(context: Context, source: String?, target: String?, newTask: Boolean) = start(context, source, target, newTask)

    @JvmStatic
    fun openPageWithSource(host: Any?, extra: String?, target: String?, source: String?) = go(host, target, false, source, null)

    @JvmStatic @JvmOverloads
    fun navigateForResult(host: Any?, target: String?, newTask: Boolean = false, source: String? = null) =
        go(host, target, newTask, source, null)

    @JvmStatic @JvmOverloads
    fun navigateWithOptions(host: Any?, target: String?, newTask: Boolean, source: String?, extra: Boolean = false) =
        go(host, target, newTask, source, null)

    @JvmStatic @JvmOverloads
    fun launch(host: Any?, target: String?, newTask: Boolean = false, source: String? = null) = go(host, target, newTask, source, null)

    @JvmStatic
    fun launch(context: Context, source: String?, target: String?, pkgName: String?, extension: String?, number: Int, newTask: Boolean) =
        start(context, source, target, newTask)

    @JvmStatic
    fun launchFromFragment(fragment: Fragment, target: String?, newTask: Boolean, source: String?) = go(fragment, target, newTask, source, null)

    @JvmStatic
    fun launchFragment(fragment: Fragment, target: String?, newTask: Boolean, source: String?) = go(fragment, target, newTask, source, null)

    @JvmStatic
    fun launchSimple(host: Any?, target: String?) = go(host, target, false, null, null)

    @JvmStatic
    fun launchSimpleWithArgs(host: Any?, source: String?, target: String?) = go(host, target, false, source, null)

    @JvmStatic
    fun launchWithArgs(host: Any?, source: String?, target: String?, extra: String?) = go(host, target, false, source, null)

    @JvmStatic
    fun launchWithTitle(host: Any?, target: String?, newTask: Boolean, title: String?) = go(host, target, newTask, title, null)

    @JvmStatic @JvmOverloads
    fun launchLogin(host: Any?, target: String?, newTask: Boolean = false, source: String? = null) = go(host, target, newTask, source, null)

    @JvmStatic @JvmOverloads
    fun startLogin(host: Any?, target: String?, newTask: Boolean = false, source: String? = null) = go(host, target, newTask, source, null)

    @JvmStatic @JvmOverloads
    fun openLoginPage(host: Any?, target: String?, newTask: Boolean = false, params: String? = null) = go(host, target, newTask, params, null)

    @JvmStatic
    fun openLogin(host: Any?, source: String?, target: String?) = go(host, target, false, source, null)

    @JvmStatic
    fun startWithDefaults(self: ActivityUtils, context: Context?, target: String?, newTask: Boolean, source: String?,
                          extra: Boolean, mask: Int, marker: Any?) = self.navigate(context, target, newTask, source)

    @JvmStatic fun openByKey(host: Any?, key: String?) = go(host, key, false, null, null)
    @JvmStatic fun openByName(host: Any?, name: String?) = go(host, name, false, null, null)
    @JvmStatic fun openUrl(host: Any?, url: String?) = go(host, url, false, null, null)
    @JvmStatic fun openUrl(host: Any?, url: String?, source: String?) = go(host, url, false, source, null)
    @JvmStatic fun openUrlWithAction(host: Any?, url: String?, source: String?, action: String?) = go(host, url, false, source, null)
    @JvmStatic fun openUrlForResult(host: Any?, url: String?, source: String?, action: String?) = go(host, url, false, source, null)
    @JvmStatic fun openWith(host: Any?, target: String?) = go(host, target, false, null, null)
    @JvmStatic fun openWebPage(host: Any?, url: String?) = go(host, url, false, null, null)
    @JvmStatic fun openRules(host: Any?, target: String?) = go(host, target, false, null, null)
    @JvmStatic fun openIntro(host: Any?, target: String?) = go(host, target, false, null, null)
    @JvmStatic fun openDrink(host: Any?, source: String?) = go(host, source, false, null, null)
    @JvmStatic fun openStepGame(host: Any?, source: String?) = go(host, source, false, null, null)
    @JvmStatic fun openWishLamp(host: Any?, source: String?) = com.norbefen.money.cn.wish.ui.WishLampActivity2.launch(contextOf(host), source)
    @JvmStatic fun openAnswerPage(context: Any?, url: String?, source: String?) = go(context, url ?: source, false, source, null)
    @JvmStatic fun openTicketPage(context: Any?, url: String?, source: String?) = go(context, url ?: source, false, source, null)

    @JvmStatic
    fun openSharePage(context: Any?, url: String?, fromCoinPage: Boolean, shareFrom: Any?) = go(context, url, false, shareFrom?.toString(), null)

    // The pages that name no link: the app's first screen.
    @JvmStatic @JvmOverloads fun navigateHome(host: Any?, newTask: Boolean = false) = home(host, newTask)
    @JvmStatic fun openHome(host: Any?) = home(host, false)
    @JvmStatic fun openMain(host: Any?, newTask: Boolean) = home(host, newTask)
    @JvmStatic fun startMain(host: Any?, newTask: Boolean) = home(host, newTask)
    @JvmStatic fun startMainTab(host: Any?, newTask: Boolean) = home(host, newTask)
    @JvmStatic fun launchMain(host: Any?, newTask: Boolean) = home(host, newTask)
    @JvmStatic fun startMainActivity(host: Any?) = home(host, true)
    @JvmStatic fun prepareForMain(host: Any?) = home(host, true)
    @JvmStatic fun openTaskPage(host: Any?, newTask: Boolean) = home(host, newTask)
    @JvmStatic fun navigateSecondary(host: Any?) = home(host, true)
    @JvmStatic fun navigateFragment(host: Any?) = home(host, true)
    @JvmStatic fun navigateTasks(host: Any?) = home(host, true)
    @JvmStatic fun navigateLottery(host: Any?) = home(host, true)
    @JvmStatic fun openNeckPlan(host: Any?) = home(host, false)
    @JvmStatic fun navigateToPlan(host: Any?) = home(host, false)

    @JvmStatic
    fun openDefault(context: Context, newTask: Boolean, mask: Int, marker: Any?) = home(context, newTask)

    /** Before a page opens from outside, the first screen stands under it (unless it is up already). */
    @JvmStatic
    fun prepare(context: Context, newTask: Boolean) {
        if (main?.get() == null) {
            home(context, newTask)
        }
    }

    @JvmStatic
    fun restart(activity: Activity, newTask: Boolean) {
        home(activity, newTask)
        activity.finish()
    }

    /** The main screen registers itself while it lives. */
    @JvmStatic
    fun attach(activity: Activity) {
        main = WeakReference(activity)
    }

    @JvmStatic
    fun release() {
        main = null
    }

    @JvmStatic
    fun finishAll(context: Context?) {
        main?.get()?.finish()
        main = null
        (context as? Activity)?.finish()
    }

    @JvmStatic
    fun clearTask(activity: Activity) = finishAll(activity)

    @JvmStatic
    fun setBackEnabled(context: Context?, enabled: Boolean) {
        backEnabled = enabled
    }

    @JvmStatic
    fun openPermissionSettings(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName)))
    }

    // The step service keeps the notification and the counting; these start and stop it.
    @JvmStatic
    fun startTasks(context: Context) {
        context.startService(Intent().setComponent(ComponentName(context, WALK_SERVICE)))
    }

    @JvmStatic
    fun stopTasks(context: Context) {
        context.stopService(Intent().setComponent(ComponentName(context, WALK_SERVICE)))
    }

    @JvmStatic
    fun refreshNotification(context: Context) = startTasks(context)

    /** Asks the home-screen widgets to draw the day's steps again. */
    @JvmStatic
    fun refreshWidgets(context: Context) {
        val provider = ComponentName(context, WIDGET_PROVIDER)
        val ids = AppWidgetManager.getInstance(context)?.getAppWidgetIds(provider) ?: return
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids))
    }

    @JvmStatic
    fun updateStepStatus(context: Context, steps: Int, activeMillis: Long) = refreshWidgets(context)
}
