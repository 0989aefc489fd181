package co.kr.mivelia.gymdaytv.fragment;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The body test's scoring rules in BodyTestMainFragment.TestResult. */
@RunWith(RobolectricTestRunner.class)
public class BodyTestRulesTest {

    private BodyTestMainFragment.TestResult result(String sex, int v1, int v2, int v3, int v4) {
        return new BodyTestMainFragment().new TestResult(sex, 30, 170, 65, v1, v2, v3, v4);
    }

    /** Each step's lowest value for the ages 20, 30, 40 and 50; one less scores ten years more. */
    @Test
    public void stepScoresChangeAtEachBandEdgeForBothSexes() {
        int[][] edgesM = {{8, 7, 6, 5}, {13, 10, 6, 4}, {27, 21, 16, 11}, {80, 75, 50, 35}};
        int[][] edgesF = {{7, 6, 5, 4}, {17, 11, 7, 5}, {19, 17, 14, 12}, {80, 75, 50, 35}};
        for (String sex : new String[]{"M", "F"}) {
            int[][] edges = sex.equals("M") ? edgesM : edgesF;
            for (int step = 0; step < 4; step++) {
                for (int k = 0; k < 4; k++) {
                    int edge = edges[step][k];
                    String at = sex + " step " + (step + 1) + " value ";
                    assertEquals(at + edge, 20 + 10 * k, score(sex, step, edge));
                    assertEquals(at + (edge - 1), 30 + 10 * k, score(sex, step, edge - 1));
                }
            }
        }
    }

    private int score(String sex, int step, int value) {
        BodyTestMainFragment.TestResult r = result(sex, value, value, value, value);
        return new int[]{r.Step1, r.Step2, r.Step3, r.Step4}[step];
    }

    /** 65 kg at 170 cm; the female scores 30, 30, 20, 50 average 32.5 with the fraction kept. */
    @Test
    public void bmiAndFitnessAgeAverage() {
        BodyTestMainFragment.TestResult r = result("F", 6, 12, 20, 40);
        assertEquals(22.491f, r.BMI, 0.001f);
        assertEquals(32.5f, r.Everage, 0f);
    }
}
