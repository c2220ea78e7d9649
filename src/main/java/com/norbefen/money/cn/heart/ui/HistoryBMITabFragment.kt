/*
 * Shows the BMI history tab with the heart-history layout: it observes the history LiveData of the
 * activity-scoped StatureViewModel. An empty list brings up the error message, and any other list
 * fills the count line and the RecyclerView. The observer is registered before queryBmiList runs.
 * Rows are drawn by SmbmiListAdapter, with handleBmiData as its row callback.
 */
package com.norbefen.money.cn.heart.ui

import android.graphics.Color
import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.fragment.app.activityViewModels

import com.norbefen.money.cn.R
import com.norbefen.money.cn.common.base.BaseFragment
import com.norbefen.money.cn.recording.model.bean.SMBMI

import app.telemetry.SmbmiListAdapter
import app.telemetry.StatureViewModel
import app.telemetry.StringDecryptor

import kotlinx.android.synthetic.main.fragment_heart_history_tab.*

class HistoryBMITabFragment : BaseFragment() {
    private val adapter = SmbmiListAdapter(::handleBmiData)
    // Activity-scoped with the default factory, so other fragments of the same activity share this
    // StatureViewModel and its history.
    private val bmiViewModel by activityViewModels<StatureViewModel>()

    private fun handleBmiData(data: SMBMI) {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflates the same layout as the heart tab, so the synthetic ids used below
        // (recyclerView, errorMsg, container, dataCountText) refer to that layout's views.
        return inflater.inflate(R.layout.fragment_heart_history_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.adapter = adapter
        // Null values are skipped; an empty list swaps the container for errorMsg.
        bmiViewModel.history.observe(viewLifecycleOwner) { list ->
            if (list != null) {
                if (list.isEmpty()) {
                    errorMsg.visibility = View.VISIBLE
                    container.visibility = View.GONE
                } else {
                    errorMsg.visibility = View.GONE
                    container.visibility = View.VISIBLE
                    // Same count line as the heart tab: the list size, for example 12, sits
                    // between the prefix and suffix strings and gets its own colour and a 15dp
                    // size.
                    dataCountText.text = buildSpannedString {
                        append(getString(R.string.heart_history_data_count_prefix))
                        inSpans(
                            ForegroundColorSpan(Color.parseColor(StringDecryptor.decrypt(""))),
                            AbsoluteSizeSpan(15, true)
                        ) {
                            append(list.size.toString())
                        }
                        append(getString(R.string.heart_history_data_count_suffix))
                    }
                    adapter.submitList(list)
                }
            }
        }
        // Loading starts each time the view is created, after the observer is in place.
        bmiViewModel.queryBmiList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Takes no arguments, because this tab has no position to restore.
         */
        fun newInstance(): HistoryBMITabFragment {
            return HistoryBMITabFragment()
        }
    }
}
