package co.kr.mivelia.gymdaytv.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded bar on a rounded track, filled progress/max from the left. A max of 0 draws the
 * track alone. It shows the value set at once; startAnimation() runs the bar up to it from empty.
 * The content description carries the value set, e.g. "2/4".
 */
public class RoundCornerProgressBar extends View {
    private static final int TRACK_COLOR = 0xFF3A3F47;
    private static final int PROGRESS_COLOR = 0xFFFF8A3D;
    private static final long ANIMATION_DURATION = 800;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private int mMax;
    private int mProgress;
    private float mShownFraction;
    private ValueAnimator mAnimator;

    public RoundCornerProgressBar(Context context) {
        this(context, null);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(TRACK_COLOR);
        mProgressPaint.setColor(PROGRESS_COLOR);
    }

    public void setMax(int max) {
        mMax = max;
        update();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        update();
    }

    /** Runs the bar from empty up to the value set. */
    public void startAnimation() {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(0, fraction());
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mShownFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    private void update() {
        if (mAnimator != null) mAnimator.cancel();
        mShownFraction = fraction();
        setContentDescription(mProgress + "/" + mMax);
        invalidate();
    }

    /** progress/max between 0 and 1; a max of 0 or less counts as empty. */
    private float fraction() {
        if (mMax <= 0) return 0;
        return Math.max(0, Math.min(1, (float) mProgress / mMax));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        if (mShownFraction > 0) {
            mRect.right = getWidth() * mShownFraction;
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
        }
    }
}
