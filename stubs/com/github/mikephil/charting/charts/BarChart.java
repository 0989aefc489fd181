/*
 * Stand-in for the old MPAndroidChart API's BarChart, which no registry serves. Written from this
 * app's calls (BodyTestMainFragment.drawChart/setChartData), not recalled from the library's
 * source; only the members the app calls are here. A plain view: one bar per entry with its x
 * label, the y axis with its labels and grid, the limit lines and the border.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.LimitLine;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends BarLineChartBase {

    private BarData mData;
    private String mUnit = "";
    private boolean mDrawUnitsInChart;
    private boolean mStartAtZero = true;
    private boolean mDrawYValues = true;
    private boolean mDrawBorder;
    private BorderPosition[] mBorderPositions = {BorderPosition.BOTTOM};
    private String mDescription = "";
    private String mNoDataTextDescription = "";
    private boolean mDrawVerticalGrid = true;
    private boolean mDrawHorizontalGrid = true;
    private boolean mDrawBarShadow;
    private int mBorderColor = 0xFF000000;
    private int mGridColor = 0xFFAAAAAA;
    private int mValueTextColor = 0xFF000000;

    // Kept only: this chart has no grid background, touch highlight, drag or zoom.
    private boolean mDrawGridBackground;
    private boolean mHighlightEnabled;
    private boolean mHighlightIndicatorEnabled;
    private boolean mDragEnabled;
    private boolean mScaleEnabled;
    private boolean mPinchZoom;

    private final XLabels mXLabels = new XLabels();
    private final YLabels mYLabels = new YLabels();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Share of each bar's height drawn, 0 to 1; animateY raises it. */
    private float mPhaseY = 1f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    public void setUnit(String unit) {
        mUnit = unit;
    }

    public void setDrawUnitsInChart(boolean draw) {
        mDrawUnitsInChart = draw;
    }

    /** False lets the y axis start just below the lowest value instead of at 0. */
    public void setStartAtZero(boolean startAtZero) {
        mStartAtZero = startAtZero;
    }

    /** True writes each bar's value above it. */
    public void setDrawYValues(boolean draw) {
        mDrawYValues = draw;
    }

    public void setDrawBorder(boolean draw) {
        mDrawBorder = draw;
    }

    public void setBorderPositions(BorderPosition[] positions) {
        mBorderPositions = positions;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    /** Shown in place of the chart while it has no data. */
    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
    }

    public void setDrawVerticalGrid(boolean draw) {
        mDrawVerticalGrid = draw;
    }

    public void setDrawHorizontalGrid(boolean draw) {
        mDrawHorizontalGrid = draw;
    }

    public void setDrawGridBackground(boolean draw) {
        mDrawGridBackground = draw;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public void setHighlightIndicatorEnabled(boolean enabled) {
        mHighlightIndicatorEnabled = enabled;
    }

    /** True fills each bar's slot to the top in a dim grey behind the bar. */
    public void setDrawBarShadow(boolean draw) {
        mDrawBarShadow = draw;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public XLabels getXLabels() {
        return mXLabels;
    }

    public YLabels getYLabels() {
        return mYLabels;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Grows the bars from the axis to their values over the given time. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float pad = 6 * density;
        mPaint.setPathEffect(null);
        mPaint.setStyle(Paint.Style.FILL);

        if (mData == null || mData.getDataSet() == null) {
            mPaint.setColor(mValueTextColor);
            mPaint.setTextSize(12 * density);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataTextDescription, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        BarDataSet set = mData.getDataSet();
        String[] xVals = mData.getXVals();

        // The y range covers the bars and the limit lines, padded so the lowest bar still shows,
        // then widened to whole steps.
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        int slots = xVals.length;
        for (BarEntry e : set.getEntries()) {
            min = Math.min(min, e.getVal());
            max = Math.max(max, e.getVal());
            slots = Math.max(slots, e.getXIndex() + 1);
        }
        for (LimitLine l : mData.getLimitLines()) {
            min = Math.min(min, l.getLimit());
            max = Math.max(max, l.getLimit());
        }
        if (min > max) {
            min = 0;
            max = 1;
        }
        float margin = (max - min) * 0.1f;
        if (margin == 0) {
            margin = Math.max(1f, Math.abs(max) * 0.1f);
        }
        float bottom = mStartAtZero ? Math.min(0f, min) : min - margin;
        float top = max + margin;
        float step = niceStep((top - bottom) / Math.max(1, mYLabels.getLabelCount()));
        bottom = (float) Math.floor(bottom / step) * step;
        top = (float) Math.ceil(top / step) * step;
        int steps = Math.round((top - bottom) / step);

        float ySize = mYLabels.getTextSize() * density;
        float xSize = mXLabels.getTextSize() * density;
        mPaint.setTextSize(ySize);
        float labelWidth = Math.max(mPaint.measureText(label(top)), mPaint.measureText(label(bottom)));
        float left = pad + labelWidth + pad;
        float right = getWidth() - pad;
        float plotTop = pad + ySize;
        float slot = (right - left) / slots;

        // Each x label is broken at its spaces into lines that fit its slot; the plot leaves room
        // for the longest.
        mPaint.setTextSize(xSize);
        List<List<String>> xLines = new ArrayList<List<String>>();
        int lineCount = 1;
        for (String xVal : xVals) {
            List<String> lines = wrap(xVal, slot - pad);
            xLines.add(lines);
            lineCount = Math.max(lineCount, lines.size());
        }
        float lineHeight = mPaint.getFontSpacing();
        float plotBottom = getHeight() - pad - xSize - (lineCount - 1) * lineHeight - pad;
        mPaint.setTextSize(ySize);

        // Y labels and the horizontal grid.
        mPaint.setTextAlign(Paint.Align.RIGHT);
        mPaint.setStrokeWidth(density);
        for (int i = 0; i <= steps; i++) {
            float v = bottom + i * step;
            float y = toY(v, bottom, top, plotTop, plotBottom);
            if (mDrawHorizontalGrid) {
                mPaint.setColor(mGridColor);
                canvas.drawLine(left, y, right, y, mPaint);
            }
            if (i < steps || mYLabels.isDrawTopYLabelEntry()) {
                mPaint.setColor(mYLabels.getTextColor());
                canvas.drawText(label(v), left - pad, y + ySize / 3, mPaint);
            }
        }
        if (mDrawVerticalGrid) {
            mPaint.setColor(mGridColor);
            for (int i = 0; i <= slots; i++) {
                canvas.drawLine(left + i * slot, plotTop, left + i * slot, plotBottom, mPaint);
            }
        }

        // One bar per entry, centred in its slot, with its value above it when asked.
        float barWidth = slot * (1f - set.getBarSpacePercent() / 100f);
        for (int i = 0; i < set.getEntries().size(); i++) {
            BarEntry e = set.getEntries().get(i);
            float cx = left + slot * (e.getXIndex() + 0.5f);
            if (mDrawBarShadow) {
                mPaint.setColor(0x40808080);
                canvas.drawRect(cx - barWidth / 2, plotTop, cx + barWidth / 2, plotBottom, mPaint);
            }
            float barTop = toY(bottom + (e.getVal() - bottom) * mPhaseY, bottom, top, plotTop, plotBottom);
            mPaint.setColor(set.getColor(i));
            canvas.drawRect(cx - barWidth / 2, barTop, cx + barWidth / 2, plotBottom, mPaint);
            if (mDrawYValues) {
                mPaint.setColor(mValueTextColor);
                mPaint.setTextSize(xSize);
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(label(e.getVal()), cx, barTop - pad / 2, mPaint);
            }
        }

        // X labels under their slots, a line still wider than its slot narrowed to fit.
        mPaint.setColor(mXLabels.getTextColor());
        mPaint.setTextSize(xSize);
        mPaint.setTextAlign(mXLabels.isCenterXLabelText() ? Paint.Align.CENTER : Paint.Align.LEFT);
        for (int i = 0; i < xVals.length; i++) {
            float x = left + slot * i + (mXLabels.isCenterXLabelText() ? slot / 2 : 0);
            for (int j = 0; j < xLines.get(i).size(); j++) {
                String line = xLines.get(i).get(j);
                mPaint.setTextScaleX(Math.min(1f, (slot - pad) / mPaint.measureText(line)));
                canvas.drawText(line, x, plotBottom + pad + xSize + j * lineHeight, mPaint);
                mPaint.setTextScaleX(1f);
            }
        }

        // Limit lines, each with its value at the chosen end.
        mPaint.setTextSize(ySize);
        for (LimitLine l : mData.getLimitLines()) {
            float y = toY(l.getLimit(), bottom, top, plotTop, plotBottom);
            float[] dash = l.getDash();
            mPaint.setPathEffect(dash == null ? null
                    : new DashPathEffect(new float[]{dash[0] * density, dash[1] * density}, dash[2] * density));
            mPaint.setColor(l.getLineColor());
            mPaint.setStrokeWidth(l.getLineWidth() * density);
            canvas.drawLine(left, y, right, y, mPaint);
            mPaint.setPathEffect(null);
            if (l.isDrawValue()) {
                boolean atLeft = l.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT;
                mPaint.setTextAlign(atLeft ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(label(l.getLimit()), atLeft ? left + pad : right - pad, y - pad / 2, mPaint);
            }
        }

        if (mDrawBorder) {
            mPaint.setColor(mBorderColor);
            mPaint.setStrokeWidth(density);
            for (BorderPosition p : mBorderPositions) {
                if (p == BorderPosition.BOTTOM) {
                    canvas.drawLine(left, plotBottom, right, plotBottom, mPaint);
                } else if (p == BorderPosition.LEFT) {
                    canvas.drawLine(left, plotTop, left, plotBottom, mPaint);
                }
            }
        }

        if (mDescription != null && !mDescription.isEmpty()) {
            mPaint.setColor(mValueTextColor);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, right, getHeight() - pad, mPaint);
        }
    }

    /** The words of text, joined on a line while it stays within width. */
    private List<String> wrap(String text, float width) {
        List<String> lines = new ArrayList<String>();
        for (String word : text.split(" ")) {
            int last = lines.size() - 1;
            if (last >= 0 && mPaint.measureText(lines.get(last) + " " + word) <= width) {
                lines.set(last, lines.get(last) + " " + word);
            } else {
                lines.add(word);
            }
        }
        return lines;
    }

    private static float toY(float v, float bottom, float top, float plotTop, float plotBottom) {
        return plotBottom - (v - bottom) / (top - bottom) * (plotBottom - plotTop);
    }

    /** The smallest of 1, 2, 5 times a power of ten that is at least raw. */
    private static float niceStep(float raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / magnitude;
        return (float) ((n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10) * magnitude);
    }

    /** A whole number without decimals, anything else with one, and the unit when asked. */
    private String label(float v) {
        String text = v == Math.rint(v) ? String.valueOf((int) v) : String.format("%.1f", v);
        return mDrawUnitsInChart ? text + mUnit : text;
    }
}
