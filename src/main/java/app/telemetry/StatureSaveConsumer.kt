/*
 * Receives the saved BMI on the main thread, triggers the change notification with the day label
 * set upstream, then disposes the subscription held in the shared reference.
 */
package app.telemetry

import com.norbefen.money.cn.recording.model.bean.SMBMI
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

internal class StatureSaveConsumer(
    private val disposable: Ref.ObjectRef<Disposable?>,
    private val saver: StatureRecordSaver,
    private val bmi: SMBMI,
    private val dateName: Ref.ObjectRef<String?>
) : Consumer<SMBMI> {
    @Throws(Exception::class)
    override fun accept(smbmi: SMBMI) {
        saver.notifyStatureChanged(smbmi, dateName.element)
        // The subscription only serves a single save, so release it once the result arrives.
        val currentDisposable = disposable.element
        // The reference is still null if the result arrives before subscribe has returned, and
        // then nothing is disposed.
        if (currentDisposable != null && !currentDisposable.isDisposed) {
            currentDisposable.dispose()
        }
    }
}
