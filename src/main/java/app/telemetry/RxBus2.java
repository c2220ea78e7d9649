/*
 * Process-wide event bus: post pushes any object into one serialized PublishSubject, and observe
 * or subscribe filter that stream by class. Subscribers see only events posted after they
 * subscribe. addSubscription groups disposables by the owner's class name, so removeSubscription
 * can dispose them together.
 */
package app.telemetry;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.Subject;

import io.reactivex.BackpressureStrategy;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

public class RxBus2 {
    private volatile static RxBus2 instance;
    private static final String TAG = RxBus2.class.getSimpleName();

    /**
     * toSerialized lets post be called from several threads without breaking the subject's
     * one-at-a-time delivery rule.
     */
    private final Subject<Object> subject = PublishSubject.create().toSerialized();
    private HashMap<String, CompositeDisposable> subscriptions;

    public static RxBus2 getInstance() {
        if (instance == null) {
            synchronized (RxBus2.class) {
                if (instance == null) {
                    instance = new RxBus2();
                }
            }
        }
        return instance;
    }

    public void post(Object obj) {
        subject.onNext(obj);
    }

    public <T> Flowable<T> observe(Class<T> tClass) {
        // BUFFER keeps every event for a slow subscriber instead of dropping any; ofType passes
        // only instances of tClass, subclasses included.
        return subject.toFlowable(BackpressureStrategy.BUFFER).ofType(tClass);
    }

    public <T> Disposable subscribe(Class<T> tClass, Consumer<T> onNext) {
        // Errors go to logSubscribeError instead of RxJava's default error handler; events are
        // delivered on the main thread.
        return this.<T>observe(tClass).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe(onNext, (ex) -> logSubscribeError(tClass, ex));
    }

    private static void logSubscribeError(Class tClass, Throwable ex) throws Exception {
        Logger7.log(TAG, StringDecryptor.decode("") +
                tClass.getSimpleName() + StringDecryptor.decode("") + ex);
    }

    public void addSubscription(Object o, Disposable subscription) {
        if (subscriptions == null) {
            subscriptions = new HashMap<>();
        }
        // Keyed by class name, so two live objects of one class share a CompositeDisposable, and
        // removeSubscription on either one disposes both.
        String key = o.getClass().getName();
        if (subscriptions.get(key) != null) {
            subscriptions.get(key).add(subscription);
        } else {
            CompositeDisposable disposables = new CompositeDisposable();
            disposables.add(subscription);
            subscriptions.put(key, disposables);
        }
    }

    public void removeSubscription(Object o) {
        if (subscriptions == null) {
            return;
        }
        String key = o.getClass().getName();
        if (!subscriptions.containsKey(key)) {
            return;
        }
        if (subscriptions.get(key) != null) {
            subscriptions.get(key).dispose();
        }
        subscriptions.remove(key);
    }
}
