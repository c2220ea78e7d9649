/*
 * Shows a coin store list that stays hidden until the repository delivers a non-empty list, and
 * keeps it refreshed across show, hide and login events. onViewCreated must run first. It binds
 * the adapter, adds item spacing, subscribes to the repository's store list and triggers the first
 * refreshData. refreshData asks the repository to fetch only when the entrance configuration lists
 * a decoded activity name; otherwise it hides and clears the list. onShow, onHide and
 * onActivityResult share the resumed and pendingLoad flags, so a login result that arrives while
 * hidden is refreshed on the next onShow.
 */
package com.norbefen.money.cn.fuli.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.norbefen.money.cn.R
import com.norbefen.money.cn.coin.ui.CoinStrategyActivity
import com.norbefen.money.cn.fuli.bean.CoinStoreResp
import app.telemetry.CoinStoreAdapter
import app.telemetry.CoinStoreRepository
import app.telemetry.DeviceInfo4
import app.telemetry.EntranceManager
import app.telemetry.FuliTaskManager
import app.telemetry.StringDecryptor

/**
 * 金币兑换列表 View
 */
class CoinExchangeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    var onItemClick: ((position: Int, item: CoinStoreResp) -> Unit)? = null
    var onLoadData: ((items: List<CoinStoreResp>) -> Unit)? = null
    var onAfterLogin: ((source: String) -> Unit)? = null

    private val adapter = CoinStoreAdapter()
    /**
     * Becomes true only when a non-empty list arrives, and reset sets it back to false.
     */
    var isLoaded = false
    private var resumed = false
    /**
     * Set when a login result arrives while not resumed, and consumed by the next onShow.
     */
    private var pendingLoad = false

    init {
        View.inflate(context, R.layout.view_coin_exchange_layout2, this)
        // Starts hidden so nothing shows until a non-empty list arrives.
        visibility = View.GONE
    }

    fun onViewCreated() {
        adapter.setItemClickListener { position, item ->
            onItemClick?.invoke(position, item)
        }
        findViewById<RecyclerView?>(R.id.exchange_recycler_view)?.adapter = adapter
        // Each item gets 4dp on its left and right and 8dp below, converted to pixels through
        // DeviceInfo4.dpToPx.
        findViewById<RecyclerView?>(R.id.exchange_recycler_view)?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.right = DeviceInfo4.dpToPx(context, 4f)
                outRect.left = DeviceInfo4.dpToPx(context, 4f)
                outRect.bottom = DeviceInfo4.dpToPx(context, 8f)
            }
        })

        // Null and empty lists both hide and clear the view. Only a non-empty list makes it
        // visible, sets isLoaded and notifies onLoadData.
        CoinStoreRepository.instance.getStoreList().observeForever { items ->
            if (items == null || items.isEmpty()) {
                visibility = View.GONE
                adapter.setItems(emptyList())
            } else {
                visibility = View.VISIBLE
                adapter.setItems(items)
                isLoaded = true
                onLoadData?.invoke(items)
            }
        }

        refreshData()

        findViewById<LinearLayout?>(R.id.btn_coin_rule)?.setOnClickListener {
            CoinStrategyActivity.Companion.start(context, StringDecryptor.decode(""))
        }
    }

    fun onShow() {
        resumed = true
        // Refetches if a load was deferred or the list is not visible, so a view left GONE
        // refetches on every show even when pendingLoad is false.
        if (pendingLoad || visibility != View.VISIBLE) {
            refreshData()
            pendingLoad = false
        }
    }

    fun onHide() {
        resumed = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            val code = data.getStringExtra(StringDecryptor.decode(""))
            when (code) {
                StringDecryptor.decode("") -> {
                    // While hidden, the refresh is deferred to onShow through pendingLoad, and the
                    // login callback still runs at once.
                    if (resumed) {
                        refreshData()
                    } else {
                        pendingLoad = true
                    }
                    onLoginActivityResult(data)
                }
            }
        }
    }

    private fun onLoginActivityResult(data: Intent) {
        val bundle = data.getBundleExtra(StringDecryptor.decode(""))
        if (bundle != null) {
            val href = bundle.getString(StringDecryptor.decode(""))
            if (href != null) {
                onAfterLogin?.invoke(href)
                // Runs only when both the bundle and href exist, and resets FuliTaskManager 500 ms
                // after onAfterLogin through the view's message queue.
                postDelayed(DelayedRunnable, 500)
            }
        }
    }

    private object DelayedRunnable : Runnable {
        override fun run() {
            FuliTaskManager.INSTANCE.reset()
        }
    }

    /**
     * 入口配置启用时拉取数据，否则隐藏列表
     */
    fun refreshData() {
        val data = EntranceManager.INSTANCE.getEntranceData()
        // A null entrance, null activityNames or a list without the decoded name all take the hide
        // branch.
        if (data == null || data.activityNames?.contains(StringDecryptor.decode("")) != true) {
            // The hide is posted so it runs through the view's message queue rather than
            // immediately in the caller's stack.
            post {
                visibility = View.GONE
                adapter.setItems(emptyList())
            }
            return
        }

        CoinStoreRepository.instance.fetchStore()
    }

    /**
     * 从列表中查找充值信息
     */
    fun getRechargeInfo(): CoinStoreResp? =
        adapter.findItem(StringDecryptor.decode(""))

    /**
     * Cancels repository work and clears isLoaded, but leaves the current visibility and items
     * unchanged.
     */
    fun reset() {
        CoinStoreRepository.instance.cancel()
        isLoaded = false
    }

    /**
     * Treats a login as resuming the view and refetches right away.
     */
    fun onLogin() {
        resumed = true
        refreshData()
    }
}
