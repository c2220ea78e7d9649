// Stands in for MPAndroidChart's OnChartValueSelectedListener (2.x API; com.github.PhilJay:MPAndroidChart, JitPack only).
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, int dataSetIndex, Highlight h);

    void onNothingSelected();
}
