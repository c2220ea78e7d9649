// Stands in for MPAndroidChart's LineData (2.x API: x labels and line data sets; com.github.PhilJay:MPAndroidChart, JitPack only).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores value text colour and size itself, while the library's setters hand them to each data
 * set; null lists become empty.
 */
public class LineData {
    private final List<String> mXVals;
    private final List<ILineDataSet> mDataSets;
    private int mValueTextColor = Color.BLACK;
    private float mValueTextSize = 9f;

    public LineData(List<String> xVals, List<ILineDataSet> dataSets) {
        mXVals = xVals == null ? new ArrayList<String>() : xVals;
        mDataSets = dataSets == null ? new ArrayList<ILineDataSet>() : dataSets;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public List<ILineDataSet> getDataSets() {
        return mDataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (ILineDataSet set : mDataSets) count += set.getEntryCount();
        return count;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }

    /** Value text size in dp. */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }
}
