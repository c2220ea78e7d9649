// Stands in for MPAndroidChart's ILineDataSet (com.github.PhilJay:MPAndroidChart, JitPack only): what the chart reads of a line.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    String getLabel();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    YAxis.AxisDependency getAxisDependency();

    int getColor();

    int getCircleColor();

    float getLineWidth();

    float getCircleRadius();

    boolean isDrawCircleHoleEnabled();

    int getHighLightColor();
}
