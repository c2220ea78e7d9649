/*
 * Shows one day's water-intake records from DrinkWDb, starting at today and moving back or forward
 * one day at a time. currentDate is the only state. The three click listeners call finish,
 * previousDay or nextDay, and both day methods rewrite currentDate and then call showDate.
 * showDate relabels the header, hides the forward control on today and reloads the list.
 */
package com.norbefen.money.cn.dw.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.telemetry.BaseScreen
import app.telemetry.DateUtils3
import app.telemetry.EventTracker2
import app.telemetry.RecordAdapter
import app.telemetry.StringDecryptor
import com.daltedex.business.bbase
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.dw.db.DrinkWDb

class DrinkWaterRecordActivity : BaseScreen() {
	companion object {
		fun start(context: Context, date: String) {
			val intent = Intent(context, DrinkWaterRecordActivity::class.java)
			intent.putExtra(StringDecryptor.decode(""), date)
			context.startActivity(intent)
		}
	}

	private val adapter = RecordAdapter { }
	/**
	 * Kept as a formatted string, so each day step parses it, shifts the time and formats it back.
	 */
	private var currentDate: String = DateUtils3.instance.formatDateString(System.currentTimeMillis())

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_drink_water_record)

		ImmersionBar.with(this)
			.statusBarColor(R.color.dw_color)
			.fitsSystemWindows(true)
			.statusBarDarkFont(false)
			.init()

		// The !! makes a missing back or arrow view throw here, while the later lookups use ?. and
		// skip quietly.
		findViewById<ImageView>(R.id.iv_back)!!.setOnClickListener(BackClickListener(this))
		findViewById<LinearLayout>(R.id.ll_left)!!.setOnClickListener(LeftClickListener(this))
		findViewById<LinearLayout>(R.id.ll_right)!!.setOnClickListener(RightClickListener(this))


		findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter
		showDate(currentDate)

		EventTracker2.INSTANCE.trackClick()
	}

	private fun showDate(value: String) {
		// When the date equals today's formatted date, ll_right is hidden, so nextDay can only be
		// reached from past days, and the header shows the today string instead of the date.
		findViewById<TextView>(R.id.tv_day_name)?.text = if (value == DateUtils3.instance.formatDateString(System.currentTimeMillis())) {
			findViewById<LinearLayout>(R.id.ll_right)?.visibility = View.GONE
			getString(R.string.training_list_today)
		} else {
			findViewById<LinearLayout>(R.id.ll_right)?.visibility = View.VISIBLE
			value
		}

		// If parsing fails, nothing is queried and the previous list stays on screen.
		DateUtils3.instance.parseDate(value)?.let {
			val timestamp = it.time
			DrinkWDb.getDatabase(bbase.cbd()).getListByDay(timestamp) { mutableList ->
				if (mutableList.size > 0) {
					findViewById<LinearLayout>(R.id.ll_empty)?.visibility = View.GONE
				} else {
					findViewById<LinearLayout>(R.id.ll_empty)?.visibility = View.VISIBLE
				}

				adapter.submitList(mutableList)
			}
		}
	}

	fun previousDay() {
		DateUtils3.instance.parseDate(currentDate)?.let {
			// One day is 24*60*60*1000 = 86,400,000 ms, which fits in Int before it is subtracted
			// from the Long time.
			currentDate = DateUtils3.instance.formatDateString(it.time - 24 * 60 * 60 * 1000)
			showDate(currentDate)
		}
	}

	fun nextDay() {
		DateUtils3.instance.parseDate(currentDate)?.let {
			currentDate = DateUtils3.instance.formatDateString(it.time + 24 * 60 * 60 * 1000)
			showDate(currentDate)
		}
	}

	override fun onDestroy() {
		super.onDestroy()
	}

}
