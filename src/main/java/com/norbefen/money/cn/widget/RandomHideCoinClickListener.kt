/*
 * Handles a tap on a randomly hidden coin in a CoinGroupLayout. onClick wraps the listener, the
 * view and a join point in a CoinGroupLayoutRandomHideCoinTask and passes it to
 * ClickAspect.traceClick. The static handleClick checks the network and shows a toast when
 * offline. When no user is logged in, it hands an event key and a bundle holding the amount to the
 * layout's loginAction. Otherwise it opens the reward dialog with the amount. Nothing is logged
 * and no views are disabled along any of these paths.
 */
package com.norbefen.money.cn.widget

import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import com.norbefen.money.cn.R
import app.telemetry.ClickAspect
import app.telemetry.CustomToast
import app.telemetry.DeviceInfo4
import app.telemetry.EventParam
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory
import app.telemetry.CoinGroupLayoutRandomHideCoinTask
import app.telemetry.StringDecryptor
import app.telemetry.UserSession

/**
 * 随机隐藏金币点击监听器
 */
class RandomHideCoinClickListener(
    private val layout: CoinGroupLayout,
    private val amount: Int
) : View.OnClickListener {

    companion object {
        /**
         * Shared static part, set once during companion initialisation.
         */
        private var clickJoinPoint: JoinPoint2.JoinPointStaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = JoinPointFactory("CoinGroupLayout.kt", RandomHideCoinClickListener::class.java)
            // The declaring type recorded is the layout's setRandomHideCoin listener name; the
            // trailing number is passed unchanged.
            clickJoinPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSignature(
                    "11",
                    "onClick",
                    "com.norbefen.money.cn.widget.CoinGroupLayout\$setRandomHideCoin\$1",
                    "android.view.View",
                    "",
                    "",
                    "void"
                ),
                542
            )
        }

        @JvmStatic
        fun handleClick(listener: RandomHideCoinClickListener, view: View, joinPoint: JoinPoint2) {
            // Checked first: an offline tap returns here, whatever the login state.
            if (!DeviceInfo4.isNetworkConnected(listener.layout.context)) {
                CustomToast.makeText(
                    listener.layout.context,
                    listener.layout.context.getString(R.string.network_error),
                    Toast.LENGTH_LONG
                ).show()
                return
            }
            
            // The login request replaces the dialog entirely; this path never reaches
            // showRewardDialog.
            if (!UserSession.INSTANCE.isLoggedIn()) {
                val eventKey = StringDecryptor.decode("")
                // The bundle carries the amount plus one decoded pair, so whatever handles the
                // login request can act on this reward.
                val bundle = bundleOf(
                    EventParam.of(StringDecryptor.decode(""), listener.amount),
                    EventParam.of(StringDecryptor.decode(""), StringDecryptor.decode(""))
                )
                // When loginAction is null, the safe call makes the tap do nothing.
                listener.layout.loginAction?.onLoginRequired(eventKey, bundle)
                return
            }
            
            // The dialog receives two decoded strings around the amount and a third as its last
            // argument, where the random box passes null.
            CoinGroupLayout.showRewardDialog(
                listener.layout,
                StringDecryptor.decode(""),
                listener.amount,
                StringDecryptor.decode(""),
                StringDecryptor.decode("")
            )
        }
    }

    // 经切面环绕通知执行点击逻辑
    override fun onClick(view: View) {
        // Built per click; the static part comes from the companion.
        val joinPoint = JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, view)
        val aspect = ClickAspect.aspectOf()
        val args = arrayOf<Any?>(this, view, joinPoint)
        // The click logic runs only through the object passed to traceClick.
        aspect.traceClick(CoinGroupLayoutRandomHideCoinTask(args).linkClosureAndJoinPoint(69648))
    }
}
