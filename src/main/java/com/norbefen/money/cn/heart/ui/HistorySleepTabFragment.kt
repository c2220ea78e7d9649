/*
 * Shows the sleep records from an activity-scoped SleepViewModel as a list, with a styled count
 * line above it, or an error message instead when the list is empty. onViewCreated attaches the
 * adapter, registers the observer on the view lifecycle and only then asks the view model to load,
 * so the observer is already in place when records arrive. Because the view model comes from
 * activityViewModels, other fragments of the same activity share these records.
 */
package com.norbefen.money.cn.heart.ui

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.norbefen.money.cn.R
import com.norbefen.money.cn.common.base.BaseFragment
import app.telemetry.ItemListAdapter
import app.telemetry.SleepSegment
import app.telemetry.SleepViewModel
import app.telemetry.StringDecryptor
import app.telemetry.ContextHelper
import kotlinx.android.synthetic.main.fragment_heart_history_tab.*

/**
 * 历史页-睡眠Tab
 */
class HistorySleepTabFragment : BaseFragment() {
    // Scoped to the hosting activity rather than this fragment, so the records outlive this
    // fragment's view.
    private val viewModel: SleepViewModel by activityViewModels()

    private val adapter = ItemListAdapter {
        handleSleepItem(it)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_heart_history_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.adapter = adapter
        viewModel.sleepRecords.observe(viewLifecycleOwner) {
            // A null value is ignored and leaves the views unchanged; only an empty list switches
            // to the error message.
            it ?: return@observe
            if (it.isEmpty()) {
                errorMsg.visibility = View.VISIBLE
                container.visibility = View.GONE
            } else {
                errorMsg.visibility = View.GONE
                container.visibility = View.VISIBLE
                dataCountText.text = SpannableStringBuilder().apply {
                    append(getString(R.string.heart_history_data_count_prefix))
                    val spans = listOf<Any>(
                        ForegroundColorSpan(Color.parseColor(StringDecryptor.decode(""))),
                        AbsoluteSizeSpan(15, true)
                    )
                    // For 7 records the text becomes prefix + "7" + suffix, and the spans run from
                    // start (the prefix length) to the length right after "7", so only the number
                    // gets the colour and the 15 dp size.
                    val start = length
                    val text = "${it.size}"
                    append(text)
                    // INCLUSIVE_EXCLUSIVE keeps text appended at the span's end outside it, so the
                    // suffix added next stays unstyled.
                    spans.forEach { tag ->
                        setSpan(tag, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    append(getString(R.string.heart_history_data_count_suffix))
                }.let { SpannedString(it) }
                adapter.submitList(it)
            }
        }
        viewModel.loadSleepRecords(ContextHelper.resolveContext(this))
    }

    private fun handleSleepItem(item: SleepSegment) {

    }

    companion object {
        /**
         * Takes no arguments, since the data comes from the shared view model.
         */
        fun newInstance(): HistorySleepTabFragment = HistorySleepTabFragment()
    }
}
