/*
 * Screen for entering the current weight on the base activity's ruler, sharing the selected SMBMI
 * held by BmiFactorBaseActivity. setBmi stores the SMBMI and loads the ruler with kilograms and
 * pounds plus the weight-unit flag. getBmi builds a new SMBMI whose weight and weight unit come
 * from the ruler, keeping height, height unit and target from the stored value. Unlike the height
 * and target screens, it never throws for a missing ruler or stored SMBMI and falls back to fixed
 * defaults. saveBmi sends the weight to FigureTracker, and the Launcher opens the screen with
 * bottom slide animations.
 */
package com.norbefen.money.cn.figure.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.recording.model.bean.SMBMI;

import java.util.HashMap;

import app.telemetry.BmiFactorBaseActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.FigureTracker;
import app.telemetry.Preconditions2;
import app.telemetry.RulerContract;
import app.telemetry.RulerValuePicker;
import app.telemetry.StringDecryptor;

public final class SetWeightActivity extends BmiFactorBaseActivity {
    /**
     * Shared launcher; its marker constructor simply forwards to the private one.
     */
    public static final SetWeightActivity.Launcher launcher = new SetWeightActivity.Launcher((DefaultConstructorMarker) null);
    /**
     * Lazily built map from view id to View backing findView.
     */
    private HashMap viewCache;

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Checks the context is non-null, then starts this activity with bottom slide animations
         * supplied as options.
         */
        public final void start(Context context) {
            Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
            ActivityOptionsCompat makeCustomAnimation = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.slide_in_bottom, R.anim.slide_out_bottom);
            Preconditions2.checkNotNull(makeCustomAnimation, StringDecryptor.decode(""));
            ActivityCompat.startActivity(context, new Intent(context, SetWeightActivity.class), makeCustomAnimation.toBundle());
        }
    }

    @Override
    public void setBmi(SMBMI bmi) {
        Preconditions2.checkNotNullParameter(bmi, StringDecryptor.decode(""));
        setSelectedBmi(bmi);
        RulerValuePicker ruler = getRuler();
        if (ruler != null) {
            // The SMBMI supplies both readings, kilograms as primary and pounds as secondary; no
            // ruler means only the stored value is updated.
            ruler.setState(bmi.getWeightInKg(), bmi.getWeightInPound(), bmi.isWeightMetric());
        }
    }

    @Override
    public SMBMI getBmi() {
        float heightInCm;
        float weightInKg;
        if (getRuler() == null || getSelectedBmi() == null) {
            // Default result when either source is missing: 170 cm, 60 kg, both units metric and a
            // 60 kg target, stamped with the current time.
            return new SMBMI(170.0f, 60.0f, System.currentTimeMillis(), true, true, 60.0f);
        }
        RulerValuePicker ruler = getRuler();
        // The later null checks repeat the guard above, so each field still gets its own default
        // if a getter returns null on a second call.
        RulerContract.RulerState state = ruler != null ? ruler.getState() : null;
        boolean isWeightMetric = true;
        boolean isPrimary = true;
        SMBMI.SMBMICompanion companion = SMBMI.Companion;
        SMBMI storedBmiForHeight = getSelectedBmi();
        if (storedBmiForHeight != null) {
            heightInCm = storedBmiForHeight.getHeightInCm();
        } else {
            heightInCm = 170.0f;
        }
        if (state != null) {
            weightInKg = state.getValue();
        } else {
            weightInKg = 60.0f;
        }
        long currentTimeMillis = System.currentTimeMillis();
        SMBMI storedBmiForHeightUnit = getSelectedBmi();
        // Height unit defaults to metric when no stored SMBMI is found.
        boolean isHeightMetric = storedBmiForHeightUnit != null ? storedBmiForHeightUnit.isHeightMetric() : true;
        if (state != null) {
            isPrimary = state.isPrimary();
        }
        SMBMI storedBmiForTarget = getSelectedBmi();
        // Target weight is carried over unchanged, defaulting to 60 kg.
        float targetWeightInKg = storedBmiForTarget != null ? storedBmiForTarget.getTargetWeightInKg() : 60.0f;
        if (state != null) {
            // The ruler's primary flag becomes the weight-unit flag, matching setBmi, where
            // kilograms were passed as primary; without a ruler state it stays metric.
            isWeightMetric = isPrimary;
        }
        return new SMBMI(heightInCm, weightInKg, currentTimeMillis, isHeightMetric, isWeightMetric, targetWeightInKg);
    }

    @Override
    public void saveBmi(SMBMI bmi) {
        // Tracks the weight as a Float, or null for a null SMBMI.
        FigureTracker.INSTANCE.trackFloatValue(bmi != null ? Float.valueOf(bmi.getWeightInKg()) : null);
    }

    @Override
    public View findView(int i) {
        // Cache map is created on first call; ids whose lookup gave null are looked up again every
        // time.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public boolean isDeclaredActivity() {
        return true;
    }

    @Override
    public int getCurrentValue() {
        // String resource id naming the value edited on this screen.
        return R.string.weight;
    }
}
