/*
 * Shows the ranking page inside a main tab: a ranked list, the user's own rank and step count, a
 * login prompt or user card, and a coin balance. Arguments set by newInstance pick the back
 * button, which coin badge to show, and whether a one-time coin reward popup appears.
 * TopListViewModel and CoinViewModel LiveData drive the list, rank, error panel and balance
 * through observers bound to the view lifecycle. An event bus subscription refreshes the user card
 * on sign-in and sign-out; it is registered in onViewCreated and removed in onDestroyView. The
 * list loads in onResume or in onPrepareLoad, depending on the source page.
 */
package com.norbefen.money.cn.range.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.telemetry.ActivityUtils
import app.telemetry.AnalyticsEvents
import app.telemetry.AnalyticsTracker5
import app.telemetry.ContextHelper
import app.telemetry.CoinManager
import app.telemetry.CoinViewModel
import app.telemetry.CustomToast
import app.telemetry.DeviceInfo4
import app.telemetry.EventLogger8
import app.telemetry.Labeled
import app.telemetry.PhoneMaskUtil
import app.telemetry.RangeAdapter
import app.telemetry.RangeHelper
import app.telemetry.RangeIntroductDialog
import app.telemetry.RewardController
import app.telemetry.RxEventBus
import app.telemetry.RxUtils
import com.gyf.immersionbar.ImmersionBar
import app.telemetry.StringDecryptor
import app.telemetry.TopListViewModel
import app.telemetry.TypefaceCache
import app.telemetry.UnitUtils
import app.telemetry.UserSession
import app.telemetry.applyInsetsListener
import app.telemetry.loadRoundedImage
import com.norbefen.money.cn.R
import com.norbefen.money.cn.coin.ui.CoinStrategyActivity
import com.norbefen.money.cn.common.event.MessageEvent
import com.norbefen.money.cn.main.ui.MainTabFragment
import com.norbefen.money.cn.medal.MedalEntryRangeView
import com.norbefen.money.cn.medal.MedalHallActivity
import com.norbefen.money.cn.network.ApiException
import com.norbefen.money.cn.range.bean.RangeItem
import com.norbefen.money.cn.utils.ABTest

/**
 * 排行页
 */
@Labeled("RangePage")
class RangeFragment : MainTabFragment() {
    /**
     * Read from the arguments in onViewCreated, so they are null until the view exists.
     */
    private var sourcePage: String? = null
    private var sourceTag: String? = null
    private val rangeViewModel: TopListViewModel by viewModels()
    private val coinViewModel: CoinViewModel by viewModels()
    /**
     * Kept only in this fragment instance and not saved to a Bundle, so the reward popup is shown
     * at most once per instance, even if the view is rebuilt.
     */
    private var popupShown = false

    /**
     * Kept so onDestroyView can dismiss the reward dialog when the view goes away.
     */
    private var coinPopup: RewardController? = null

    /**
     * Item clicks go to onRangeItemClick, which picks detail or login by session state.
     */
    private val rangeAdapter = RangeAdapter { item ->
        onRangeItemClick(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The AB flag picks between two layouts with different views. Later lookups use ?. and a
        // second check of the same flag, so each layout only gets the views it has.
        return inflater.inflate(
            if (ABTest.INSTANCE.isMedalEntryAddEnabled()) R.layout.fragment_range_new else R.layout.fragment_range,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sourcePage = arguments?.getString(StringDecryptor.decrypt(""))
        sourceTag = arguments?.getString(StringDecryptor.decrypt(""))
        // On API 21 and above, the top padding follows the system window inset on top of the
        // padding from the layout. Below that, the status bar height replaces the top padding.
        if (Build.VERSION.SDK_INT >= 21) {
            requireView().findViewById<ConstraintLayout>(R.id.toolbarContainer).applyInsetsListener { v, windowInsets, initialPadding ->
                v.updatePadding(top = initialPadding.padTop + windowInsets.systemWindowInsetTop)
            }
        } else {
            // 5.0以下由代码设置padding
            val statusHeight = ImmersionBar.getStatusBarHeight(this)
            requireView().findViewById<ConstraintLayout>(R.id.toolbarContainer).updatePadding(top = statusHeight)
        }
        // The subscription is registered with this fragment as owner, and
        // RxEventBus.unsubscribe(this) in onDestroyView drops it. Sign-in refreshes the user card
        // and reloads the coin balance. Sign-out also reloads the list and resets both gold
        // labels, because the coin observer only runs when coinCount changes.
        RxUtils.postEvent(RxEventBus.toObservable().ofType(MessageEvent::class.java).subscribe { event ->
            when(event) {
                MessageEvent.SIGN_IN -> {
                    refreshUserInfo()
                    coinViewModel.loadGold()
                }
                MessageEvent.SIGN_OUT -> {
                    refreshUserInfo()
                    rangeViewModel.loadTopList(StringDecryptor.decrypt(""), false)
                    requireView().findViewById<TextView>(R.id.tv_gold_total)?.text = StringDecryptor.decrypt("")
                    requireView().findViewById<TextView>(R.id.tv_gold_total_right)?.text = StringDecryptor.decrypt("")
                }
                else -> {}
            }
        }, this)
        requireView().findViewById<ImageView>(R.id.btnBack)?.setOnClickListener {
            // Finishes the host only while it is still alive, so the analytics event is not logged
            // for a host that is already finishing or destroyed.
            if (activity != null && activity?.isFinishing != true && activity?.isDestroyed != true) {
                activity?.finish()
                AnalyticsTracker5.INSTANCE.logValidatedEvent(StringDecryptor.decrypt(""))
            }
        }
        // Only one of the two coin badges is visible at a time. The back button is shown only in
        // the main source case, and both badges open the same strategy page.
        if (sourcePage == SOURCE_PAGE_MAIN) {
            requireView().findViewById<ImageView>(R.id.btnBack)?.isVisible = true
            requireView().findViewById<FrameLayout>(R.id.coin_amount_layout_right)?.isVisible = true
            requireView().findViewById<FrameLayout>(R.id.coin_amount_layout)?.isVisible = false
        } else {
            requireView().findViewById<ImageView>(R.id.btnBack)?.isVisible = false
            requireView().findViewById<FrameLayout>(R.id.coin_amount_layout_right)?.isVisible = false
            requireView().findViewById<FrameLayout>(R.id.coin_amount_layout)?.isVisible = true
        }
        // The popup is anchored to the toolbar and to the end icon inside whichever coin badge is
        // visible, so it points at the badge the user can see.
        if (sourceTag == SOURCE_TAG_MAIN && !popupShown) {
            coinPopup = RewardController(requireContext()).apply {
                bindViews(
                    requireView().findViewById<ConstraintLayout>(R.id.toolbarContainer),
                    requireView().findViewById<ImageView>(if (sourcePage == SOURCE_PAGE_MAIN) R.id.iv_endview_right else R.id.iv_endview)
                )
            }
            // If the reward config or its guideRankCoin entry is missing, the popup shows 18
            // coins; with rewardCoins = 50 it shows 50.
            val coinCount = CoinManager.instance.rewardConfig?.guideRankCoin?.rewardCoins ?: 18
            coinPopup?.showRewardDialog(
                StringDecryptor.decrypt(""),
                coinCount,
                null
            )
            popupShown = true
        }
        // Same flag as the layout choice: the old layout puts the custom typeface on the step
        // count, the new one on the rank text.
        if (!ABTest.INSTANCE.isMedalEntryAddEnabled()) {
            val stepTypeface = TypefaceCache.loadTypeface(requireContext(), StringDecryptor.decrypt(""))
            requireView().findViewById<TextView>(R.id.userSteps).typeface = stepTypeface
        } else {
            val stepTypeface = TypefaceCache.loadTypeface(requireContext(), StringDecryptor.decrypt(""))
            requireView().findViewById<TextView>(R.id.userRangeText).typeface = stepTypeface
        }
        requireView().findViewById<LinearLayout>(R.id.btnIntroduct).setOnClickListener {
            context?.let {
                RangeIntroductDialog(it, R.style.CustomDialog).show()
            }
            AnalyticsTracker5.INSTANCE.logEvent(StringDecryptor.decrypt(""))
        }
        requireView().findViewById<TextView>(R.id.btnLogin).setOnClickListener {
            ActivityUtils.openPage(this, StringDecryptor.decrypt(""), false, StringDecryptor.decrypt(""))
            AnalyticsTracker5.INSTANCE.logNoArgAction()
        }
        // Tapping the error panel retries the load. With no network it only shows a toast and
        // returns, so the loading state and the error panel stay as they are.
        requireView().findViewById<ConstraintLayout>(R.id.errorContainer).setOnClickListener {
            if (!DeviceInfo4.isNetworkConnected(ContextHelper.resolveContext(this@RangeFragment))) {
                CustomToast.makeText(
                    ContextHelper.resolveContext(this@RangeFragment),
                    resources.getString(R.string.topic_discussion_commit_no_network),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            rangeViewModel.loadTopList(StringDecryptor.decrypt(""), false)
        }
        requireView().findViewById<FrameLayout>(R.id.coin_amount_layout)?.setOnClickListener {
            AnalyticsEvents.sendUrlLike(StringDecryptor.decrypt(""))
            (CoinStrategyActivity.Companion).start(requireContext(), StringDecryptor.decrypt(""))
        }
        requireView().findViewById<FrameLayout>(R.id.coin_amount_layout_right)?.setOnClickListener {
            AnalyticsEvents.sendUrlLike(StringDecryptor.decrypt(""))
            (CoinStrategyActivity.Companion).start(requireContext(), StringDecryptor.decrypt(""))
        }
        requireView().findViewById<MedalEntryRangeView>(R.id.medalEntryView)?.setOnClickListener {
            EventLogger8.instance.logTertiaryEvent(StringDecryptor.decrypt(""))
            MedalHallActivity.start(requireContext(), StringDecryptor.decrypt(""), false)
        }
        // Fills the user card before observers attach, so the login container and the user info
        // container show the right state on the first frame.
        refreshUserInfo()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = rangeAdapter
        observeViewModels()
    }

    override fun onResume() {
        super.onResume()
        // For the main source page, the list reloads on every resume. onPrepareLoad handles the
        // other case, so each source page uses exactly one of the two load paths.
        if (sourcePage == SOURCE_PAGE_MAIN) {
            rangeViewModel.loadTopList(StringDecryptor.decrypt(""), false)
        }
    }

    override fun onPrepareLoad() {
        super.onPrepareLoad()
        // Medal loading and the login-state analytics run only on this path, so the main source
        // page does neither.
        if (sourcePage != SOURCE_PAGE_MAIN) {
            rangeViewModel.loadTopList(StringDecryptor.decrypt(""), false)
            AnalyticsTracker5.INSTANCE.logBoolAction(UserSession.INSTANCE.isLoggedIn(), StringDecryptor.decrypt(""))
            view?.findViewById<MedalEntryRangeView>(R.id.medalEntryView)?.loadMedals()
        }
    }

    /**
     * Toggles between the login prompt and the user card based on the session. The no-login
     * variant shows the raw phone and passes the user id as the image source. The other variant
     * uses the stored avatar and a masked nickname, with an empty string when no user or nickname
     * is stored. The avatar is sized at 32 dp.
     */
    private fun refreshUserInfo() {
        if (UserSession.INSTANCE.isLoggedIn()) {
            requireView().findViewById<FrameLayout>(R.id.loginContainer)?.isVisible = false
            requireView().findViewById<ConstraintLayout>(R.id.userInfoContainer)?.isVisible = true
            if (ABTest.INSTANCE.isNoLoginEnabled()) {
                requireView().findViewById<TextView>(R.id.userName)?.text =
                    UserSession.INSTANCE.getUserPhone()
                requireView().findViewById<ImageView>(R.id.userHeadIcon)?.loadRoundedImage(
                    UserSession.INSTANCE.getUserId(),
                    UnitUtils.dpToPx(ContextHelper.resolveContext(this@RangeFragment), 32),
                    R.drawable.ic_head_default
                )
            } else {
                requireView().findViewById<ImageView>(R.id.userHeadIcon)?.loadRoundedImage(
                    UserSession.INSTANCE.loadUser()?.avatar,
                    UnitUtils.dpToPx(ContextHelper.resolveContext(this@RangeFragment), 32),
                    R.drawable.ic_head_default
                )
                requireView().findViewById<TextView>(R.id.userName)?.text =
                    PhoneMaskUtil.INSTANCE.maskPhoneNumber(UserSession.INSTANCE.loadUser()?.nickName ?: "")
            }
        } else {
            requireView().findViewById<FrameLayout>(R.id.loginContainer)?.isVisible = true
            requireView().findViewById<ConstraintLayout>(R.id.userInfoContainer)?.isVisible = false
        }
    }

    /**
     * rank is one-based. When rankLegal is false, both layouts show a placeholder string instead
     * of a number. The old layout hands the rank icon and text to RangeHelper, and the new one
     * only formats the number.
     */
    private fun updateRank(rank: Int, rankLegal: Boolean) {
        if (ABTest.INSTANCE.isMedalEntryAddEnabled()) {
            requireView().findViewById<TextView>(R.id.userRangeText)?.text =
                if (rankLegal) RangeHelper.INSTANCE.formatCount(rank) else StringDecryptor.decrypt("")
        } else RangeHelper.INSTANCE.updateRangeView(
            rank,
            if (rankLegal) null else StringDecryptor.decrypt(""),
            requireView().findViewById(R.id.userRangeIcon),
            requireView().findViewById(R.id.userRangeText)
        )
    }

    private fun observeViewModels() {
        rangeViewModel.userId.observe(viewLifecycleOwner) { steps ->
            steps?.let {
                // The value observed from rangeViewModel.userId is shown as the step count.
                requireView().findViewById<TextView>(R.id.userSteps).setText(it.toString())
            }
        }
        rangeViewModel.topList.observe(viewLifecycleOwner) { data ->
            data?.let {
                rangeAdapter.submitList(it.list)
                // selfSeqNum is zero-based; -1 tells the adapter there is no own row to highlight.
                // splitSeqNum is passed on unchanged.
                rangeAdapter.setSelection(it.selfSeqNum ?: -1, it.splitSeqNum)
                // selfSeqNum 4 gives rank 5. A null selfSeqNum gives -1 with rankLegal false.
                // rankLegal also needs userId to have a value, so the rank shows as a placeholder
                // until that value exists.
                updateRank(it.selfSeqNum?.let { it1 -> it1 + 1 } ?: -1, it.selfSeqNum != null && rangeViewModel.userId.value != null)
            }
        }
        rangeViewModel.loadingState.observe(viewLifecycleOwner) {
            // States that are still loading are ignored, so the list or error panel only changes
            // once a load ends.
            if (it != null && !it.isLoading) {
                if (it.error != null) {
                    requireView().findViewById<ConstraintLayout>(R.id.errorContainer).visibility =
                        View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility =
                        View.GONE
                    // Only an ApiException with a non-zero code gets the server error text. Any
                    // other error, including an ApiException with code 0, gets the generic load
                    // error text.
                    if (it.error is ApiException && (it.error as ApiException).errorCode != 0) {
                        requireView().findViewById<TextView>(R.id.errorMsg).text =
                            getString(R.string.range_load_server_error_msg)
                    } else {
                        requireView().findViewById<TextView>(R.id.errorMsg).text =
                            getString(R.string.range_load_error_msg)
                    }
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.errorContainer).visibility =
                        View.GONE
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility =
                        View.VISIBLE
                }
            }
        }
        coinViewModel.coinCount.observe(viewLifecycleOwner) {
            // A null balance, such as before the first load, shows placeholder text on both badges
            // instead of a number.
            if (it == null) {
                requireView().findViewById<TextView>(R.id.tv_gold_total)?.text = StringDecryptor.decrypt("")
                requireView().findViewById<TextView>(R.id.tv_gold_total_right)?.text = StringDecryptor.decrypt("")
            } else {
                requireView().findViewById<TextView>(R.id.tv_gold_total)?.text = it.toString()
                requireView().findViewById<TextView>(R.id.tv_gold_total_right)?.text = it.toString()
            }
        }
    }

    /**
     * seqNum is zero-based, so the detail page and analytics get seqNum + 1; seqNum 0 is rank 1.
     * Signed-out users are sent to the page opened by ActivityUtils.openPage instead, and the
     * click is logged either way.
     */
    private fun onRangeItemClick(item: RangeItem) {
        if (UserSession.INSTANCE.isLoggedIn()) {
            RangeDetailNewActivity.launch(
                requireContext(),
                item.stealTag,
                item.seqNum + 1,
                rangeViewModel.topList.value?.activityKey,
                item.userId,
                StringDecryptor.decrypt(""),
            )
        } else {
            ActivityUtils.openPage(this, StringDecryptor.decrypt(""), false, StringDecryptor.decrypt(""))
        }
        AnalyticsTracker5.INSTANCE.logViewNormal(item.seqNum + 1, item.hasStealableCoins, UserSession.INSTANCE.isLoggedIn(), StringDecryptor.decrypt(""))
    }

    companion object {
        @JvmField
        val ARG_SOURCE_PAGE = StringDecryptor.decrypt("")
        @JvmField
        val SOURCE_PAGE_MAIN = StringDecryptor.decrypt("")
        @JvmField
        val SOURCE_TAG_MAIN = StringDecryptor.decrypt("")

        /**
         * Stores sourcePage and the optional tag as the fragment's arguments. They are read back
         * in onViewCreated, so they must be set before the view is created.
         */
        fun newInstance(sourcePage: String, tag: String?): RangeFragment {
            return RangeFragment().apply {
                val args = Bundle()
                args.putString(StringDecryptor.decrypt(""), sourcePage)
                args.putString(StringDecryptor.decrypt(""), tag)
                arguments = args
            }
        }
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView while the view still exists. It removes the event bus
        // subscription, disposes the medal view's work, and dismisses any open reward dialog so
        // none of them outlives the view.
        RxEventBus.unsubscribe(this)
        requireView().findViewById<MedalEntryRangeView>(R.id.medalEntryView)?.clearDisposables()
        coinPopup?.dismissRewardDialog()
        super.onDestroyView()
    }
}
