/*
 * Stand-in for the old MPAndroidChart API's YLabels, which no registry serves. Written from this
 * app's calls (BodyTestMainFragment.drawChart/setChartData), not recalled from the library's
 * source; only the members the app calls, the enum constant it names and the getters the stand-in
 * chart reads are here.
 */
package com.github.mikephil.charting.utils;

/**
 * Style of the y labels, drawn left of the bars, and how many steps the axis is split into.
 */
public class YLabels {

    public enum YLabelPosition {
        LEFT
    }

    private float mTextSize = 10f;
    private int mTextColor = 0xFF000000;
    private int mLabelCount = 6;
    private boolean mDrawTopYLabelEntry = true;
    private YLabelPosition mPosition = YLabelPosition.LEFT;

    /** Size in dp. */
    public void setTextSize(float size) {
        mTextSize = size;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    public void setDrawTopYLabelEntry(boolean draw) {
        mDrawTopYLabelEntry = draw;
    }

    public void setPosition(YLabelPosition position) {
        mPosition = position;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isDrawTopYLabelEntry() {
        return mDrawTopYLabelEntry;
    }
}
