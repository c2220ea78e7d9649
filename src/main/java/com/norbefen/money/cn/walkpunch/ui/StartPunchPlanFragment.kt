/*
 * Screen that starts a punch plan. onViewCreated reads the target from the arguments and wires
 * three clicks: back finishes the activity, the target text opens a GoalTargetDialog whose changes
 * update stepTarget and the text, and start calls startPlan. startPlan sends stepTarget to
 * WalkPunchRepository on the io scheduler and reads the answer on the main thread. On success it
 * hands the answer to the host activity when that activity is a PunchView. onDestroy closes the
 * dialog and drops the pending request.
 */
package com.norbefen.money.cn.walkpunch.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.telemetry.DisposableUtils
import app.telemetry.GoalTargetDialog
import app.telemetry.IoScheduler
import app.telemetry.MainScheduler
import app.telemetry.PunchView
import app.telemetry.ToastHelper
import com.norbefen.money.cn.R
import com.norbefen.money.cn.common.base.BaseFragment
import com.norbefen.money.cn.network.ApiException
import io.reactivex.disposables.CompositeDisposable

/**
 * 开始打卡计划页：显示每日目标步数，可改目标，点开始后创建 7 天计划并切到打卡页。
 */
class StartPunchPlanFragment : BaseFragment() {

    private val disposables = CompositeDisposable()
    /**
     * Starts at 6000 and is replaced in onViewCreated; the dialog's listener and showTarget both
     * share it.
     */
    private var stepTarget = 6000
    private var targetDialog: GoalTargetDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_start_punch_plan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 6000 is used both when the key is missing and when there are no arguments at all.
        stepTarget = arguments?.getInt(KEY_AIM_STEP, 6000) ?: 6000
        showTarget()
        view.findViewById<View>(R.id.iv_start_plan_back).setOnClickListener { activity?.finish() }
        view.findViewById<View>(R.id.tv_start_plan_target).setOnClickListener {
            // Any dialog already open is dismissed first, so repeated taps never stack dialogs.
            targetDialog?.dismiss()
            targetDialog = GoalTargetDialog(requireContext(), TAG).apply {
                setOnStepsChangedListener {
                    stepTarget = it
                    showTarget()
                }
                show()
            }
        }
        view.findViewById<View>(R.id.tv_start_plan).setOnClickListener { startPlan() }
    }

    private fun showTarget() {
        view?.findViewById<TextView>(R.id.tv_start_plan_target)?.text = getString(R.string.start_punch_plan_target, stepTarget)
    }

    private fun startPlan() {
        val button = view?.findViewById<View>(R.id.tv_start_plan) ?: return
        // The button stays disabled until the request answers, so a second tap cannot start a
        // second plan; both the success and the error branches enable it again.
        button.isEnabled = false
        val punchAgain = arguments?.getBoolean(KEY_PUNCH_AGAIN) ?: false
        DisposableUtils.add(disposables,
            app.telemetry.WalkPunchRepository.INSTANCE.startPlan(stepTarget).subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread()).subscribe({
                    button.isEnabled = true
                    (activity as? PunchView)?.showPunchFragment(punchAgain, it.hasNextPlan ?: false,
                        it.checkInTotalDays, it.checkIn, it.planInfo, it.punchRecords)
                }, {
                    it.printStackTrace()
                    button.isEnabled = true
                    // An ApiException with errorCode 74106 gets the punch_plan_conflict text; any
                    // other failure, network or not, gets network_error3.
                    if (it is ApiException && it.errorCode == 74106) {
                        ToastHelper.showToast(this, getString(R.string.punch_plan_conflict))
                    } else {
                        ToastHelper.showToast(this, getString(R.string.network_error3))
                    }
                }))
    }

    override fun onDestroy() {
        targetDialog?.dismiss()
        // clear() disposes the pending request, so its callbacks no longer reach the button or the
        // activity once the fragment is gone.
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "StartPunchPlan"
        private const val KEY_AIM_STEP = "aim_step"
        private const val KEY_APPLY_LATER = "apply_later"
        private const val KEY_PUNCH_AGAIN = "punch_again"
        private const val KEY_SOURCE = "source"

        fun newInstance(aimStep: Int, applyLater: Boolean, punchAgain: Boolean, activityResultLauncher: String?): StartPunchPlanFragment {
            return StartPunchPlanFragment().apply {
                arguments = bundleOf(
                    KEY_AIM_STEP to aimStep,
                    KEY_APPLY_LATER to applyLater,
                    KEY_PUNCH_AGAIN to punchAgain,
                    KEY_SOURCE to activityResultLauncher
                )
            }
        }
    }
}
