/*
 * Stand-in for the old MPAndroidChart API's BarEntry, which no registry serves. Written from this
 * app's calls (BodyTestMainFragment.drawChart/setChartData), not recalled from the library's
 * source; only the members the app calls and the getters the stand-in chart reads are here.
 */
package com.github.mikephil.charting.data;

/**
 * One bar: its value and the x index of its slot.
 */
public class BarEntry {

    private float mVal;
    private int mXIndex;

    public BarEntry(float val, int xIndex) {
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
