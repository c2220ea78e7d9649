// Stands in for MPAndroidChart's YAxis (2.x API; com.github.PhilJay:MPAndroidChart, JitPack only).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency mAxisDependency;
    private boolean mCustomAxisMax;
    private boolean mCustomAxisMin;
    private float mAxisMaximum;
    private float mAxisMinimum;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setAxisMaxValue(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public void setAxisMinValue(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    /** The axis range: the values set, else the data's range widened by a tenth on each side. */
    public float[] range(float dataMin, float dataMax) {
        float spread = Math.abs(dataMax - dataMin);
        if (spread == 0f) spread = Math.max(1f, Math.abs(dataMax));
        float min = mCustomAxisMin ? mAxisMinimum : dataMin - spread * 0.1f;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax + spread * 0.1f;
        if (max <= min) max = min + 1f;
        return new float[]{min, max};
    }
}
