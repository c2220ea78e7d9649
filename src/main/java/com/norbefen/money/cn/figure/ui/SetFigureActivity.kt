/*
 * Hosts a screen where height, weight and target weight are set on three ruler views and a record
 * day is picked, then read back as an SMBMI when recording. onCreate builds the rulers in initView
 * before calling the presenter, whose setBmi callback fills them. getBmi reads them back and
 * merges the picked day with the current time of day. Small listener classes route the close,
 * record and date taps back here. start opens the screen with a bottom slide and carries the start
 * name in the intent.
 */
package com.norbefen.money.cn.figure.ui

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import app.telemetry.BaseScreen
import app.telemetry.BmiBridge
import app.telemetry.BmiContract
import app.telemetry.RulerContract
import app.telemetry.RulerPresenter
import app.telemetry.StatureRecordSaver
import app.telemetry.StringDecryptor
import app.telemetry.UnitUtils
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.recording.model.bean.SMBMI
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * To record stature in bmi index.
 */
class SetFigureActivity : BaseScreen(), BmiContract.BmiHolder {
    /**
     * Called as a BmiHolder, with every ruler set using the flag true. A target weight equal to
     * the notValidValue sentinel is shown as 60 kg, and its pound value comes from
     * UnitUtils.kgToLb.
     */
    override fun setBmi(bmi: SMBMI) {
        mHeightInfo?.setState(bmi.heightInCm, bmi.heightTotalIn, true)
        mWeightInfo?.setState(bmi.weightInKg, bmi.weightInPound, true)
        val targetWeight = if (bmi.targetWeightInKg == SMBMI.Companion.notValidValue)
            60.0f else bmi.targetWeightInKg
        mTargetWeightInfo?.setState(targetWeight, UnitUtils.kgToLb(targetWeight), true)
    }

    /**
     * Built with the activity itself as the holder and a StatureRecordSaver; the listener classes
     * reach it through this internal field, and every call on it is a safe call.
     */
    internal val mPresenter: BmiContract.BmiListener? =
            BmiBridge(this, StatureRecordSaver())

    /**
     * Ruler fields stay null until initView runs; until then setBmi does nothing and getBmi
     * returns null.
     */
    private var mWeightInfo: RulerContract? = null
    /**
     * Kept as RulerPresenter, the type on which toggleUnit is called from the weight ruler's
     * callback.
     */
    private var mTargetWeightInfo: RulerPresenter? = null
    private var mHeightInfo: RulerContract? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_stature)
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .init()
        // initView must run first so the rulers exist when the presenter is called through
        // onDismiss.
        initView()
        mPresenter?.onDismiss()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish, so every exit, whether from close or record, uses the bottom
        // slide animations.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
    }

    private fun initView() {
        val attrs = window.attributes
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT
        // Each button hands the activity to a listener class, which calls back into its internal
        // members.
        findViewById<TextView>(R.id.setting_time)!!.setOnClickListener(SettingTimeClickListener(this))
        findViewById<ImageView>(R.id.btn_close)!!.setOnClickListener(CloseClickListener(this))
        findViewById<TextView>(R.id.btn_record)!!.setOnClickListener(RecordClickListener(this))

        val heightInfoView = findViewById<View>(R.id.height_info_set)
        mHeightInfo = RulerPresenter(heightInfoView, this, false, R.string.height, true, null)

        val targetWeightInfoView = findViewById<View>(R.id.target_weight_info_set)
        mTargetWeightInfo = RulerPresenter(targetWeightInfoView, this,
                true, R.string.target_weight, false, null)

        val weightInfoView = findViewById<View>(R.id.weight_info_set)
        // Only the weight ruler gets a callback; when it fires, the target-weight ruler toggles
        // its unit as well.
        mWeightInfo = RulerPresenter(weightInfoView, this, true, R.string.weight, true) {
            mTargetWeightInfo?.toggleUnit()
        }

        // The record day starts as today in formatDate's form, and getBmi later parses this text
        // back.
        val calendar = Calendar.getInstance()
        val currentDate = formatDate(calendar[Calendar.YEAR],
                calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        val settingTimeTextView = findViewById<TextView>(R.id.setting_time)
        settingTimeTextView.text = currentDate
    }

    /**
     * The picker always opens on today's date, whatever the text currently shows; the chosen day
     * is formatted back into the given text view.
     */
    internal fun showDatePicker(textView: TextView) {
        val calendar = Calendar.getInstance()
        val listener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            textView.text = formatDate(year, month, day)
        }
        val datePicker = DatePickerDialog(this, listener,
                calendar[Calendar.YEAR], calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH])
        // Caps selection at the current moment, so future days cannot be picked.
        datePicker.datePicker.maxDate = Date().time
        datePicker.show()
    }

    /**
     * Returns null unless both the height and weight rulers have a state; a missing target weight
     * is stored as the notValidValue sentinel.
     */
    override fun getBmi(): SMBMI? {
        val height = mHeightInfo?.state
        val weight = mWeightInfo?.state
        val targetWeight = mTargetWeightInfo?.state
        if (height != null && weight != null) {
            var timestamp = 0L
            try {
                val dateFormat = SimpleDateFormat(StringDecryptor.decode(""))
                // The trimmed text of the date view is parsed; if parsing fails, timestamp stays
                // at 0.
                timestamp = dateFormat.parse(findViewById<TextView>(R.id.setting_time)!!.text.toString().trim()).time

                // Keep the picked day, but use the current time of day
                val currentTime = Calendar.getInstance()
                val hourOfDay = currentTime[Calendar.HOUR_OF_DAY]
                val minute = currentTime[Calendar.MINUTE]
                val second = currentTime[Calendar.SECOND]
                // Moves the calendar to the parsed day, then overwrites its hour, minute and
                // second with the values read just before; milliseconds keep the parsed value.
                currentTime.timeInMillis = timestamp
                currentTime[Calendar.HOUR_OF_DAY] = hourOfDay
                currentTime[Calendar.MINUTE] = minute
                currentTime[Calendar.SECOND] = second
                timestamp = currentTime.timeInMillis
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // Each ruler's isPrimary flag travels with its value into the SMBMI.
            return SMBMI(height.value, weight.value, timestamp, height.isPrimary,
                    weight.isPrimary, targetWeight?.value ?: SMBMI.Companion.notValidValue)
        }
        return null
    }

    /**
     * month is zero-based, as Calendar and DatePicker give it, so it is shifted by one. Example:
     * month 11 and day 7 give m 12, appended as is, and day "07"; months below 10 get a decoded
     * prefix instead.
     */
    private fun formatDate(year: Int, month: Int, day: Int): String {
        val m = month + 1
        val mStr = StringBuilder()
        if (m >= 10) mStr.append("" + m + "")
        else mStr.append(StringDecryptor.decode("") + m)
        return "" + year + "/" + mStr + "/" + (if (day >= 10) "" + day else "0$day")
    }

    companion object {
        /**
         * Stores startName under the same decoded key that RecordClickListener reads for tracking,
         * and passes the bottom-slide animations as start options.
         */
        fun start(context: Context, startName: String) {
            val options = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.slide_in_bottom, R.anim.slide_out_bottom)
            val intent = Intent(context, SetFigureActivity::class.java)
            intent.putExtra(StringDecryptor.decode(""), startName)
            ActivityCompat.startActivity(context, intent, options.toBundle())
        }
    }
}
