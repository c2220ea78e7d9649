/*
 * Guides the user to exempt the app from battery optimization. The button logs a click and calls
 * requestIgnoreBatteryOptimization, which sends an intent whose data URI ends in this app's
 * package name; if that throws, or the API level is below 23, a failure toast is shown. onResume
 * checks the exemption again each time the screen returns to the front. It hides the button once
 * the exemption is granted and logs the result, so the button disappears after the user comes back
 * from the system screen.
 */
package com.norbefen.money.cn.bgpermission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.telemetry.EventTracker
import app.telemetry.StringDecryptor
import app.telemetry.ToastHelper
import com.norbefen.money.cn.R
import com.norbefen.money.cn.common.base.BaseFragment
import com.norbefen.money.cn.widget.round.RoundButton

class BatteryOptPermissionFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_battery_opt_permission, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RoundButton>(R.id.btn_open)!!.setOnClickListener {
            EventTracker.instance.logEventSimple(StringDecryptor.decrypt(""))
            this@BatteryOptPermissionFragment.requestIgnoreBatteryOptimization(requireContext()) {
                ToastHelper.showToast(
                    this@BatteryOptPermissionFragment,
                    getString(R.string.bg_permission_open_fail_tip)
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked in onResume rather than once, because the user changes this setting in another
        // activity and then returns here.
        val hasPermission = isBatteryOptimizationIgnored(requireContext())
        requireView().findViewById<RoundButton>(R.id.btn_open)!!.visibility =
            if (!hasPermission) View.VISIBLE else View.GONE
        EventTracker.instance.logEvent(StringDecryptor.decrypt(""), hasPermission)
    }

    /**
     * Returns false both below API 23 and when no PowerManager is obtained, so in those cases the
     * button stays visible.
     */
    private fun isBatteryOptimizationIgnored(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The service name comes from StringDecryptor; the nullable cast lets a null result
            // fall through to false instead of throwing.
            val pm = context.getSystemService(StringDecryptor.decrypt("")) as PowerManager?
            var app_exclude_from_powerassist = false
            if (pm != null) {
                app_exclude_from_powerassist =
                    pm.isIgnoringBatteryOptimizations(context.packageName)
            }
            return app_exclude_from_powerassist
        }
        // isIgnoringBatteryOptimizations exists only from API 23, so older devices always report
        // "not exempt".
        return false
    }

    /**
     * 申请忽略电池优化
     *
     * @param context 上下文
     * @param onFail  失败回调
     */
    fun requestIgnoreBatteryOptimization(context: Context, onFail: (() -> Unit)?) {
        // From API 23 the URI is a prefix from StringDecryptor followed by the package name, and
        // onFail runs only if startActivity throws. Below 23 onFail runs at once, so the user
        // always sees the failure toast there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val intent = Intent(StringDecryptor.decrypt(""))
                intent.data = Uri.parse(StringDecryptor.decrypt("") + context.packageName)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                onFail?.invoke()
            }
        } else {
            onFail?.invoke()
        }
    }
}
