/*
 * Stand-in for the old MPAndroidChart API's LimitLine, which no registry serves. Written from this
 * app's calls (BodyTestMainFragment.drawChart/setChartData), not recalled from the library's
 * source; only the members the app calls, the enum constants it names and the getters the stand-in
 * chart reads are here.
 */
package com.github.mikephil.charting.utils;

/**
 * A horizontal line across the chart at one value, optionally dashed and labelled with it.
 */
public class LimitLine {

    public enum LimitLabelPosition {
        LEFT, RIGHT
    }

    private float mLimit;
    private float mLineWidth = 2f;
    private int mLineColor = 0xFFFF0000;
    /** Dash length, space and phase in dp, or null for a solid line. */
    private float[] mDash;
    private boolean mDrawValue = true;
    private LimitLabelPosition mLabelPosition = LimitLabelPosition.RIGHT;

    public LimitLine(float limit) {
        mLimit = limit;
    }

    /** Width in dp. */
    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDash = new float[]{lineLength, spaceLength, phase};
    }

    public void setDrawValue(boolean drawValue) {
        mDrawValue = drawValue;
    }

    public void setLabelPosition(LimitLabelPosition position) {
        mLabelPosition = position;
    }

    public float getLimit() {
        return mLimit;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public int getLineColor() {
        return mLineColor;
    }

    public float[] getDash() {
        return mDash;
    }

    public boolean isDrawValue() {
        return mDrawValue;
    }

    public LimitLabelPosition getLabelPosition() {
        return mLabelPosition;
    }
}
