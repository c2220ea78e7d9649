/*
 * Saves the given bitmap as a JPEG named after the current epoch milliseconds, then emits the
 * saved path and completes, or emits an error when saving returns null.
 */
package app.telemetry

import android.graphics.Bitmap
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import com.daltedex.business.bbase

internal class BitmapPathEmitter(private val bitmap: Bitmap) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        val path = BitmapUtils.saveBitmapAsJpeg(bbase.app(), bitmap, System.currentTimeMillis().toString())
        if (path == null) emitter.onError(Throwable(StringDecryptor.decode(""))) else { emitter.onNext(path); emitter.onComplete() }
    }
}
