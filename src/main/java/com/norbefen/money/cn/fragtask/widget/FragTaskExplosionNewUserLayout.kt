/*
 * A hidden-by-default LinearLayout shows a countdown, a refresh button, up to four fragment item
 * views and an optional award-progress line for a new-user explosion task. The host supplies three
 * callbacks, then calls setInfo with each server response; setInfo refreshes the texts, rebuilds
 * the item views and stores the remaining refresh and award counts that later clicks read. The
 * countdown finishing, a tap on the refresh row and throttled requests from item views all call
 * back out to the host. findCachedView keeps a lazily created id-to-view map for every lookup.
 */
package com.norbefen.money.cn.fragtask.widget

import app.telemetry.StringDecryptor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.telemetry.RapidClickGuard
import app.telemetry.UiHelper
import app.telemetry.setAntiShakeClickListener
import com.norbefen.money.cn.R
import com.norbefen.money.cn.fragtask.api.bean.ExplosionNewUserFrag
import com.norbefen.money.cn.fragtask.api.bean.ExplosionNewUserInfoResp
import com.norbefen.money.cn.rain.ui.CountDownTextView
import com.norbefen.money.cn.utils.ABTest
import com.norbefen.money.cn.widget.CustomFragTaskPunchLayout
import kotlin.math.min

class FragTaskExplosionNewUserLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Receives refreshLeftTimes as last computed by setInfo, or 0 before any response.
     */
    var doRefreshAction: ((refreshLeftTimes: Int) -> Unit)? = null
    /**
     * Called when the countdown ends, and also when an item view asks for info, though the item
     * path is throttled to once per 5000 ms.
     */
    var doGetInfoAction: (() -> Unit)? = null
    /**
     * The last argument is true only when the explosion-style flag is on and no award times
     * remain.
     */
    var onItemClick: ((index: Int, item: ExplosionNewUserFrag, isMainSign: Boolean, isMainSignFeatureInSignOrEmpty: Boolean) -> Unit)? =
        null

    /**
     * Remaining counts, derived in setInfo as max minus used.
     */
    private var refreshLeftTimes = 0
    private var awardLeftTimes = 0

    init {
        initView(context)
    }

    /**
     * With a null context, nothing is inflated and listeners are not bound.
     */
    private fun initView(context: Context?) {
        context ?: return
        LayoutInflater.from(context).inflate(R.layout.view_frag_task_explosion_new_user, this, true)
        findCachedView<CountDownTextView>(R.id.tv_tips)?.apply {
            setBaseText("")
            setFormat(StringDecryptor.decode(""), "")
            setBlocked(false)
            setClickableWhileCounting(false)
            setCustomFormat(true)
            enableDDHHMMSS = true
            forceEnableHHMMSS = true
        }
        // Placeholder text with both counts 0 until the first response arrives.
        findCachedView<TextView>(R.id.tv_refresh)?.text =
            UiHelper.getStringOrNull(R.string.explosion_refresh_btn, 0, 0)
        bindListeners()
        // Stays hidden until setInfo receives at least one fragment.
        visibility = GONE
    }

    private fun bindListeners() {
        // 倒计时
        findCachedView<CountDownTextView>(R.id.tv_tips)?.setFinishListener(object :
            CountDownTextView.OnFinishListener {
            override fun onFinish() {
                doGetInfoAction?.invoke()
            }
        })
        // 刷新
        findCachedView<LinearLayout>(R.id.ll_refresh)?.setAntiShakeClickListener {
            doRefreshAction?.invoke(refreshLeftTimes)
        }
    }

    /**
     * The countdown and refresh text update even when the fragment list is empty and the layout is
     * then hidden.
     */
    fun setInfo(infoResp: ExplosionNewUserInfoResp) {
        // 倒计时
        findCachedView<CountDownTextView>(R.id.tv_tips)?.startCountDownSeconds(infoResp.expires)
        // 刷新次数
        val newRefreshTimes =
            min(infoResp.refreshDailyTimes.current, infoResp.refreshDailyTimes.max)
        findCachedView<TextView>(R.id.tv_refresh)?.text = UiHelper.getStringOrNull(
            R.string.explosion_refresh_btn,
            newRefreshTimes,
            infoResp.refreshDailyTimes.max
        )
        // Extra fragments beyond the first four are ignored.
        val explosion = infoResp.fragments.take(4)
        if (explosion.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // This is not capped, so current above max makes it negative; the checks use <= 0 to cover
        // that case.
        awardLeftTimes = infoResp.awardDailyTimes.max - infoResp.awardDailyTimes.current
        refreshLeftTimes = infoResp.refreshDailyTimes.max - newRefreshTimes

        // Old items are cleared first so repeated setInfo calls do not stack views.
        findCachedView<CustomFragTaskPunchLayout>(R.id.group_explosion)?.removeAllViews()
        explosion.forEachIndexed { index, it ->
            addItemView(index, it)
        }
        // 新人任务
        findCachedView<TextView>(R.id.tv_award_progress)?.isVisible =
            ABTest.INSTANCE.isFeatureExplosionStyleInSignInOrEmpty
        if (ABTest.INSTANCE.isFeatureExplosionStyleInSignInOrEmpty) {
            if (awardLeftTimes <= 0) {
                findCachedView<TextView>(R.id.tv_award_progress)?.text =
                    UiHelper.getStringOrNull(R.string.explosion_award_progress_finish)
            } else {
                findCachedView<TextView>(R.id.tv_award_progress)?.text =
                    UiHelper.getStringOrNull(
                        R.string.explosion_award_progress,
                        infoResp.awardDailyTimes.max,
                        infoResp.awardDailyTimes.current
                    )
            }
        }
    }

    private fun addItemView(index: Int, item: ExplosionNewUserFrag) {
        val view = FragTaskExplosionNewUserView(context)
        // The finished flag is fixed when the view is built, while the click lambda re-reads
        // awardLeftTimes at click time.
        view.setInfo(
            index,
            item,
            ABTest.INSTANCE.isFeatureExplosionStyleInSignInOrEmpty && awardLeftTimes <= 0
        ) { index, _, isMainSign ->
            onItemClick?.invoke(
                index,
                item,
                isMainSign,
                ABTest.INSTANCE.isFeatureExplosionStyleInSignInOrEmpty && awardLeftTimes <= 0
            )
        }
        view.doGetInfoAction = {
            if (!RapidClickGuard.INSTANCE.isRapidClick(StringDecryptor.decode(""), 5000L)) {
                doGetInfoAction?.invoke()
            }
        }
        findCachedView<CustomFragTaskPunchLayout>(R.id.group_explosion)?.addView(
            view,
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }

    // Created on first use, because lookups already happen while init runs.
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Unchecked cast: the caller's T must match the real view type. Only hits are cached, so a
     * missing id is looked up again on every call.
     */
    fun <T : View> findCachedView(id: Int): T? {
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        var view = cache[id]
        if (view != null) return view as T
        view = findViewById<View?>(id)
        if (view != null) {
            cache[id] = view
        }
        return view as T?
    }
}
