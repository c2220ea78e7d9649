/*
 * Returns the latest BMI from BmiRepository. setBmi saves a BMI and its stature history off the
 * main thread, then posts STATURE_RECORD_CHANGE on the main thread. StatureHistorySubscriber fills
 * the shared dateName holder, and StatureSaveConsumer reads it and disposes the subscription.
 */
package app.telemetry

import com.norbefen.money.cn.common.event.MessageEvent
import com.norbefen.money.cn.recording.model.bean.SMBMI
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

class StatureRecordSaver : BmiSource {

    override fun getBmi(): SMBMI {
        return BmiRepository.INSTANCE.getLatestBmi()
    }

    override fun setBmi(currentBmi: SMBMI?) {
        val dateName = Ref.ObjectRef<String?>()
        dateName.element = null
        if (currentBmi == null) {
            return
        }
        // The holder lets the consumer dispose the very subscription it belongs to, once subscribe
        // has returned and assigned it.
        val disposable = Ref.ObjectRef<Disposable?>()
        disposable.element = null
        disposable.element = Observable.create(StatureHistorySubscriber(currentBmi, this, currentBmi, dateName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(StatureSaveConsumer(disposable, this, currentBmi, dateName))
    }

    internal fun notifyStatureChanged(currentBmi: SMBMI, dateName: String?) {
        RxEventBus.post(MessageEvent.STATURE_RECORD_CHANGE)
    }
}
