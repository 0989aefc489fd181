/*
 * Keeps the target value mPercent apart from the drawn value mShownPercent. The setters copy the
 * target into both and cancel any running animation, while the animator moves only the drawn
 * value. At draw time fraction() clamps the drawn value to 0..1, and that result sets both the arc
 * sweep from the top and the rounded label. The ring fits the smaller side of the view, centred,
 * and is inset by half the stroke so the stroke stays inside the bounds.
 */
package co.kr.mivelia.gymdaytv.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import co.kr.mivelia.gymdaytv.util.DPIUtil;

/**
 * A ring filled clockwise from the top to percent/max, with the percentage ("N%") in its middle.
 * It shows the value set at once; startAnimation() runs the ring and text up to it from 0. The
 * content description carries the value set, e.g. "3%".
 */
public class MainCircularProgressBar extends View {
    private static final int TRACK_COLOR = 0xFF3A3F47;
    private static final int ARC_COLOR = 0xFF4FC3F7;
    private static final int CHALLENGE_ARC_COLOR = 0xFFFF8A3D;
    /**
     * Milliseconds.
     */
    private static final long ANIMATION_DURATION = 1000;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    /**
     * With the default of 100, a percent value is used directly as a percentage.
     */
    private int mMaxPercent = 100;
    private int mPercent;
    private float mShownPercent;
    /**
     * Null until the first startAnimation; each new animation cancels the one before it.
     */
    private ValueAnimator mAnimator;

    public MainCircularProgressBar(Context context) {
        this(context, null);
    }

    public MainCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Track and arc share this width, so the arc covers the track exactly.
        float strokeWidth = DPIUtil.getInstance().dpToPx(10);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(strokeWidth);
        mTrackPaint.setColor(TRACK_COLOR);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(strokeWidth);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(ARC_COLOR);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
    }

    /** The challenge screen draws its ring in the challenge colour. */
    public void setIsChallengeMode() {
        mArcPaint.setColor(CHALLENGE_ARC_COLOR);
        invalidate();
    }

    public void setMaxPercent(int maxPercent) {
        mMaxPercent = maxPercent;
        // The current value is passed through setPercent again, so the label and description use
        // the new max. For example, percent 3 with max 4 becomes 0.75 and "75%".
        setPercent(mPercent);
    }

    public void setPercent(int percent) {
        if (mAnimator != null) mAnimator.cancel();
        mPercent = percent;
        mShownPercent = percent;
        // The description shows the clamped fraction, not the raw value. Percent 150 with max 100
        // reads "100%".
        setContentDescription(Math.round(fraction(percent) * 100) + "%");
        invalidate();
    }

    /** Runs the ring from 0 up to the value set. */
    public void startAnimation() {
        if (mAnimator != null) mAnimator.cancel();
        // The animation runs to the raw mPercent and clamping happens at draw time, so a value
        // above the max fills the ring before the animation ends.
        mAnimator = ValueAnimator.ofFloat(0, mPercent);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofFloat produces boxed Float values, hence the cast.
                mShownPercent = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    /** percent/max between 0 and 1; a max of 0 or less counts as empty. */
    private float fraction(float percent) {
        // Guards against dividing by zero or by a negative max.
        if (mMaxPercent <= 0) return 0;
        // Negative values clamp to 0 and values above the max clamp to 1.
        return Math.max(0, Math.min(1, percent / mMaxPercent));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float inset = mTrackPaint.getStrokeWidth() / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // A square oval around the centre, inset by half the stroke width.
        mOval.set(cx - size / 2 + inset, cy - size / 2 + inset, cx + size / 2 - inset, cy + size / 2 - inset);
        canvas.drawOval(mOval, mTrackPaint);

        float fraction = fraction(mShownPercent);
        // An arc is drawn only for a fraction above 0; at 0 the track alone shows.
        if (fraction > 0) {
            // -90 degrees starts the arc at the top, and a positive sweep runs clockwise; a
            // fraction of 0.25 sweeps 90 degrees.
            canvas.drawArc(mOval, -90, 360 * fraction, false, mArcPaint);
        }
        mTextPaint.setTextSize(size * 0.22f);
        // Ascent is negative, so subtracting half of ascent plus descent centres the glyphs on cy.
        // With ascent -20 and descent 5, the baseline is cy + 7.5.
        float baseline = cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2;
        // The label follows the drawn value, so it counts up during the animation; 0.666 rounds to
        // "67%".
        canvas.drawText(Math.round(fraction * 100) + "%", cx, baseline, mTextPaint);
    }
}
