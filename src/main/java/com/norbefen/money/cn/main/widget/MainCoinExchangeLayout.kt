/*
 * Shows up to four coin-store entries in a RecyclerView and stays hidden until the store
 * repository publishes a non-empty list. onViewCreated wires the adapter, subscribes to the
 * repository's LiveData and starts the first load. Later loads go through loadData, which either
 * asks the repository to fetch or hides the view when the entrance data lacks the required
 * activity name. onResume and onActivityResult share isResumed and pendingLoad, so a reload
 * requested while paused runs on the next resume. Item clicks are forwarded through onItemClick,
 * and onLoadData fires after each non-empty list is applied.
 */
package com.norbefen.money.cn.main.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.telemetry.AuthApi
import app.telemetry.CoinStoreAdapter2
import app.telemetry.CoinStoreRepository
import app.telemetry.EntranceManager
import app.telemetry.FuliTaskManager
import app.telemetry.StringDecryptor
import app.telemetry.UserSession
import com.norbefen.money.cn.R
import com.norbefen.money.cn.fuli.bean.CoinStoreResp

class MainCoinExchangeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_main_coin_exchange_layout, this)
        // Starts hidden; only the observer in onViewCreated makes it visible, once a non-empty
        // list arrives.
        visibility = View.GONE
    }

    var onItemClick: ((Int, CoinStoreResp) -> Unit)? = null
    var onLoadData: (() -> Unit)? = null
    /**
     * Set true on each non-empty list and cleared by reset; this class itself never reads it.
     */
    var loaded: Boolean = false
    private val adapter = CoinStoreAdapter2()


    /**
     * Each call adds another forever observer and another item decoration, so this is meant to run
     * once after inflation.
     */
    fun onViewCreated() {
        adapter.setItemClickListener { position, data ->
            onItemClick?.invoke(position, data)
        }
        findViewById<RecyclerView>(R.id.exchange_recycler_view)?.apply {
            adapter = this@MainCoinExchangeLayout.adapter
            addItemDecoration(CoinExchangeItemDecoration())
        }

        // observeForever is not tied to a lifecycle, so this runs for every list the repository
        // publishes until the observer is removed.
        CoinStoreRepository.instance.getStoreList().observeForever { easyApiResp ->
            if (easyApiResp != null && easyApiResp.isNotEmpty()) {
                // At most four entries are shown
                val coinExchanges = if (easyApiResp.size <= 4) easyApiResp else {
                    // A list of 7 entries shows indices 0 to 3; subList is a view backed by the
                    // repository's list rather than a copy.
                    easyApiResp.subList(0, 4)
                }
                visibility = View.VISIBLE
                adapter.replaceItems(coinExchanges)
                loaded = true
                onLoadData?.invoke()
            } else {
                visibility = View.GONE
                adapter.replaceItems(emptyList<CoinStoreResp>())
            }
        }
        loadData()
        findViewById<LinearLayout>(R.id.main_coin_store_more)?.setOnClickListener(
            StoreMoreClickListener
        )
    }

    private var isResumed = false
    private var pendingLoad = false
    fun onResume() {
        isResumed = true
        // Reloads when a reload was deferred, or when the list is not showing, for example after
        // an empty response set it to GONE.
        if (pendingLoad || visibility != View.VISIBLE) {
            loadData()
            pendingLoad = false
        }
    }

    fun onPause() {
        isResumed = false
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        // Only one extra value is handled; any other value, or a missing extra, leaves the view
        // unchanged.
        when (data.getStringExtra(StringDecryptor.decode(""))) {
            StringDecryptor.decode("") -> {
                // While paused, the reload waits for the next onResume
                if (isResumed) {
                    loadData()
                } else {
                    pendingLoad = true
                }
                val bundle = data.getBundleExtra(StringDecryptor.decode(""))
                if (bundle != null) {
                    val closeType = bundle.getString(StringDecryptor.decode(""))
                    if (closeType != null) {
                        onAfterLogin?.invoke(closeType)
                        // The FuliTaskManager reset runs 500 ms after onAfterLogin is invoked,
                        // posted on this view's handler.
                        postDelayed(
                            DelayedActionRunnable, 500L
                        )
                    }

                }
            }
        }

    }


    var onAfterLogin: ((String) -> Unit)? = null

    fun loadData() {
        // Null entrance data or a null activityNames list counts as not visible.
        val isExchangeVisible = (EntranceManager.INSTANCE.getEntranceData()?.activityNames?.contains(StringDecryptor.decode("")) == true)
        if (isExchangeVisible) {
            CoinStoreRepository.instance.fetchStore()
        } else {
            // post queues the hide on the UI thread, so it applies after work already queued
            // there.
            post {
                visibility = View.GONE
                adapter.replaceItems(emptyList<CoinStoreResp>())
            }
        }
    }


    /**
     * Only cancels the repository request and clears loaded; visibility and the current items stay
     * as they are.
     */
    fun reset() {
        CoinStoreRepository.instance.cancel()
        loaded = false
    }

    companion object {

        object StoreMoreClickListener : View.OnClickListener {
            override fun onClick(it: View?) {
                AuthApi.INSTANCE.refreshBasicInfo(false)
                FuliTaskManager.INSTANCE.performClick("")

            }

        }

        object DelayedActionRunnable : Runnable {
            override fun run() {
                FuliTaskManager.INSTANCE.reset()
            }
        }

    }

    class CoinExchangeItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
        }
    }

}
