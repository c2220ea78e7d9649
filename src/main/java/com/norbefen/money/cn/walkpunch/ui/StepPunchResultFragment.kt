/*
 * Shows the summary page of a step punch plan and lets the user restart the plan or share the
 * result. initParams reads the start date, day count, step target and punch records from the
 * arguments, then refreshInfo fills every view from that state. onClick routes the buttons.
 * requestCheckIn calls WalkPunchRepository on the IO scheduler and hands the result to the hosting
 * PunchView. Subscriptions live in disposables until onDestroy clears them. newInstance must
 * create the fragment so that initParams finds its arguments.
 */
package com.norbefen.money.cn.walkpunch.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.common.base.BaseFragment
import com.norbefen.money.cn.network.ApiException
import com.norbefen.money.cn.recording.ui.widget.BebasTextView
import com.norbefen.money.cn.walkpunch.bean.PunchRecord
import com.norbefen.money.cn.walkpunch.widget.StepCheckInLayout2
import java.util.Calendar
import app.telemetry.AppConfig3
import app.telemetry.DateUtils3
import app.telemetry.DeviceInfo4
import io.reactivex.disposables.CompositeDisposable
import app.telemetry.DisposableUtils
import app.telemetry.PunchEventReporter
import app.telemetry.IoScheduler
import app.telemetry.Labeled
import app.telemetry.Logger8
import app.telemetry.MainScheduler
import app.telemetry.PunchView
import app.telemetry.WalkPunchRepository
import app.telemetry.ToastHelper

@Labeled("PunchResultPage")
class StepPunchResultFragment : BaseFragment(), View.OnClickListener {

    /**
     * Filled only by initParams from the arguments; null when no list was passed, which every
     * reader treats as zero records.
     */
    var punchRecords: MutableList<PunchRecord>? = null
        private set
    private var date: String? = ""
    /**
     * Lazy, so the sum is fixed on first read; it must not be read before initParams sets
     * punchRecords or it stays 0.
     */
    val stepTotal by lazy {
        var total = 0
        punchRecords?.forEach { record ->
            total += record.steps
        }
        total
    }
    /**
     * Nullable because arguments may be absent; readers fall back to 0 with the elvis operator.
     */
    private var targetSteps: Int? = 0
    private var totalDays = 0
    /**
     * Host activity as PunchView; stays null when the host does not implement it, and then every
     * callback call is skipped.
     */
    private var callback: PunchView? = null
    /**
     * Holds the startPlan subscription so onDestroy can dispose it before it touches a dead view.
     */
    private val disposables = CompositeDisposable()

    override fun onPrepareLoad() {
        super.onPrepareLoad()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Picks up the host only if it implements PunchView; onDetach drops it again so no detached
     * activity is kept.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PunchView) {
            callback = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    /**
     * Each branch reports an event through PunchEventReporter before acting; unknown ids and a
     * null view fall through and do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.happy.walk.health.money.R.id.xw -> {
                PunchEventReporter.INSTANCE.reportScreen("")
                activity?.onBackPressed()
            }

            com.happy.walk.health.money.R.id.at7 -> {
                PunchEventReporter.INSTANCE.reportCode((targetSteps ?: 0))
                requestCheckIn()
            }

            com.happy.walk.health.money.R.id.at8 -> {
                PunchEventReporter.INSTANCE.reportInfo((punchRecords?.size ?: 0).toString())
                // Passes the derived figures, not the raw list: start and end date text, target,
                // total, integer average and record count.
                WalkPunchResultShareActivity.Starter.launch(requireContext(), getStartDateText(), getEndDateText(), (targetSteps ?: 0), stepTotal, getAverageSteps(), (punchRecords?.size ?: 0))
            }
        }
    }

    /**
     * Without a network connection it shows a toast and never calls the repository.
     */
    private fun requestCheckIn() {
        if (!DeviceInfo4.isNetworkConnected(requireContext())) {
            ToastHelper.showToast(this, getString(R.string.network_error3))
            return
        }
        // Disables the button while the request is in flight so further taps are ignored; both
        // result paths enable it again.
        requireView().findViewById<TextView>(R.id.tv_checkin_again)!!.isEnabled = false
        DisposableUtils.add(disposables,
                WalkPunchRepository.INSTANCE.startPlan((targetSteps ?: 0)).subscribeOn(IoScheduler.io()).observeOn(
                        MainScheduler.mainThread()).subscribe({
                    requireView().findViewById<TextView>(R.id.tv_checkin_again)!!.isEnabled = true
                    // hasNextPlan defaults to false when the response leaves it null; the other
                    // fields go to the host unchanged.
                    callback?.showPunchFragment(true, it.hasNextPlan
                            ?: false, it.checkInTotalDays, it.checkIn, it.planInfo, it.punchRecords)
                }, {
                    it.printStackTrace()
                    requireView().findViewById<TextView>(R.id.tv_checkin_again)!!.isEnabled = true
                    // Only an ApiException with errorCode 74106 shows a toast; every other failure
                    // just logs the stack trace and re-enables the button.
                    if (it is ApiException) {
                        if (it.errorCode == 74106) {
                            ToastHelper.showToast(this, getString(R.string.punch_plan_conflict))
                        }
                    }
                }))
    }

    /**
     * Integer division truncates, e.g. 10000 steps over 3 records gives 3333; with no records it
     * returns 0 instead of dividing.
     */
    private fun getAverageSteps(): Int {
        var average = 0
        if ((punchRecords?.size ?: 0) > 0) {
            average = stepTotal / (punchRecords?.size ?: 1)
        }
        return average
    }

    private fun getStartDateText(): String {
        var out = ""
        date?.let {
            DateUtils3.instance.parseDate(it)?.let {
                out = DateUtils3.instance.formatDateShort(it.time)?.toString() ?: ""
            }
        }
        return out
    }

    /**
     * Adds totalDays to the parsed start date, e.g. a 7 day plan starting on the 1st gives the
     * 8th; an unparsable or null date yields an empty string.
     */
    private fun getEndDateText(): String {
        var out = ""
        date?.let {
            DateUtils3.instance.parseDate(it)?.let {
                val cal = Calendar.getInstance()
                cal.timeInMillis = it.time
                cal.add(Calendar.DAY_OF_YEAR, totalDays)
                out = DateUtils3.instance.formatDateShort(cal.timeInMillis)?.toString() ?: ""
            }
        }
        return out
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_step_checkin_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this).statusBarColorInt(Color.parseColor("")).statusBarDarkFont(true).fitsSystemWindows(true).init()
        initParams()
    }

    private fun initParams() {
        date = arguments?.getString("")
        // The 7 applies only when there are no arguments at all; Bundle.getInt returns 0 for a
        // missing key.
        totalDays = arguments?.getInt("") ?: 7
        // 6000 is the value when the key is missing; with no arguments the result is null.
        targetSteps = arguments?.getInt("", 6000)
        punchRecords = arguments?.getParcelableArrayList("")
        requireView().findViewById<ImageView>(R.id.iv_back)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_checkin_again)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_checkin_other_share)?.setOnClickListener(this)
        refreshInfo(date, punchRecords)
        // The callback is bound to this fragment's lifecycle, so it is removed when the fragment
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            PunchEventReporter.INSTANCE.reportScreen("")
            activity?.onBackPressed()
        }
    }

    private fun reportStats() {
        PunchEventReporter.INSTANCE.reportEventWithRange((punchRecords?.size ?: 0).toString(), (targetSteps
                ?: 0), getAverageSteps())
    }

    /**
     * Must run after initParams, because it reads totalDays, targetSteps and punchRecords through
     * the helper methods as well as its parameters.
     */
    private fun refreshInfo(startDate: String?, list: MutableList<PunchRecord>?) {
        // Each cell tap on the check-in layout is forwarded to the host with its index, status and
        // steps.
        requireView().findViewById<StepCheckInLayout2>(R.id.scl_checkin)?.setCheckList(startDate, list, targetSteps) { index, status, steps ->
            callback?.showPunchResult(index, status, steps, true)
        }

        // Shows the days punched, capped at the plan length, e.g. 7 days with 5 records shows 5
        // and with 9 records shows 7.
        requireView().findViewById<BebasTextView>(R.id.step_checkin_total)?.text = (totalDays - getRemainingDays()).toString()
        if (getRemainingDays() > 0) {
            requireView().findViewById<TextView>(R.id.tv_step_checkin_tips)?.text = if ((list?.size
                            ?: 0) == 0) getString(R.string.checkin_allno_tips) else getString(R.string.checkin_no_tips)
            requireView().findViewById<ImageView>(R.id.iv_step_checkin_head)?.setBackgroundResource(R.drawable.ic_step_checkin_no)
        } else {
            requireView().findViewById<TextView>(R.id.tv_step_checkin_tips)?.text = getString(R.string.checkin_ok_tips)
            requireView().findViewById<ImageView>(R.id.iv_step_checkin_head)?.setBackgroundResource(R.drawable.ic_step_checkin_ok)
        }

        // With no records the share button is hidden and the restart button is drawn solid red
        // with white text.
        if ((list?.size ?: 0) == 0) {
            requireView().findViewById<TextView>(R.id.tv_checkin_other_share)!!.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_checkin_again)?.setBackgroundResource(R.drawable.bg_red_r25)
            requireView().findViewById<TextView>(R.id.tv_checkin_again)?.setTextColor(Color.WHITE)
        } else {
            // With records, the share button is visible only when AppConfig3.INSTANCE.isFlagA() is
            // true, and the restart button switches to the outlined style.
            requireView().findViewById<TextView>(R.id.tv_checkin_other_share)!!.visibility = if (AppConfig3.INSTANCE.isFlagA()) View.VISIBLE else View.GONE
            requireView().findViewById<TextView>(R.id.tv_checkin_again)?.setBackgroundResource(R.drawable.bg_red_line_r25)
            requireView().findViewById<TextView>(R.id.tv_checkin_again)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_main))
        }
        reportStats()
        requireView().findViewById<BebasTextView>(R.id.step_checkin_average)?.text = getAverageSteps().toString()
        requireView().findViewById<BebasTextView>(R.id.step_checkin_total_step)?.text = stepTotal.toString()
        //最快的一天
        if ((list?.size ?: 0) == 0) {
            requireView().findViewById<BebasTextView>(R.id.step_checkin_fast_date)?.text = ""
        } else {
            // Finds the record with the most steps in one pass and shows its step count.
            var maxRecord: PunchRecord? = null
            list?.forEach {
                if (maxRecord == null) {
                    maxRecord = it
                } else {
                    // The strict comparison keeps the first of equal maxima, e.g. 8000, 9000, 9000
                    // keeps the first 9000.
                    if ((maxRecord?.steps ?: 0) < it.steps) {
                        maxRecord = it
                    }
                }
                Logger8.log("" + it.steps)
            }
            Logger8.log("" + (maxRecord?.steps ?: 0))
            requireView().findViewById<BebasTextView>(R.id.step_checkin_fast_date)?.text = "${maxRecord?.steps ?: 0}"
        }
    }

    /**
     * Clamped at zero, so extra records never make it negative, e.g. 7 days and 5 records gives 2,
     * and 9 records gives 0.
     */
    private fun getRemainingDays(): Int {
        val days = totalDays - (punchRecords?.size ?: 0)
        return if (days >= 0) days else 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Clears pending subscriptions before the base teardown so no result reaches the view after
     * destruction.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        /**
         * Packs the four values into arguments, which survive recreation and are read back by
         * initParams.
         */
        fun newInstance(date: String, totalDays: Int, targetSteps: Int, records: MutableList<PunchRecord>): StepPunchResultFragment {
            return StepPunchResultFragment().apply {
                arguments = bundleOf("" to date, "" to totalDays, "" to targetSteps, "" to records)
            }
        }
    }
}
