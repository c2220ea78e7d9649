/*
 * Click listener for the random coin of a CoinGroupLayout, carrying the coin count and task type.
 * onClick does not run the click logic itself: it builds a join point from the static part
 * prepared in the companion and hands a CoinGroupLayoutRandomCoinTask to ClickAspect.traceClick,
 * while onClickBody holds the behaviour. That body logs the count, shows a network toast when
 * offline, opens the reward dialog and hides the coin for logged-in users, and otherwise flags a
 * pending login guide and asks the layout's loginAction to start login.
 */
package com.norbefen.money.cn.widget

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.telemetry.ClickAspect
import app.telemetry.CustomToast
import app.telemetry.DeviceInfo4
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory
import app.telemetry.PageEvents
import app.telemetry.CoinGroupLayoutRandomCoinTask
import app.telemetry.StringDecryptor
import app.telemetry.UserSession
import com.norbefen.money.cn.R
import com.norbefen.money.cn.coin.checker.GuideCoinChecker

class RandomCoinClickListener : View.OnClickListener {
	private val layout: CoinGroupLayout
	private val count: Int
	private val taskType: String

	companion object {
		init {
			// Runs once, when the companion is first used, so staticPart is set before any onClick
			// reads it.
			initJoinPoints()
		}

		private lateinit var staticPart: JoinPoint2.JoinPointStaticPart

		private fun initJoinPoints() {
			val factory = JoinPointFactory("CoinGroupLayout.kt", RandomCoinClickListener::class.java)
			// Describes the onClick of the listener created in CoinGroupLayout's setRandomNumCoin;
			// the strings and the number are passed on as they stand.
			staticPart = factory.makeStaticPart(
				"method-execution",
				factory.makeMethodSig(
					"11",
					"onClick",
					"com.norbefen.money.cn.widget.CoinGroupLayout\$setRandomNumCoin\$1",
					"android.view.View",
					"",
					"",
					"void"
				),
				286
			)
		}

		/**
		 * Holds the actual click behaviour for the traced closure; the joinPoint argument is not
		 * read here.
		 */
		@JvmStatic
		fun onClickBody(
			listener: RandomCoinClickListener,
			view: View,
			joinPoint: JoinPoint2
		) {
			PageEvents.INSTANCE.logCountWithNameAlt(listener.count, StringDecryptor.decode(""))
			if (!DeviceInfo4.isNetworkConnected(listener.layout.context)) {
				val context = listener.layout.context
				val string = context.getString(R.string.network_error)
				CustomToast.makeText(context, string, 1).show()
			} else {
				if (UserSession.INSTANCE.isLoggedIn()) {
					CoinGroupLayout.showRewardDialog(listener.layout, listener.taskType, listener.count, StringDecryptor.decode(""),
						StringDecryptor.decode(""))
					// 关闭
					CoinGroupLayout.setRandomCoinHidden(listener.layout, true)
				}
				else {
					val action: String = StringDecryptor.decode("")
					val bundle: Bundle = bundleOf(StringDecryptor.decode("") to listener.count, StringDecryptor.decode("") to (StringDecryptor.decode("")))
					// The pending-login flag is set whether or not a loginAction is attached, and
					// with none attached the click ends here.
					GuideCoinChecker.getInstance(listener.layout.context).setPendingLoginGuide(true)
					val loginAction: CoinGroupLayout.LoginAction? = listener.layout.loginAction
					if (loginAction != null) {
						loginAction.onLoginRequired(action, bundle)
					}
				}
			}
		}
	}

	constructor(layout: CoinGroupLayout, count: Int, taskType: String) {
		this.layout = layout
		this.count = count
		this.taskType = taskType
	}

	/**
	 * Each click packs this listener, the view and a new join point into a
	 * CoinGroupLayoutRandomCoinTask and passes it to ClickAspect.traceClick instead of calling
	 * onClickBody directly.
	 */
	override fun onClick(view: View) {
		val jp = JoinPointFactory.makeJP(staticPart, this, this, view)
		val clickInstance: ClickAspect = ClickAspect.getInstance()
		val closure = CoinGroupLayoutRandomCoinTask(arrayOf<Any?>(this, view, jp))
		clickInstance.traceClick(closure.linkClosureAndJoinPoint(69648))
	}
}
