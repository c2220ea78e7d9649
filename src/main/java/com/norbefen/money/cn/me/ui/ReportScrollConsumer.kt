/*
 * Reacts to each ReportType from an Rx stream by scrolling the content to the top and pointing a
 * hand dialog at the matching report entry. The type's key selects the motion report entry or the
 * weekly report entry; any other key only scrolls. Positioning is deferred with post, so the
 * entry's x and width are read after layout. Only the motion dialog gets a click action.
 */
package com.norbefen.money.cn.me.ui

import android.widget.ScrollView
import app.telemetry.ActivityUtils
import io.reactivex.functions.Consumer
import app.telemetry.ContextHelper
import app.telemetry.ReportHandDialog
import app.telemetry.StringDecryptor
import app.telemetry.TimeFormat
import app.telemetry.UiHelper
import com.norbefen.money.cn.R
import com.norbefen.money.cn.report.bean.ReportType
import com.norbefen.money.cn.widget.ImageTextLayout

internal class ReportScrollConsumer(private val fragment: MeFragmentNew) : Consumer<ReportType> {

    override fun accept(type: ReportType) {
        showReportPopup(type)
    }

    // Scrolls to the top and points a hand dialog at the matching report entry.
    private fun showReportPopup(type: ReportType) {
        val sv = fragment.view?.findViewById<ScrollView>(R.id.sv_me_content)
        // Scrolling happens before the deferred position read, so the anchor reflects the scrolled
        // layout.
        sv?.fullScroll(ScrollView.FOCUS_UP)
        val reportView: ImageTextLayout?
        when (type.type) {
            StringDecryptor.decode("") -> {
                reportView = fragment.view?.findViewById(R.id.ll_motion_report)
                reportView?.post {
                    val context = ContextHelper.resolveContext(fragment)
                    // The anchor is the entry's centre plus 16 dp, and width / 2 is integer
                    // division. For example, x 100 px, width 201 px and density 2 give 100 + 100 +
                    // 32 = 232 px.
                    val pos =
                            reportView.x + reportView.width / 2 + UiHelper.dpToPx(
                                    fragment, 16f
                            )
                    val rhd = ReportHandDialog(
                            context, pos, 0, 4, null
                    )
                    // A tap on the dialog opens a page using the dialog's own context, with the
                    // current formatted time as the last argument.
                    rhd.clickAction = {
                        ActivityUtils.openPage(
                                rhd.context,
                                StringDecryptor.decode(""),
                                false,
                                TimeFormat.formatNow()
                        )
                    }
                    rhd.show()
                }
            }
            StringDecryptor.decode("") -> {
                reportView = fragment.view?.findViewById(R.id.ll_weekly_report)
                reportView?.post {
                    val context = ContextHelper.resolveContext(fragment)
                    // Uses the same anchor as the motion case, but sets no click action.
                    val pos = reportView.x + reportView.width / 2 + UiHelper.dpToPx(fragment, 16f)
                    val rhd = ReportHandDialog(
                            context, pos, 0, 4, null
                    )
                    rhd.show()
                }
            }
        }
    }
}
