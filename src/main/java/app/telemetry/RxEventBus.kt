/*
 * Application-wide event bus: post pushes any event into a replaying subject that toObservable
 * exposes, so a new subscriber also receives every earlier event. Owners register their
 * Disposables with subscribe and release them all together with unsubscribe.
 */
package app.telemetry

import android.util.Log
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.ReplaySubject
import io.reactivex.subjects.Subject
import java.util.HashMap

object RxEventBus {
    private val TAG = javaClass.simpleName

    /**
     * toSerialized makes onNext calls from several threads deliver one at a time.
     */
    private val bus = ReplaySubject.create<Any>().toSerialized()
    private val subscriptions by lazy { HashMap<Any, CompositeDisposable>() }

    fun toObservable(): Subject<Any> = bus

    fun post(event: Any) = bus.onNext(event)

    fun unsubscribe(subscriber: Any) {
        val disposable = subscriptions[subscriber]
        if (disposable == null) {
            Log.w(TAG, StringDecryptor.decode(""))
        } else {
            disposable.clear()
            subscriptions.remove(subscriber)
        }
    }

    fun subscribe(subscriber: Any, observer: Disposable) {
        // Repeated calls for the same owner add to one shared CompositeDisposable.
        val disposable = subscriptions[subscriber] ?: CompositeDisposable()
        disposable.add(observer)
        subscriptions[subscriber] = disposable
    }

}
