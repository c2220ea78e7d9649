/*
 * Takes a captured bitmap and hands it to ShareHelper.shareBitmap with the caller's callbacks
 * adapted: any failure is reported as code 0, onRequest runs when the request goes out, and
 * LogDoneAction serves as onStart.
 */
package app.telemetry

import io.reactivex.functions.Consumer
import android.graphics.Bitmap
import com.norbefen.money.cn.signin.domain.WXHandler

internal class BitmapShareCallback(
    private val target: WXHandler.ShareTarget,
    private val onSuccess: (() -> Unit)?,
    private val onError: ((Int) -> Unit)?,
    private val onRequest: (() -> Unit)?
) : Consumer<Bitmap> {
    override fun accept(bitmap: Bitmap) = onBitmapReady(bitmap)
    fun onBitmapReady(bitmap: Bitmap) {
        ShareHelper.shareBitmap(bitmap, target, { onSuccess?.invoke() },
            { onError?.invoke(0) }, LogDoneAction) { onRequest?.invoke() }
    }
}
