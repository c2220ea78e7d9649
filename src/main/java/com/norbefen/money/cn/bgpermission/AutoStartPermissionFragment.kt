package com.norbefen.money.cn.bgpermission

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.telemetry.EventTracker
import app.telemetry.StringDecryptor
import app.telemetry.ToastHelper
import com.norbefen.money.cn.R
import com.norbefen.money.cn.common.base.BaseFragment
import com.norbefen.money.cn.widget.round.RoundButton

class AutoStartPermissionFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_auto_start_permission, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RoundButton>(R.id.btn_open)!!.setOnClickListener {
            EventTracker.instance.logEventSimple(StringDecryptor.decrypt(""))
            launchComponent(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            ) {
                ToastHelper.showToast(
                    this@AutoStartPermissionFragment,
                    getString(R.string.bg_permission_open_fail_tip)
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        EventTracker.instance.logEvent(StringDecryptor.decrypt(""))
    }

    private fun launchComponent(packageName: String, className: String, onFail: (() -> Unit)?) {
        try {
            val intent = Intent()
            intent.component = ComponentName(
                packageName,
                className
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            onFail?.invoke()
        }
    }
}
