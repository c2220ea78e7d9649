/*
 * Weekly-report card that rates the week's steps on a four-level scale and can show the change in
 * steps. After inflating its layout it shows nothing specific until setupUi is called: that call
 * marks one of four score labels as selected (white, bold), shows or hides the change indicator,
 * and writes the signed change. Once layout has run, it moves the indicator so it lines up with
 * the selected label. bindScoreView styles each label, and view lookups go through a per-instance
 * id cache.
 */
package com.norbefen.money.cn.report.weekly.ui.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewKt;

import com.norbefen.money.cn.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class WeeklyStepScoreLayout extends ConstraintLayout {
    private HashMap _$_findViewCache;

    public WeeklyStepScoreLayout(Context context) {
        this(context, null, 0, 6, null);
    }

    public WeeklyStepScoreLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public WeeklyStepScoreLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decrypt(""));
        // Unlike the average card, no setup runs here; the labels keep their layout contents until
        // setupUi is called.
        View.inflate(context, R.layout.view_weekly_report_step_score_container, this);
    }

    public WeeklyStepScoreLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * A selected label gets the selected state, white text (-1 is opaque white as ARGB) and a bold
     * span over the whole text; an unselected one gets black text (-16777216 is opaque black) and
     * no span. A missing view makes the call a no-op.
     */
    private final void bindScoreView(TextView textView, boolean selected, String text) {
        if (textView != null) {
            textView.setSelected(selected);
        }
        if (textView != null) {
            textView.setTextColor(selected ? -1 : -16777216);
        }
        if (textView != null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            if (selected) {
                StyleSpan styleSpan = new StyleSpan(1);
                int length = spannableStringBuilder.length();
                spannableStringBuilder.append((CharSequence) text);
                // The span covers the whole string, because the builder is empty when the start
                // offset is read.
                spannableStringBuilder.setSpan(styleSpan, length, spannableStringBuilder.length(), 17);
            } else {
                spannableStringBuilder.append((CharSequence) text);
            }
            textView.setText(new SpannedString(spannableStringBuilder));
        }
    }

    /**
     * scoreIndex picks which of the four labels is selected; a value outside 0 to 3 selects none,
     * yet the alignment step below falls through to textScore3. indicatorMode 1 hides the change
     * indicator and skips all work after that; any other value shows it.
     */
    public final void setupUi(int scoreIndex, int indicatorMode, int stepChange) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.textScore0);
        boolean selected0 = scoreIndex == 0;
        String string = getContext().getString(R.string.step_score0);
        // getString results are checked as non-null before they are bound.
        Preconditions2.checkExpressionValueIsNotNull(string, StringDecryptor.decrypt(""));
        bindScoreView(textView, selected0, string);
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.textScore1);
        boolean selected1 = scoreIndex == 1;
        String string2 = getContext().getString(R.string.step_score1);
        Preconditions2.checkExpressionValueIsNotNull(string2, StringDecryptor.decrypt(""));
        bindScoreView(textView2, selected1, string2);
        TextView textView3 = (TextView) _$_findCachedViewById(R.id.textScore2);
        boolean selected2 = scoreIndex == 2;
        String string3 = getContext().getString(R.string.step_score2);
        Preconditions2.checkExpressionValueIsNotNull(string3, StringDecryptor.decrypt(""));
        bindScoreView(textView3, selected2, string3);
        TextView textView4 = (TextView) _$_findCachedViewById(R.id.textScore3);
        boolean selected3 = scoreIndex == 3;
        String string4 = getContext().getString(R.string.step_score3);
        Preconditions2.checkExpressionValueIsNotNull(string4, StringDecryptor.decrypt(""));
        bindScoreView(textView4, selected3, string4);
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.stepScoreIndicatorContainer);
        if (linearLayout != null) {
            ViewKt.setVisible(linearLayout, indicatorMode != 1);
        }
        if (indicatorMode != 1) {
            TextView textView5 = (TextView) _$_findCachedViewById(R.id.textStepChange);
            if (textView5 != null) {
                StringBuilder builder;
                // Builds an explicit sign: 350 gives "+350", 0 gives "+0", and -120 gives "-"
                // followed by abs(-120), that is "-120".
                if (stepChange >= 0) {
                    builder = new StringBuilder();
                    builder.append('+');
                    builder.append(stepChange);
                } else {
                    builder = new StringBuilder();
                    builder.append('-');
                    builder.append(Math.abs(stepChange));
                }
                textView5.setText(builder.toString());
            }
            TextView textView6 = (TextView) _$_findCachedViewById(R.id.textStepChange);
            if (textView6 != null) {
                // The selected state follows the same rule as the sign: true for zero or a rise,
                // false for a drop.
                textView6.setSelected(stepChange >= 0);
            }
            // Once laid out, align the indicator horizontally with the selected score label.
            post(new Runnable() {
                @Override
                public final void run() {
                    TextView score2;
                    // Captured from the setupUi parameter; the same index chooses the label here
                    // as chose the selected one above.
                    int index = scoreIndex;
                    if (index == 0) {
                        score2 = (TextView) WeeklyStepScoreLayout.this._$_findCachedViewById(R.id.textScore0);
                    } else if (index == 1) {
                        score2 = (TextView) WeeklyStepScoreLayout.this._$_findCachedViewById(R.id.textScore1);
                    } else if (index == 2) {
                        score2 = (TextView) WeeklyStepScoreLayout.this._$_findCachedViewById(R.id.textScore2);
                    } else {
                        score2 = (TextView) WeeklyStepScoreLayout.this._$_findCachedViewById(R.id.textScore3);
                    }
                    if (score2 != null) {
                        final TextView textView7 = score2;
                        // A second post on the label itself queues the constraint change behind
                        // any work the label has pending.
                        score2.post(new Runnable() {
                            @Override
                            public final void run() {
                                ConstraintLayout constraintLayout = (ConstraintLayout) WeeklyStepScoreLayout.this._$_findCachedViewById(R.id.root_layout);
                                if (constraintLayout != null) {
                                    ConstraintSet constraintSet = new ConstraintSet();
                                    // Copying the current constraints keeps every other connection
                                    // when the set is applied back.
                                    constraintSet.clone(constraintLayout);
                                    // Constants 6 and 7 are ConstraintSet.START and END; tying the
                                    // air view's start and end to the label's start and end
                                    // centers it under that label.
                                    constraintSet.connect(com.happy.walk.health.money.R.id.air, 6, textView7.getId(), 6);
                                    constraintSet.connect(com.happy.walk.health.money.R.id.air, 7, textView7.getId(), 7);
                                    constraintSet.applyTo(constraintLayout);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Same id cache as the average card: found views are reused, while misses are stored as null
     * and looked up again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View viewFindViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), viewFindViewById);
        return viewFindViewById;
    }
}
