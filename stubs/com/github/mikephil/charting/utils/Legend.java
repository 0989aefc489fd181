/*
 * Stand-in for the old MPAndroidChart API's Legend, which no registry serves. Written from this
 * app's calls (BodyTestMainFragment.drawChart/setChartData), not recalled from the library's
 * source; only the members the app calls and the enum constant it names are here.
 */
package com.github.mikephil.charting.utils;

/**
 * The stand-in chart draws no legend; the position set is only kept.
 */
public class Legend {

    public enum LegendPosition {
        NONE
    }

    private LegendPosition mPosition;

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }
}
