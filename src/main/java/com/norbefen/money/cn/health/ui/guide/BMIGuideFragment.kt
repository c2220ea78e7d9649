/*
 * A guide step screen for height, weight and bmi. When data is initialised, the bmi view restores
 * its previous values. Tapping next reports the view's current record to analytics and saves it
 * through that same view. It then notifies the listener registry.
 */
package com.norbefen.money.cn.health.ui.guide

import android.view.View
import app.telemetry.EventTracker3
import app.telemetry.ListenerRegistry
import app.telemetry.FragmentSetBase
import app.telemetry.PageMarker
import app.telemetry.StatureRecordSaver
import app.telemetry.StringDecryptor
import com.norbefen.money.cn.R
import com.norbefen.money.cn.common.base.mvp.BaseStepFragment
import kotlinx.android.synthetic.main.fragment_health_guide_bmi.*

class BMIGuideFragment: BaseStepFragment<FragmentSetBase>(), PageMarker {

    // Created lazily; not read anywhere in this screen
    private val recordStatureRepository by lazy { StatureRecordSaver() }

    override fun createPresenter(): FragmentSetBase = FragmentSetBase()

    override fun onFirstLoad() {
        super.onFirstLoad()
        EventTracker3.instance.reportBmiGuideShown()
    }

    override fun getLayoutId(): Int = R.layout.fragment_health_guide_bmi

    override fun initData() {
        // The safe call skips the restore when the view is not available.
        bv_bmi?.restoreLastValues()
    }

    override fun initView(view: View) {
    }

    override fun initListeners() {
        btn_finish_bmi_next.setOnClickListener(NextClickListener(this))
    }


    class NextClickListener(val fragment: BMIGuideFragment) : View.OnClickListener {

        override fun onClick(it: View) {
            EventTracker3.instance.reportBmiGuideNextClicked()
            // The save call finishes before listeners are notified, so they run after the record
            // has been handed to the view.
            fragment.saveBmiRecord()
            ListenerRegistry.INSTANCE.notifyListener()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    private fun saveBmiRecord() {
        // The record is read once, so the analytics report and the save get the same height,
        // weight and bmi.
        val bmiRecord = bv_bmi.smbmi
        EventTracker3.instance.reportBmi(StringDecryptor.decrypt(""), bmiRecord.heightInCm,
            bmiRecord.weightInKg, bmiRecord.bmi)
        bv_bmi.saveSMBMI(bmiRecord)
    }

}
