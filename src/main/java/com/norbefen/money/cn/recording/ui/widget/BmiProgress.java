/*
 * Horizontal BMI scale inflated from layout_bmi_progress. setBMIStandard stores five thresholds,
 * writes four of them to labels and sets segment weights from their gaps. setBmi later reads the x
 * positions of the v_progress views and interpolates between them to place iv_indicator, so it
 * relies on the thresholds being set first. Both methods find their views through
 * findCachedViewById.
 */
package com.norbefen.money.cn.recording.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.norbefen.money.cn.R;

import java.util.HashMap;

import app.telemetry.Preconditions2;
import app.telemetry.ScreenUtils2;
import app.telemetry.StringDecryptor;

public final class BmiProgress extends ConstraintLayout {
    /**
     * Five thresholds, all 0 until setBMIStandard runs; setBmi's posted task reads them when it
     * runs.
     */
    private final float[] bmiStandard;
    /**
     * Views by id, filled on demand by findCachedViewById.
     */
    private HashMap viewCache;


    public final void setBMIStandard(Float[] standard) {
        Preconditions2.checkNotNullParameter(standard, StringDecryptor.decode(""));
        // Fewer than five values change nothing, and values past the fifth are ignored. Each
        // element is unboxed, so a null entry throws NullPointerException.
        if (standard.length >= 5) {

            this.bmiStandard[0] = standard[0];
            this.bmiStandard[1] = standard[1];
            this.bmiStandard[2] = standard[2];
            this.bmiStandard[3] = standard[3];
            this.bmiStandard[4] = standard[4];

            // Thresholds 0 to 3 are shown as text, e.g. 18.5 as "18.5"; the fifth threshold gets
            // no label.
            TextView tv_bmi_level_1 = (TextView) this.findCachedViewById(R.id.tv_bmi_level_1);
            if (tv_bmi_level_1 != null) {
                tv_bmi_level_1.setText(String.valueOf(this.bmiStandard[0]));
            }

            TextView tv_bmi_level_2 = (TextView) this.findCachedViewById(R.id.tv_bmi_level_2);
            if (tv_bmi_level_2 != null) {
                tv_bmi_level_2.setText(String.valueOf(this.bmiStandard[1]));
            }

            TextView tv_bmi_level_3 = (TextView) this.findCachedViewById(R.id.tv_bmi_level_3);
            if (tv_bmi_level_3 != null) {
                tv_bmi_level_3.setText(String.valueOf(this.bmiStandard[2]));
            }

            TextView tv_bmi_level_4 = (TextView) this.findCachedViewById(R.id.tv_bmi_level_4);
            if (tv_bmi_level_4 != null) {
                tv_bmi_level_4.setText(String.valueOf(this.bmiStandard[3]));
            }

            ConstraintLayout root_layout = (ConstraintLayout) this.findCachedViewById(R.id.root_layout);
            if (root_layout != null) {

                ConstraintSet constraintSet = new ConstraintSet();

                // Cloning copies the current constraints, so applying the set changes only the
                // weights.
                constraintSet.clone(root_layout);

                // The two outer segments each weigh a third of the span from threshold 0 to
                // threshold 3, and each inner segment weighs its own gap. With thresholds 18.5,
                // 24, 28, 32, 40 the outer segments get 4.5 each and the inner ones 5.5, 4 and 4.
                float part2Weight = (bmiStandard[3] - bmiStandard[0]) / 3.0F;

                // These ids come from a second R class, unlike the other ids here.
                constraintSet.setHorizontalWeight(com.happy.walk.health.money.R.id.b24, part2Weight);
                constraintSet.setHorizontalWeight(com.happy.walk.health.money.R.id.b25, bmiStandard[1] - bmiStandard[0]);
                constraintSet.setHorizontalWeight(com.happy.walk.health.money.R.id.b26, bmiStandard[2] - bmiStandard[1]);
                constraintSet.setHorizontalWeight(com.happy.walk.health.money.R.id.b27, bmiStandard[3] - bmiStandard[2]);
                constraintSet.setHorizontalWeight(com.happy.walk.health.money.R.id.b28, part2Weight);

                constraintSet.applyTo(root_layout);
            }


        }
    }

    public final void setBmi(final float bmi) {
        View v_progress_1 = this.findCachedViewById(R.id.v_progress_1);

        // Deferred with post, so positions are read later on the UI thread rather than during this
        // call; v_progress_1 must exist or this line throws.
        v_progress_1.post(new Runnable() {
            @Override
            public final void run() {
                float v1, v2, x, widthPercent;
                // Each branch picks the first threshold above bmi, starts at that segment's left
                // view and adds the segment's width scaled by bmi's share of the threshold gap.
                // Below threshold 0 the segment runs from v_progress_1 to v_progress_2 and the
                // share is bmi / threshold 0.
                if (bmi < bmiStandard[0]) {
                    View v_progress_1 = BmiProgress.this.findCachedViewById(R.id.v_progress_1);
                    Preconditions2.checkNotNullExpressionValue(v_progress_1, StringDecryptor.decode(""));
                    x = v_progress_1.getX();
                    View v_progress_1_ = BmiProgress.this.findCachedViewById(R.id.v_progress_2);
                    Preconditions2.checkNotNullExpressionValue(v_progress_1_, StringDecryptor.decode(""));
                    v1 = v_progress_1_.getX();
                    View v_progress_2 = BmiProgress.this.findCachedViewById(R.id.v_progress_1);
                    Preconditions2.checkNotNullExpressionValue(v_progress_2, StringDecryptor.decode(""));
                    v2 = v_progress_2.getX();


                    widthPercent = (v1 - v2) / bmiStandard[0] * bmi;

                    x = x + widthPercent;
                } else if (bmi < bmiStandard[1]) {
                    View v_progress_2 = BmiProgress.this.findCachedViewById(R.id.v_progress_2);
                    Preconditions2.checkNotNullExpressionValue(v_progress_2, StringDecryptor.decode(""));
                    x = v_progress_2.getX();
                    View v_progress_3 = BmiProgress.this.findCachedViewById(R.id.v_progress_3);
                    Preconditions2.checkNotNullExpressionValue(v_progress_3, StringDecryptor.decode(""));
                    float v1_ = v_progress_3.getX();
                    View v_progress_2_ = BmiProgress.this.findCachedViewById(R.id.v_progress_2);
                    Preconditions2.checkNotNullExpressionValue(v_progress_2_, StringDecryptor.decode(""));
                    v1 = v_progress_2_.getX();

                    widthPercent = (v1_ - v1) / (bmiStandard[1] - bmiStandard[0]) * (bmi - bmiStandard[0]);

                    x = x + widthPercent;
                } else if (bmi < bmiStandard[2]) {
                    View v_progress_3 = BmiProgress.this.findCachedViewById(R.id.v_progress_3);
                    Preconditions2.checkNotNullExpressionValue(v_progress_3, StringDecryptor.decode(""));
                    x = v_progress_3.getX();
                    View v_progress_4 = BmiProgress.this.findCachedViewById(R.id.v_progress_4);
                    Preconditions2.checkNotNullExpressionValue(v_progress_4, StringDecryptor.decode(""));
                    float v2_ = v_progress_4.getX();
                    View v_progress_3_ = BmiProgress.this.findCachedViewById(R.id.v_progress_3);
                    Preconditions2.checkNotNullExpressionValue(v_progress_3_, StringDecryptor.decode(""));
                    v1 = v_progress_3_.getX();

                    // Example: thresholds 18.5, 24, 28, 32, 40, bmi 26, v_progress_3 at x 300 and
                    // v_progress_4 at 400 give 300 + 100 / 4 * 2 = 350.
                    widthPercent = (v2_ - v1) / (bmiStandard[2] - bmiStandard[1]) * (bmi - bmiStandard[1]);
                    x = x + widthPercent;
                } else if (bmi < bmiStandard[3]) {
                    View v_progress_4 = BmiProgress.this.findCachedViewById(R.id.v_progress_4);
                    Preconditions2.checkNotNullExpressionValue(v_progress_4, StringDecryptor.decode(""));
                    x = v_progress_4.getX();
                    View v_progress_5 = BmiProgress.this.findCachedViewById(R.id.v_progress_5);
                    Preconditions2.checkNotNullExpressionValue(v_progress_5, StringDecryptor.decode(""));
                    v1 = v_progress_5.getX();
                    View v_progress_4_ = BmiProgress.this.findCachedViewById(R.id.v_progress_4);
                    Preconditions2.checkNotNullExpressionValue(v_progress_4_, StringDecryptor.decode(""));
                    v2 = v_progress_4_.getX();

                    widthPercent = (v1 - v2) / (bmiStandard[3] - bmiStandard[2]) * (bmi - bmiStandard[2]);

                    x = x + widthPercent;
                } else if (bmi < bmiStandard[4]) {
                    View v_progress_5 = BmiProgress.this.findCachedViewById(R.id.v_progress_5);
                    Preconditions2.checkNotNullExpressionValue(v_progress_5, StringDecryptor.decode(""));
                    x = v_progress_5.getX();
                    // The last segment ends at this layout's own width rather than at another
                    // view.
                    v1 = (float) BmiProgress.this.getWidth();
                    View v_progress_5_ = BmiProgress.this.findCachedViewById(R.id.v_progress_5);
                    Preconditions2.checkNotNullExpressionValue(v_progress_5_, StringDecryptor.decode(""));
                    v2 = v_progress_5_.getX();


                    widthPercent = (v1 - v2) / (bmiStandard[4] - bmiStandard[3]) * (bmi - bmiStandard[3]);
                    x = x + widthPercent;
                } else x = (float) BmiProgress.this.getWidth();

                // Half of 18dp in pixels is subtracted, and the result is then cut to an int
                // margin; at 3 px per dp, x 350 gives 350 - 27 = 323.
                float l = x - (float) ScreenUtils2.instance.dpToPx(BmiProgress.this.getContext(), 18.0f) / 2;


                ConstraintLayout root_layout = (ConstraintLayout) BmiProgress.this.findCachedViewById(R.id.root_layout);
                if (root_layout != null) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(root_layout);

                    // Only iv_indicator's start constraint is replaced, tying it to the parent's
                    // start with margin l.
                    constraintSet.connect(R.id.iv_indicator, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, (int) l);
                    constraintSet.applyTo(root_layout);
                }
            }
        });
    }

    public View findCachedViewById(int id) {
        // Created on first use; a null result is stored but looked up again on the next call,
        // since get returns null for it.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }


    public BmiProgress(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));

        // Children are inflated into this layout itself, so the label and segment lookups work as
        // soon as construction ends.
        inflate(context, R.layout.layout_bmi_progress, this);


        this.bmiStandard = new float[5];
    }

    public BmiProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public BmiProgress(Context context) {
        this(context, null);
    }
}
