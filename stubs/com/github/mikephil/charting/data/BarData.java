/*
 * Stand-in for the old MPAndroidChart API's BarData, which no registry serves. Written from this
 * app's calls (BodyTestMainFragment.drawChart/setChartData), not recalled from the library's
 * source; only the members the app calls and the getters the stand-in chart reads are here.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.LimitLine;

import java.util.ArrayList;

/**
 * The x labels, one data set and the limit lines drawn across the chart.
 */
public class BarData {

    private String[] mXVals;
    private BarDataSet mDataSet;
    private ArrayList<LimitLine> mLimitLines = new ArrayList<>();

    public BarData(String[] xVals, BarDataSet dataSet) {
        mXVals = xVals;
        mDataSet = dataSet;
    }

    public void addLimitLine(LimitLine limitLine) {
        mLimitLines.add(limitLine);
    }

    public String[] getXVals() {
        return mXVals;
    }

    public BarDataSet getDataSet() {
        return mDataSet;
    }

    public ArrayList<LimitLine> getLimitLines() {
        return mLimitLines;
    }
}
