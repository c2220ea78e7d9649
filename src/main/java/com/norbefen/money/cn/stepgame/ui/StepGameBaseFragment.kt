/*
 * Runs a step-race screen for one race lane, picked by subclasses through getRaceIndex, with index
 * 0 treated as the first race. Game data arrives through an activity-scoped StepGameViewModel; its
 * LiveData observers feed applyStepGameResp, which draws either the signed-up ("doing") layout or
 * the unsigned layout plus the next period's offer. Sign-up for the first race goes through a
 * rewarded ad, and for other races through a 600-coin balance check, before viewModel.signUp.
 * Sign-up and reward results open dialogs, write the period to StepGameDb and refetch the game.
 * Live StepCounter totals move the progress bar; the listener is registered in onViewCreated and
 * removed in onDestroyView.
 */
package com.norbefen.money.cn.stepgame.ui

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.daltedex.business.bbase
import com.norbefen.money.cn.R
import com.norbefen.money.cn.coin.CoinHelper
import com.norbefen.money.cn.common.base.BaseFragment
import com.norbefen.money.cn.rain.ui.CountDownTextView
import com.norbefen.money.cn.stepgame.bean.CurrentPeriodRacesInfo
import com.norbefen.money.cn.stepgame.bean.GetStepGameResp
import com.norbefen.money.cn.stepgame.bean.GetStepGameResult
import com.norbefen.money.cn.stepgame.bean.LastPeriodInfo
import com.norbefen.money.cn.stepgame.bean.NextPeriodInfo
import com.norbefen.money.cn.stepgame.bean.NextPeriodRacesInfo
import com.norbefen.money.cn.stepgame.bean.StepGameRewardResult
import com.norbefen.money.cn.stepgame.bean.StepGameSignUpResult
import com.norbefen.money.cn.stepgame.db.StepGameDb
import com.norbefen.money.cn.stepgame.db.StepGameInfo

import app.telemetry.AchievementLevel
import app.telemetry.ActivityUtils
import app.telemetry.AdMaterialManager
import app.telemetry.BubbleStatusManager
import app.telemetry.CoinManager
import app.telemetry.DailyCounter
import app.telemetry.DeviceInfo4
import app.telemetry.EventLogger4
import app.telemetry.FuliTaskManager
import app.telemetry.ModuleHub
import app.telemetry.StepCounter
import app.telemetry.StepEventListener
import app.telemetry.StepGameCoinShortDialog
import app.telemetry.StepGameHelper
import app.telemetry.StepGameResultDialog
import app.telemetry.StepGameSignUpResultDialog
import app.telemetry.StepGameViewModel
import app.telemetry.StringDecryptor
import io.reactivex.disposables.CompositeDisposable
import app.telemetry.ThreadHelper
import app.telemetry.UserSession
import app.telemetry.ToastHelper.showToast

/**
 * 步数赛 baseUI
 */
abstract class StepGameBaseFragment : BaseFragment(), StepEventListener {

    private val goldHelper by lazy {
        CoinHelper(requireContext())
    }
    /**
     * Entry source, read from the arguments on first creation or restored from saved state under
     * sourceKey. It is passed to the login launch, with a fallback when null, and to the result
     * dialog.
     */
    private var sourceTag: String? = null

    /**
     * Step count the server reported for the current race, set in showDoingState. Live sensor
     * totals are compared against it and the larger of the two is shown.
     */
    private var stepCount: Int = 0
    /**
     * Dialog references are kept so that showing a new one can dismiss the previous one, and so
     * that onDestroyView can dismiss whatever is still open.
     */
    private var resultDialog: StepGameResultDialog? = null
    private var signUpDialog: StepGameSignUpResultDialog? = null
    private var coinShortDialog: StepGameCoinShortDialog? = null

    /**
     * activityViewModels gives every fragment in the same activity one shared instance. Both race
     * lanes therefore observe the same LiveData, which is why the result handlers filter on isLeft
     * against isFirstRace.
     */
    private val viewModel: StepGameViewModel by activityViewModels()
    /**
     * Set when a sign-up countdown reaches zero; the top button's next click then refetches
     * instead of signing up. Every applied response clears it again.
     */
    private var refreshPending = false
    private var buttonAnimator: ValueAnimator? = null
    private val disposables = CompositeDisposable()
    /**
     * Default target used until the first response replaces it with the race's stepsTarget. It
     * matches the 2000 placed in the target text in onViewCreated.
     */
    private var targetCount: Int = 2000
    /**
     * Bundle key shared by onViewCreated and onSaveInstanceState, so sourceTag is written and read
     * under the same name.
     */
    private val sourceKey = StringDecryptor.decrypt("")
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }
    override fun onDetach() {
        super.onDetach()
    }
    /**
     * Index into the races lists of both the current and the next period. 0 makes this the first
     * race (free, ad-based sign-up); any other value uses coins. Several readers index without a
     * bounds check, so the value must exist in the server lists.
     */
    abstract fun getRaceIndex(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_step_game, container, false)
        return view
    }

    /**
     * Order matters here: the three countdown views are configured before bindObservers attaches
     * their finish listeners, and cached data is applied only after the observers exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null bundle means a fresh creation, so the tag comes from the arguments; after
        // recreation the saved copy is used instead.
        if (savedInstanceState == null) {
            sourceTag = arguments?.getString(sourceKey)
        } else {
            sourceTag = savedInstanceState.getString(sourceKey)
        }
        // From here on, step callbacks can reach this fragment and touch its views until
        // onDestroyView removes the listener.
        StepCounter.getInstance().addListener(this)
        // Placeholder target shown before any server data arrives; applyStepGameResp overwrites it
        // with the real target.
        view.findViewById<TextView>(R.id.tv_target_tomorrow)?.text = getString(R.string.game_full_left, 2000)
        // Period countdown shown in the doing card. HH:MM:SS formatting is forced on, so long
        // countdowns keep the hour field.
        view.findViewById<CountDownTextView>(R.id.step_game_count_down)?.apply {
            setBaseText("")
            setFormat("",  "")
            setBlocked(false)
            setAutoHide(false)
            setCustomFormat(true)
            setTimeFormatSS(StringDecryptor.decrypt(""))
            forceEnableHHMMSS = true
            setTimeFormatHHMMSS(StringDecryptor.decrypt(""))

        }
        // The top sign-up button is itself a countdown view. It shows the free sign-up label until
        // updateSignButton starts a countdown for a lane that is already signed up.
        view.findViewById<CountDownTextView>(R.id.tv_game_btn)?.apply {
            setBaseText(getString(R.string.game_sign_up_free))
            setFormat(bbase.cbd().getString(R.string.step_game_btn_front), "")
            setBlocked(false)
            setAutoHide(false)
            setCustomFormat(true)
            setTimeFormatSS(StringDecryptor.decrypt(""))
            forceEnableHHMMSS = true
            setTimeFormatHHMMSS(StringDecryptor.decrypt(""))

        }

        view.findViewById<CountDownTextView>(R.id.tv_game_bottom_btn)?.apply {
            setBaseText(getString(R.string.game_bottom_sign_up_free))
            setFormat(bbase.cbd().getString(R.string.step_game_btn_front), "")
            setBlocked(false)
            setAutoHide(false)
            setCustomFormat(true)
            setTimeFormatSS(StringDecryptor.decrypt(""))
            forceEnableHHMMSS = true
            setTimeFormatHHMMSS(StringDecryptor.decrypt(""))

        }
        bindObservers()
        // The view model is activity-scoped, so it can already hold a response from an earlier
        // view; the cached value is drawn right away instead of waiting for the observer to
        // receive it.
        if (viewModel.gameLiveData.value != null) {
            applyStepGameResp(viewModel.gameLiveData.value)
        }
        preloadAd()
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * are added again with the next view. A close event triggers a fresh fetch.
     */
    private fun bindObservers() {
        viewModel.gameLiveData.observe(viewLifecycleOwner, Observer { resp ->
            applyStepGameResp(resp)
        })
        viewModel.gameResultLiveData.observe(viewLifecycleOwner, Observer { result ->
            onGameResult(result)
        })
        viewModel.signUpLiveData.observe(viewLifecycleOwner, Observer { result ->
            onSignUpResult(result)
        })
        viewModel.rewardLiveData.observe(viewLifecycleOwner, Observer { result ->
            onClaimRewardResult(result)
        })
        viewModel.closeLiveData.observe(viewLifecycleOwner, Observer {
            viewModel.fetchGame()
        })

        // When the period countdown ends, its text is pinned to the formatted zero time so it does
        // not keep showing the last tick.
        view?.findViewById<CountDownTextView>(R.id.step_game_count_down)?.setFinishListener(object : CountDownTextView.OnFinishListener { override fun onFinish() {
            view?.findViewById<CountDownTextView>(R.id.step_game_count_down)?.setText(
                view?.findViewById<CountDownTextView>(R.id.step_game_count_down)?.formatTime(0))
        } })
        // When the next-sign-up countdown ends, the button switches to a refresh label and
        // refreshPending is set.
        view?.findViewById<CountDownTextView>(R.id.tv_game_btn)?.setFinishListener(object : CountDownTextView.OnFinishListener { override fun onFinish() {
            showRefreshState()
        } })

        view?.findViewById<CountDownTextView>(R.id.tv_game_bottom_btn)?.setFinishListener(object : CountDownTextView.OnFinishListener { override fun onFinish() {
            showBottomRefreshState()
        } })
        // The checks run in this order: login, current race already signed up, pending refresh,
        // then the sign-up path for this lane.
        view?.findViewById<LinearLayout>(R.id.ll_game_btn)?.setOnClickListener {
            // A logged-out user is sent to the login screen with the source tag, and the event is
            // reported with the next period id and the current target.
            if (!UserSession.INSTANCE.isLoggedIn()) {
                ActivityUtils.launchFragment(
                    this,
                    sourceTag ?: StringDecryptor.decrypt(""),
                    false,
                    StringDecryptor.decrypt("")
                )
                val currentInfo = getCurrentRaceInfo()
                EventLogger4.INSTANCE.report(StringDecryptor.decrypt(""), getPeriodId(), currentInfo?.stepsTarget, StringDecryptor.decrypt(""))
                return@setOnClickListener
            }

            // isTargetFull is true when the current race's isSignUp is set; in that case the click
            // does nothing.
            if (isTargetFull()) {
                return@setOnClickListener
            }

            if (refreshPending) {
                viewModel.fetchGame()
                return@setOnClickListener
            }

            // The first race signs up through a rewarded ad; the other lanes pay with coins.
            if (isFirstRace()) {
                onSignUpClick(StringDecryptor.decrypt(""))
            } else {
                signUpWithCoins()
            }
        }
        // The bottom button runs only the login check and the sign-up branch. It does not consult
        // isTargetFull or refreshPending.
        view?.findViewById<LinearLayout>(R.id.ll_game_bottom_btn)?.setOnClickListener {
            if (!UserSession.INSTANCE.isLoggedIn()) {
                ActivityUtils.launchFragment(
                    this,
                    sourceTag ?: StringDecryptor.decrypt(""),
                    false,
                    StringDecryptor.decrypt("")
                )
                return@setOnClickListener
            }
            if (isFirstRace()) {
                onSignUpClick(StringDecryptor.decrypt(""))
            } else {
                signUpWithCoins()
            }
        }
        view?.findViewById<TextView>(R.id.tv_game_introduct_arrow)?.setOnClickListener {
            EventLogger4.INSTANCE.ping()
            ActivityUtils.openIntro(requireContext(), StringDecryptor.decrypt(""))
        }

    }

    /**
     * Does nothing when next-period data is missing or this lane is already signed up for it.
     * Otherwise it reports an event chosen by the from value and starts the ad flow. The same from
     * value is carried through to signUp, which picks the sign-up source string from it.
     */
    private fun onSignUpClick(from: String) {
        val nextInfo = getNextRaceInfo()
        if (nextInfo != null) {
            if (nextInfo.isSignUp) {
                return
            }
            val currentInfo = getCurrentRaceInfo()
            if (from == StringDecryptor.decrypt("")) {
                EventLogger4.INSTANCE.report(StringDecryptor.decrypt(""), getPeriodId(), currentInfo?.stepsTarget, StringDecryptor.decrypt(""))
            } else {
                EventLogger4.INSTANCE.report(StringDecryptor.decrypt(""), getPeriodId(), currentInfo?.stepsTarget, StringDecryptor.decrypt(""))

            }
            signUpWithAd(from)
        }
    }

    /**
     * 用金币参加
     */
    private fun signUpWithCoins() {
        // With no next-period data or an existing sign-up, it returns early. A balance under 600
        // opens the shortage dialog and sends no request. For example, 599 coins shows the dialog
        // and 600 sends viewModel.signUp. The coins are not deducted here; the request carries the
        // lane flag, period id and target as a string.
        val nextRaceInfo = getNextRaceInfo() ?: return
        if (nextRaceInfo.isSignUp) {
            return
        }
        val currentInfo = getCurrentRaceInfo()
        val coinCount = CoinManager.instance.coinCount
        if (coinCount < 600) {
            showCoinShortDialog()
            EventLogger4.INSTANCE.report(StringDecryptor.decrypt(""), getPeriodId(), currentInfo?.stepsTarget, StringDecryptor.decrypt(""))
            return
        }
        viewModel.signUp(isFirstRace(), StringDecryptor.decrypt(""), getPeriodId(), nextRaceInfo.stepsTarget.toString())
        EventLogger4.INSTANCE.report(StringDecryptor.decrypt(""), getPeriodId(), currentInfo?.stepsTarget, StringDecryptor.decrypt(""))

    }

    /**
     * 金币余额不足弹窗
     */
    private fun showCoinShortDialog() {
        // Any dialog still open is dismissed first, so repeated clicks never stack two shortage
        // dialogs.
        coinShortDialog?.dismiss()
        coinShortDialog = (StepGameCoinShortDialog.Companion).show(requireContext(), "")?.apply {
            // Confirming opens the main screen, finishes this activity and starts the check-in
            // task. All three are skipped while the activity is already finishing.
            setOnConfirmListener {
                if (this@StepGameBaseFragment.activity?.isFinishing != true) {
                    ActivityUtils.launchMain(this@StepGameBaseFragment.context, false)
                    this@StepGameBaseFragment.activity?.finish()
                    FuliTaskManager.INSTANCE.startCheckIn()
                }
            }
        }
        EventLogger4.INSTANCE.flush()
    }

    /**
     * Because of the shared view model, results meant for the other lane are ignored, and a null
     * resp produces no dialog or database write. getPeriodId returns the next period's id, so the
     * stored row is keyed by the period just joined. Its time is now plus two days:
     * AlarmManager.INTERVAL_DAY is 86,400,000 ms, so 172,800,000 ms are added. The refetch at the
     * end redraws both lanes with the new sign-up state.
     */
    private fun onSignUpResult(result: StepGameSignUpResult) {
        if (result.isLeft != isFirstRace()) return
        if (result.resp == null) return
        signUpDialog = StepGameSignUpResultDialog.companion.show(context, getNextPeriodInfo(), isFirstRace(), result.from)
        DailyCounter.INSTANCE.markE()
        val periodeId = getPeriodId()
        // An empty id means no next-period data was loaded, so the database row and the bubble
        // mark are skipped.
        if (periodeId.isNotEmpty()) {
            val application = bbase.cbd()
            StepGameDb.getDatabase(application)
                .insertGame(System.currentTimeMillis() + AlarmManager.INTERVAL_DAY * 2, periodeId)
            BubbleStatusManager.INSTANCE.markStepGameDone()
        }
        viewModel.fetchGame()
    }

    /**
     * Filtered the same way as sign-up results. The lottery is refreshed and the last period's
     * result dialog is shown. The stored row for that period is then marked rewarded inside an
     * asynchronous lookup; when no row exists, nothing is updated.
     */
    private fun onClaimRewardResult(result: StepGameRewardResult?) {
        if (result == null || result.isLeft != isFirstRace() || result.resp == null) {
            return
        }
        ModuleHub.refreshLottery(true)
        val info = result.lastPeriodInfo
        showResultDialog(info)
        val lastPeriodId = result.lastPeriodInfo.periodId
        if (lastPeriodId.isNotEmpty()) {
            val application = bbase.cbd()
            StepGameDb.getDatabase(application).getInfoByName(lastPeriodId) { stepGameInfo: StepGameInfo? ->
                if (stepGameInfo == null) {
                    return@getInfoByName
                }
                stepGameInfo.rewarded = true
                val application = bbase.cbd()
                StepGameDb.getDatabase(application).updateGame(stepGameInfo)
            }
        }
    }

    /**
     * Dismissing the result dialog reports the period and calls onSignUpClick. That offers the ad
     * sign-up for the next period, and it becomes a no-op if this lane is already signed up.
     */
    private fun showResultDialog(info: LastPeriodInfo?) {
        resultDialog?.dismiss()
        resultDialog = (StepGameResultDialog.Companion).showDialog(requireContext(), info, sourceTag)
        resultDialog?.setOnDismiss {
            EventLogger4.INSTANCE.report(getPeriodId())
            onSignUpClick(StringDecryptor.decrypt(""))
        }
    }

    /**
     * The try/catch turns an out-of-range index into null, and missing LiveData also yields null.
     * Callers treat null as "nothing to sign up for".
     */
    private fun getNextRaceInfo(): NextPeriodRacesInfo? {
        try {
            return viewModel.gameLiveData.value?.nextPeriodInfo?.races?.get(getRaceIndex())
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }


    /**
     * Unlike getNextRaceInfo there is no try/catch here, so an index past the list end throws
     * instead of returning null.
     */
    private fun getCurrentRaceInfo(): CurrentPeriodRacesInfo? {
        return viewModel.gameLiveData.value?.currentPeriodInfo?.races?.get(getRaceIndex())
    }

    private fun getNextPeriodInfo(): NextPeriodInfo? {
        try {
            return viewModel.gameLiveData.value?.nextPeriodInfo
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Returns the next period's id, not the current one's, and an empty string when no data is
     * loaded. Database writers check isNotEmpty before using it.
     */
    private fun getPeriodId(): String {
        try {
            return viewModel.gameLiveData.value?.nextPeriodInfo?.periodId ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Returns true when this call has taken over the follow-up, either claiming a reward or
     * showing the last-period dialog, and for the second lane whenever the last period qualifies.
     * onGameResult uses true to skip the automatic sign-up prompt. It returns false for missing
     * data or when the last period needs nothing. The current race is indexed without a bounds
     * check.
     */
    private fun applyStepGameResp(resp: GetStepGameResp?): Boolean {
        if (resp == null) {
            return false
        }
        val currentPeriodInfo = resp.currentPeriodInfo ?: return false
        val periodId = currentPeriodInfo.periodId ?: return false
        val raceInfo = currentPeriodInfo.races[getRaceIndex()]
        targetCount = raceInfo.stepsTarget
        view?.findViewById<TextView>(R.id.tv_target_tomorrow)?.text = getString(R.string.game_full_left, targetCount)
        // A signed-up current race gets the doing layout with tomorrow's card. Otherwise the
        // unsigned layout shows today's figures and offers the next period.
        if (raceInfo.isSignUp) {
            showDoingState(periodId, raceInfo, resp.nextPeriodInfo)
        } else {
            showUnsignedState(periodId, raceInfo, resp.nextPeriodInfo)
        }
        // Cleared after the redraw, so the freshly started countdowns decide again when the button
        // needs a refresh.
        refreshPending = false
        val lastPeriodInfo = resp.lastPeriodInfo
        if (lastPeriodInfo != null) {
            // Follow-up happens when either StepGameHelper check on the last period holds;
            // otherwise the method falls through and returns false.
            val isEmptyResult = StepGameHelper.isPeriodEmpty(lastPeriodInfo)
            val hasReward = StepGameHelper.hasNewRewards(lastPeriodInfo)
            if (isEmptyResult || hasReward) {
                if (!isFirstRace()) {
                    // 第二个赛道忽略上一期
                    return true
                }
                // When there is a reward, the dialog is opened later by onClaimRewardResult once
                // the claim returns; otherwise it is opened directly here.
                if (hasReward) {
                    viewModel.claimReward(isFirstRace(), lastPeriodInfo.periodId, lastPeriodInfo)
                } else {
                    showResultDialog(lastPeriodInfo)
                }
                return true
            }
        }
        return false
    }

    /**
     * Receives the result of fetchGameResult, requested in onActivityResult. The response is drawn
     * before the lane check, so both lanes redraw, but only the matching lane goes on to prompt
     * sign-up. Nothing is prompted when applyStepGameResp has already taken over the follow-up.
     */
    private fun onGameResult(result: GetStepGameResult?) {
        if (result == null) {
            return
        }
        val resp = result.resp ?: return
        if (applyStepGameResp(resp)) {
            return
        }
        if (result.isLeft != isFirstRace()) {
            return
        }
        if (isFirstRace()) {
            onSignUpClick(StringDecryptor.decrypt(""))
        } else {
            signUpWithCoins()
        }
    }

    /**
     * Fills the doing card: the expected coins, plus a status line with the coin pool and the
     * reached-people count set in colored spans. Progress uses the larger of the server steps and
     * the device total; for example, server 3500 and device 4200 with target 6000 shows 4200/6000.
     * It also starts the period countdown, fills tomorrow's card and stops the button pulse.
     */
    private fun showDoingState(periodId: String, currentInfo: CurrentPeriodRacesInfo, nextInfo: NextPeriodInfo?) {
        view?.findViewById<ConstraintLayout>(R.id.cl_doing)?.isVisible = true
        view?.findViewById<LinearLayout>(R.id.ll_game_btn)?.isVisible = false
        view?.findViewById<TextView>(R.id.tv_game_title)?.text = getString(R.string.step_game_doing_title, periodId)
        view?.findViewById<TextView>(R.id.tv_game_coins)?.text = currentInfo.expectedRewardCoins.toString()
        view?.findViewById<TextView>(R.id.tv_game_status_des)?.apply {
            val spb = SpannableStringBuilder()
            spb.append(getString(R.string.game_status_doing_des_str_1))
            var color = Color.parseColor(StringDecryptor.decrypt(""))
            var span = ForegroundColorSpan(color)
            var start = spb.length
            spb.append(currentInfo.coinPool.toString())
            // Each span covers exactly the number appended since start was recorded, so only the
            // figure is colored and the surrounding text is not.
            spb.setSpan(span, start, spb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spb.append(getString(R.string.game_status_doing_des_str_2))
            val peopleNum = currentInfo.reachedPeopleNum
            color = Color.parseColor(StringDecryptor.decrypt(""))
            span = ForegroundColorSpan(color)
            start = spb.length
            spb.append(peopleNum.toString())
            spb.setSpan(span, start, spb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spb.append(getString(R.string.game_status_doing_des_str_3))
            text = SpannedString(spb)
        }
        stepCount = currentInfo.steps
        val stepCounter: StepCounter = StepCounter.getInstance()
        val totalStep: Int = stepCounter.getTotalStep()
        updateProgress(currentInfo.steps.coerceAtLeast(totalStep), currentInfo.stepsTarget)
        view?.findViewById<CountDownTextView>(R.id.step_game_count_down)?.apply {
            startCountDownSeconds(currentInfo.countdown)
        }
        showResultCard(nextInfo)
        stopButtonAnimation()
    }


    /**
     * Hides the doing card and shows the sign-up button. The bottom card gets today's pool,
     * reached count, expected income and the pre-income row. showNextPeriod then rewrites the top
     * card with the next period's offer.
     */
    private fun showUnsignedState(periodId: String, currentInfo: CurrentPeriodRacesInfo, nextInfo: NextPeriodInfo?) {
        view?.findViewById<ConstraintLayout>(R.id.cl_doing)?.isVisible = false
        view?.findViewById<LinearLayout>(R.id.ll_game_btn)?.isVisible = true
        val bottomTitlePrefix = getString(R.string.training_list_today)
        view?.findViewById<TextView>(R.id.tv_result_title)?.text = getString(R.string.step_game_unsign_bottom_title, bottomTitlePrefix + periodId)
        view?.findViewById<TextView>(R.id.tv_bottom_total_coin)?.text = StepGameHelper.formatStepCount(currentInfo.coinPool)
        view?.findViewById<TextView>(R.id.tv_bottom_people_num)?.text = currentInfo.reachedPeopleNum.toString()
        view?.findViewById<TextView>(R.id.tv_bottom_income)?.text = StepGameHelper.formatStepCount(currentInfo.expectedRewardCoins)
        view?.findViewById<TextView>(R.id.tv_game_next_btn)?.isVisible = true
        view?.findViewById<LinearLayout>(R.id.ll_game_bottom_btn)?.isVisible = false
        view?.findViewById<View>(R.id.line_pre_income)?.isVisible = true
        view?.findViewById<LinearLayout>(R.id.ll_pre_income)?.isVisible = true
        view?.findViewById<TextView>(R.id.tv_bottom_people_num_des)?.text = getString(R.string.step_game_get_target_num)
        view?.findViewById<TextView>(R.id.tv_bottom_sign)?.text = getString(R.string.game_doing)
        view?.findViewById<TextView>(R.id.tv_bottom_sign)?.setBackgroundResource(R.drawable.bg_step_game_bottom_sign)
        showNextPeriod(nextInfo)
    }

    /**
     * With null or empty next-period data it returns early and leaves the top card as it was. An
     * index past a non-empty list still throws, because only emptiness is checked.
     */
    private fun showNextPeriod(nextInfo: NextPeriodInfo?) {
        val next = nextInfo ?: return
        if (next.races.isEmpty()) return
        val nextRaceInfo = next.races[getRaceIndex()]
        view?.findViewById<TextView>(R.id.tv_game_title)?.text = getString(R.string.step_game_sign_title, next.periodId)
        view?.findViewById<TextView>(R.id.tv_game_coins)?.text = nextRaceInfo.coinPool.toString()
        view?.findViewById<TextView>(R.id.tv_game_status_des)?.apply {
            val spb = SpannableStringBuilder()
            spb.append(getString(R.string.game_status_des_str_1))
            var color = Color.parseColor(StringDecryptor.decrypt(""))
            var span = ForegroundColorSpan(color)
            var start = spb.length
            spb.append(nextRaceInfo.stepsTarget.toString())
            spb.setSpan(span, start, spb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spb.append(getString(R.string.game_status_des_str_2))
            val peopleNum = nextRaceInfo.signedUpPeopleNum
            color = Color.parseColor(StringDecryptor.decrypt(""))
            span = ForegroundColorSpan(color)
            start = spb.length
            spb.append(peopleNum.toString())
            spb.setSpan(span, start, spb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spb.append(getString(R.string.game_status_des_str_3))
            text = SpannedString(spb)
        }
        // Here the day-1 marker shows whether this lane is signed up for the next period.
        view?.findViewById<ImageView>(R.id.iv_day1)?.isVisible = nextRaceInfo.isSignUp
        updateSignButton(nextRaceInfo)
    }

    /**
     * A null next period hides the card. An empty race list returns without changing its
     * visibility. The same bottom views are written by showUnsignedState, but each response
     * reaches only one of the two paths.
     */
    private fun showResultCard(nextInfo: NextPeriodInfo?) {
        val next = nextInfo
        if (next == null) {
            view?.findViewById<ConstraintLayout>(R.id.card_result)?.isVisible = false
            return
        }
        if (next.races.isEmpty()) return
        view?.findViewById<ConstraintLayout>(R.id.card_result)?.isVisible = true
        val nextRaceInfo = next.races[getRaceIndex()]
        val bottomTitlePrefix = getString(R.string.game_tomorrow)
        view?.findViewById<TextView>(R.id.tv_result_title)?.text = getString(R.string.step_game_unsign_bottom_title, bottomTitlePrefix + next.periodId)
        view?.findViewById<TextView>(R.id.tv_bottom_total_coin)?.text = StepGameHelper.formatStepCount(nextRaceInfo.coinPool)
        view?.findViewById<TextView>(R.id.tv_bottom_people_num)?.text = nextRaceInfo.signedUpPeopleNum.toString()
        view?.findViewById<TextView>(R.id.tv_game_next_btn)?.isVisible = false
        view?.findViewById<LinearLayout>(R.id.ll_game_bottom_btn)?.isVisible = true
        view?.findViewById<View>(R.id.line_pre_income)?.isVisible = false
        view?.findViewById<LinearLayout>(R.id.ll_pre_income)?.isVisible = false
        view?.findViewById<TextView>(R.id.tv_bottom_people_num_des)?.text = getString(R.string.bottom_people_num_sign)
        view?.findViewById<TextView>(R.id.tv_bottom_sign)?.text = getString(R.string.game_sign_doing)
        view?.findViewById<TextView>(R.id.tv_bottom_sign)?.setBackgroundResource(R.drawable.bg_step_game_bottom_unsign)
        updateBottomSignButton(nextRaceInfo)
    }

    /**
     * Signed up: grey background, no ad icon, and a countdown whose end puts the button into the
     * refresh state. Not signed up: the label and ad icon depend on the lane (free with an ad, or
     * 600 coins), and the button pulses to draw attention.
     */
    private fun updateSignButton(info: NextPeriodRacesInfo) {
        if (info.isSignUp) {
            view?.findViewById<ImageView>(R.id.iv_ad_video)?.isVisible = false
            view?.findViewById<LinearLayout>(R.id.ll_game_btn)?.setBackgroundResource(R.drawable.bg_step_game_button_n)
            view?.findViewById<CountDownTextView>(R.id.tv_game_btn)?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            view?.findViewById<CountDownTextView>(R.id.tv_game_btn)?.startCountDownSeconds(info.countdown)
            stopButtonAnimation()
        } else {
            view?.findViewById<ImageView>(R.id.iv_ad_video)?.isVisible = true
            if (isFirstRace()) {
                view?.findViewById<ImageView>(R.id.iv_ad_video)?.isVisible = true
                view?.findViewById<CountDownTextView>(R.id.tv_game_btn)?.text = getString(R.string.game_sign_up_free)
            } else {
                view?.findViewById<ImageView>(R.id.iv_ad_video)?.isVisible = false
                view?.findViewById<CountDownTextView>(R.id.tv_game_btn)?.text = getString(R.string.game_need_coin, 600)
            }
            view?.findViewById<LinearLayout>(R.id.ll_game_btn)?.setBackgroundResource(R.drawable.bg_step_game_button)
            view?.findViewById<CountDownTextView>(R.id.tv_game_btn)?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            startButtonAnimation()
        }
    }

    /**
     * Any running pulse is cancelled first, so repeated redraws never run two animators on the
     * button. Both properties go 1 → 0.8 → 1 over 800 ms, start after a 400 ms delay and repeat
     * indefinitely. Nothing is created when the view is gone.
     */
    private fun startButtonAnimation() {
        buttonAnimator?.cancel()
        if (view?.findViewById<LinearLayout>(R.id.ll_game_btn) != null) {
            val firstHolder = PropertyValuesHolder.ofFloat(StringDecryptor.decrypt(""), 1f, 0.8f, 1f)
            val secondHolder = PropertyValuesHolder.ofFloat(StringDecryptor.decrypt(""), 1f, 0.8f, 1f)
            buttonAnimator = ObjectAnimator.ofPropertyValuesHolder(view?.findViewById<LinearLayout>(R.id.ll_game_btn), firstHolder, secondHolder)
            buttonAnimator?.repeatCount = ObjectAnimator.INFINITE
            buttonAnimator?.startDelay = 400
            buttonAnimator?.duration = 800
            buttonAnimator?.start()
        }
    }

    /**
     * end() rather than cancel() leaves the animated properties at their last keyframe value of 1,
     * so the button is not left shrunk mid-pulse.
     */
    private fun stopButtonAnimation() {
        buttonAnimator?.end()
    }

    /**
     * Also sets the shared pending flag, which only the top button's click handler reads. Its next
     * click then calls fetchGame instead of signing up.
     */
    private fun showRefreshState() {
        refreshPending = true
        view?.findViewById<ImageView>(R.id.iv_ad_video)?.isVisible = false
        view?.findViewById<CountDownTextView>(R.id.tv_game_btn)?.text = getString(R.string.step_game_refresh_btn)
        view?.findViewById<LinearLayout>(R.id.ll_game_btn)?.setBackgroundResource(R.drawable.bg_step_game_button)
        view?.findViewById<CountDownTextView>(R.id.tv_game_btn)?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
    }

    /**
     * Same as showRefreshState for the bottom button, and it sets the same shared flag.
     */
    private fun showBottomRefreshState() {
        refreshPending = true
        view?.findViewById<ImageView>(R.id.iv_bottom_ad_video)?.isVisible = false
        view?.findViewById<CountDownTextView>(R.id.tv_game_bottom_btn)?.text = getString(R.string.step_game_refresh_btn)
        view?.findViewById<LinearLayout>(R.id.ll_game_bottom_btn)?.setBackgroundResource(R.drawable.bg_step_game_button)
        view?.findViewById<CountDownTextView>(R.id.tv_game_bottom_btn)?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
    }

    /**
     * Mirrors updateSignButton for the bottom card. A signed-up lane gets a grey style and a
     * countdown that ends in showBottomRefreshState. No pulse animation is used here.
     */
    private fun updateBottomSignButton(info: NextPeriodRacesInfo) {
        if (info.isSignUp) {
            view?.findViewById<ImageView>(R.id.iv_bottom_ad_video)?.isVisible = false
            view?.findViewById<LinearLayout>(R.id.ll_game_bottom_btn)?.setBackgroundResource(R.drawable.bg_step_game_button_n)
            view?.findViewById<CountDownTextView>(R.id.tv_game_bottom_btn)?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            view?.findViewById<CountDownTextView>(R.id.tv_game_bottom_btn)?.startCountDownSeconds(info.countdown)

        } else {
            if (isFirstRace()) {
                view?.findViewById<ImageView>(R.id.iv_bottom_ad_video)?.isVisible = true
                view?.findViewById<TextView>(R.id.tv_game_bottom_btn)?.text = getString(R.string.game_bottom_sign_up_free)
            } else {
                view?.findViewById<ImageView>(R.id.iv_bottom_ad_video)?.isVisible = false
                view?.findViewById<CountDownTextView>(R.id.tv_game_bottom_btn)?.text = getString(R.string.game_bottom_need_coin, 600)
            }
            view?.findViewById<LinearLayout>(R.id.ll_game_bottom_btn)?.setBackgroundResource(R.drawable.bg_step_game_button)
            view?.findViewById<CountDownTextView>(R.id.tv_game_bottom_btn)?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
        }
    }


    /**
     * At or past the target, the doing card is swapped for a grey "target full" button. The early
     * return makes that swap and the markTargetReached call run once: later step events find the
     * button already visible and stop. Below the target, the bar and the "now/target" text are
     * updated; for example, 1500 and 2000 give a bar at 1500 of max 2000 and the text 1500 +
     * separator + 2000.
     */
    private fun updateProgress(
        progress: Int,
        max: Int,
        isContinueShowSignUp: Boolean = false
    ) {
        // Day 1 is marked on every call, and day 2 only once the target is reached.
        view?.findViewById<ImageView>(R.id.iv_day1)?.isVisible = true
        if (progress >= max) {
            view?.findViewById<ImageView>(R.id.iv_day2)?.isVisible = true
            if (view?.findViewById<LinearLayout>(R.id.ll_game_btn)?.visibility == View.VISIBLE) {
                return
            }
            view?.findViewById<LinearLayout>(R.id.ll_game_btn)?.isVisible = true
            view?.findViewById<ConstraintLayout>(R.id.cl_doing)?.isVisible = false
            view?.findViewById<TextView>(R.id.tv_bottom_sign)?.isVisible = false
            view?.findViewById<ImageView>(R.id.iv_ad_video)?.isVisible = false
            view?.findViewById<LinearLayout>(R.id.ll_game_btn)?.setBackgroundResource(R.drawable.bg_step_game_button_n)
            view?.findViewById<CountDownTextView>(R.id.tv_game_btn)?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            view?.findViewById<CountDownTextView>(R.id.tv_game_btn)?.text = getString(R.string.target_is_full)
            // Only the live step path passes true. It redraws the status line with the reached
            // count raised by one.
            if (isContinueShowSignUp) {
                showStatusAfterStep()
            }
            viewModel.markTargetReached()
        } else {
            view?.findViewById<ImageView>(R.id.iv_day2)?.isVisible = false
            view?.findViewById<LinearLayout>(R.id.ll_game_btn)?.isVisible = false
            view?.findViewById<ConstraintLayout>(R.id.cl_doing)?.isVisible = true
            view?.findViewById<TextView>(R.id.tv_bottom_sign)?.isVisible = true
            view?.findViewById<ProgressBar>(R.id.pb_game_progress)?.max = max
            view?.findViewById<ProgressBar>(R.id.pb_game_progress)?.progress = progress
            view?.findViewById<TextView>(R.id.tv_step_game_progress)?.apply {
                val sBuilder = SpannableStringBuilder()
                sBuilder.append(getString(R.string.step_games_now_step))
                val color1 = Color.parseColor(StringDecryptor.decrypt(""))
                val colorSpan1 = ForegroundColorSpan(color1)
                var start = sBuilder.length
                sBuilder.append(progress.toString())
                sBuilder.setSpan(colorSpan1, start, sBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                sBuilder.append(StringDecryptor.decrypt(""))
                sBuilder.append(max.toString())
                text = SpannedString(sBuilder)
            }
        }
    }

    /**
     * Redraws the doing status line with reachedPeopleNum plus one, so a server count of 120 shows
     * 121 once this user hits the target. It does nothing when no current race data is loaded.
     */
    private fun showStatusAfterStep() {
        val info: CurrentPeriodRacesInfo? = viewModel.gameLiveData.value?.currentPeriodInfo?.races?.get(getRaceIndex())
        if (info != null) {
            view?.findViewById<TextView>(R.id.tv_game_status_des)?.apply {
                val spb = SpannableStringBuilder()
                spb.append(getString(R.string.game_status_doing_des_str_1))
                var color = Color.parseColor(StringDecryptor.decrypt(""))
                var span = ForegroundColorSpan(color)
                var start = spb.length
                spb.append(info.coinPool.toString())
                spb.setSpan(span, start, spb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                spb.append(getString(R.string.game_status_doing_des_str_2))
                val peopleNum = info.reachedPeopleNum
                color = Color.parseColor(StringDecryptor.decrypt(""))
                span = ForegroundColorSpan(color)
                start = spb.length
                spb.append((peopleNum + 1).toString())
                spb.setSpan(span, start, spb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                spb.append(getString(R.string.game_status_doing_des_str_3))
                text = SpannedString(spb)
            }
        }
    }

    /**
     * Forwards live steps only while the current race's isSignUp is set; unsigned lanes ignore
     * step events.
     */
    private fun updateProgressIfDoing(
        progress: Int,
        max: Int
    ) {
        if (isTargetFull()) {
            updateProgress(progress, max, true)
        }
    }

    /**
     * Returns the current race's isSignUp, and false when no data is loaded. The race index is
     * used without a bounds check.
     */
    private fun isTargetFull(): Boolean {
        return viewModel.gameLiveData.value?.currentPeriodInfo?.races?.get(getRaceIndex())?.run {
            if (isSignUp) true else false
        } ?: false
    }


    /**
     * 预加载广告
     */
    fun preloadAd() {
        // Uses the same slot argument as signUpWithAd, so this preload warms the material that the
        // sign-up flow will load.
        val davinciId = AdMaterialManager.resolveDavinciId(25)
        AdMaterialManager.preloadMaterials(davinciId)
    }

    /**
     * Without a network it shows a toast and loads nothing. The loading indicator follows the load
     * callbacks. Sign-up happens only when the ad has reported a reward before it closes; closing
     * without one shows a failure toast.
     */
    fun signUpWithAd(from: String) {
        if (!DeviceInfo4.isNetworkConnected(requireContext())) {
            showToast(this, getString(R.string.network_error2))
            return
        }
        val davinciId = AdMaterialManager.resolveDavinciId(25)
        AdMaterialManager.loadIncentive(
            requireContext(), davinciId, object : AdMaterialManager.LoadFlowListener {
                override fun onLoadStart() {
                    viewModel.showLoading()
                }

                override fun onLoadFailed() {
                    viewModel.hideLoading()
                }

                override fun onLoadSuccess() {
                    viewModel.hideLoading()
                }

                override fun onLoadEnd() {
                    showToast(this@StepGameBaseFragment, getString(R.string.ad_load_failed))
                }
            }, object : AdMaterialManager.IncentiveListener {
                // Each listener instance has its own flag. Resetting it on close stops a second
                // close callback from signing up twice.
                private var rewarded = false
                override fun onShow() {}
                override fun onClick() {}
                override fun onRewarded() {
                    rewarded = true
                }

                override fun onDismissed() {}
                override fun onClose() {
                    if (rewarded) {
                        rewarded = false
                        signUp(from)
                    } else {
                        showToast(this@StepGameBaseFragment, getString(R.string.ad_load_failed))
                    }
                }
            })
    }

    /**
     * Maps the entry point to the source string sent with the request; a from value matching no
     * branch sends nothing. Another ad is preloaded afterwards in either case.
     */
    private fun signUp(from: String) {
        val nexRaceInfo: NextPeriodRacesInfo = getNextRaceInfo() ?: return
        when (from) {
            StringDecryptor.decrypt("") -> {
                viewModel.signUp(isFirstRace(), StringDecryptor.decrypt(""), getPeriodId(), nexRaceInfo.stepsTarget.toString())
            }

            StringDecryptor.decrypt("") -> {
                viewModel.signUp(isFirstRace(), StringDecryptor.decrypt(""), getPeriodId(), nexRaceInfo.stepsTarget.toString())
            }

            StringDecryptor.decrypt("") -> {
                viewModel.signUp(isFirstRace(), StringDecryptor.decrypt(""), getPeriodId(), nexRaceInfo.stepsTarget.toString())
            }

            StringDecryptor.decrypt("") -> {
                viewModel.signUp(isFirstRace(), StringDecryptor.decrypt(""), getPeriodId(), nexRaceInfo.stepsTarget.toString())
            }
        }
        preloadAd()
    }


    /**
     * Lane 0 is the first race; this flag selects ad versus coin sign-up and filters shared
     * view-model results.
     */
    private fun isFirstRace(): Boolean {
        return getRaceIndex() == 0
    }


    /**
     * Runs before super so the view still exists for the countdown reset. Removing the step
     * listener keeps callbacks from reaching views that are gone, and the dialogs are dismissed so
     * none outlive the view.
     */
    override fun onDestroyView() {
        stopButtonAnimation()
        signUpDialog?.dismiss()
        coinShortDialog?.dismiss()
        disposables.clear()
        resultDialog?.dismiss()
        view?.findViewById<CountDownTextView>(R.id.step_game_count_down)?.reset()
        StepCounter.getInstance().removeListener(this)
        super.onDestroyView()
    }

    /**
     * Saves the source tag so onViewCreated can restore it after the fragment is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(sourceKey, sourceTag)
        super.onSaveInstanceState(outState)
    }

    /**
     * Only an OK result with the matching extra requests this lane's game result. The answer comes
     * back through gameResultLiveData to onGameResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (data.getStringExtra(StringDecryptor.decrypt(""))) {
                StringDecryptor.decrypt("") -> {
                    viewModel.fetchGameResult(isFirstRace())
                }
            }
        }
    }

    /**
     * The callback may arrive off the main thread, so the view work is posted there. The larger of
     * the server count and the device total is compared with targetCount.
     */
    override fun onStepProgress(totalSteps: Int, distance: Float, calorie: Float, totalTimeMs: Long, minutes: Int, heartPercent: Int) {
        ThreadHelper.runOnMainThread {
            updateProgressIfDoing(stepCount.coerceAtLeast(totalSteps), targetCount)
        }
    }

    override fun onRecordSaved(recordId: String, stepCount: Int, updateTime: Long, isPushOpen: Int) {

    }

    override fun onAchievementUnlocked(goalSteps: Int, pointGoal: Float, totalPoints: Float, t1: String, t2: AchievementLevel?, t3: AchievementLevel?) {
    }
}
