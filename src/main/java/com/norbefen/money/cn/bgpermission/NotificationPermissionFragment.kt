/*
 * Lets the user open the system notification settings for this app, and records whether
 * notifications are enabled. The button logs an event, then openNotificationSettings builds an
 * intent from an action plus extras that carry the package name and uid; if startActivity throws,
 * a failure toast is shown. onResume reads areNotificationsEnabled each time the fragment returns,
 * so the logged value reflects any change made in settings. Unlike the battery screen, the button
 * stays visible whatever the result.
 */
package com.norbefen.money.cn.bgpermission

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import app.telemetry.EventTracker
import app.telemetry.StringDecryptor
import app.telemetry.ToastHelper
import com.norbefen.money.cn.R
import com.norbefen.money.cn.common.base.BaseFragment
import com.norbefen.money.cn.widget.round.RoundButton

class NotificationPermissionFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_notification_permission, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RoundButton>(R.id.btn_open)!!.setOnClickListener {
            EventTracker.instance.logEventSimple(StringDecryptor.decrypt(""))
            this@NotificationPermissionFragment.openNotificationSettings(requireContext()) {
                ToastHelper.showToast(
                    this@NotificationPermissionFragment,
                    getString(R.string.bg_permission_open_fail_tip)
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The compat call needs no SDK check here, unlike the PowerManager query in the battery
        // screen.
        val hasPermission = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        EventTracker.instance.logEvent(StringDecryptor.decrypt(""), hasPermission)
    }

    /**
     * 打开通知权限页
     *
     * @param context 上下文
     * @param onFail  失败回调
     */
    private fun openNotificationSettings(context: Context, onFail: (() -> Unit)?) {
        try {
            val intent = Intent()
            intent.action = StringDecryptor.decrypt("")
            // The package name is sent under two keys and the uid under a third, so the intent
            // carries the app's identity in more than one form for the settings activity to read.
            intent.putExtra(StringDecryptor.decrypt(""), context.packageName)
            intent.putExtra(StringDecryptor.decrypt(""), context.applicationInfo.uid)
            intent.putExtra(StringDecryptor.decrypt(""), context.packageName)
            // Any exception here, including ActivityNotFoundException when no activity handles the
            // action, is caught below and turned into the onFail toast.
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            onFail?.invoke()
        }
    }
}
