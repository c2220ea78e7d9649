/*
 * Builds a WeChat image message from a saved file path plus a thumbnail made from the bitmap. It
 * sends the message through WXHandler and maps the response code onto the caller's callbacks.
 */
package app.telemetry

import kotlin.Unit
import io.reactivex.functions.Consumer

import android.graphics.Bitmap
import com.norbefen.money.cn.signin.domain.WXHandler
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage

internal class WeChatImageSender(
    private val bitmap: Bitmap,
    private val target: WXHandler.ShareTarget,
    private val onRequest: (() -> Unit)?,
    private val onSuccess: (() -> Unit)?,
    private val onError: ((Int) -> Unit)?
) : Consumer<String> {

    override fun accept(imagePath: String) { sendImage(imagePath) }

    fun sendImage(imagePath: String) {
        val imgObj = WXImageObject().apply { this.imagePath = imagePath }
        val msg = WXMediaMessage().apply {
            mediaObject = imgObj
            val scaledBitmap = BitmapUtils.scaleToByteSize(bitmap, 32)
            Logger8.log(StringDecryptor.decode("") + BitmapUtils.bitmapSizeKb(scaledBitmap.config, scaledBitmap.width.toFloat(), scaledBitmap.height.toFloat()))
            // The original bitmap is recycled only after the scaled thumbnail source has been
            // taken, so the caller's bitmap cannot be reused after this point.
            bitmap.recycle()
            thumbData = BitmapUtils.toPngBytes(scaledBitmap, true)
        }
        val req = SendMessageToWX.Req().apply {
            transaction = TimestampSuffixer.appendTimestamp(StringDecryptor.decode(""))
            message = msg
            // Only ShareTarget.WECHAT goes to a chat session, and any other target posts to the
            // timeline.
            scene = if (target != WXHandler.ShareTarget.WECHAT) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        }
        onRequest?.invoke()
        WXHandler.handler.sendRequest(req) { resp ->
            Logger8.log(StringDecryptor.decode("") + resp)
            // Any code other than ERR_OK, including a user cancel, is reported as error 0.
            if (resp == BaseResp.ErrCode.ERR_OK) onSuccess?.invoke() else onError?.invoke(0)
        }
    }
}
