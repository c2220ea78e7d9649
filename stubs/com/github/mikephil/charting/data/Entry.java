// Stands in for MPAndroidChart's Entry (2.x API: a value at an x index; com.github.PhilJay:MPAndroidChart, JitPack only).
package com.github.mikephil.charting.data;

public class Entry {
    private final float mVal;
    private final int mXIndex;

    public Entry(float val, int xIndex) {
        mVal = val;
        mXIndex = xIndex;
    }

    public float getVal() {
        return mVal;
    }

    public int getXIndex() {
        return mXIndex;
    }
}
