/*
 * Process-wide event bus: post pushes any object into one subject, and observe returns a stream
 * filtered to a given type.
 */
package app.telemetry;

import io.reactivex.Observable;

import java.util.concurrent.ConcurrentHashMap;

public class RxBus {
    private static volatile RxBus instance = null;
    private final io.reactivex.subjects.Subject<Object> subject;
    private final java.util.Map<Class<?>, Object> stickyEvents;

    private RxBus() {
        io.reactivex.subjects.Subject<Object> publishSubject = io.reactivex.subjects.PublishSubject.create();
        // Serializing lets post be called from several threads without breaking the subject's
        // one-at-a-time delivery rule.
        subject = publishSubject.toSerialized();
        stickyEvents = new ConcurrentHashMap<Class<?>, Object>();
    }

    public static RxBus getInstance() {
        if (RxBus.instance == null) {
            synchronized (RxEventBus.class) {
                if (RxBus.instance == null) {
                    RxBus.instance = new RxBus();
                }
            }
        }
        return RxBus.instance;
    }

    public void post(Object event) {
        // A PublishSubject keeps no events, so only subscribers that are already listening receive
        // this one.
        subject.onNext(event);
    }

    public <T> Observable<T> observe(Class<T> eventType) {
        // ofType matches by instanceof, so observing a supertype also receives events of its
        // subclasses.
        Observable<T> observable = (Observable<T>) subject.ofType((Class<T>) eventType);
        return observable;
    }
}
