/*
 * Screen for choosing a target weight on the base activity's ruler, sharing the selected SMBMI
 * with the base class. setBmi stores the SMBMI and loads the ruler with the target weight in
 * kilograms and pounds, using the weight-unit flag. When the stored target equals SMBMI's
 * not-valid marker, 60 kg is shown instead. getBmi copies height, weight and both unit flags from
 * the stored SMBMI and only takes the target weight from the ruler, stamping the current time; it
 * throws if the ruler or stored value is missing. saveBmi reports the target weight to
 * FigureTracker, and the Launcher opens the screen with bottom slide animations.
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
import app.telemetry.UnitUtils;

public final class SetTargetWeightActivity extends BmiFactorBaseActivity {
    /**
     * Shared launcher instance; the marker constructor only forwards to the private one.
     */
    public static final SetTargetWeightActivity.Launcher launcher = new SetTargetWeightActivity.Launcher((DefaultConstructorMarker) null);
    /**
     * Id-to-View cache used by findView, created on first use.
     */
    private HashMap viewCache;

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Requires a non-null context and starts this screen with the bottom slide-in and
         * slide-out animations as its options bundle.
         */
        public final void start(Context context) {
            Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
            ActivityOptionsCompat makeCustomAnimation = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.slide_in_bottom, R.anim.slide_out_bottom);
            Preconditions2.checkNotNull(makeCustomAnimation, StringDecryptor.decode(""));
            ActivityCompat.startActivity(context, new Intent(context, SetTargetWeightActivity.class), makeCustomAnimation.toBundle());
        }
    }

    @Override
    public void setBmi(SMBMI bmi) {
        Preconditions2.checkNotNullParameter(bmi, StringDecryptor.decode(""));
        // Must be stored first, because the target value below is read back through getSelectedBmi
        // rather than from the argument.
        setSelectedBmi(bmi);
        SMBMI storedBmi = getSelectedBmi();
        if (storedBmi == null) {
            Preconditions2.throwNpe();
        }
        // Falls back to 60 kg while the target weight still has its default value
        float targetWeightInKg = 60.0f;
        // For example, with a stored target of 72.5 kg the ruler shows 72.5 kg and kgToLb(72.5);
        // with the not-valid marker it shows 60 kg and kgToLb(60).
        if (storedBmi.getTargetWeightInKg() != SMBMI.Companion.getNotValidValue()) {
            SMBMI storedBmiForTarget = getSelectedBmi();
            if (storedBmiForTarget == null) {
                Preconditions2.throwNpe();
            }
            targetWeightInKg = storedBmiForTarget.getTargetWeightInKg();
        }
        RulerValuePicker ruler = getRuler();
        if (ruler != null) {
            // The unit flag comes from the weight unit, since the target is a weight; a missing
            // ruler skips this silently.
            ruler.setState(targetWeightInKg, UnitUtils.kgToLb(targetWeightInKg), bmi.isWeightMetric());
        }
    }

    @Override
    public SMBMI getBmi() {
        RulerValuePicker ruler = getRuler();
        // No default fallback here: a missing ruler or stored SMBMI throws instead of building a
        // value.
        if (ruler == null) {
            Preconditions2.throwNpe();
        }
        // Only the ruler's value is used below; its primary flag is ignored, so the weight-unit
        // flag stays as stored.
        RulerContract.RulerState state = ruler.getState();
        SMBMI.SMBMICompanion companion = SMBMI.Companion;
        SMBMI storedBmiForHeight = getSelectedBmi();
        if (storedBmiForHeight == null) {
            Preconditions2.throwNpe();
        }
        float heightInCm = storedBmiForHeight.getHeightInCm();
        SMBMI storedBmiForWeight = getSelectedBmi();
        if (storedBmiForWeight == null) {
            Preconditions2.throwNpe();
        }
        float weightInKg = storedBmiForWeight.getWeightInKg();
        long currentTimeMillis = System.currentTimeMillis();
        SMBMI storedBmiForHeightUnit = getSelectedBmi();
        if (storedBmiForHeightUnit == null) {
            Preconditions2.throwNpe();
        }
        boolean isHeightMetric = storedBmiForHeightUnit.isHeightMetric();
        SMBMI storedBmiForWeightUnit = getSelectedBmi();
        if (storedBmiForWeightUnit == null) {
            Preconditions2.throwNpe();
        }
        // Sixth argument is the target weight, so only that field changes relative to the stored
        // SMBMI, apart from the refreshed timestamp.
        return new SMBMI(heightInCm, weightInKg, currentTimeMillis, isHeightMetric, storedBmiForWeightUnit.isWeightMetric(), state.getValue());
    }

    @Override
    public void saveBmi(SMBMI bmi) {
        // Tracks the target weight as a Float, or null when no SMBMI is given.
        FigureTracker.INSTANCE.trackFloatTarget(bmi != null ? Float.valueOf(bmi.getTargetWeightInKg()) : null);
    }

    @Override
    public View findView(int i) {
        // Map is created on first lookup; a cached null counts as a miss, so missing ids are
        // searched again each call.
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
        // String resource id for the target-weight label of this screen.
        return R.string.target_weight;
    }
}
