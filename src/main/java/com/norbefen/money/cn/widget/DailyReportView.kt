/*
 * Inflates and fills a daily step report card from a StepRecord. setStepRecord stores the record
 * and, when asked, runs refreshContent, updateStepTexts and updateTimeViews to fill the
 * background, calorie review text, slogan, step, calorie and distance figures and the date.
 * Avatar, QR code visibility and the hint text are set once during inflation, and setQrcodeMode
 * swaps the QR block against the refresh icon. currentBg is shared by setStepRecord,
 * setCurrentBgDrawable and refreshContent, which loads the cached image for that key, and taps on
 * the refresh icon reach onRefreshClick through RefreshClickListener.
 */
package com.norbefen.money.cn.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.telemetry.AppConfig3
import app.telemetry.DateUtils3
import app.telemetry.ReportConfig2
import app.telemetry.ResourceCache
import app.telemetry.StepRangeTable
import app.telemetry.StringDecryptor
import app.telemetry.UserSession
import app.telemetry.loadImage
import com.norbefen.money.cn.R
import com.norbefen.money.cn.utils.ABTest
import com.norbefen.money.cn.walkcore.step.bean.StepRecord
import kotlinx.android.synthetic.main.view_daily_report.view.*
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DailyReportView : ConstraintLayout {
	/**
	 * Key passed to ResourceCache.getCachedPath in refreshContent; setStepRecord replaces it only
	 * with a non-empty bg, while setCurrentBgDrawable always replaces it.
	 */
	var currentBg: String = ""
	private var stepRecord: StepRecord? = null
	/**
	 * Invoked by RefreshClickListener when the refresh icon is tapped; while null, taps do
	 * nothing.
	 */
	var onRefreshClick: (() -> Unit)?  = null

	constructor(context: Context) : super(context) {
		initView(context)
	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		initView(context)
	}

	constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
		initView(context)
	}

	private fun initView(context: Context) {
		LayoutInflater.from(context).inflate(R.layout.view_daily_report, this)

		val tv_day: TextView? = findViewById<TextView>(R.id.text_day)
		if (tv_day != null) tv_day.text = context.getString(R.string.daily_report_day_slogan, context.getString(R.string.today), context.getString(R.string.app_name))

		iv_qrcode?.loadImage(StringDecryptor.decode(""), R.drawable.ic_shared_qrcode, skipMemoryCache = true, skipDiskCache = true)
		// The QR image and its share label read the same flag, so they always appear or hide
		// together.
		iv_qrcode?.isVisible = AppConfig3.INSTANCE.isFlagB()
		tv_qrcode_share?.isVisible = AppConfig3.INSTANCE.isFlagB()

		// With the no-login test on, the logo is shown whatever the session state; otherwise the
		// user's avatar is loaded only when logged in, with the default head drawable as its
		// placeholder.
		if (ABTest.INSTANCE.isNoLoginEnabled()) {
			iv_avatar?.setImageResource(R.drawable.ic_cirle_logo)
		} else {
			if (UserSession.INSTANCE.isLoggedIn()) {
				iv_avatar?.loadImage(UserSession.INSTANCE.loadUser()?.avatar, R.drawable.ic_head_circle_default)
			} else {
				iv_avatar?.setImageResource(R.drawable.ic_cirle_logo)
			}
		}

		iv_daily_report_refresh_img?.setOnClickListener(RefreshClickListener(this))
		tv_qrcode_hint?.text = context.getString(R.string.daily_report_hint_show, context.getString(R.string.app_name))
	}

	/**
	 * Does nothing until a record has been stored; the background, review text and slogan are only
	 * touched when iv_image exists in the inflated layout.
	 */
	fun refreshContent() {
		if (stepRecord == null) {
			return
		}
		if (iv_image != null) {
			iv_image?.loadImage(ResourceCache.getCachedPath(currentBg))

			val stepRecordLocal = stepRecord
			if (stepRecordLocal != null) {
				tv_cal_conv.text = StepRangeTable.INSTANCE.buildReviewText(context, stepRecordLocal.totalStep.toInt())
			}

			try {
				// random() throws on an empty list, and that or any failed string lookup falls
				// back to report_slogan_8.
				this.tv_slogan?.text = context.getString(ReportConfig2.INSTANCE.getSloganResIds().random())
			} catch (e: Exception) {
				this.tv_slogan?.text = context.getString(R.string.report_slogan_8)
			}
		}
	}

	/**
	 * Needs stepRecord to be non-null, since each !! throws otherwise; setStepRecord calls it only
	 * after storing a non-null record. Each figure drops from 24 to 20 sp once it passes 999999,
	 * so 999999 steps stay at 24 and 1000000 steps get 20.
	 */
	private fun updateStepTexts() {
		val decimalFormat = DecimalFormat(StringDecryptor.decode(""))
		val stepRecordLocal = stepRecord!!
		this.tv_report_step_record.text = String.format((stepRecordLocal.totalStep).toString() + "", Locale.US)

		val stepRecordLocal1 = stepRecord!!
		this.tv_report_cal_record.text = String.format(decimalFormat.format(stepRecordLocal1.calories.toDouble()), Locale.US)

		val stepRecordLocal3 = stepRecord!!
		this.tv_report_distance_record.text = String.format(decimalFormat.format(stepRecordLocal3.distance.toDouble()), Locale.US)

		this.tv_report_step_record?.textSize = if ((stepRecord!!.totalStep) <= 999999) 24.0f else 20.0f
		this.tv_report_cal_record?.textSize = if ((stepRecord!!.calories) <= 999999.0f) 24.0f else 20.0f
		this.tv_report_distance_record?.textSize = if ((stepRecord!!.distance) <= 999999.0f) 24.0f else 20.0f
	}

	/**
	 * A null record is ignored entirely, leaving the days text and background as they were. With
	 * refreshUi false, the record, background key and days text are stored, but the other views
	 * keep their old content until a later refresh.
	 */
	fun setStepRecord(stepRecord: StepRecord?, refreshUi: Boolean, bg: String = "", continueDays: Int, isYesterday: Boolean) {
		if (stepRecord == null) {
			return
		}

		if (!TextUtils.isEmpty(bg)) {
			currentBg = bg
		}
		this.tv_step_days?.text = context.getString(R.string.daily_continue_days, continueDays)

		this.stepRecord = stepRecord

		// The record is stored above first because all three calls read stepRecord.
		if (refreshUi) {
			refreshContent()
			updateStepTexts()
			updateTimeViews(isYesterday)
		}
	}

	private fun updateTimeViews(isYesterday: Boolean) {
		var showTime: Date = Date()
		if (isYesterday) {
			showTime = getPreviousDay(showTime)
		}
		this.tv_today_time?.text = DateUtils3.instance.formatDateLong(showTime.time)

		val tv_day: TextView? = findViewById<TextView>(R.id.text_day)
		if (tv_day != null) tv_day.text = context.getString(R.string.daily_report_day_slogan, context.getString(R.string.today), context.getString(R.string.app_name))
	}

	/**
	 * Field 5 is Calendar.DAY_OF_MONTH; on the default lenient calendar, lowering it by one rolls
	 * back across month boundaries, so March 1 becomes the last day of February.
	 */
	private fun getPreviousDay(date: Date): Date {
		val calendar: Calendar = Calendar.getInstance()
		calendar.time = date
		calendar.set(5, calendar.get(5) - 1)
		return calendar.time
	}

	/**
	 * True shows the QR block and hides the refresh icon, and false does the reverse.
	 */
	fun setQrcodeMode(qrcodeMode: Boolean) {
		ll_qrcode?.isVisible = qrcodeMode
		iv_daily_report_refresh_img?.isVisible = !qrcodeMode
	}

	/**
	 * Shows the drawable at once and records its key, so a later refreshContent reloads the same
	 * background from the cache.
	 */
	fun setCurrentBgDrawable(bg: String, drawable: Drawable) {
		currentBg = bg
		iv_image?.setImageDrawable(drawable)
	}
}
