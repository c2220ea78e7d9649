/*
 * Resubscribes after each error, waiting the given delay each time, up to retryNumber times, then
 * passes the error downstream.
 */
package app.telemetry

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

/**
 * RxJava 延时重试
 */
fun <T> retryWithDelay(
    observable: Observable<T>,
    retryNumber: Int = 1,
    delay: Long = 3,
    timeUnit: TimeUnit = TimeUnit.SECONDS
): Observable<T> {
    val handlerThrowable = observable.retryWhen { throwableObservable ->
        var retryCount = 0
        // With the defaults, the first error waits 3 seconds and resubscribes, and the second
        // error is emitted. The counter lives inside the retryWhen lambda.
        throwableObservable.flatMap { e ->
            retryCount++
            if (retryCount <= retryNumber) {
                Observable.timer(delay, timeUnit)
            } else {
                Observable.error(e)
            }
        }
    }
    return handlerThrowable
}
