package co.kr.mivelia.gymdaytv.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import co.kr.mivelia.gymdaytv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        assertEquals(32.5f, r.Average, 0f);
    }

    /** The result screen of a shown fragment for the given weight at 200 cm, age and step values. */
    private View showResult(BodyTestMainFragment f, int weight, int age, int... steps) {
        f.userInfoTall = 200;
        f.userInfoWeight = weight;
        f.userInfoAge = age;
        f.testStep1 = steps[0];
        f.testStep2 = steps[1];
        f.testStep3 = steps[2];
        f.testStep4 = steps[3];
        f.ShowResult(f.getView());
        return f.getView();
    }

    private BodyTestMainFragment shown() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BodyTestMainFragment f = new BodyTestMainFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * At 200 cm a BMI is weight / 4: each edge 18.5, 23, 25 and 30 opens the next band, a quarter
     * below stays in the one before. The bar spans the bands passed and the share of the current
     * one; from 30 on, half a band.
     */
    @Test
    public void bmiBandsAndBarWidthAtTheBandEdges() {
        BodyTestMainFragment f = shown();
        float band = (int) (90 * f.getResources().getDisplayMetrics().density);
        Object[][] cases = {{73, "(저체중) ", 18.25f / 18.5f}, {74, "(정상체중) ", 1f},
                {91, "(정상체중) ", 1 + 4.25f / 4.5f}, {92, "(과체중) ", 2f},
                {99, "(과체중) ", 2.875f}, {100, "(경도비만) ", 3f},
                {119, "(경도비만) ", 3.95f}, {120, "(고도비만) ", 4.5f}};
        for (Object[] c : cases) {
            View result = showResult(f, (Integer) c[0], 30, 6, 12, 20, 40);
            assertEquals("weight " + c[0], c[1], text(result, R.id.bodytest_result_bmi_level));
            assertEquals("weight " + c[0], band * (Float) c[2],
                    result.findViewById(R.id.layout_bmi_bar).getLayoutParams().width, 1f);
        }
    }

    /** Every step scoring 40: the fitness age 40 against ages from 30 to 50. */
    @Test
    public void fitnessLevelChangesAtTheGapEdges() {
        BodyTestMainFragment f = shown();
        Object[][] cases = {{30, "심각한 운동부족"}, {31, "운동부족"}, {36, "운동부족"},
                {37, "적정수준"}, {43, "적정수준"}, {44, "체력우수"}, {49, "체력우수"},
                {50, "최상의 체력수준"}};
        for (Object[] c : cases) {
            View result = showResult(f, 65, (Integer) c[0], 5, 7, 14, 50);
            assertEquals("40.0세, " + c[1], text(result, R.id.bodytest_result_age));
        }
    }
}
