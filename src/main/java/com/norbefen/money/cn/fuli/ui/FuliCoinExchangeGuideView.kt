/*
 * A LinearLayout that inflates its own layout, fills it from a CoinStoreResp through setInfo, and
 * reports taps on the "more" view and the exchange button through optional callbacks. setInfo
 * keeps the last non-null data, which getMaskItem later pairs with the picture's on-screen
 * position and size. All view lookups, including those in init, go through a lazily created
 * id-to-view cache.
 */
package com.norbefen.money.cn.fuli.ui

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.telemetry.UiHelper.dpToPx
import app.telemetry.loadImage
import app.telemetry.setAntiShakeClickListener
import com.norbefen.money.cn.R
import com.norbefen.money.cn.fuli.bean.CoinStoreResp
import com.norbefen.money.cn.widget.AutoSplitTextView
import com.norbefen.money.cn.widget.round.RoundButton

class FuliCoinExchangeGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var data: CoinStoreResp? = null
    var onMoreClick: (() -> Unit)? = null
    var onItemClick: ((Int, CoinStoreResp) -> Unit)? = null

    fun setInfo(data: CoinStoreResp?) {
        // Null input is ignored, so the previous data and views stay as they were.
        if (data == null) return
        this.data = data

        val tvOldPrice = findCachedView(R.id.tv_coin_old) as TextView?
        val txt = tvOldPrice?.paint
        txt?.apply {
            // Assigning flags replaces every other paint flag with strike-through alone.
            flags = Paint.STRIKE_THRU_TEXT_FLAG
        }


        val ivPic = findCachedView(R.id.iv_pic) as ImageView?
        ivPic?.loadImage(data.goodsSquareImg)

        val tvTitle = findCachedView(R.id.tv_title) as AutoSplitTextView?
        tvTitle?.setAutoText("""${data.goodsName} ${data.goodsIntro}""")

        (findCachedView(R.id.tv_coins) as TextView?)?.text = data.consumedCoins

        (findCachedView(R.id.tv_exchange) as RoundButton?)?.apply {
            setAntiShakeClickListener {
                // The callback gets consumedCoins parsed as an Int, or 0 when it is null or not a
                // plain integer (for example "1,200" gives 0), plus the data captured by this
                // setInfo call.
                onItemClick?.invoke(parseCount(data.consumedCoins), data)
            }
        }
    }

    private fun parseCount(s: String?): Int {
        if (s == null) return 0
        return try {
            Integer.parseInt(s)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    init {
        inflate(context, R.layout.view_fuli_coin_exchange_guide, this)
        orientation = VERTICAL

        findCachedView(R.id.guide_coin_store_more)?.apply {
            setAntiShakeClickListener {
                onMoreClick?.invoke()
            }
        }
    }

    fun getMaskItem(): Pair<CoinStoreResp, IntArray>? {
        // Uses 80 dp in pixels, and falls back to the picture's own width only when that
        // conversion gives zero or less.
        var size = dpToPx(80f)

        val d = data ?: return null
        val ivPic = findCachedView(R.id.iv_pic) as ImageView? ?: return null
        val location = intArrayOf(0, 0)
        (findCachedView(R.id.iv_pic) as ImageView).getLocationInWindow(location)
        if (size <= 0) {
            size = (findCachedView(R.id.iv_pic) as ImageView).width
        }
        // A window position of (0, 0) gives null; a picture at (40, 300) with size 240 gives [40,
        // 300, 240, 240].
        if (location[0] != 0 || location[1] != 0) {
            return Pair(d, intArrayOf(location[0], location[1], size, size))
        }
        return null
    }


    // Created on first lookup, since init already looks views up.
    private var viewCache: HashMap<Int, View>? = null
    fun findCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        // Views found here are reused on later lookups of the same id.
        return cache.getOrPut(id) { findViewById(id) }
    }
}
