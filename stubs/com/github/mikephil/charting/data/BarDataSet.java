/*
 * Stand-in for the old MPAndroidChart API's BarDataSet, which no registry serves. Written from
 * this app's calls (BodyTestMainFragment.drawChart/setChartData), not recalled from the library's
 * source; only the members the app calls and the getters the stand-in chart reads are here.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;

/**
 * The bars of one data set, with the share of each slot left empty and the bar colours.
 */
public class BarDataSet {

    private ArrayList<BarEntry> mEntries;
    private String mLabel;
    private float mBarSpacePercent = 15f;
    private int[] mColors = {0xFF888888};

    public BarDataSet(ArrayList<BarEntry> entries, String label) {
        mEntries = entries;
        mLabel = label;
    }

    public void setBarSpacePercent(float percent) {
        mBarSpacePercent = percent;
    }

    /** Bar i takes colors[i % colors.length]. */
    public void setColors(int[] colors) {
        mColors = colors;
    }

    public ArrayList<BarEntry> getEntries() {
        return mEntries;
    }

    public float getBarSpacePercent() {
        return mBarSpacePercent;
    }

    public int getColor(int index) {
        return mColors[index % mColors.length];
    }
}
