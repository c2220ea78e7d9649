package app.telemetry

import java.util.concurrent.TimeUnit

/**
 * RxJava 延时重试
 */
fun <T> retryWithDelay(
    observable: Observable2<T>,
    retryNumber: Int = 1,
    delay: Long = 3,
    timeUnit: TimeUnit = TimeUnit.SECONDS
): Observable2<T> {
    val handlerThrowable = observable.retryWhen { throwableObservable ->
        var retryCount = 0
        throwableObservable.flatMap { e ->
            retryCount++
            if (retryCount <= retryNumber) {
                Observable2.timer(delay, timeUnit)
            } else {
                Observable2.error(e)
            }
        }
    }
    return handlerThrowable
}
