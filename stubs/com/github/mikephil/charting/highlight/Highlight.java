// Stands in for MPAndroidChart's Highlight (2.x API; com.github.PhilJay:MPAndroidChart, JitPack only): the selected x index and data set.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final int mXIndex;
    private final int mDataSetIndex;

    public Highlight(int xIndex, int dataSetIndex) {
        mXIndex = xIndex;
        mDataSetIndex = dataSetIndex;
    }

    public int getXIndex() {
        return mXIndex;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
