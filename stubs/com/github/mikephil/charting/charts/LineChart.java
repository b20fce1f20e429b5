// A stand-in for MPAndroidChart's LineChart, which Maven Central does not serve (a renderer). It is a
// plain View: the analysis layout declares it and its binding finds it; it draws no chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LineChart extends View {
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
