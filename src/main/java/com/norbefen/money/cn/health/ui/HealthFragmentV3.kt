/*
 * Builds the health tab screen: it shows the latest heart rate and blood pressure reading, daily
 * step, drink, workout and sleep progress rings, shortcuts to health activities, and a ranking
 * panel. Two view models feed it. The latestHeart LiveData fills the top card and the status
 * labels, while the userId, topList and loadingState LiveData of rankViewModel drive the ranking
 * panel inside range_layout. onViewCreated registers the observers and the fixed click listeners,
 * and onPrepareLoad refreshes the progress rings, reloads the ranking and re-reads the user
 * profile. Every view is found through requireView(), so these methods may only run while the
 * fragment's view exists.
 */
package com.norbefen.money.cn.health.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRatingBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.norbefen.money.cn.R
import com.norbefen.money.cn.health.widget.HealthLifeLayout
import com.norbefen.money.cn.health.widget.RangeLayout
import com.norbefen.money.cn.heart.bean.HeartData
import com.norbefen.money.cn.heart.ui.HeartDetectActivity
import com.norbefen.money.cn.heart.ui.HeartHistoryActivity
import com.norbefen.money.cn.health.ui.guide.HealthFirstGuideActivity
import com.norbefen.money.cn.main.ui.MainActivity
import com.norbefen.money.cn.main.ui.MainTabFragment
import com.norbefen.money.cn.network.ApiException
import com.norbefen.money.cn.range.bean.RangeItem
import com.norbefen.money.cn.range.bean.TopListResp
import com.norbefen.money.cn.range.ui.RangeDetailNewActivity
import com.norbefen.money.cn.recording.ui.widget.BebasTextView
import com.norbefen.money.cn.shoulderneck.ui.ShoulderNeckListActivity
import com.norbefen.money.cn.sleep.ui.SleepActivity
import com.norbefen.money.cn.sleep.ui.SleepDetailActivity
import com.norbefen.money.cn.utils.ABTest
import com.norbefen.money.cn.walkpunch.ui.WalkPunchActivity
import com.norbefen.money.cn.widget.CircleProcessBar
import com.norbefen.money.cn.widget.round.RoundButton

import app.telemetry.AnalyticsLogger
import app.telemetry.AnalyticsTracker5
import app.telemetry.ActionTracker
import app.telemetry.ActivityUtils
import app.telemetry.ContextHelper
import app.telemetry.CustomToast
import app.telemetry.DeviceInfo4
import app.telemetry.PunchEventReporter
import app.telemetry.EventTracker3
import app.telemetry.HealthHelper
import app.telemetry.HealthItemProvider
import app.telemetry.HeartDetailViewModelFactory
import app.telemetry.HeartHistoryViewModel
import app.telemetry.HeartResultHelper
import app.telemetry.Labeled
import app.telemetry.MusicPlaylist
import app.telemetry.PhoneMaskUtil
import app.telemetry.RangeAdapter
import app.telemetry.RangeHelper
import app.telemetry.RangeIntroductDialog
import app.telemetry.StepCounter
import app.telemetry.StringDecryptor
import app.telemetry.TopListViewModel
import app.telemetry.TrainingNavigator
import app.telemetry.TrainingProgress
import app.telemetry.TypefaceCache
import app.telemetry.UnitUtils
import app.telemetry.UserSession
import app.telemetry.isBold
import app.telemetry.loadRoundedImage

/**
 * Fragment for the health tab. The last heart reading is cached in heartData so that setTopView
 * and the click handlers can branch on whether a reading exists, and the ranking adapter is kept
 * as a field and reattached to the list each time the view is created.
 */
@Labeled(value = "HealthPage")
class HealthFragmentV3 : MainTabFragment() {

    /**
     * Built through HeartDetailViewModelFactory.INSTANCE instead of the default factory, and
     * scoped to this fragment by viewModels().
     */
    private val heartHistoryViewModel: HeartHistoryViewModel by viewModels(
        factoryProducer = { HeartDetailViewModelFactory.INSTANCE }
    )
    private val rankViewModel: TopListViewModel by viewModels()
    /**
     * Created with the fragment rather than the view, so one adapter instance survives view
     * recreation; a tapped row is handed to openRangeDetail.
     */
    private val rankAdapter = RangeAdapter { item -> openRangeDetail(item) }
    /**
     * Last value emitted by latestHeart, where null means no reading. setTopView reads this field,
     * so the observer must assign it before calling setTopView.
     */
    private var heartData: HeartData? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_health_v3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the observer stops with the view and the requireView()
        // calls inside it stay valid.
        heartHistoryViewModel.latestHeart.observe(viewLifecycleOwner) {
            heartData = it
            setTopView()
            // A null reading or a null rate leaves the heart rate field blank instead of showing a
            // placeholder.
            requireView().findViewById<BebasTextView>(R.id.text_health_heart_rate_value).text =
                it?.rate?.toInt()?.toString() ?: ""
            // Shown as systolic over diastolic, each cut to an Int; for example, values of 120 and
            // 80 give "120/80".
            requireView().findViewById<BebasTextView>(R.id.text_health_blood_pressure_value).text =
                if (it != null) "${it.sbp.toInt()}/${it.dbp.toInt()}" else ""
            if (it != null) {
                // The label text comes from HeartResultHelper for the reading's level, and
                // setStatusText colors it.
                requireView().findViewById<TextView>(R.id.text_heart_status).apply {
                    setStatusText(
                        this, HeartResultHelper.INSTANCE.rateText(requireContext(), it.rateLevel),
                        HeartResultHelper.INSTANCE.heartRateColor(requireContext(), it.rateLevel)
                    )
                }
                // The pressure label takes its text from pressureText, but its color comes from
                // the same heartRateColor helper, fed with bpLevel.
                requireView().findViewById<TextView>(R.id.text_blood_status).apply {
                    setStatusText(
                        this, HeartResultHelper.INSTANCE.pressureText(requireContext(), it.bpLevel),
                        HeartResultHelper.INSTANCE.heartRateColor(requireContext(), it.bpLevel)
                    )
                }
            } else {
                // Passing null text makes setStatusText hide both labels, so the color argument 0
                // is never applied.
                requireView().findViewById<TextView>(R.id.text_heart_status).apply {
                    setStatusText(
                        this, null, 0
                    )
                }
                requireView().findViewById<TextView>(R.id.text_blood_status).apply {
                    setStatusText(
                        this, null, 0
                    )
                }
            }

        }
        // Both record tiles open HeartDetectActivity. The reported flag only says whether a
        // reading was already cached when the tile was tapped.
        requireView().findViewById<LinearLayout>(R.id.heart_rate_record_layout).setOnClickListener {
            EventTracker3.instance.reportBooleanObjectAlt(heartData != null)
            startActivity(Intent(requireActivity(), HeartDetectActivity::class.java).apply {
                putExtra(StringDecryptor.decode(""), StringDecryptor.decode(""))
            })
        }
        requireView().findViewById<LinearLayout>(R.id.blood_pressure_record_layout).setOnClickListener {
            EventTracker3.instance.reportBooleanObject(heartData != null)
            startActivity(Intent(requireActivity(), HeartDetectActivity::class.java).apply {
                putExtra(StringDecryptor.decode(""), StringDecryptor.decode(""))
            })
        }
        // These listeners and observers are set up once for each view creation; the data-dependent
        // parts are refreshed later by onPrepareLoad.
        setHealthLife()
        initRank()
    }

    /**
     * Fills the avatar and name in the ranking header. It runs from initRank and again from every
     * onPrepareLoad, so it must stay idempotent.
     */
    private fun updateUserProfile() {
        // When this flag is on, the name shows the stored phone unmasked and the avatar loader is
        // given the user id. Otherwise it uses the loaded user's avatar and nickname, with the
        // nickname passed through maskPhoneNumber.
        if (ABTest.INSTANCE.isNoLoginEnabled()) {
            // The name view is looked up as nullable and assigned with ?., so a layout without
            // userName is skipped silently.
            requireView().findViewById<RangeLayout>(R.id.range_layout).findViewById<TextView?>(R.id.userName)?.text =
                UserSession.INSTANCE.getUserPhone()
            // 32 dp is converted to pixels for the avatar size, and ic_head_default is the
            // fallback drawable.
            requireView().findViewById<RangeLayout>(R.id.range_layout).findViewById<ImageView>(R.id.userHeadIcon).loadRoundedImage(
                UserSession.INSTANCE.getUserId(),
                UnitUtils.dpToPx(ContextHelper.resolveContext(this), 32),
                R.drawable.ic_head_default
            )
        } else {
            requireView().findViewById<RangeLayout>(R.id.range_layout).findViewById<ImageView>(R.id.userHeadIcon).loadRoundedImage(
                UserSession.INSTANCE.loadUser()?.avatar,
                UnitUtils.dpToPx(ContextHelper.resolveContext(this), 32),
                R.drawable.ic_head_default
            )
            // A missing user or a null nickname becomes an empty string before masking.
            val userName = UserSession.INSTANCE.loadUser()?.nickName ?: ""
            requireView().findViewById<RangeLayout>(R.id.range_layout).findViewById<TextView?>(R.id.userName)?.text =
                PhoneMaskUtil.INSTANCE.maskPhoneNumber(userName)
        }
    }

    /**
     * Wires the ranking panel: the header typeface and rules dialog, the retry tap, the adapter,
     * and the three rankViewModel observers. The first load is not started here; it comes from
     * onPrepareLoad.
     */
    private fun initRank() {
        requireView().findViewById<RangeLayout>(R.id.range_layout).visibility = View.VISIBLE

        val tf = TypefaceCache.loadTypeface(requireContext(), StringDecryptor.decode(""))
        requireView().findViewById<RangeLayout>(R.id.range_layout)
            .findViewById<TextView>(R.id.userSteps).typeface = tf
        requireView().findViewById<RangeLayout>(R.id.range_layout).findViewById<TextView>(R.id.headerRules).setOnClickListener {
            // context?.let skips the dialog when the fragment is no longer attached, but the
            // analytics event below is still logged.
            context?.let {ctx -> RangeIntroductDialog(ctx, R.style.CustomDialog).show() }
            AnalyticsTracker5.INSTANCE.logEvent(StringDecryptor.decode(""))
        }
        updateUserProfile()
        requireView().findViewById<RangeLayout>(R.id.range_layout)
            .findViewById<ConstraintLayout>(R.id.errorContainer).setOnClickListener {
                // Tapping the error area retries the load. When there is no network it shows a
                // toast and returns without calling loadTopList.
                val context = ContextHelper.resolveContext(this)
                if (!DeviceInfo4.isNetworkConnected(context)) {
                    CustomToast.show(
                        context,
                        resources.getString(R.string.topic_discussion_commit_no_network)
                    )
                    return@setOnClickListener
                }
                rankViewModel.loadTopList(StringDecryptor.decode(""), false)
            }
        requireView().findViewById<RangeLayout>(R.id.range_layout)
            .findViewById<RecyclerView>(R.id.recyclerView).adapter = rankAdapter
        // The value observed as userId is written into the userSteps text. A null value is
        // ignored, so the previous text stays in place.
        rankViewModel.userId.observe(viewLifecycleOwner) { steps ->
            if (steps != null) {
                requireView().findViewById<RangeLayout>(R.id.range_layout).findViewById<TextView>(R.id.userSteps).text =
                    steps.toString()
            }
        }
        rankViewModel.topList.observe(
            viewLifecycleOwner,
            object : Observer<TopListResp?> {
                // The object form of the observer simply forwards each value to onRankChanged; a
                // null response changes nothing on screen.
                override fun onChanged(value: TopListResp?) {
                    onRankChanged(value)
                }

                private fun onRankChanged(value: TopListResp?) {
                    if (value != null) {
                        rankAdapter.submitList(value.list)
                        // -1 is passed as the selection when the response has no entry for the
                        // current user.
                        rankAdapter.setSelection(
                            value.selfSeqNum ?: -1,
                            value.splitSeqNum
                        )
                        // The position is one-based: a selfSeqNum of 0 gives 1, and a missing
                        // selfSeqNum gives -2 + 1 = -1. The logged flag needs both selfSeqNum and
                        // the current userId value to be non-null.
                        setRangeIcon(
                            (value.selfSeqNum ?: -2) + 1,
                            value.selfSeqNum != null && rankViewModel.userId.value != null
                        )
                    }
                }
            }
        )
        // Only finished loads change the panel; null states and states still loading are ignored.
        // An error swaps the list for the error area, and a success swaps it back.
        rankViewModel.loadingState.observe(viewLifecycleOwner) {
            if (it != null && !it.isLoading) {
                if (it.error != null) {
                    requireView().findViewById<RangeLayout>(R.id.range_layout)
                        .findViewById<ConstraintLayout>(R.id.errorContainer).isVisible = true
                    requireView().findViewById<RangeLayout>(R.id.range_layout)
                        .findViewById<RecyclerView>(R.id.recyclerView).isVisible = false
                    // An ApiException with a non-zero errorCode gets the server error message.
                    // Every other error, including an ApiException with code 0, gets the generic
                    // load error message.
                    if (it.error is ApiException && (it.error as ApiException).errorCode != 0) {
                        requireView().findViewById<RangeLayout>(R.id.range_layout)
                            .findViewById<TextView>(R.id.errorMsg).text =
                            getString(R.string.range_load_server_error_msg)
                    } else {
                        requireView().findViewById<RangeLayout>(R.id.range_layout)
                            .findViewById<TextView>(R.id.errorMsg).text = getString(R.string.range_load_error_msg)
                    }
                } else {
                    requireView().findViewById<RangeLayout>(R.id.range_layout)
                        .findViewById<ConstraintLayout>(R.id.errorContainer).isVisible = false
                    requireView().findViewById<RangeLayout>(R.id.range_layout)
                        .findViewById<RecyclerView>(R.id.recyclerView).isVisible = true
                }
            }
        }
    }

    /**
     * With isLogged true no item id is passed; otherwise a fixed decoded id is passed. RangeHelper
     * then draws the rank into the icon and text views, both of which are looked up as nullable.
     */
    private fun setRangeIcon(position: Int, isLogged: Boolean) {
        val itemId = if (isLogged) {
            null
        } else {
            StringDecryptor.decode("")
        }
        RangeHelper.INSTANCE.updateRangeView(
            position,
            itemId,
            requireView().findViewById<RangeLayout>(R.id.range_layout).findViewById<ImageView?>(R.id.userRangeIcon),
            requireView().findViewById<RangeLayout>(R.id.range_layout).findViewById<TextView?>(R.id.userRangeText)
        )
    }

    /**
     * Sets up the four lifestyle tiles. Each getter on HealthLifeLayout returns a nullable view,
     * so a tile that is absent gets no listener.
     */
    private fun setHealthLife() {
        requireView().findViewById<HealthLifeLayout>(R.id.health_life_layout)
            .getWorkoutView()?.setOnClickListener {
                EventTracker3.instance.reportEmptyThree()
                HealthListActivity.start(requireContext(), StringDecryptor.decode(""))
            }

        requireView().findViewById<HealthLifeLayout>(R.id.health_life_layout).getTwentyOneView()?.setOnClickListener {
            // A current day of -1 logs false, a completed program logs true, and otherwise it logs
            // whether today is done, with the next day number appended to the label. In every case
            // the list is opened afterwards.
            if (TrainingProgress.getCurrentDay() == -1) {
                AnalyticsLogger.INSTANCE.logFlagMessage(false, StringDecryptor.decode(""))
            } else if (TrainingProgress.isComplete()) {
                AnalyticsLogger.INSTANCE.logFlagMessage(true, StringDecryptor.decode(""))
            } else {
                AnalyticsLogger.INSTANCE.logFlagMessage(TrainingProgress.isTodayDone(), StringDecryptor.decode("")+ TrainingProgress.getNextDay())
            }
            TrainingNavigator.openList(context, StringDecryptor.decode(""))
        }
        requireView().findViewById<HealthLifeLayout>(R.id.health_life_layout).getShoulderNeckView()
            ?.setOnClickListener {
                EventTracker3.instance.reportEmptyTwo()
                ShoulderNeckListActivity.launch(requireContext(), StringDecryptor.decode(""))
            }
        requireView().findViewById<HealthLifeLayout>(R.id.health_life_layout).getSleepView()
            ?.setOnClickListener {
                EventTracker3.instance.reportEmptyAlt()
                SleepActivity.start(requireContext(), StringDecryptor.decode(""))
            }
    }

    /**
     * Recomputes the step, drink, workout and sleep rings on each onPrepareLoad and replaces their
     * click listeners. Each lambda captures the count read in that call, so a click reports the
     * value from the last refresh.
     */
    private fun setHealthTarget() {
        val stepGoal = StepCounter.getInstance().stepGoal
        val step = StepCounter.getInstance().totalStep
        // The percent is computed with float division and then truncated. For example, 4500 of
        // 6000 gives 75, and 9000 of 6000 gives 150, which is passed on unclamped. A goal of 0
        // gives Infinity, which toInt turns into Int.MAX_VALUE, and 0 of 0 gives NaN, which
        // becomes 0.
        val stepPercent = (step.toFloat() / stepGoal * 100).toInt()
        requireView().findViewById<CircleProcessBar>(R.id.step_progress_bar).setProgress(stepPercent)
        requireView().findViewById<TextView>(R.id.step_progress).text = step.toString()
        requireView().findViewById<TextView>(R.id.step_progress).apply {
            isBold = true
        }
        // Reaching or passing the goal switches the count to a parsed color; below the goal it
        // stays black.
        requireView().findViewById<TextView>(R.id.step_progress).setTextColor(
            if (step >= stepGoal) {
                Color.parseColor(StringDecryptor.decode(""))
            } else {
                Color.BLACK
            }
        )

        requireView().findViewById<LinearLayout>(R.id.step_punch_layout).setOnClickListener {
            PunchEventReporter.INSTANCE.reportEvent(StringDecryptor.decode(""))
            // Logged-in users go to the walk punch screen, and everyone else is sent through
            // ActivityUtils.navigate.
            if (UserSession.INSTANCE.isLoggedIn()) {
                WalkPunchActivity.start(requireContext(), StringDecryptor.decode(""))
            } else {
                ActivityUtils.navigate(
                    this, StringDecryptor.decode(""), false
                )
            }
        }

        val drinkMax = HealthHelper.getDisplayLimit(StringDecryptor.decode(""))
        val drink = HealthHelper.getDisplayCount(StringDecryptor.decode(""))
        // Uses the same ratio as steps: with a display count of 3 and a limit of 8, 37.5 truncates
        // to 37.
        val drinkPercent = (drink.toFloat() / drinkMax * 100).toInt()
        requireView().findViewById<CircleProcessBar>(R.id.drink_progress_bar).setProgress(drinkPercent)
        requireView().findViewById<TextView>(R.id.drink_progress).text = drink.toString()
        requireView().findViewById<TextView>(R.id.drink_progress).apply {
            isBold = true
        }
        requireView().findViewById<TextView>(R.id.drink_max).text = drinkMax.toString()
        requireView().findViewById<LinearLayout>(R.id.drink_daily_layout).setOnClickListener {
            EventTracker3.instance.reportIntTwo(drink)
            // The cast assumes the host activity is MainActivity; any other host would throw
            // ClassCastException on tap.
            activity?.let { (it as MainActivity).openUrl(StringDecryptor.decode("")) }
        }

        val workout = HealthHelper.getDisplayCount(StringDecryptor.decode(""))
        val workoutMax = HealthHelper.getDisplayLimit(StringDecryptor.decode(""))
        val workoutPercent = (workout.toFloat() / workoutMax * 100).toInt()
        requireView().findViewById<CircleProcessBar>(R.id.workout_progress_bar).setProgress(workoutPercent)
        requireView().findViewById<TextView>(R.id.workout_progress).text = workout.toString()
        requireView().findViewById<TextView>(R.id.workout_progress).apply {
            isBold = true
        }
        requireView().findViewById<TextView>(R.id.workout_max).text = workoutMax.toString()
        requireView().findViewById<LinearLayout>(R.id.workout_layout).setOnClickListener {
            EventTracker3.instance.reportIntThree(workout)
            activity?.let {
                // Each tap asks HealthItemProvider for its next item, so repeated taps may open
                // different videos.
                HealthHelper.openVideo(
                    it, HealthItemProvider.nextItem(), StringDecryptor.decode("")
                )
            }
        }

        val sleep = HealthHelper.getDisplayCount(StringDecryptor.decode(""))
        val sleepMax = HealthHelper.getDisplayLimit(StringDecryptor.decode(""))
        // Uses the same truncating ratio, with the sleep values passed as the display count and
        // limit.
        val sleepPercent = (sleep.toFloat() / sleepMax * 100).toInt()
        requireView().findViewById<CircleProcessBar>(R.id.sleep_progress_bar).setProgress(sleepPercent)
        requireView().findViewById<TextView>(R.id.sleep_progress).text = sleep.toString()
        requireView().findViewById<TextView>(R.id.sleep_progress).apply {
            isBold = true
        }
        requireView().findViewById<TextView>(R.id.sleep_max).text = sleepMax.toString()
        requireView().findViewById<LinearLayout>(R.id.sleep_layout).setOnClickListener {
            EventTracker3.instance.reportIntFour(sleep)
            activity?.let {
                // MusicPlaylist.nextMusic() is read at tap time and passed to the sleep detail
                // screen.
                SleepDetailActivity.start(
                    it, MusicPlaylist.nextMusic(),
                    StringDecryptor.decode("")
                )
            }
        }
    }

    /**
     * Runs on every latestHeart emission and rebinds the button text and listener to match whether
     * heartData is null.
     */
    private fun setTopView() {
        requireView().findViewById<TextView>(R.id.btn_health_history).setOnClickListener {
            EventTracker3.instance.reportEmpty()
            HeartHistoryActivity.start(requireContext(), StringDecryptor.decode(""))
        }
        // With no reading, the button says start_test and opens the first-run guide; once a
        // reading exists, it says test_daily and opens HeartDetectActivity.
        if (heartData == null) {
            requireView().findViewById<RoundButton>(R.id.btn_record_health_data).text =
                getString(R.string.start_test)
            requireView().findViewById<RoundButton>(R.id.btn_record_health_data).setOnClickListener {
                EventTracker3.instance.reportEmptyTen()
                startActivity(Intent(requireContext(), HealthFirstGuideActivity::class.java))
            }
        } else {
            // A null healthStatus shows as a rating of 0.
            requireView().findViewById<AppCompatRatingBar>(R.id.health_index_bar).rating =
                heartData?.healthStatus?.toFloat() ?: 0f
            requireView().findViewById<RoundButton>(R.id.btn_record_health_data).text =
                getString(R.string.test_daily)
            requireView().findViewById<RoundButton>(R.id.btn_record_health_data).setOnClickListener {
                EventTracker3.instance.reportString(StringDecryptor.decode(""))
                startActivity(Intent(requireActivity(), HeartDetectActivity::class.java).apply {
                    putExtra(StringDecryptor.decode(""), StringDecryptor.decode(""))
                })
            }
        }
    }

    /**
     * Hides the label for null or empty text. Otherwise it pads the text with one space on each
     * side and colors all of it. Because the builder starts empty, start is 0; for example,
     * "Normal" becomes " Normal " with the span covering 0 to 8.
     */
    private fun setStatusText(view: TextView, text: String?, colorInt: Int) {
        view.isVisible = !text.isNullOrEmpty()
        if (text.isNullOrEmpty()) return
        val builder = SpannableStringBuilder()
        val status = ForegroundColorSpan(colorInt)
        var start = builder.length
        builder.append(" $text ")
        builder.setSpan(status, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // The text is copied into an immutable SpannedString, so the inclusive flag does not
        // affect later edits.
        view.text = SpannedString(builder)
    }

    /**
     * Opens the tapped row's detail when the user is logged in, and otherwise goes through
     * ActivityUtils.navigate. In both cases it logs the view with the one-based rank.
     */
    private fun openRangeDetail(item: RangeItem) {
        if (UserSession.INSTANCE.isLoggedIn()) {
            val context = requireContext()
            RangeDetailNewActivity.launch(
                context,
                item.stealTag,
                item.seqNum + 1,
                rankViewModel.topList.value?.activityKey,
                item.userId,
                StringDecryptor.decode("")
            )
        } else {
            ActivityUtils.navigate(
                this, StringDecryptor.decode(""), false, StringDecryptor.decode("")
            )
        }
        // Logged after either branch; the logged-in state is read again here rather than reused
        // from the check above.
        AnalyticsTracker5.INSTANCE.logViewNormal(
            item.seqNum + 1,
            item.hasStealableCoins,
            UserSession.INSTANCE.isLoggedIn(),
            StringDecryptor.decode("")
        )
    }

    /**
     * Refresh hook from MainTabFragment. It redraws the rings, reloads the ranking with true as
     * the second argument (the retry tap passes false), and reloads the profile, all of which need
     * the view to exist.
     */
    override fun onPrepareLoad() {
        super.onPrepareLoad()
        ActionTracker.instance.reportEmptySix()
        setHealthTarget()
        rankViewModel.loadTopList(StringDecryptor.decode(""), true)
        updateUserProfile()
    }

    /**
     * The observers registered with viewLifecycleOwner detach on their own here, so no manual
     * cleanup is done.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
