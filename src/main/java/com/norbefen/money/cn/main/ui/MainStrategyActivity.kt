/*
 * Screen that sets its layout and tints the status bar with a decoded color and automatic dark
 * icons. It closes from either the back image or the system back press, and both paths send a
 * reset event before leaving. A begin event is sent at the end of onCreate. Launcher.start opens
 * the screen with the caller's from string stored as an extra.
 */
package com.norbefen.money.cn.main.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView

import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R

import app.telemetry.AnalyticsEvents
import app.telemetry.BaseScreen
import app.telemetry.StringDecryptor
import app.telemetry.setAntiShakeClickListener

class MainStrategyActivity : BaseScreen() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_strategy)
        // 状态栏
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColorInt(Color.parseColor(StringDecryptor.decode("")))
        immersionBar.fitsSystemWindows(true)
        immersionBar.autoStatusBarDarkModeEnable(true)
        // init applies the settings configured above, so it must run after them.
        immersionBar.init()
        val imgBack: ImageView? = findViewById(R.id.img_btn_back)
        imgBack?.setAntiShakeClickListener { v ->
            AnalyticsEvents.sendReset()
            finish()
        }

        AnalyticsEvents.sendBegin()
    }

    override fun onBackPressed() {
        AnalyticsEvents.sendReset()
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object Launcher {
        fun start(context: Context, from: String) {
            val intent = Intent(context, MainStrategyActivity::class.java)
            // The from value is stored under a decoded extra key.
            intent.putExtra(StringDecryptor.decode(""), from)
            context.startActivity(intent)
        }
    }
}
