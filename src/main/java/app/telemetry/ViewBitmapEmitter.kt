/*
 * Captures a view into a bitmap, with beforeCapture run first and afterCapture run after the
 * capture, then emits the bitmap and completes.
 */
package app.telemetry

import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableEmitter

import kotlin.Unit

import android.graphics.Bitmap
import android.view.View

internal class ViewBitmapEmitter(
    private val beforeCapture: (() -> Unit)?,
    private val view: View,
    private val afterCapture: (() -> Unit)?
) : ObservableOnSubscribe<Bitmap> {
    override fun subscribe(emitter: ObservableEmitter<Bitmap>) {
        beforeCapture?.invoke()
        // Posting the work defers the capture until the view's queued UI work has run.
        view.post {
            val bitmap = BitmapUtils.captureView(view)
            afterCapture?.invoke()
            emitter.onNext(bitmap)
            emitter.onComplete()
        }
    }
}
