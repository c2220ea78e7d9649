/*
 * Shows one tab of heart history: the view model shared with the hosting activity supplies a list,
 * and the fragment either shows an error message when that list is empty or fills a count line and
 * a RecyclerView. The tab index comes from the arguments bundle that newInstance fills, and it
 * sets the adapter's view type before the adapter is attached. Tapping a row goes through
 * openHeartResult to HeartResultActivity.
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
import com.norbefen.money.cn.heart.bean.HeartData

import app.telemetry.HeartDetailViewModelFactory
import app.telemetry.HeartHistoryViewModel
import app.telemetry.HeartListAdapter
import app.telemetry.StringDecryptor

import kotlinx.android.synthetic.main.fragment_heart_history_tab.*

class HeartHistoryTabFragment : BaseFragment() {
    // Stays 0 until onViewCreated reads it from the arguments; 0 is also the fallback when there
    // are no arguments or the key is absent.
    private var tabPosition = 0
    private val adapter = HeartListAdapter(::openHeartResult)
    // Scoped to the activity, so every tab in the same activity observes one HeartHistoryViewModel
    // instance built by the shared factory.
    private val heartHistoryViewModel: HeartHistoryViewModel by activityViewModels { HeartDetailViewModelFactory.INSTANCE }

    private fun openHeartResult(data: HeartData) {
        HeartResultActivity.LAUNCHER.launch(context, data, StringDecryptor.decrypt(""))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_heart_history_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabPosition = arguments?.getInt(StringDecryptor.decrypt("")) ?: 0
        // Set before the adapter is attached, so rows bound for the first list already use this
        // tab's view type.
        adapter.setViewType(tabPosition)
        recyclerView.adapter = adapter
        // A null value changes nothing and leaves the last shown state in place; an empty list
        // hides the container and shows errorMsg.
        heartHistoryViewModel.heartList.observe(viewLifecycleOwner) { list ->
            if (list != null) {
                if (list.isEmpty()) {
                    errorMsg.visibility = View.VISIBLE
                    container.visibility = View.GONE
                } else {
                    errorMsg.visibility = View.GONE
                    container.visibility = View.VISIBLE
                    // The count text is prefix, size, then suffix, with only the number recoloured
                    // and set to 15dp; for example, a 7-item list shows the prefix, a styled 7,
                    // then the suffix.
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
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores the tab position in the arguments bundle so it survives fragment re-creation;
         * onViewCreated reads it back into tabPosition.
         */
        fun newInstance(position: Int): HeartHistoryTabFragment {
            val fragment = HeartHistoryTabFragment()
            val args = Bundle()
            args.putInt(StringDecryptor.decrypt(""), position)
            fragment.arguments = args
            return fragment
        }
    }
}
