/*
 * A calendar cell showing one day of a step check-in plan: it inflates its own layout, and
 * bindStatus fills the title, description, status text and status icon from a RangePlanStatus. The
 * status string picks one of three branches, then the today, feature and past flags refine it.
 * handleClick follows a similar decision tree when the cell is tapped: it starts WalkPunchActivity
 * for today, shows a toast for most other days, or hands a satisfied past day to the
 * punchAgainClicked callback. Every child lookup goes through findCachedViewById, which remembers
 * views by id, and most click paths end by re-enabling the view.
 */
package com.norbefen.money.cn.walkpunch.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewKt;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.walkpunch.bean.RangePlanStatus;
import com.norbefen.money.cn.walkpunch.ui.WalkPunchActivity;

import java.util.HashMap;

import app.telemetry.ArrayUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.PunchEventReporter;
import kotlin.jvm.functions.Function1;
import app.telemetry.Logger8;
import app.telemetry.Preconditions2;
import app.telemetry.RandomSource;
import app.telemetry.StepCounter;
import app.telemetry.StringDecryptor;
import app.telemetry.ToastHelper;
import kotlin.Unit;

public final class StepPunchCalendarItemView extends ConstraintLayout {
    /**
     * Lazily created by findCachedViewById and keyed by boxed view id; it may also hold null
     * values for ids that were not found.
     */
    private HashMap _$_findViewCache;
    /**
     * Only handleClick reads this, for a past, non-feature day whose local steps reach a nonzero
     * target; when it is null that tap still sends the event report but does nothing else.
     */
    private Function1<? super RangePlanStatus, Unit> punchAgainClicked;

    public StepPunchCalendarItemView(Context context) {
        // Mask 6 is 2 | 4, so both attrs and defStyleAttr fall back to null and 0.
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public StepPunchCalendarItemView(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and only sets defStyleAttr to 0.
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    // Bit 2 of the mask defaults attrs, bit 4 defaults defStyleAttr.
    public StepPunchCalendarItemView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 with a real defStyleAttr of 5 passes null attrs and keeps 5.
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final Function1<RangePlanStatus, Unit> getPunchAgainClicked() {
        // The stored callback accepts any supertype of RangePlanStatus, so the getter narrows the
        // type with an unchecked cast.
        return (Function1<RangePlanStatus, Unit>) this.punchAgainClicked;
    }

    public final void setPunchAgainClicked(Function1<? super RangePlanStatus, Unit> function1) {
        this.punchAgainClicked = function1;
    }

    public StepPunchCalendarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Preconditions2.checkParameterNotNull(context, StringDecryptor.decode(""));
        // Passing this as the root attaches the inflated children directly to this layout, so
        // findViewById can reach them afterwards.
        View.inflate(context, R.layout.view_step_punch_calendar_item, this);
    }

    /**
     * Sets the description to the label string followed by the step count tinted with colorAccent;
     * for 3500 the label stays in its normal color and only "3500" is accented.
     */
    public final void setDescriptionSteps(int steps) {
        TextView descriptionView = (TextView) findCachedViewById(R.id.textStepPunchDescription);
        if (descriptionView != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append((CharSequence) getContext().getString(R.string.calendar_punch_item_description));
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorAccent));
            // The start index is taken before the number is appended, so the span covers only the
            // digits and not the label.
            int start = builder.length();
            builder.append((CharSequence) String.valueOf(steps));
            // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, which extends the span to text inserted at
            // its start but not at its end.
            builder.setSpan(colorSpan, start, builder.length(), 17);
            // Wrapping the builder in a SpannedString gives the TextView an immutable copy, so the
            // builder's later state cannot affect it.
            descriptionView.setText((CharSequence) new SpannedString((CharSequence) builder));
        }
    }

    /**
     * Rebinds the cell from one status. Branches only touch the views they name, so on a recycled
     * cell any view a branch skips keeps its earlier text, color or icon.
     */
    public final void bindStatus(RangePlanStatus status) {
        // A null status changes nothing and leaves the previous binding on screen.
        if (status != null) {
            Logger8.log(StringDecryptor.decode("") + status, new Object[0]);
            // First branch: the day is shown as done, with the target in the title, the achieved
            // steps, accented status text and the ok icon.
            if (Preconditions2.areEqual((Object) status.getCheckInStatus(), (Object) StringDecryptor.decode(""))) {
                TextView textView = (TextView) findCachedViewById(R.id.titleStepPunch);
                if (textView != null) {
                    textView.setText((CharSequence) getContext().getString(R.string.calendar_punch_item_title, status.getTargetSteps()));
                }
                TextView textView2 = (TextView) findCachedViewById(R.id.textStepPunchDescription);
                if (textView2 != null) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append((CharSequence) getContext().getString(R.string.calendar_punch_item_description));
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorAccent));
                    int start = builder.length();
                    Integer steps = status.getSteps();
                    // Steps from getSteps win when present; otherwise the locally stored count is
                    // shown.
                    builder.append((CharSequence) String.valueOf(steps != null ? steps.intValue() : status.getLocalSteps()));
                    builder.setSpan(colorSpan, start, builder.length(), 17);
                    textView2.setText((CharSequence) new SpannedString((CharSequence) builder));
                }
                TextView textView3 = (TextView) findCachedViewById(R.id.textStepPunchStatus);
                if (textView3 != null) {
                    textView3.setText((CharSequence) getContext().getString(R.string.calendar_punch_item_status_done));
                }
                TextView textView4 = (TextView) findCachedViewById(R.id.textStepPunchStatus);
                if (textView4 != null) {
                    textView4.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                }
                ImageView imageView = (ImageView) findCachedViewById(R.id.iconStepPunchStatus);
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.ic_calendar_checkin_ok);
                }
                TextView textView5 = (TextView) findCachedViewById(R.id.textStepPunchStatus);
                if (textView5 != null) {
                    ViewKt.setVisible(textView5, true);
                }
                ImageView imageView2 = (ImageView) findCachedViewById(R.id.iconStepPunchStatus);
                if (imageView2 != null) {
                    ViewKt.setVisible(imageView2, true);
                }
            } else if (Preconditions2.areEqual((Object) status.getCheckInStatus(), (Object) StringDecryptor.decode(""))) {
                // For a feature day the description is a random slogan, the status text gets a
                // parsed color, and the icon is hidden without setting its image.
                if (status.isFeature()) {
                    TextView textView6 = (TextView) findCachedViewById(R.id.titleStepPunch);
                    if (textView6 != null) {
                        textView6.setText((CharSequence) getContext().getString(R.string.calendar_punch_item_title, status.getTargetSteps()));
                    }
                    TextView textView7 = (TextView) findCachedViewById(R.id.textStepPunchStatus);
                    if (textView7 != null) {
                        textView7.setText((CharSequence) getContext().getString(R.string.calendar_punch_item_status_todo_feature));
                    }
                    TextView textView8 = (TextView) findCachedViewById(R.id.textStepPunchDescription);
                    if (textView8 != null) {
                        textView8.setText((CharSequence) getDescriptionSlogan());
                    }
                    TextView textView9 = (TextView) findCachedViewById(R.id.textStepPunchStatus);
                    if (textView9 != null) {
                        textView9.setTextColor(Color.parseColor(StringDecryptor.decode("")));
                    }
                    TextView textView10 = (TextView) findCachedViewById(R.id.textStepPunchStatus);
                    if (textView10 != null) {
                        ViewKt.setVisible(textView10, true);
                    }
                    ImageView imageView3 = (ImageView) findCachedViewById(R.id.iconStepPunchStatus);
                    if (imageView3 != null) {
                        ViewKt.setVisible(imageView3, false);
                    }
                } else {
                    TextView textView11 = (TextView) findCachedViewById(R.id.titleStepPunch);
                    if (textView11 != null) {
                        textView11.setText((CharSequence) getContext().getString(R.string.calendar_punch_item_title, status.getTargetSteps()));
                    }
                    TextView textView12 = (TextView) findCachedViewById(R.id.textStepPunchDescription);
                    if (textView12 != null) {
                        SpannableStringBuilder builder2 = new SpannableStringBuilder();
                        builder2.append((CharSequence) getContext().getString(R.string.calendar_punch_item_description));
                        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorAccent));
                        int start2 = builder2.length();
                        // Today shows the live total from the StepCounter singleton; other days
                        // show the stored local step count.
                        if (status.isToday()) {
                            StepCounter stepCounter = StepCounter.getInstance();
                            Preconditions2.checkExpressionNotNull(stepCounter, StringDecryptor.decode(""));
                            builder2.append((CharSequence) String.valueOf(stepCounter.getTotalStep()));
                        } else {
                            builder2.append((CharSequence) String.valueOf(status.getLocalSteps()));
                        }
                        builder2.setSpan(colorSpan2, start2, builder2.length(), 17);
                        textView12.setText((CharSequence) new SpannedString((CharSequence) builder2));
                    }
                    // Satisfied means a nonzero target reached by local steps. For example, target
                    // 6000 with 7200 local steps is satisfied, 5000 is not, and a target of 0 is
                    // never satisfied.
                    boolean isSatisfied = false;
                    Integer targetSteps = status.getTargetSteps();
                    if ((targetSteps != null && targetSteps.intValue() == 0 ? (char) 1 : 0) == 0) {
                        if (status.getLocalSteps() >= status.getTargetSteps().intValue()) {
                            isSatisfied = true;
                        }
                    }
                    TextView textView13 = (TextView) findCachedViewById(R.id.textStepPunchStatus);
                    if (textView13 != null) {
                        CharSequence it;
                        // Today's status reads as the start label, the accented total check-in
                        // days, then the day suffix, for example the label, then "5", then the day
                        // word.
                        if (status.isToday()) {
                            SpannableStringBuilder builder3 = new SpannableStringBuilder();
                            builder3.append((CharSequence) getContext().getString(R.string.calendar_checkin_item_status_start));
                            ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorAccent));
                            int start3 = builder3.length();
                            builder3.append((CharSequence) String.valueOf(status.getCheckInTotalDays()));
                            builder3.setSpan(colorSpan3, start3, builder3.length(), 17);
                            builder3.append((CharSequence) getContext().getString(R.string.day));
                            it = new SpannedString((CharSequence) builder3);
                        } else {
                            // Past days show a success or failure message depending on
                            // isSatisfied.
                            it = !isSatisfied ? (CharSequence) getContext().getString(R.string.calendar_punch_item_status_todo_past_failed) : (CharSequence) getContext().getString(R.string.calendar_punch_item_status_todo_past);
                        }
                        textView13.setText(it);
                    }
                    if (isSatisfied) {
                        TextView textView14 = (TextView) findCachedViewById(R.id.textStepPunchStatus);
                        if (textView14 != null) {
                            textView14.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                        }
                        ImageView imageView4 = (ImageView) findCachedViewById(R.id.iconStepPunchStatus);
                        if (imageView4 != null) {
                            imageView4.setImageResource(R.drawable.ic_calendar_checkin_todo);
                        }
                    } else {
                        TextView textView15 = (TextView) findCachedViewById(R.id.textStepPunchStatus);
                        if (textView15 != null) {
                            textView15.setTextColor(Color.parseColor(StringDecryptor.decode("")));
                        }
                        ImageView imageView5 = (ImageView) findCachedViewById(R.id.iconStepPunchStatus);
                        if (imageView5 != null) {
                            imageView5.setImageResource(R.drawable.ic_calendar_checkin_todo);
                        }
                    }
                    TextView textView16 = (TextView) findCachedViewById(R.id.textStepPunchStatus);
                    if (textView16 != null) {
                        ViewKt.setVisible(textView16, true);
                    }
                    ImageView imageView6 = (ImageView) findCachedViewById(R.id.iconStepPunchStatus);
                    if (imageView6 != null) {
                        // The icon shows for today or a satisfied day, so a missed past day shows
                        // status text with the icon gone.
                        ViewKt.setVisible(imageView6, status.isToday() || isSatisfied);
                    }
                }
            } else if (Preconditions2.areEqual((Object) status.getCheckInStatus(), (Object) StringDecryptor.decode(""))) {
                if (status.isToday()) {
                    // When isExpired is true, the title, description and status switch to their
                    // block variants together.
                    boolean isCreateTimeBlock = status.isExpired();
                    TextView textView17 = (TextView) findCachedViewById(R.id.titleStepPunch);
                    if (textView17 != null) {
                        textView17.setText((CharSequence) getContext().getString(isCreateTimeBlock ? R.string.calendar_punch_item_title_create_block : R.string.calendar_punch_item_title_create));
                    }
                    TextView textView18 = (TextView) findCachedViewById(R.id.textStepPunchDescription);
                    if (textView18 != null) {
                        textView18.setText((CharSequence) getContext().getString(isCreateTimeBlock ? R.string.calendar_punch_item_description_create_block : R.string.calendar_punch_item_description_create));
                    }
                    TextView textView19 = (TextView) findCachedViewById(R.id.textStepPunchStatus);
                    if (textView19 != null) {
                        textView19.setText((CharSequence) getContext().getString(isCreateTimeBlock ? R.string.calendar_punch_item_status_create_block : R.string.calendar_punch_item_status_create));
                    }
                    TextView textView20 = (TextView) findCachedViewById(R.id.textStepPunchStatus);
                    if (textView20 != null) {
                        textView20.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                    }
                    ImageView imageView7 = (ImageView) findCachedViewById(R.id.iconStepPunchStatus);
                    if (imageView7 != null) {
                        imageView7.setImageResource(R.drawable.ic_calendar_checkin_todo);
                    }
                    TextView textView21 = (TextView) findCachedViewById(R.id.textStepPunchStatus);
                    if (textView21 != null) {
                        ViewKt.setVisible(textView21, true);
                    }
                    ImageView imageView8 = (ImageView) findCachedViewById(R.id.iconStepPunchStatus);
                    if (imageView8 != null) {
                        ViewKt.setVisible(imageView8, true);
                    }
                } else if (status.isFeature()) {
                    TextView textView22 = (TextView) findCachedViewById(R.id.titleStepPunch);
                    if (textView22 != null) {
                        textView22.setText((CharSequence) getContext().getString(R.string.calendar_punch_item_status_unsupported_feature));
                    }
                    TextView textView23 = (TextView) findCachedViewById(R.id.textStepPunchDescription);
                    if (textView23 != null) {
                        textView23.setText((CharSequence) getDescriptionSlogan());
                    }
                    TextView textView24 = (TextView) findCachedViewById(R.id.textStepPunchStatus);
                    if (textView24 != null) {
                        ViewKt.setVisible(textView24, false);
                    }
                    ImageView imageView9 = (ImageView) findCachedViewById(R.id.iconStepPunchStatus);
                    if (imageView9 != null) {
                        ViewKt.setVisible(imageView9, false);
                    }
                } else if (status.isPast()) {
                    TextView textView25 = (TextView) findCachedViewById(R.id.titleStepPunch);
                    if (textView25 != null) {
                        textView25.setText((CharSequence) getContext().getString(R.string.calendar_punch_item_status_unsupported_past));
                    }
                    TextView textView26 = (TextView) findCachedViewById(R.id.textStepPunchDescription);
                    if (textView26 != null) {
                        textView26.setText((CharSequence) getDescriptionSlogan());
                    }
                    TextView textView27 = (TextView) findCachedViewById(R.id.textStepPunchStatus);
                    if (textView27 != null) {
                        ViewKt.setVisible(textView27, false);
                    }
                    ImageView imageView10 = (ImageView) findCachedViewById(R.id.iconStepPunchStatus);
                    if (imageView10 != null) {
                        ViewKt.setVisible(imageView10, false);
                    }
                }
            }
        }
    }

    /**
     * Picks a random entry from the slogan array on every call, so rebinding the same status can
     * show a different slogan.
     */
    private final String getDescriptionSlogan() {
        Context context = getContext();
        Preconditions2.checkExpressionNotNull(context, StringDecryptor.decode(""));
        String[] slogan = context.getResources().getStringArray(R.array.calendar_punch_item_description_slogan);
        Preconditions2.checkExpressionNotNull(slogan, StringDecryptor.decode(""));
        return ArrayUtils.random(slogan, (RandomSource) RandomSource.DEFAULT);
    }

    public final void handleClick(RangePlanStatus status) {
        // With no status the view is only re-enabled.
        if (status == null) {
            setEnabled(true);
            return;
        }
        Logger8.log(StringDecryptor.decode("") + status, new Object[0]);
        // For today, both status outcomes start WalkPunchActivity with a decoded source string and
        // report an event; the other day checks are skipped.
        if (status.isToday()) {
            if (Preconditions2.areEqual((Object) status.getCheckInStatus(), (Object) StringDecryptor.decode(""))) {
                WalkPunchActivity.Companion.start(getContext(), StringDecryptor.decode(""));
                PunchEventReporter.reportEventWithThreeValuesWithDefaults(PunchEventReporter.INSTANCE, StringDecryptor.decode(""), StringDecryptor.decode(""), null, 4, null);
            } else {
                WalkPunchActivity.Companion.start(getContext(), StringDecryptor.decode(""));
                PunchEventReporter.reportEventWithThreeValuesWithDefaults(PunchEventReporter.INSTANCE, StringDecryptor.decode(""), StringDecryptor.decode(""), null, 4, null);
            }
            setEnabled(true);
        } else if (Preconditions2.areEqual((Object) status.getCheckInStatus(), (Object) StringDecryptor.decode(""))) {
            String message = getContext().getString(R.string.calendar_punch_item_status_done_past_msg);
            Preconditions2.checkExpressionNotNull(message, StringDecryptor.decode(""));
            ToastHelper.showToast(getContext(), message, 0, 2, null);
            setEnabled(true);
        } else if (Preconditions2.areEqual((Object) status.getCheckInStatus(), (Object) StringDecryptor.decode(""))) {
            if (status.isFeature()) {
                String message = getContext().getString(R.string.calendar_punch_item_status_todo_feature_msg);
                Preconditions2.checkExpressionNotNull(message, StringDecryptor.decode(""));
                ToastHelper.showToast(getContext(), message, 0, 2, null);
                setEnabled(true);
            } else {
                // This uses the same threshold as bindStatus. For example, target 8000 with 8000
                // local steps counts as satisfied, because the comparison is >=.
                if (status.isPast()) {
                    Integer targetSteps = status.getTargetSteps();
                    if (targetSteps == null || targetSteps.intValue() != 0) {
                        boolean isSatisfied = status.getLocalSteps() >= status.getTargetSteps().intValue();
                        if (isSatisfied) {
                            // On this path the view is not re-enabled here, unlike the failure
                            // path that follows.
                            Function1<? super RangePlanStatus, Unit> listener = this.punchAgainClicked;
                            if (listener != null) {
                                listener.invoke(status);
                            }
                        } else {
                            String message = getContext().getString(R.string.calendar_punch_item_status_todo_past_failed_msg);
                            Preconditions2.checkExpressionNotNull(message, StringDecryptor.decode(""));
                            ToastHelper.showToast(getContext(), message, 0, 2, null);
                            setEnabled(true);
                        }
                        // The event is sent for both outcomes, with the decoded event name chosen
                        // by isSatisfied and carrying total days and local steps; the return then
                        // skips the re-enable below.
                        PunchEventReporter.INSTANCE.reportQuad(StringDecryptor.decode(isSatisfied ? "" : ""), String.valueOf(status.getCheckInTotalDays()),
                                String.valueOf(status.getLocalSteps()), StringDecryptor.decode(""));
                        return;
                    }
                }
                setEnabled(true);
            }
        } else if (Preconditions2.areEqual((Object) status.getCheckInStatus(), (Object) StringDecryptor.decode(""))) {
            if (status.isFeature()) {
                String message = getContext().getString(R.string.calendar_punch_item_status_unsupported_feature_msg);
                Preconditions2.checkExpressionNotNull(message, StringDecryptor.decode(""));
                ToastHelper.showToast(getContext(), message, 0, 2, null);
            } else if (status.isPast()) {
                String message = getContext().getString(R.string.calendar_punch_item_status_unsupported_past_msg);
                Preconditions2.checkExpressionNotNull(message, StringDecryptor.decode(""));
                ToastHelper.showToast(getContext(), message, 0, 2, null);
            }
            setEnabled(true);
        } else {
            // Any other status string only re-enables the view.
            setEnabled(true);
        }
    }

    // Looks up a child view once and caches it by id.
    public View findCachedViewById(int i) {
        // The map is created on first use, so a view that never looks anything up holds no cache.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A null entry triggers a fresh findViewById, so an id that is missing is looked up again
        // on every call instead of returning a cached miss.
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
