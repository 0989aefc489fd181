package co.kr.mivelia.gymdaytv.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import co.kr.mivelia.gymdaytv.util.DPIUtil;

/**
 * The body test's steps in a row: the basic info, the four tests and the result. Steps before
 * mDoneCount are done, the one at mDoneCount is current and the rest are pending. Each
 * moveToNext() marks one more step done.
 */
public class BodyTestProgressView extends View {

    private static final String[] LABELS = {"기본정보", "민첩성", "유연성", "근력", "균형", "결과"};

    private static final int COLOR_DONE = 0xFFE67E3D;
    private static final int COLOR_CURRENT = 0xFFFFFFFF;
    private static final int COLOR_PENDING = 0xFF555555;

    private int mDoneCount = 0;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mLineWidth;
    private final float mGap;

    public BodyTestProgressView(Context context) {
        this(context, null);
    }

    public BodyTestProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DPIUtil dpi = DPIUtil.getInstance();
        mRadius = dpi.dpToPx(10);
        mLineWidth = dpi.dpToPx(3);
        mGap = dpi.dpToPx(6);
        mPaint.setTextSize(dpi.dpToPx(14));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Marks the current step done and makes the next one current; past the last step it stays.
     */
    public void moveToNext() {
        if (mDoneCount < LABELS.length) {
            mDoneCount++;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int height = (int) Math.ceil(getPaddingTop() + mRadius * 2 + mGap + fm.descent - fm.ascent
                + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = LABELS.length;
        float left = getPaddingLeft();
        float step = (getWidth() - left - getPaddingRight()) / (float) count;
        float cy = getPaddingTop() + mRadius;
        float textY = cy + mRadius + mGap - mPaint.getFontMetrics().ascent;

        // Segments between neighbours: done up to the current step, pending after it.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mLineWidth);
        for (int i = 0; i < count - 1; i++) {
            float x = left + step * (i + 0.5f);
            mPaint.setColor(i < mDoneCount ? COLOR_DONE : COLOR_PENDING);
            canvas.drawLine(x + mRadius, cy, x + step - mRadius, cy, mPaint);
        }

        for (int i = 0; i < count; i++) {
            float cx = left + step * (i + 0.5f);
            int color = i < mDoneCount ? COLOR_DONE : (i == mDoneCount ? COLOR_CURRENT : COLOR_PENDING);
            mPaint.setColor(color);
            if (i == mDoneCount) {
                // The current step is a ring, so it stands apart from the filled done steps.
                mPaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(cx, cy, mRadius - mLineWidth / 2, mPaint);
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cx, cy, mRadius, mPaint);
            }
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawText(LABELS[i], cx, textY, mPaint);
        }
    }
}
