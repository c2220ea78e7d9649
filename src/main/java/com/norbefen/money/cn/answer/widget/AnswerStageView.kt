/*
 * Renders one stage cell on an answer path. setData stores the AnswerStation and compares it with
 * the current AnswerPositionInfo to pick grey or normal stage art and to hide or show the prize.
 * It also writes the small station number. A click anywhere on the view passes the last stored
 * station to onItemClick, so a click before setData passes null. Child views are found lazily
 * through an id-keyed cache.
 */
package com.norbefen.money.cn.answer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.telemetry.loadImage
import app.telemetry.setAntiShakeClickListener
import com.norbefen.money.cn.R
import com.norbefen.money.cn.answer.bean.AnswerPositionInfo
import com.norbefen.money.cn.answer.bean.AnswerStation

class AnswerStageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var mData: AnswerStation? = null
    var onItemClick: ((AnswerStation?) -> Unit)? = null

    init {
        View.inflate(context, R.layout.view_answer_stage_view, this)
        setAntiShakeClickListener {
            onItemClick?.invoke(mData)
        }
    }

    fun setData(data: AnswerStation, info: AnswerPositionInfo) {
        this.mData = data
        // The first station uses INVISIBLE rather than GONE, so it keeps its layout space while
        // showing nothing.
        if (data.isFirstStation) {
            visibility = View.INVISIBLE
        } else {
            visibility = View.VISIBLE
        }
        // Stations already passed get the grey stage and no prize. The current station and later
        // ones show the prize's smallImg over the prize background.
        if (isBeforePosition(data, info)) {
            findCachedView<ImageView>(R.id.img_prize).visibility = View.INVISIBLE
            findCachedView<ImageView>(R.id.img_stage).setImageResource(R.drawable.img_alpha_stage_grey)
        } else {
            findCachedView<ImageView>(R.id.img_prize).visibility = View.VISIBLE
            findCachedView<ImageView>(R.id.img_stage).setImageResource(R.drawable.img_alpha_stage)

            loadImage(
                findCachedView<ImageView>(R.id.img_prize),
                data.showingPrizeInfo.smallImg
            )
            findCachedView<ImageView>(R.id.img_prize).setBackgroundResource(R.drawable.img_alpha_stage_prize_bg)
        }

        findCachedView<TextView>(R.id.text_stage_id).text = data.smallStationId.toString()
        // The text size depends on the id's digit count: for example, 1000 gives 12f, while 999
        // gives 15f.
        findCachedView<TextView>(R.id.text_stage_id).setTextSize(if (findCachedView<TextView>(R.id.text_stage_id).text.length > 3) 12f else 15f)

    }


    /**
     * Null until the first findCachedView call, then shared by all lookups for this view.
     */
    private var viewCache: HashMap<Int, View>? = null

    // 按 id 缓存子 View，避免重复 findViewById
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(id: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cache miss falls through to findViewById, and only a non-null result is stored.
        viewCache?.get(id) ?: run {
            findViewById<View>(id)?.apply {
                viewCache?.put(id, this)
            }
        }
        // The result is read back from the cache, so a hit and a freshly found view return the
        // same stored instance.
        return viewCache?.get(id) as T
    }

    /**
     * Orders stations by bigStationId first, then smallStationId. With current big 2 and small 3,
     * the stations (1,9) and (2,2) are before it, while (2,3) and (3,0) are not.
     */
    private fun isBeforePosition(data: AnswerStation, info: AnswerPositionInfo): Boolean {
        if (data.bigStationId < info.bigStation.current) {
            return true
        } else if (data.bigStationId > info.bigStation.current) {
            return false
        } else {
            return data.smallStationId < info.smallStation.current
        }
    }


}
