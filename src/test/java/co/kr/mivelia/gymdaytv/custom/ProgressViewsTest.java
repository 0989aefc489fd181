/*
 * Renders the two custom progress views onto a Robolectric shadow canvas and checks the drawing
 * calls it records. Each case sets the values, starts the view's animation, lets the main looper
 * run two seconds so the animation reaches its end value, and then draws onto a fresh 200x200
 * bitmap. The checks read the recorded round rects, arc and text.
 */
package co.kr.mivelia.gymdaytv.custom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;

/**
 * LEGACY graphics mode makes ShadowCanvas keep a history of draw calls, which the round-rect, arc
 * and text checks below read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ProgressViewsTest {

    /** A max of 0 draws the bare track; otherwise the bar ends at progress/max of the width. */
    @Test
    public void roundBarFillsProgressOfMax() {
        RoundCornerProgressBar bar = new RoundCornerProgressBar(RuntimeEnvironment.getApplication());
        bar.layout(0, 0, 200, 20);
        bar.setMax(0);
        bar.setProgress(0);
        bar.startAnimation();
        settle();
        assertEquals(1, draw(bar).getRoundRectPaintHistoryCount());

        bar.setMax(4);
        bar.setProgress(1);
        bar.startAnimation();
        settle();
        ShadowCanvas canvas = draw(bar);
        assertEquals(2, canvas.getRoundRectPaintHistoryCount());
        // With max 4 and progress 1 on a 200-wide bar, the second round rect drawn is the fill,
        // and it ends at 200 * 1 / 4 = 50.
        assertEquals(50f, canvas.getDrawnRoundRect(1).right, 0.01f);
    }

    /** The ring sweeps percent/max of a turn from the top and writes the percentage. */
    @Test
    public void circleShowsPercentOfMax() {
        MainCircularProgressBar circle = new MainCircularProgressBar(RuntimeEnvironment.getApplication());
        circle.layout(0, 0, 200, 200);
        circle.setIsChallengeMode();
        circle.setMaxPercent(100);
        circle.setPercent(3);
        circle.startAnimation();
        settle();
        ShadowCanvas canvas = draw(circle);
        assertEquals(-90f, canvas.getDrawnArc(0).startAngle, 0.01f);
        // 3 of a max of 100 sweeps 3% of a turn: 0.03 * 360 = 10.8 degrees, starting from -90,
        // which is the top.
        assertEquals(10.8f, canvas.getDrawnArc(0).sweepAngle, 0.01f);
        assertEquals("3%", canvas.getDrawnTextEvent(0).text);
    }

    private static void settle() {
        // Advancing the main looper two seconds lets an animation started just before it finish
        // before the view is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static ShadowCanvas draw(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas);
    }
}
