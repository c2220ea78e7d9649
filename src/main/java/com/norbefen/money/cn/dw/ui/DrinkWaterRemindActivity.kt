/*
 * Shows and edits the drink-water reminder settings kept in DrinkWaterPrefs.instance: an on/off
 * switch and the start and end times. onCreate gives each of four rows its own handler class. Each
 * handler's onClick puts itself, the view and a join point into a click action for
 * ClickAspect.traceClick, and its companion onClickAdvice calls the activity method that the row
 * stands for. The switch listener follows the same pattern and stores the new checked state in
 * handleCheckedChanged. The times go from the prefs to the labels through showTimes, which each
 * picker calls again after saving a confirmed pick.
 */
package com.norbefen.money.cn.dw.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.telemetry.BaseScreen
import app.telemetry.ClickAspect
import app.telemetry.DrinkWaterPrefs
import app.telemetry.DrinkWaterRemindActivityBackClickAction
import app.telemetry.DrinkWaterRemindActivityEndTimeClickAction
import app.telemetry.DrinkWaterRemindActivityStartTimeClickAction
import app.telemetry.DrinkWaterRemindActivitySwitchClickAction
import app.telemetry.DrinkWaterSwitchClosure
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory
import app.telemetry.StringDecryptor
import app.telemetry.TimePickerDialog
import app.telemetry.ValueConverter
import com.norbefen.money.cn.R

class DrinkWaterRemindActivity : BaseScreen() {
	companion object {
		/**
		 * Opens this screen with the caller's source string stored as an intent extra, under the
		 * key that StringDecryptor.decode returns.
		 */
		fun start(context: Context, source: String) {
			val intent = Intent(context, DrinkWaterRemindActivity::class.java)
			intent.putExtra(StringDecryptor.decode(""), source)
			context.startActivity(intent)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_drink_water_remind)

		findViewById<ImageView>(R.id.iv_back)!!.setOnClickListener(DrinkWaterRemindActivityBackHandler(this))
		findViewById<View>(R.id.ll_start_time)!!.setOnClickListener(DrinkWaterRemindActivityStartTimeHandler(this))
		findViewById<View>(R.id.ll_end_time)!!.setOnClickListener(DrinkWaterRemindActivityEndTimeHandler(this))
		// Tapping anywhere on the remind row flips the switch through toggleRemind. Setting
		// isChecked fires the switch's own listener, so a row tap and a switch tap store the
		// choice the same way.
		findViewById<View>(R.id.ll_remind)!!.setOnClickListener(DrinkWaterRemindActivitySwitchHandler(this))

		val switch = findViewById<SwitchCompat>(R.id.sw_remind)!!
		// The stored state is loaded before the listener is attached, so filling in the switch
		// here does not write the same value back to the prefs.
		switch.isChecked = DrinkWaterPrefs.instance.isRemindEnabled()
		switch.setOnCheckedChangeListener(`DrinkWaterRemindActivity$RemindSwitchListener`())
		showTimes()
	}

	/**
	 * Formats each stored hour and minute as two-digit fields, for example 7 and 5 give "07:05".
	 * The safe calls skip a missing label instead of throwing.
	 */
	fun showTimes() {
		val prefs = DrinkWaterPrefs.instance
		findViewById<TextView>(R.id.tv_start_time)?.text = String.format("%02d:%02d", prefs.getStartHour(), prefs.getStartMinute())
		findViewById<TextView>(R.id.tv_end_time)?.text = String.format("%02d:%02d", prefs.getEndHour(), prefs.getEndMinute())
	}

	/**
	 * Opens the picker at the stored start time. Only the confirm listener writes the new hour and
	 * minute, then redraws both labels.
	 */
	fun pickStartTime() {
		val dialog = TimePickerDialog(this, 0, 2, null)
		dialog.setTime(DrinkWaterPrefs.instance.getStartHour(), DrinkWaterPrefs.instance.getStartMinute())
		dialog.confirmListener = { hour: Int, minute: Int ->
			DrinkWaterPrefs.instance.setStartHour(hour)
			DrinkWaterPrefs.instance.setStartMinute(minute)
			showTimes()
		}
		dialog.show()
	}

	/**
	 * Works the same way as pickStartTime, but on the end hour and minute.
	 */
	fun pickEndTime() {
		val dialog = TimePickerDialog(this, 0, 2, null)
		dialog.setTime(DrinkWaterPrefs.instance.getEndHour(), DrinkWaterPrefs.instance.getEndMinute())
		dialog.confirmListener = { hour: Int, minute: Int ->
			DrinkWaterPrefs.instance.setEndHour(hour)
			DrinkWaterPrefs.instance.setEndMinute(minute)
			showTimes()
		}
		dialog.show()
	}

	/**
	 * Flips the visible switch rather than the pref, and leaves the saving to the switch's
	 * listener, so the stored value follows what the user sees.
	 */
	fun toggleRemind() {
		val switch = findViewById<SwitchCompat>(R.id.sw_remind)!!
		switch.isChecked = !switch.isChecked
	}
}

/**
 * Click listener for the back button. Its companion's onClickAdvice finishes the activity.
 */
class DrinkWaterRemindActivityBackHandler(private val activity: DrinkWaterRemindActivity) : View.OnClickListener {
	companion object {
		/**
		 * A static description of this handler's onClick. It is built once in the companion init
		 * and shared by every instance.
		 */
		private var joinPoint: JoinPoint2.JoinPointStaticPart? = null

		init {
			val factory = JoinPointFactory("DrinkWaterRemindActivity.kt", DrinkWaterRemindActivityBackHandler::class.java)
			joinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("11", "onClick", "com.norbefen.money.cn.dw.ui.DrinkWaterRemindActivity\$onCreate\$1", "android.view.View", "it", "", "void"), 0)
		}

		@JvmStatic
		fun onClickAdvice(handler: DrinkWaterRemindActivityBackHandler, view: View, jp: JoinPoint2) {
			handler.activity.finish()
		}
	}

	/**
	 * The argument array (handler, view, join point) follows the same order as onClickAdvice's
	 * parameters.
	 */
	override fun onClick(view: View) {
		val jp = JoinPointFactory.makeJP(joinPoint, this, this, view)
		ClickAspect.getInstance().traceClick(DrinkWaterRemindActivityBackClickAction(arrayOf(this, view, jp)).linkClosureAndJoinPoint(69648))
	}
}

/**
 * Click listener for the start-time row. Its advice opens the start-time picker.
 */
class DrinkWaterRemindActivityStartTimeHandler(private val activity: DrinkWaterRemindActivity) : View.OnClickListener {
	companion object {
		private var joinPoint: JoinPoint2.JoinPointStaticPart? = null

		init {
			val factory = JoinPointFactory("DrinkWaterRemindActivity.kt", DrinkWaterRemindActivityStartTimeHandler::class.java)
			joinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("11", "onClick", "com.norbefen.money.cn.dw.ui.DrinkWaterRemindActivity\$onCreate\$2", "android.view.View", "it", "", "void"), 0)
		}

		@JvmStatic
		fun onClickAdvice(handler: DrinkWaterRemindActivityStartTimeHandler, view: View, jp: JoinPoint2) {
			handler.activity.pickStartTime()
		}
	}

	override fun onClick(view: View) {
		val jp = JoinPointFactory.makeJP(joinPoint, this, this, view)
		ClickAspect.getInstance().traceClick(DrinkWaterRemindActivityStartTimeClickAction(arrayOf(this, view, jp)).linkClosureAndJoinPoint(69648))
	}
}

/**
 * Click listener for the end-time row. Its advice opens the end-time picker.
 */
class DrinkWaterRemindActivityEndTimeHandler(private val activity: DrinkWaterRemindActivity) : View.OnClickListener {
	companion object {
		private var joinPoint: JoinPoint2.JoinPointStaticPart? = null

		init {
			val factory = JoinPointFactory("DrinkWaterRemindActivity.kt", DrinkWaterRemindActivityEndTimeHandler::class.java)
			joinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("11", "onClick", "com.norbefen.money.cn.dw.ui.DrinkWaterRemindActivity\$onCreate\$3", "android.view.View", "it", "", "void"), 0)
		}

		@JvmStatic
		fun onClickAdvice(handler: DrinkWaterRemindActivityEndTimeHandler, view: View, jp: JoinPoint2) {
			handler.activity.pickEndTime()
		}
	}

	override fun onClick(view: View) {
		val jp = JoinPointFactory.makeJP(joinPoint, this, this, view)
		ClickAspect.getInstance().traceClick(DrinkWaterRemindActivityEndTimeClickAction(arrayOf(this, view, jp)).linkClosureAndJoinPoint(69648))
	}
}

/**
 * Click listener for the whole remind row. Its advice toggles the switch, and the switch's
 * listener then saves the new state.
 */
class DrinkWaterRemindActivitySwitchHandler(private val activity: DrinkWaterRemindActivity) : View.OnClickListener {
	companion object {
		private var joinPoint: JoinPoint2.JoinPointStaticPart? = null

		init {
			val factory = JoinPointFactory("DrinkWaterRemindActivity.kt", DrinkWaterRemindActivitySwitchHandler::class.java)
			joinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("11", "onClick", "com.norbefen.money.cn.dw.ui.DrinkWaterRemindActivity\$onCreate\$4", "android.view.View", "it", "", "void"), 0)
		}

		@JvmStatic
		fun onClickAdvice(handler: DrinkWaterRemindActivitySwitchHandler, view: View, jp: JoinPoint2) {
			handler.activity.toggleRemind()
		}
	}

	override fun onClick(view: View) {
		val jp = JoinPointFactory.makeJP(joinPoint, this, this, view)
		ClickAspect.getInstance().traceClick(DrinkWaterRemindActivitySwitchClickAction(arrayOf(this, view, jp)).linkClosureAndJoinPoint(69648))
	}
}

/**
 * Listener for the switch itself. It is the only place on this screen that writes the
 * remind-enabled pref.
 */
class `DrinkWaterRemindActivity$RemindSwitchListener` : CompoundButton.OnCheckedChangeListener {
	companion object {
		private var joinPoint: JoinPoint2.JoinPointStaticPart? = null

		init {
			val factory = JoinPointFactory("DrinkWaterRemindActivity.kt", `DrinkWaterRemindActivity$RemindSwitchListener`::class.java)
			joinPoint = factory.makeStaticPart("method-execution", factory.makeSignature("11", "onCheckedChanged", "com.norbefen.money.cn.dw.ui.DrinkWaterRemindActivity\$RemindSwitchListener", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 0)
		}

		@JvmStatic
		fun handleCheckedChanged(listener: `DrinkWaterRemindActivity$RemindSwitchListener`, buttonView: CompoundButton, isChecked: Boolean, jp: JoinPoint2) {
			DrinkWaterPrefs.instance.setRemindEnabled(isChecked)
		}
	}

	override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
		// The checked flag is boxed through ValueConverter.box so it can sit beside the button
		// among the object arguments of both the join point and the closure.
		val jp = JoinPointFactory.makeJP(joinPoint, this, this, buttonView, ValueConverter.box(isChecked))
		ClickAspect.getInstance().traceClick(DrinkWaterSwitchClosure(arrayOf(this, buttonView, ValueConverter.box(isChecked), jp)).linkClosureAndJoinPoint(69648))
	}
}
