/*
 * Handles taps on the offline coin of a CoinGroupLayout. It reports an event, shows a
 * network-error toast when offline, and otherwise fetches the coin count and asks the layout's
 * offlineCoinHelper to show its dialog. When that dialog is shown, the count is fetched a second
 * time, stored in GuideCoinChecker, and grantCoin(true) follows, so the stored value comes from
 * the later fetch rather than the one used for the dialog.
 */
package com.norbefen.money.cn.widget

import android.content.DialogInterface
import android.view.View
import app.telemetry.IntEventReporter
import app.telemetry.DeviceInfo4
import app.telemetry.ToastHelper
import com.norbefen.money.cn.R
import com.norbefen.money.cn.coin.checker.GuideCoinChecker
import com.norbefen.money.cn.main.OfflineCoinHelper

internal class OfflineCoinClickAction : (View) -> Unit {
	private val layout: CoinGroupLayout

	constructor(layout: CoinGroupLayout) {
		this.layout = layout
	}

	override fun invoke(view: View) {
		IntEventReporter.INSTANCE.reportDefaultEvent()
		if (!DeviceInfo4.isNetworkConnected(layout.getContext())) {
			val context = layout.getContext()
			ToastHelper.showToast(context, R.string.network_error)
		} else {                                                    OfflineCoinHelper.fetchCoinInfo(object : (Int) -> Unit {
				override fun invoke(count: Int) {
					val helper = layout.offlineCoinHelper
					// Without an offlineCoinHelper on the layout, the fetched count is dropped and
					// no dialog appears.
					if (helper != null) {
						helper.tryShowClickOfflineCoinDialog(layout.getContext(), count, DialogInterface.OnShowListener {
								OfflineCoinHelper.fetchCoinInfo(object : (Int) -> Unit {
										override fun invoke(coin: Int) {
											val checker = GuideCoinChecker.getInstance(layout.getContext())
											checker.setStoredCount(coin)
											checker.grantCoin(true)
										}
									})
							}, null)
					}
				}
			})

		}
	}
}
