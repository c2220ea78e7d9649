/*
 * A square, clickable tile that shows one coin-report entry's amount and type label. It takes its
 * first text from XML attributes and later data from setInfo. The constructor reads the attributes
 * before inflating, so the inflated text views can be filled straight away. setInfo then
 * overwrites the same fields, refreshes the views and stores a callback, which the click listener
 * calls with the stored type code.
 */
package com.norbefen.money.cn.report.weekly.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.telemetry.Logger8
import app.telemetry.StringDecryptor
import com.norbefen.money.cn.R
import com.norbefen.money.cn.recording.ui.widget.BebasTextView
import com.norbefen.money.cn.report.weekly.bean.CoinReportDetail

class WeeklyCoinItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var count: String? = null
    private var name: String? = null
    private var coinCode: String? = null
    /**
     * Set by setInfo; while it is null, clicks do nothing.
     */
    private var onClickCallback: ((coinCodeString: String?) -> Unit)? = null

    class WeeklyCoinItemLayoutClickListener(
        private val itemLayout: WeeklyCoinItemLayout
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            // coinCode is read when the click happens, so the code from the most recent setInfo
            // call is passed, not the one current when the listener was created.
            itemLayout.onClickCallback?.invoke(itemLayout.coinCode)
        }
    }

    init {
        // Must run before initView, because initView copies count and name into the freshly
        // inflated views.
        initAttributes(context, attrs)
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_weekly_coin_item, this, true)
        gravity = Gravity.CENTER_VERTICAL
        orientation = VERTICAL
        findViewById<BebasTextView>(R.id.tv_num)?.setText(count)
        findViewById<TextView>(R.id.tv_name)?.setText(name)
        setOnClickListener(WeeklyCoinItemLayoutClickListener(this))
    }

    fun setInfo(data: CoinReportDetail?, onClick: ((String?) -> Unit)? = null) {
        // The tile collapses when there is no data or the amount is zero; for example, an amount
        // of 0 gives GONE.
        visibility = if (data == null || data.amount == 0) GONE else VISIBLE
        Logger8.log(StringDecryptor.decode("") + data)
        // With null data, data?.amount is null and toString() yields the text "null" rather than
        // an empty string.
        count = data?.amount.toString()
        name = CoinReportDetail.getTypeLabel(data?.type)
        coinCode = data?.type
        findViewById<BebasTextView>(R.id.tv_num)?.setText(count)
        findViewById<TextView>(R.id.tv_name)?.setText(name)
        onClickCallback = onClick
    }


    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.WeeklyCoinItemLayout).apply {
            // Styleable index 1 feeds count and index 0 feeds name; either is null when its
            // attribute is not set.
            count = getString(1)
            name = getString(0)
        }.recycle()

    }

    /**
     * Passing the width spec as the height spec makes the tile as tall as it is wide under the
     * same constraint.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 高度沿用宽度的测量规格
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
