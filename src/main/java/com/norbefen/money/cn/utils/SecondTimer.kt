package com.norbefen.money.cn.utils

import java.util.Timer
import java.util.concurrent.ConcurrentHashMap

/**
 * Timers that tick once a second, each under its own tag: one counts up from 0, or down from its
 * initial value to 0 (countUp is true for those, as TickTask reads it). Each tick hands the tag and the
 * value to the callback.
 */
class SecondTimer {
    enum class State { START, STOP }

    class TickState(val initial: Long, val countUp: Boolean) {
        var value: Long = initial
        var state: State = State.STOP
        var task: TickTask? = null
    }

    var callback: ((String, Long?) -> Unit)? = null
        private set
    private val states = ConcurrentHashMap<String, TickState>()
    private val timer = Timer("second-timer", true)

    @JvmName("changeCallback")
    fun setCallback(callback: ((String, Long?) -> Unit)?) {
        this.callback = callback
    }

    fun setListener(callback: ((String, Long?) -> Unit)?) = setCallback(callback)

    fun setTickListener(callback: ((String, Long) -> Unit)?) =
        setCallback(callback?.let { cb -> { tag: String, value: Long? -> cb(tag, value ?: 0L) } })

    /** A timer under [tag]: counting down from [initial] when [countDown], else up from 0. */
    fun createTimer(tag: String, initial: Long = 0, countDown: Boolean = false) {
        cancel(tag)
        states[tag] = TickState(if (countDown) initial else 0, countDown)
    }

    fun register(tag: String, initial: Long = 0, countDown: Boolean = false) = createTimer(tag, initial, countDown)

    fun addTimer(tag: String, initial: Long = 0, countDown: Boolean = false) = createTimer(tag, initial, countDown)

    fun create(tag: String, initial: Long = 0, countDown: Boolean = false) = createTimer(tag, initial, countDown)

    /** Starts ticking [tag] after [delay] ms, each second after that. */
    fun start(tag: String, delay: Long = 0) {
        val state = states[tag] ?: return
        tick(this, tag, StartCounter)
        state.task?.cancel()
        val task = TickTask(this, tag)
        state.task = task
        timer.schedule(task, delay, 1000L)
    }

    /** Stops ticking [tag]; its value stays. */
    fun stop(tag: String) {
        tick(this, tag, StopCounter)
        states[tag]?.task?.cancel()
    }

    fun pause(tag: String) = stop(tag)

    /** Goes on ticking [tag] from its value. */
    fun resume(tag: String) {
        val state = states[tag] ?: return
        if (state.state == State.STOP) {
            start(tag, 1000L)
        }
    }

    fun proceed(tag: String) = resume(tag)

    /** Resets [tag] to its initial value. */
    fun reset(tag: String) {
        tick(this, tag, ResetCounter)
    }

    /** Stops [tag] and forgets it. */
    fun cancel(tag: String) {
        stop(tag)
        states.remove(tag)
    }

    fun remove(tag: String) = cancel(tag)

    fun remaining(tag: String): Long? = states[tag]?.value

    fun getRemaining(tag: String): Long? = remaining(tag)

    fun remainingTime(tag: String): Long? = remaining(tag)

    fun elapsedSeconds(tag: String): Long? = remaining(tag)

    companion object {
        /** Runs [step] on the state of [key] under its lock; a false result stops its ticking. */
        fun tick(timer: SecondTimer, key: String, step: (TickState) -> Boolean) {
            val state = timer.states[key] ?: return
            synchronized(state) {
                if (!step(state)) {
                    state.state = State.STOP
                    state.task?.cancel()
                }
            }
        }
    }
}
