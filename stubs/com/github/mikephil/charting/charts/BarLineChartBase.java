/*
 * Stand-in for the old MPAndroidChart API's BarLineChartBase, which no registry serves. Written
 * from this app's calls (BodyTestMainFragment.drawChart/setChartData), not recalled from the
 * library's source; only the members the app calls and the enum constants it names are here.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the chart views; it holds the sides a border may be drawn on.
 */
public abstract class BarLineChartBase extends View {

    public enum BorderPosition {
        BOTTOM, LEFT
    }

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
