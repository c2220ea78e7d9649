/*
 * Extends the step-counter service so that step updates reach an ongoing notification and the
 * home-screen widget, finished records are saved through a step recorder, and commands carried in
 * intents can toggle the notification, inject step totals or request a sync. onCreate first sets
 * the session id to today's formatted date and builds the notifier and its callback. That callback
 * moves the service to the foreground once a notification exists. The notifier, the callback, the
 * foreground flag, the session id and the user's weight and height are shared by the intent
 * handler, the record saver and the step back-filling path.
 */
package com.norbefen.money.cn.service

import android.content.Intent
import app.telemetry.DateUtils2
import app.telemetry.AchievementLevel
import app.telemetry.HappySportWidgetManager
import app.telemetry.Logger8
import app.telemetry.NotifyCallback
import app.telemetry.StepCounter
import app.telemetry.StepNotifier
import app.telemetry.StepRecorder
import app.telemetry.StepSyncManager
import app.telemetry.StringDecryptor
import app.telemetry.ThreadHelper
import com.norbefen.money.cn.walkcore.service.stepservice.StepCounterService

class WalkService : StepCounterService() {
    /**
     * Handed to every notification show call; its onComplete is the only place that promotes the
     * service to the foreground.
     */
    private var foregroundListener: NotifyCallback? = null
    /**
     * Makes startForeground run at most once until resetStepBaseline clears the flag again.
     */
    private var isForeground: Boolean = false
    /**
     * Used when saving records until an intent supplies weight or height; these defaults match the
     * fallbacks read from those extras.
     */
    private var userHeight = 170f
    private var userWeight = 60f
    private var stepNotifier: StepNotifier? = null

    private var historyRecorder: StepRecorder? = null

    /**
     * Volatile so a write in onRecordSaved is visible to a later read in advanceSteps on another
     * thread; it can become null when the base class passes a null session.
     */
    @Volatile
    private var sessionId: String? = ""

    override fun onCreate() {
        super.onCreate()

        // Seeding the session with today's date lets records saved before any onRecordSaved call
        // still carry an id.
        sessionId = DateUtils2.formatToday()

        // Building the notifier here means later updateNotification calls have something to show.
        resetStepBaseline()
    }

    override fun logAction(reason: String) {
        super.logAction(reason)
        Logger8.log("${StringDecryptor.decode("")}$reason")
    }

    override fun onIdle() {
        super.onIdle()
        Logger8.log(StringDecryptor.decode(""))
    }

    override fun setLengths(height: Float, weight: Float) {
        super.setLengths(height, weight)
    }

    override fun dispatchStateUpdate(
        state: Int,
        distance: Float,
        calories: Float,
        time: String,
        level: AchievementLevel?,
        level2: AchievementLevel?
    ) {
        super.dispatchStateUpdate(state, distance, calories, time, level, level2)
    }

    override fun updateStepData(
        stepCount: Int,
        distance: Float,
        calories: Float,
        duration: Long,
        planSteps: Int,
        extra: Int
    ) {
        super.updateStepData(stepCount, distance, calories, duration, planSteps, extra)
        // The notification and the widget are touched only on the main thread, whatever thread
        // delivers this update.
        ThreadHelper.runOnMainThread {
            updateNotification(stepCount, planSteps)
            // update widget
            HappySportWidgetManager.getInstance().setStepCount(this, stepCount)
        }
    }

    override fun onRecordSaved(session: String?, state: Int, current: Long, goal: Int) {
        super.onRecordSaved(session, state, current, goal)
        this.sessionId = session
        // The session is stored first so a later advanceSteps call saves under the same id.
        saveRecord(session, state, current, goal)
    }

    override fun onGetIntent(intent: Intent?) {
        super.onGetIntent(intent)
        if (intent == null) {
            return
        }

        // The weight and height extras are optional and independent; a missing one keeps the
        // current value.
        if (intent.hasExtra(StringDecryptor.decode(""))) {
            this.userWeight = intent.getFloatExtra(
                StringDecryptor.decode(""), 60f
            )
        }


        if (intent.hasExtra(StringDecryptor.decode(""))) {
            this.userHeight = intent.getFloatExtra(
                StringDecryptor.decode(""), 170f
            )
        }

        // Without a command extra, or with a null command string, only the body measurements are
        // applied.
        if (!intent.hasExtra(StringDecryptor.decode(""))) return

        val callback = intent.getStringExtra(
            StringDecryptor.decode("")
        ) ?: return
        when (callback) {
            StringDecryptor.decode("") -> {
                val enabled = stepNotifier

                // A missing notifier counts as enabled, but the refresh then does nothing because
                // updateNotification needs a notifier.
                if (enabled == null || enabled.refreshEnabled()) {
                    val steps = StepCounter.getInstance().totalStep
                    val targetSteps = StepCounter.getInstance().targetStepsOrDefault
                    updateNotification(steps, targetSteps)
                    return
                }

                // When the notifier reports refresh is off, the service leaves the foreground,
                // removes the notification and drops the notifier; the re-enable command below
                // builds a new one.
                stopForeground(true)
                stepNotifier?.disable()
                stepNotifier = null
            }

            StringDecryptor.decode("") -> {
                // enable only reaches an existing notifier; when it was dropped, resetStepBaseline
                // creates a fresh enabled one and clears isForeground, so the next shown
                // notification can start the foreground again.
                stepNotifier?.enable()
                resetStepBaseline()

                val steps = StepCounter.getInstance().totalStep
                val targetSteps = StepCounter.getInstance().targetStepsOrDefault
                updateNotification(steps, targetSteps)
            }

            StringDecryptor.decode("") -> {
                val stepCount = intent.getIntExtra(
                    StringDecryptor.decode(""), 0
                )
                val timestamp = intent.getLongExtra(
                    StringDecryptor.decode(""), 0
                )
                // Missing extras default to 0 for both the count and the timestamp.
                StepCounter.getInstance().updateSteps(stepCount, timestamp)
            }

            StringDecryptor.decode("") -> {
                advanceSteps(intent.getIntExtra(StringDecryptor.decode(""), 0))
            }


            StringDecryptor.decode("") -> {
                stopForeground(true)
                stepNotifier?.disable()
                stepNotifier = null
            }

            StringDecryptor.decode("") -> {
                StepSyncManager.syncDelayed(true, true)
            }

        }
    }

    /**
     * Does nothing while no notifier exists; passing the listener lets the first show promote the
     * service.
     */
    private fun updateNotification(stepCount: Int, targetStepCount: Int) {
        stepNotifier?.show(stepCount, targetStepCount, foregroundListener)
    }

    private fun saveRecord(session: String?, state: Int, current: Long, goal: Int) {
        // A negative state or duration saves nothing; the recorder is created on the first valid
        // save and reused after that.
        if (current < 0 || state < 0) return
        if (historyRecorder == null) {
            historyRecorder = StepRecorder()
        }
        historyRecorder?.update(
            session,
            goal,
            state,
            userWeight,
            userHeight,
            current
        )
        historyRecorder?.saveLatest()
    }


    /**
     * Changes no step counts: it clears the foreground flag and creates the notifier and listener
     * only when absent, so repeated calls keep the existing instances.
     */
    private fun resetStepBaseline() {
        isForeground = false
        if (stepNotifier == null) {
            stepNotifier =
                StepNotifier(applicationContext).apply { enable() }
        }

        if (foregroundListener == null) {
            foregroundListener = object : NotifyCallback {
                override fun onComplete() {
                    // startForeground needs a non-null notification, so promotion waits until the
                    // notifier has built one; 10001 is the id passed with it.
                    if (stepNotifier?.getNotification() != null && !isForeground) {
                        startForeground(10001, stepNotifier?.getNotification())
                        isForeground = true
                    }

                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only cancels the notification; the notifier reference stays set.
        stepNotifier?.cancel()
    }

    private fun advanceSteps(stepCount: Int) {
        // Steps only move forward: a count at or below the current total is ignored.
        if (stepCount <= StepCounter.getInstance().totalStep) {
            return
        }

        // With 1000 recorded steps, 120000 ms of active time and an incoming 1200, the 200 missing
        // steps add 100000 ms, giving 220000.
        val baseDuration = StepCounter.getInstance().activeTime
        // assume 500 ms per missing step
        val additionalDuration =
            (stepCount - StepCounter.getInstance().totalStep) * 500

        val activeTime = baseDuration + additionalDuration

        StepCounter.getInstance().updateSteps(stepCount, activeTime)

        // Arguments are positional to saveRecord(session, state, current, goal), so the step total
        // is passed as state and activeTime / 1000 as current; in the example, 220000 becomes 220.
        saveRecord(
            sessionId,
            StepCounter.getInstance().totalStep,
            StepCounter.getInstance().activeTime / 1000,
            StepCounter.getInstance().stepGoal
        )
        HappySportWidgetManager.getInstance().setStepCount(
            this,
            StepCounter.getInstance().totalStep
        )
    }
}
