/*
 * Shares an image to WeChat, starting either from a bitmap or from a view to capture. shareView
 * captures on the main thread through ViewBitmapEmitter, and BitmapShareCallback then feeds the
 * bitmap into shareBitmap. shareBitmap saves the bitmap to a file on the IO scheduler, and
 * WeChatImageSender sends that path on the main thread. Each subscription is held in one shared
 * CompositeDisposable until clear() is called.
 */
package app.telemetry

import kotlin.Unit
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable

import android.graphics.Bitmap
import android.view.View
import com.norbefen.money.cn.signin.domain.WXHandler

object ShareHelper {

    /**
     * Every share call adds to this container, so clear() cancels all pending shares at once.
     */
    private val disposables = CompositeDisposable()

    fun clear() { disposables.clear() }

    fun shareBitmap(
        bitmap: Bitmap,
        target: WXHandler.ShareTarget,
        onSuccess: (() -> Unit)?,
        onError: ((Int) -> Unit)?,
        onStart: (() -> Unit)?,
        onRequest: (() -> Unit)?
    ) {
        // A recycled bitmap, such as one already sent, is ignored without any callback.
        if (bitmap.isRecycled) return
        // 1 is reported when WeChat cannot be used, 0 on any later failure
        if (!WXHandler.handler.isAvailable) { onError?.invoke(1); return }
        onStart?.invoke()
        val d = savePathObservable(bitmap).subscribe(
            WeChatImageSender(bitmap, target, onRequest, onSuccess, onError), ShareErrorLogger(onError, onRequest))
        DisposableUtils.addTo(disposables, d)
    }

    fun shareView(
        targetView: View?,
        shareTarget: WXHandler.ShareTarget,
        onSuccess: (() -> Unit)? = null,
        onError: ((Int) -> Unit)? = null,
        onStart: (() -> Unit)? = null,
        onRequest: (() -> Unit)? = null,
        beforeCapture: (() -> Unit)? = null,
        afterCapture: (() -> Unit)? = null
    ) {
        if (targetView == null) return
        if (!WXHandler.handler.isAvailable) { onError?.invoke(1); return }
        onStart?.invoke()
        // On the view path, availability is checked here and again inside shareBitmap, where
        // onStart is LogDoneAction.
        val d = captureViewObservable(targetView, beforeCapture, afterCapture).subscribe(
            BitmapShareCallback(shareTarget, onSuccess, onError, onRequest), ShareErrorHandler(onError, onRequest))
        DisposableUtils.addTo(disposables, d)
    }

    private fun savePathObservable(bitmap: Bitmap): Observable<String> =
        Observable.create(BitmapPathEmitter(bitmap)).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.main())

    private fun captureViewObservable(view: View, beforeCapture: (() -> Unit)?, afterCapture: (() -> Unit)?): Observable<Bitmap> =
        Observable.create(ViewBitmapEmitter(beforeCapture, view, afterCapture)).subscribeOn(MainScheduler.main()).observeOn(MainScheduler.main())
}
