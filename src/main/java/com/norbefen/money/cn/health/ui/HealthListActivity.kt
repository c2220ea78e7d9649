/*
 * Shows a list of health items in a RecyclerView, filtered by four tag tabs, and opens a video
 * when an item is tapped. A tab tap goes through onClick and the click aspect to handleClick. That
 * sets the tag on HealthListViewModel, whose filteredItems LiveData feeds handleItems, which fills
 * the adapter and scrolls back to the top. The tag string from the launch intent is passed to
 * every video opened and reported on each resume. onDestroy releases the adapter's ad, drops the
 * adapter and detaches the click listeners.
 */
package com.norbefen.money.cn.health.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.health.bean.HealthItem
import com.norbefen.money.cn.health.bean.HealthItemTag
import app.telemetry.ActionTracker
import app.telemetry.BaseScreen
import app.telemetry.ClickAspect
import app.telemetry.HealthAdapter
import app.telemetry.HealthHelper
import app.telemetry.HealthListActivityClickClosure
import app.telemetry.HealthListViewModel
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory
import app.telemetry.StringDecryptor
import kotlinx.android.synthetic.main.activity_health_list.*

class HealthListActivity : BaseScreen(), View.OnClickListener {

    private val viewModel: HealthListViewModel by viewModels()
    // Created in setupRecyclerView and set to null in onDestroy, so the later safe calls on it
    // become no-ops.
    var adapter: HealthAdapter? = null
        private set
    // Read from the launch intent in onCreate, and null when the extra is absent. It is passed to
    // HealthHelper.openVideo and reported in onResume.
    var tag: String? = null
        private set

    companion object {
        /**
         * Built once when the companion is initialized and shared by every onClick call to create
         * its join point.
         */
        private var clickJoinPoint: JoinPoint2.JoinPointStaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            // Describes onClick as a method taking one View and returning void, for use as the
            // static part of each click join point.
            val factory = JoinPointFactory("HealthListActivity.kt", HealthListActivity::class.java)
            clickJoinPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSignature(
                    "1",
                    "onClick",
                    "com.norbefen.money.cn.health.ui.HealthListActivity",
                    "android.view.View",
                    "",
                    "",
                    "void"
                ),
                68
            )
        }

        // Body of onClick, run by the click aspect through the closure
        @JvmStatic
        fun handleClick(activity: HealthListActivity, v: View?, joinPoint: JoinPoint2) {
            // A null view or an id outside these five matches no branch, so the click is ignored.
            when (v?.id) {
                R.id.iv_back -> {
                    ActionTracker.instance.reportStringAlt(StringDecryptor.decode(""))
                    activity.finish()
                }

                R.id.tagAll -> {
                    // Each tab branch calls setAdLoading(false) on the adapter, selects the tag in
                    // the view model, highlights the tab and reports the tap.
                    activity.adapter?.setAdLoading(false)
                    activity.viewModel.setSelectedTag(HealthItemTag.ALL)
                    activity.selectTab(R.id.tagAll)
                    ActionTracker.instance.reportStringThree(StringDecryptor.decode(""))
                }

                R.id.tagHot -> {
                    activity.adapter?.setAdLoading(false)
                    activity.viewModel.setSelectedTag(HealthItemTag.HOT)
                    activity.selectTab(R.id.tagHot)
                    ActionTracker.instance.reportStringThree(StringDecryptor.decode(""))
                }

                R.id.tagKings -> {
                    activity.adapter?.setAdLoading(false)
                    // The tagKings view maps to HealthItemTag.MAN and tagQueens to
                    // HealthItemTag.WOMAN, so the view ids do not mirror the enum names.
                    activity.viewModel.setSelectedTag(HealthItemTag.MAN)
                    activity.selectTab(R.id.tagKings)
                    ActionTracker.instance.reportStringThree(StringDecryptor.decode(""))
                }

                R.id.tagQueens -> {
                    activity.adapter?.setAdLoading(false)
                    activity.viewModel.setSelectedTag(HealthItemTag.WOMAN)
                    activity.selectTab(R.id.tagQueens)
                    ActionTracker.instance.reportStringThree(StringDecryptor.decode(""))
                }
            }
        }

        fun start(context: Context?, tag: String) {
            // Does nothing for a null context. The extra key is built the same way onCreate reads
            // it, so the two must stay in step.
            context?.let {
                val intent = Intent(it, HealthListActivity::class.java)
                intent.putExtra(StringDecryptor.decode(""), tag)
                it.startActivity(intent)
            }
        }
    }

    // Resolved on first use, which happens after setContentView. selectTab depends on this list,
    // and onDestroy clears it.
    private val tagViews by lazy {
        arrayListOf<TextView>(
            findViewById(R.id.tagAll),
            findViewById(R.id.tagHot),
            findViewById(R.id.tagKings),
            findViewById(R.id.tagQueens)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_health_list)

        // Setup ImmersionBar
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.white)
            fitsSystemWindows(true)
            statusBarDarkFont(true)
            init()
        }

        findViewById<TextView?>(R.id.tv_title)?.text = getString(R.string.health_title)

        // The adapter is created before observeHealthItems registers, so handleItems already has a
        // target when the first list arrives.
        tag = intent.getStringExtra(StringDecryptor.decode(""))
        setupRecyclerView()
        setupClickListeners()
        observeHealthItems()
    }

    private fun setupClickListeners() {
        findViewById<ImageView?>(R.id.iv_back)?.setOnClickListener(this)
        findViewById<TextView?>(R.id.tagAll)?.setOnClickListener(this)
        findViewById<TextView?>(R.id.tagHot)?.setOnClickListener(this)
        findViewById<TextView?>(R.id.tagKings)?.setOnClickListener(this)
        findViewById<TextView?>(R.id.tagQueens)?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Instead of branching here, onClick packs the activity, the view and a fresh join point
        // into a closure and hands it to ClickAspect.traceClick.
        val joinPoint: JoinPoint2 = JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, v)
        val aspect = ClickAspect.aspectOf()
        val traceClosure = HealthListActivityClickClosure(arrayOf<Any?>(this, v, joinPoint))
        aspect.traceClick(traceClosure.linkClosureAndJoinPoint(69648))
    }

    private fun setupRecyclerView() {
        rv_health.apply {
            itemAnimator = DefaultItemAnimator()
            // A LinearLayoutManager without an orientation argument lays the items out vertically.
            layoutManager = LinearLayoutManager(this@HealthListActivity)

            this@HealthListActivity.adapter = HealthAdapter(
                this@HealthListActivity,
                false,
                true
            ).apply {
                setListener(object : HealthAdapter.ItemListener {
                    override fun onItemClick(view: View, position: Int, data: HealthItem) {
                        // Reports the tapped item's id, then opens its video with the launch tag,
                        // which may be null.
                        ActionTracker.instance.reportStringTwo(data.id)
                        HealthHelper.openVideo(
                            this@HealthListActivity,
                            data,
                            this@HealthListActivity.tag
                        )
                    }

                    // Long clicks are accepted but do nothing.
                    override fun onItemLongClick(
                        view: View,
                        position: Int,
                        data: HealthItem
                    ) {
                    }
                })
            }
            // Inside apply, the unqualified adapter resolves to the RecyclerView's property, so
            // this attaches the activity's adapter to the list.
            adapter = this@HealthListActivity.adapter
        }
    }

    private fun observeHealthItems() {
        viewModel.filteredItems.observe(this, Observer { items ->
            handleItems(items)
        })
        // The observer is registered before the initial ALL tag is set, so the first filtered list
        // goes through handleItems. The All tab is highlighted to match.
        viewModel.setSelectedTag(HealthItemTag.ALL)
        selectTab(R.id.tagAll)
    }

    private fun handleItems(items: List<HealthItem>?) {
        // A null list is ignored. An empty list still replaces the adapter's items but skips the
        // scroll.
        items?.let {
            adapter?.setItems(it)
            if (it.isNotEmpty()) {
                // The scroll is deferred by 200 ms. For example, switching from a scrolled Hot
                // list to All then shows the new list from its first row.
                rv_health?.postDelayed({
                    rv_health?.scrollToPosition(0)
                }, 200)
            }
        }
    }

    private fun selectTab(id: Int) {
        tagViews.forEach {
            // Exactly one tab is selected when the id belongs to a tab. Any other id clears all
            // four.
            it.isSelected = it.id == id
        }
    }

    override fun onResume() {
        super.onResume()
        // Resets the adapter each time the screen returns to the foreground, then reports the
        // launch tag if one was given.
        adapter?.reset()
        tag?.let {
            ActionTracker.instance.reportString(it)
        }
    }

    override fun onBackPressed() {
        // Reports the system back key the same way as the back button before the default handling
        // finishes the activity.
        ActionTracker.instance.reportStringAlt(StringDecryptor.decode(""))
        super.onBackPressed()
    }

    override fun onDestroy() {
        adapter?.apply {
            // The ad is released while the adapter reference still exists, before the reference is
            // dropped.
            releaseAd()
        }
        adapter = null

        // Detaching the listeners and clearing tagViews stops the destroyed activity from being
        // reached through its views.
        findViewById<ImageView?>(R.id.iv_back)?.setOnClickListener(null)
        findViewById<TextView?>(R.id.tagAll)?.setOnClickListener(null)
        findViewById<TextView?>(R.id.tagHot)?.setOnClickListener(null)
        findViewById<TextView?>(R.id.tagKings)?.setOnClickListener(null)
        findViewById<TextView?>(R.id.tagQueens)?.setOnClickListener(null)
        tagViews.clear()
        super.onDestroy()
    }
}
