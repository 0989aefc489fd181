/*
 * Stand-in for the old MPAndroidChart API's XLabels, which no registry serves. Written from this
 * app's calls (BodyTestMainFragment.drawChart/setChartData), not recalled from the library's
 * source; only the members the app calls, the enum constant it names and the getters the stand-in
 * chart reads are here.
 */
package com.github.mikephil.charting.utils;

/**
 * Style of the x labels, drawn below the bars.
 */
public class XLabels {

    public enum XLabelPosition {
        BOTTOM
    }

    private float mTextSize = 10f;
    private int mTextColor = 0xFF000000;
    private boolean mCenterXLabelText;
    private XLabelPosition mPosition = XLabelPosition.BOTTOM;

    /** Size in dp. */
    public void setTextSize(float size) {
        mTextSize = size;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    /** True centres each label under its bar; false starts it at the slot's left edge. */
    public void setCenterXLabelText(boolean center) {
        mCenterXLabelText = center;
    }

    public void setPosition(XLabelPosition position) {
        mPosition = position;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public boolean isCenterXLabelText() {
        return mCenterXLabelText;
    }
}
