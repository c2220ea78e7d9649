package app.telemetry

import io.reactivex.disposables.CompositeDisposable

/** A screen's subscriptions, disposed of together: RxJava's CompositeDisposable under the name the screens use. */
typealias DisposableBag = CompositeDisposable
