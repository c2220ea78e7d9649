/*
 * Screen that lets the user set their height on a ruler picker supplied by BmiFactorBaseActivity,
 * which also holds the currently selected SMBMI. setBmi must run first: it stores the incoming
 * SMBMI and loads the ruler with the height in centimetres and inches plus the height-unit flag.
 * getBmi later rebuilds an SMBMI from the ruler reading, copying weight, weight unit and target
 * weight from the stored one, and throws if the ruler or stored value is missing. saveBmi forwards
 * the height to FigureTracker, and the nested Launcher opens the screen with bottom slide
 * animations.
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

public final class SetHeightActivity extends BmiFactorBaseActivity {
    /**
     * Single shared entry point for opening this screen; the marker-taking constructor only
     * delegates to the private one so the Launcher can be created from this field.
     */
    public static final SetHeightActivity.Launcher launcher = new SetHeightActivity.Launcher((DefaultConstructorMarker) null);
    /**
     * Lazily created map from view id to View, filled by findView.
     */
    private HashMap viewCache;

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Needs a non-null context, then starts this activity with slide-in and slide-out-bottom
         * animations passed as the options bundle.
         */
        public final void start(Context context) {
            Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
            ActivityOptionsCompat makeCustomAnimation = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.slide_in_bottom, R.anim.slide_out_bottom);
            Preconditions2.checkNotNull(makeCustomAnimation, StringDecryptor.decode(""));
            ActivityCompat.startActivity(context, new Intent(context, SetHeightActivity.class), makeCustomAnimation.toBundle());
        }
    }

    @Override
    public void saveBmi(SMBMI bmi) {
        // The height is narrowed to an int, so 175.8 cm is tracked as 175; a null SMBMI tracks
        // null.
        FigureTracker.INSTANCE.trackIntValue(bmi != null ? Integer.valueOf((int) bmi.getHeightInCm()) : null);
    }

    @Override
    public void setBmi(SMBMI bmi) {
        Preconditions2.checkNotNullParameter(bmi, StringDecryptor.decode(""));
        // Stored before the ruler is touched, so getBmi can still copy weight and target fields
        // even when no ruler exists yet.
        setSelectedBmi(bmi);
        RulerValuePicker ruler = getRuler();
        if (ruler != null) {
            // The centimetre value is the ruler's primary reading and inches the secondary one;
            // with no ruler the call is skipped and only the stored SMBMI changes.
            ruler.setState(bmi.getHeightInCm(), UnitUtils.cmToInch(bmi.getHeightInCm()), bmi.isHeightMetric());
        }
    }

    @Override
    public SMBMI getBmi() {
        RulerValuePicker ruler = getRuler();
        // Unlike SetWeightActivity, which returns defaults, this path throws when the ruler or the
        // stored SMBMI is absent.
        if (ruler == null) {
            Preconditions2.throwNpe();
        }
        RulerContract.RulerState state = ruler.getState();
        SMBMI.SMBMICompanion companion = SMBMI.Companion;
        float value = state.getValue();
        SMBMI storedBmi = getSelectedBmi();
        if (storedBmi == null) {
            Preconditions2.throwNpe();
        }
        float weightInKg = storedBmi.getWeightInKg();
        long currentTimeMillis = System.currentTimeMillis();
        boolean isPrimary = state.isPrimary();
        SMBMI storedBmiForUnit = getSelectedBmi();
        if (storedBmiForUnit == null) {
            Preconditions2.throwNpe();
        }
        boolean isWeightMetric = storedBmiForUnit.isWeightMetric();
        SMBMI storedBmiForTarget = getSelectedBmi();
        if (storedBmiForTarget == null) {
            Preconditions2.throwNpe();
        }
        // The ruler value becomes the height and its primary flag becomes the height-unit flag,
        // matching setBmi, where centimetres were passed as primary; the timestamp is refreshed to
        // now.
        return new SMBMI(value, weightInKg, currentTimeMillis, isPrimary, isWeightMetric, storedBmiForTarget.getTargetWeightInKg());
    }

    @Override
    public View findView(int i) {
        // A null result from findViewById is cached too, but because a null lookup counts as a
        // miss, such ids are searched again on every call.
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
        return false;
    }

    @Override
    public int getCurrentValue() {
        // String resource id of the label this screen edits.
        return R.string.height;
    }
}
