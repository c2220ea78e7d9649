/*
 * Click listener for the DailyReportView refresh icon, attached in DailyReportView.initView.
 * onClick builds a join point from the static part prepared in the companion and passes a
 * DailyReportViewRefreshTask to ClickAspect.traceClick, and onClickBody calls the view's
 * onRefreshClick callback if one is set.
 */
package com.norbefen.money.cn.widget

import android.view.View
import app.telemetry.ClickAspect
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory
import app.telemetry.DailyReportViewRefreshTask

class RefreshClickListener : View.OnClickListener {
	private val reportView: DailyReportView

	companion object {
		init {
			// Runs once, when the companion is first used, so staticPart exists before the first
			// click.
			initJoinPoints()
		}

		private lateinit var staticPart: JoinPoint2.JoinPointStaticPart

		private fun initJoinPoints() {
			val factory = JoinPointFactory("DailyReportView.kt", RefreshClickListener::class.java)
			staticPart = factory.makeStaticPart(
				"method-execution",
				factory.makeMethodSig(
					"11",
					"onClick",
					"com.norbefen.money.cn.widget.DailyReportView\$initView\$1",
					"android.view.View",
					"it",
					"",
					"void"
				),
				75
			)
		}

		@JvmStatic
		fun onClickBody(
			listener: RefreshClickListener,
			view: View,
			joinPoint: JoinPoint2
		) {
			// onRefreshClick is read at click time, so a callback assigned after the listener was
			// attached is still used; while it is null, the tap has no effect.
			val refresh = listener.reportView.onRefreshClick
			if (refresh != null) {
				refresh()
			}
		}
	}

	constructor(reportView: DailyReportView) {
		this.reportView = reportView
	}

	/**
	 * The view, this listener and a new join point go into the closure for ClickAspect.traceClick
	 * rather than straight to onClickBody.
	 */
	override fun onClick(view: View) {
		val jp = JoinPointFactory.makeJP(staticPart, this, this, view)
		val clickInstance: ClickAspect = ClickAspect.getInstance()
		val closure = DailyReportViewRefreshTask(arrayOf<Any?>(this, view, jp))
		clickInstance.traceClick(closure.linkClosureAndJoinPoint(69648))
	}
}
