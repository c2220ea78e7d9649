package com.norbefen.money.cn.main.ui

import android.view.View
import app.telemetry.ActivityUtils as AppNavigator
import app.telemetry.DefaultMarker
import app.telemetry.DefaultStepAction
import app.telemetry.MultiFieldEventReporter
import app.telemetry.DeviceInfo4 as NetworkUtils3
import app.telemetry.PrizeStepAction
import app.telemetry.RewardDialogData
import app.telemetry.StepAction
import app.telemetry.StringDecryptor
import app.telemetry.ToastHelper
import app.telemetry.UserSession
import com.norbefen.money.cn.R

internal class ItemClickListener(
    private val fragment: MainFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        val status = view.tag as? StepAction

        MultiFieldEventReporter.INSTANCE.reportWithFlag(
            status?.name,
            status?.subtitle,
            status?.iconRes,
            UserSession.INSTANCE.isLoggedIn(),
            status?.description
        )

        if (!UserSession.INSTANCE.isLoggedIn()) {
            AppNavigator.startLogin(fragment, StringDecryptor.decode(""), false)
            return
        }

        if (status == null) return

        when {
            status is DefaultMarker -> {
                ToastHelper.showToast(fragment, fragment.getString(R.string.step_benefit_finished))
            }
            status is PrizeStepAction -> {
                // no-op
            }
            status is RewardDialogData -> {
                if (!NetworkUtils3.isNetworkConnected(fragment.requireContext())) {
                    ToastHelper.showToast(fragment, R.string.network_error)
                    return
                }
                if (status.isCanReceive) {
                    val activity = fragment.requireActivity()
                    fragment.showSignInDialog(activity, ItemClickRetryAction(fragment, status))
                } else {
                    fragment.awardStepTask(
                        status.goal,
                        status.title,
                        ItemClickSuccessCallback(fragment, status),
                        ItemClickFailureCallback(fragment)
                    )
                }
            }
            status is DefaultStepAction -> {
                fragment.refreshStepTask(true)
            }
        }
    }
}
