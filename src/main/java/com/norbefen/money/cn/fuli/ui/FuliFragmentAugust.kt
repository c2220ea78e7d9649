package com.norbefen.money.cn.fuli.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.telemetry.ActivityUtils
import app.telemetry.DeviceInfo4
import app.telemetry.FuliCoinViewModel
import app.telemetry.FuliStatsReporter
import app.telemetry.FuliTaskAdapter
import app.telemetry.JoinPoint2
import app.telemetry.StringDecryptor
import com.norbefen.money.cn.R
import com.norbefen.money.cn.common.base.BaseFragment
import com.norbefen.money.cn.fuli.bean.FuliTask
import com.norbefen.money.cn.main.ui.MainStrategyActivity

/**
 * The welfare tab of the main screen: the welfare tasks of [FuliCoinViewModel] (shared with the home tab through the
 * activity), each claimed here once it has a reward waiting; the welfare-ticket and task-centre entries, the strategy
 * page, and the network error page that reloads on a tap.
 */
class FuliFragmentAugust : BaseFragment() {

    internal val fuliViewModel by activityViewModels<FuliCoinViewModel>()

    /** The task view whose claim is under way: off until the answer comes. */
    internal var pendingView: View? = null

    internal val mainHandler = Handler(Looper.getMainLooper())

    private val taskAdapter = FuliTaskAdapter { view, task -> onTaskClick(view, task) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_fuli_august, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.fuli_task_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = taskAdapter
        }
        view.findViewById<View>(R.id.fuli_quan_entry).setOnClickListener(InitFuLiQuanClickListener(this))
        view.findViewById<View>(R.id.fuli_top_right_entry).setOnClickListener { InitFragTopRightEntryClick(it) }
        view.findViewById<View>(R.id.fuli_strategy_btn).setOnClickListener { handleStrategyClick(this, it, null) }
        view.findViewById<View>(R.id.fuli_network_error).setOnClickListener(ViewCreatedClickListener(this))

        fuliViewModel.taskList.observe(viewLifecycleOwner) { tasks ->
            view.findViewById<View>(R.id.fuli_network_error).isVisible = tasks == null
            taskAdapter.submitList(tasks)
        }
        fuliViewModel.completeResult.observe(viewLifecycleOwner) { result ->
            result.take()?.let { LoadDataLambda2(this).invoke(it) }
        }
    }

    override fun onLazyLoad(firstLaunch: Boolean) {
        super.onLazyLoad(firstLaunch)
        showNetworkState()
    }

    /** Without a network the error page stays up; with one, the tasks load again. */
    fun showNetworkState() {
        val connected = DeviceInfo4.isNetworkConnected(requireContext())
        view?.findViewById<View>(R.id.fuli_network_error)?.isVisible = !connected
        if (connected) {
            fuliViewModel.loadTasks()
        }
    }

    private fun onTaskClick(view: View, task: FuliTask) {
        FuliStatsReporter.INSTANCE.reportTask(task)
        when (task.state) {
            FuliTask.State.GET_REWARD -> {
                pendingView = view
                view.isEnabled = false
                fuliViewModel.completeTask(task.taskId, task.title, task.reward, false, task.type)
            }
            FuliTask.State.IDLE -> ActivityUtils.navigate(this, task.taskCode, false, StringDecryptor.decode(""))
            else -> {
            }
        }
    }

    override fun onDestroyView() {
        mainHandler.removeCallbacksAndMessages(null)
        pendingView = null
        super.onDestroyView()
    }

    companion object {
        /** The strategy entry: opens the page that tells how to earn. */
        @JvmStatic
        fun handleStrategyClick(fragment: FuliFragmentAugust, view: View?, joinPoint: JoinPoint2?) {
            MainStrategyActivity.start(fragment.requireContext(), StringDecryptor.decode(""))
        }
    }
}
