/*
 * Shows a four-slot body-measurement screen for a training plan, where the user sets waist and hip
 * values on two rulers for one record day. onCreate reads the item, item name and skip flag from
 * the launching intent, picks the day being edited, then colours and fills each slot from stored
 * measurements. The view arrays are indexed like recordDays, so slot i on screen always stands for
 * recordDays[i]. Saving stores both ruler values under currentDay in TrainingProgress, may open
 * the next item or a completion screen, and then closes the activity.
 */
package com.norbefen.money.cn.training.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.health.widget.BMISetInfoView
import com.norbefen.money.cn.training.bean.TrainingItem

import app.telemetry.AnalyticsLogger
import app.telemetry.BaseScreen
import app.telemetry.Logger8
import app.telemetry.StringDecryptor
import app.telemetry.TrainingNavigator
import app.telemetry.TrainingProgress

class TrainingBodyRecordActivity : BaseScreen(), View.OnClickListener {

    /**
     * Day 0 is put before the days of the pending items and only the first four entries are kept.
     * For example, pending days [7, 14, 21, 28] give [0, 7, 14, 21]. subList(0, 4) needs at least
     * three pending items.
     */
    private val recordDays by lazy {
        (arrayListOf(0) +
            TrainingProgress.getPendingItems().map { it.day }).subList(0, 4).toList()
    }

    private var itemName: String? = null
    private var trainingItem: TrainingItem? = null

    /**
     * The three view arrays share their slot order with recordDays, so isDeclaredActivity and
     * updateCurrentDayText can use one index for all of them.
     */
    private val titleDayViews by lazy {
        arrayOf(
            findViewById<TextView>(R.id.titleDay0),
            findViewById<TextView>(R.id.titleDay7),
            findViewById<TextView>(R.id.titleDay14),
            findViewById<TextView>(R.id.titleDay21)
        )
    }

    private val textValueDayViews by lazy {
        arrayOf(
            findViewById<TextView>(R.id.textValueDay0),
            findViewById<TextView>(R.id.textValueDay7),
            findViewById<TextView>(R.id.textValueDay14),
            findViewById<TextView>(R.id.textValueDay21)
        )
    }

    private val containerDayViews by lazy {
        arrayOf(
            findViewById<View>(R.id.containerDay0),
            findViewById<View>(R.id.containerDay7),
            findViewById<View>(R.id.containerDay14),
            findViewById<View>(R.id.containerDay21)
        )
    }


    /**
     * Stays 0 until onCreate computes it. It is the day that saveAndFinish stores measurements
     * under and the slot that gets highlighted.
     */
    private var currentDay: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_training_body_record)
        ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true).init()

        // A current day of -1 is treated as no progress, so day 0 is unlocked before the screen
        // reads any progress.
        if (TrainingProgress.getCurrentDay() == -1) {
            TrainingProgress.unlockDay(0)
        }


        itemName = intent.getStringExtra(StringDecryptor.decode(""))
        trainingItem = intent.getParcelableExtra(StringDecryptor.decode(""))
        trainingItem?.prepare()
        // When the launching intent has no such extra, the skip button stays visible.
        val allowSkip = intent.getBooleanExtra(StringDecryptor.decode(""), true)
        findViewById<TextView>(R.id.btnSkip)?.isVisible = allowSkip


        // Has to run before isDeclaredActivity, which compares every slot's day with currentDay.
        currentDay = computeCurrentDay()

        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener(this)
        findViewById<TextView>(R.id.btnSkip)?.setOnClickListener(this)
        findViewById<TextView>(R.id.btnSave)?.setOnClickListener(this)
        findViewById<View>(R.id.containerDay0)?.setOnClickListener(this)
        findViewById<View>(R.id.containerDay7)?.setOnClickListener(this)
        findViewById<View>(R.id.containerDay14)?.setOnClickListener(this)
        findViewById<View>(R.id.containerDay21)?.setOnClickListener(this)

        // A ruler change only updates the current slot's label. Nothing is stored until save or
        // skip.
        findViewById<BMISetInfoView>(R.id.waistSetInfoView)?.setOnValueChangedListener {
            updateCurrentDayText()
        }
        findViewById<BMISetInfoView>(R.id.hipSetInfoView)?.setOnValueChangedListener {
            updateCurrentDayText()
        }

        isDeclaredActivity()

        // Counts the slots that isDeclaredActivity enabled: the current slot plus slots with both
        // values stored. So it has to run after that call.
        val enableNum = containerDayViews.filter { it.isEnabled }.size

        //埋点
        AnalyticsLogger.INSTANCE.logNameCount(
            StringDecryptor.decode(
                if (itemName == StringDecryptor.decode("")) {
                    ""
                } else {
                    ""
                }
            ), enableNum
        )
        Logger8.log(
            StringDecryptor.decode("") + itemName
                + StringDecryptor.decode("") + trainingItem
                + StringDecryptor.decode("") + currentDay
        )
    }

    /**
     * Each slot ends in one of three states. The current day gets the highlight colours and seeds
     * both rulers from storage, using 80 for waist and 99 for hip when -1 is stored. Any other day
     * with both values stored shows them as truncated integers, so 82.7 and 101.2 show "82  101",
     * and stays enabled. The rest show the placeholder text and are disabled. The current slot's
     * text is not set here; it is written once a ruler value changes.
     */
    private fun isDeclaredActivity() {
        for ((index, day) in recordDays.withIndex()) {
            var waist = TrainingProgress.getMeasurement(day)
            var hip = TrainingProgress.getOtherMeasurement(day)
            if (day == currentDay) {
                titleDayViews[index]!!.setTextColor(Color.parseColor(StringDecryptor.decode("")))
                textValueDayViews[index]!!.setTextColor(Color.parseColor(StringDecryptor.decode("")))
                findViewById<BMISetInfoView>(R.id.waistSetInfoView)?.apply {
                    waist = if (waist == -1.0F) 80.0F else waist
                    setRulerCurrent(waist)
                }
                findViewById<BMISetInfoView>(R.id.hipSetInfoView)?.apply {
                    hip = if (hip == -1.0F) 99.0F else hip
                    setRulerCurrent(hip)
                }
                containerDayViews[index]!!.isEnabled = true
            } else if (waist != -1F && hip != -1F) {
                titleDayViews[index]!!.setTextColor(Color.parseColor(StringDecryptor.decode("")))
                textValueDayViews[index]!!.setTextColor(Color.parseColor(StringDecryptor.decode("")))
                textValueDayViews[index]!!.text = "${waist.toInt()}  ${hip.toInt()}"
                containerDayViews[index]!!.isEnabled = true
            } else {
                titleDayViews[index]!!.setTextColor(Color.parseColor(StringDecryptor.decode("")))
                textValueDayViews[index]!!.setTextColor(Color.parseColor(StringDecryptor.decode("")))
                textValueDayViews[index]!!.text = StringDecryptor.decode("")
                containerDayViews[index]!!.isEnabled = false
            }
        }
    }

    /**
     * If currentDay is not one of recordDays, indexFirst gives -1 and no label is updated.
     */
    private fun updateCurrentDayText() {
        val index = recordDays.indexOfFirst { it == currentDay }
        if (index != -1) {
            textValueDayViews[index]!!.text = "${getWaistValue().toInt()}  ${getHipValue().toInt()}"
            Logger8.log(
                StringDecryptor.decode("") + recordDays[index]
                    + StringDecryptor.decode("") + getWaistValue()
                    + StringDecryptor.decode("") + getHipValue()
            )
        }
    }

    /**
     * The finishing check stops a second run once finish has been called. Both buttons are
     * disabled before storing so a quick second tap cannot start another save.
     */
    private fun saveAndFinish() {
        if (isFinishing || isDestroyed) return


        findViewById<TextView>(R.id.btnSkip)?.isEnabled = false
        findViewById<TextView>(R.id.btnSave)?.isEnabled = false


        TrainingProgress.setMeasurement(currentDay, getWaistValue())
        TrainingProgress.setOtherMeasurement(currentDay, getHipValue())



        // On day 0, a next screen opens only for special training that has an item. For other
        // items the activity just closes.
        if (currentDay == 0) {
            if (isSpecialTraining() && trainingItem != null) {
                val item = trainingItem!!
                TrainingNavigator.openItem(this, item, itemName)
                Logger8.log(
                    StringDecryptor.decode("") + itemName
                        + StringDecryptor.decode("") + item
                )
            }
        } else {
            // A day that is already done yields no next item unless the training is special.
            // Otherwise the item found for currentDay is marked done, gets a start time and opens
            // the completion screen.
            val nextItem =
                if (!isSpecialTraining() && TrainingProgress.isDone(currentDay)) {
                    null
                } else {
                    TrainingProgress.findItem(currentDay)
                }
            if (nextItem != null) {
                TrainingProgress.setDone(nextItem.day, true)
                TrainingProgress.recordStartTime(nextItem.day)
                TrainingNavigator.openComplete(this, nextItem, itemName)
                Logger8.log(
                    StringDecryptor.decode("") + itemName
                        + StringDecryptor.decode("") + nextItem
                )
            }
        }

        // The activity closes whether or not a next screen was opened.
        finish()


        findViewById<TextView>(R.id.btnSkip)?.isEnabled = true
        findViewById<TextView>(R.id.btnSave)?.isEnabled = true
    }

    /**
     * Example in the else branch with recordDays [0, 7, 14, 21]: nextDay 10 gives index (9/7)+1 =
     * 2. Slot 2 holds 14, which is greater than 10, so the previous slot gives 7. nextDay 14 gives
     * index 2 and 14. nextDay 0 gives -1/7 = 0, so index 1 holds 7, which is greater than 0, and
     * the fallback gives 0.
     */
    private fun computeCurrentDay(): Int {
        // With no current day or no stored measurements, editing starts at day 0.
        if (TrainingProgress.getCurrentDay() == -1 || !TrainingProgress.hasMeasurements()) return 0

        return if (isSpecialTraining() && TrainingProgress.isComplete()) {
            // For special training that is complete, the item's own day is used only if it is one
            // of the four record days; otherwise day 0 is used.
            trainingItem?.day?.takeIf { it in recordDays } ?: 0
        } else {
            val nextDay = TrainingProgress.getNextDay()
            // Prefer the record slot after the week of nextDay, else fall back to the previous slot
            val index = ((nextDay - 1) / 7) + 1
            recordDays.getOrNull(index)?.takeIf { it <= nextDay }
                ?: recordDays.getOrNull((index - 1).coerceAtLeast(0))
                ?: 0
        }
    }

    private fun isSpecialTraining(): Boolean {
        return itemName == StringDecryptor.decode("") ||
            itemName == StringDecryptor.decode("") ||
            itemName == StringDecryptor.decode("") ||
            itemName == StringDecryptor.decode("") ||
            itemName == StringDecryptor.decode("")
    }

    /**
     * The fallbacks of 80 and 99 match the defaults that isDeclaredActivity seeds into the rulers.
     */
    private fun getWaistValue(): Float = findViewById<BMISetInfoView>(R.id.waistSetInfoView)?.getValue() ?: 80f

    private fun getHipValue(): Float = findViewById<BMISetInfoView>(R.id.hipSetInfoView)?.getValue() ?: 99f

    /**
     * Opens a list screen only for one specific item name. For every other name, back just closes.
     */
    private fun trackSkipIfNeeded() {
        if (itemName == StringDecryptor.decode("")) {
            TrainingNavigator.openList(this, StringDecryptor.decode(""))
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                trackSkipIfNeeded()
                AnalyticsLogger.INSTANCE.logDetail(StringDecryptor.decode(""))
                finish()
            }

            // Skip and save both store the current ruler values through saveAndFinish; they differ
            // only in the analytics event logged.
            R.id.btnSkip -> {
                saveAndFinish()
                AnalyticsLogger.INSTANCE.logSkip()
            }

            R.id.btnSave -> {
                saveAndFinish()
                // Turns the day into a week number, so 14 gives 2 and 0 gives 0. The values are
                // read from the rulers after saveAndFinish has already called finish.
                val day = currentDay / 7
                AnalyticsLogger.INSTANCE.logIdValues(
                    day,
                    getWaistValue(), getHipValue()
                )
            }

            R.id.containerDay0 -> {
                AnalyticsLogger.INSTANCE.logView()
            }

            R.id.containerDay7 -> {
                AnalyticsLogger.INSTANCE.logTap()
            }

            R.id.containerDay14 -> {
                AnalyticsLogger.INSTANCE.logShow()
            }

            R.id.containerDay21 -> {
                AnalyticsLogger.INSTANCE.logExit()
            }
        }
    }

    companion object {
        /**
         * The extra keys here must match the ones onCreate reads. A null context starts nothing,
         * and allowSkip defaults to true.
         */
        fun start(context: Context?, allowSkip: Boolean = true, item: TrainingItem?, itemName: String?) {
            context?.let {
                Intent(it, TrainingBodyRecordActivity::class.java).apply {
                    putExtra(StringDecryptor.decode(""), itemName)
                    putExtra(StringDecryptor.decode(""), item)
                    putExtra(StringDecryptor.decode(""), allowSkip)
                }.also { i ->
                    it.startActivity(i)
                }
            }
        }
    }

    override fun onBackPressed() {
        // The analytics event is logged after the default back handling has run.
        super.onBackPressed()
        AnalyticsLogger.INSTANCE.logDetail(StringDecryptor.decode(""))
    }
}
