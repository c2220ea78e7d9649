// Stands in for MPAndroidChart's Legend (com.github.PhilJay:MPAndroidChart, JitPack only): drawn under the chart while enabled.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
