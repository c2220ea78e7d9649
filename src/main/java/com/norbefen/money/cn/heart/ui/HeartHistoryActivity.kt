/*
 * Shows a five-page history screen (three heart tabs, a BMI tab and a sleep tab) in a ViewPager
 * with a tab strip, opened through start with a source string. onCreate reads that source, builds
 * the pager, restores the page index kept by HeartResultHelper, then logs a label chosen from the
 * source. Each page change writes the new index back to HeartResultHelper and reports the size of
 * the matching view model's list to a tracker. The page listener is added in setupViewPager and
 * removed in onDestroy.
 */
package com.norbefen.money.cn.heart.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.androidkun.xtablayout.XTabLayout
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import app.telemetry.BaseScreen
import app.telemetry.EventTracker3
import app.telemetry.EventTracker4
import app.telemetry.HeartDetailViewModelFactory
import app.telemetry.HeartHistoryViewModel
import app.telemetry.HeartResultHelper
import app.telemetry.SleepViewModel
import app.telemetry.StatureViewModel
import app.telemetry.StringDecryptor

class HeartHistoryActivity : BaseScreen(), ViewPager.OnPageChangeListener {

    /**
     * Positions 0 to 2 in onPageSelected all report the size of this one heart list.
     */
    private val heartHistoryViewModel: HeartHistoryViewModel by viewModels { HeartDetailViewModelFactory.INSTANCE }
    private val bmiViewModel: StatureViewModel by viewModels()
    private val sleepViewModel: SleepViewModel by viewModels()

    private var source: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_heart_history)
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()
        // A missing extra becomes an empty string rather than null, so the when below needs no
        // null case.
        source = intent.getStringExtra(EXTRA_SOURCE) ?: ""
        findViewById<ImageView>(R.id.btnBack)!!.setOnClickListener { finish() }
        setupViewPager()
        // The source is matched against the three public constants in order and the first match
        // wins; anything else yields null, and that null is still passed to logLabel.
        val sourceLabel = when (source) {
            EXTRA_SOURCE_A -> StringDecryptor.decode("")
            EXTRA_SOURCE_B -> StringDecryptor.decode("")
            EXTRA_SOURCE_C -> StringDecryptor.decode("")
            else -> null
        }
        EventTracker4.INSTANCE.logLabel(sourceLabel)
    }

    private fun setupViewPager() {
        findViewById<ViewPager>(R.id.viewPager)?.adapter =
            HeartHistoryPagerAdapter(supportFragmentManager)
        findViewById<XTabLayout>(R.id.xTabLayout).setupWithViewPager(findViewById(R.id.viewPager))
        // The saved index is applied before the listener is added, so restoring the page does not
        // call onPageSelected or log anything.
        findViewById<ViewPager>(R.id.viewPager)?.currentItem = HeartResultHelper.INSTANCE.getCachedIndex()
        findViewById<ViewPager>(R.id.viewPager)?.addOnPageChangeListener(this)
    }

    // Remembers the selected tab and reports how many records it shows
    override fun onPageSelected(position: Int) {
        HeartResultHelper.INSTANCE.setCachedIndex(position)
        val heartSize = heartHistoryViewModel.heartList.value?.size
        // Cases follow the adapter's fragment order; if a list has no value yet, nothing is
        // logged. For example, selecting position 3 with four BMI records calls reportIntAlt(4).
        when (position) {
            0 -> heartSize?.let { EventTracker4.INSTANCE.logScore(it) }
            1 -> heartSize?.let { EventTracker4.INSTANCE.logLevel(it) }
            2 -> heartSize?.let { EventTracker4.INSTANCE.logCount(it) }
            3 -> {
                bmiViewModel.history.value?.let {
                    EventTracker3.instance.reportIntAlt(it.size)
                }
            }
            4 -> {
                sleepViewModel.sleepRecords.value?.let {
                    EventTracker3.instance.reportInt(it.size)
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onDestroy() {
        // The listener is detached before super.onDestroy so the pager no longer calls back into
        // this activity.
        findViewById<ViewPager>(R.id.viewPager)?.removeOnPageChangeListener(this)
        super.onDestroy()
    }

    inner class HeartHistoryPagerAdapter(
        fragmentManager: FragmentManager,
    ) : FragmentPagerAdapter(fragmentManager) {

        /**
         * This order fixes page positions 0 to 4 and must stay in step with titleResIds and the
         * cases in onPageSelected.
         */
        private val fragments: List<Fragment> by lazy {
            mutableListOf<Fragment>().apply {
                add(HeartHistoryTabFragment.newInstance(0))
                add(HeartHistoryTabFragment.newInstance(1))
                add(HeartHistoryTabFragment.newInstance(2))
                add(HistoryBMITabFragment.newInstance())
                add(HistorySleepTabFragment.newInstance())
            }
        }

        /**
         * Entry i is the title of fragment i, so adding a tab means extending both lists and the
         * when in onPageSelected.
         */
        private val titleResIds: List<Int> by lazy {
            mutableListOf<Int>().apply {
                add(R.string.heart_history_tab_health)
                add(R.string.heart_history_tab_rate)
                add(R.string.heart_history_tab_pressure)
                add(R.string.heart_history_tab_mbi)
                add(R.string.heart_history_tab_sleep)
            }
        }

        override fun getCount(): Int = fragments.size

        /**
         * The lazy list returns the same instance for a position on every call.
         */
        override fun getItem(position: Int): Fragment = fragments[position]

        /**
         * resources belongs to the enclosing activity, reachable because this adapter is an inner
         * class.
         */
        override fun getPageTitle(position: Int): CharSequence =
            resources.getString(titleResIds[position])
    }

    companion object {
        private val EXTRA_SOURCE = StringDecryptor.decode("")
        @JvmField
        val EXTRA_SOURCE_A = StringDecryptor.decode("")
        @JvmField
        val EXTRA_SOURCE_B = StringDecryptor.decode("")
        @JvmField
        val EXTRA_SOURCE_C = StringDecryptor.decode("")

        /**
         * A null context starts nothing and reports no error.
         */
        fun start(context: Context?, source: String) {
            if (context != null) {
                val intent = Intent(context, HeartHistoryActivity::class.java)
                intent.putExtra(EXTRA_SOURCE, source)
                context.startActivity(intent)
            }
        }
    }
}
