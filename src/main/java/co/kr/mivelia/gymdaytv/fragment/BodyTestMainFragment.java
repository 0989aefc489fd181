/*
 * Runs a four-step fitness test on one screen. The user enters age, height, weight and sex, then
 * one measured value per test, and gets a BMI bar and a bar chart of fitness ages. Three view
 * groups (info, test, result) are swapped by visibility. The shared page counter picks which
 * dataList entry the test group shows and which testStep field a Next press fills. The Start
 * handler must run first, because it stores the user info and fills in page 0; four valid Next
 * presses later, ShowResult builds a TestResult from the stored fields and passes it to drawBMI
 * and drawChart.
 */
package co.kr.mivelia.gymdaytv.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.kr.mivelia.gymdaytv.R;
import co.kr.mivelia.gymdaytv.activity.AppMainActivity;
import co.kr.mivelia.gymdaytv.activity.VideoActivity;
import co.kr.mivelia.gymdaytv.custom.BodyTestProgressView;
import co.kr.mivelia.gymdaytv.data.BodyTest.BodyTestData;
import co.kr.mivelia.gymdaytv.data.BodyTest.BodyTestDataModel;
import co.kr.mivelia.gymdaytv.log.MLog;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.LimitLine;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import java.util.ArrayList;

public class BodyTestMainFragment extends Fragment {
    BarChart scoreChart;
    TextView tvTitle, tvDescription, tvUnit;
    Button btnNext;
    EditText etValue;
    ImageView imgYoutubeThumbnail;
    RadioButton rbMale, rbFemale;
    ViewGroup vgVideo;
    BodyTestData bodyTestData;
    /**
     * Raw measurements entered on test pages 0 to 3. The Next handler stores each one, and only
     * ShowResult reads them, when it scores them.
     */
    int testStep1, testStep2, testStep3, testStep4;
    int userInfoAge, userInfoTall, userInfoWeight;
    int unitWidth;
    ArrayList<BodyTestDataModel> dataList = new ArrayList<>();
    /**
     * Starts as "F" to agree with the female radio button, which onCreateView checks. The click
     * listener only changes this field when a button is actually clicked.
     */
    String userInfoSex = "F";
    /**
     * Filled in onCreateView in a fixed order: index 0 is the info group, 1 the test group and 2
     * the result group. Every visibility switch in this class relies on that order.
     */
    ArrayList<ViewGroup> viewGroupList = new ArrayList<>();
    /**
     * Index into dataList of the test currently shown. It is still 0 when the Start handler fills
     * in the first test, and Next advances it up to 3 and no further.
     */
    int page = 0;
    final int totalPage = 4;
    // 라디오버튼 이벤트 리스너.
    View.OnClickListener radioOnClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.bodytest_info_radio_female:
                            userInfoSex = "F";
                            break;
                        case R.id.bodytest_info_radio_male:
                            userInfoSex = "M";
                            break;
                        // Any other id leaves the sex empty. The scoring methods compare only
                        // against "M", so an empty value is scored with the second (female)
                        // tables.
                        default:
                            userInfoSex = "";
                            MLog.e("TEST", "BodyTestMainFragment Unknown Gender ");
                            break;
                    }
                }
            };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_bodytest_main, container, false);

        final BodyTestProgressView progressView = (BodyTestProgressView) view.findViewById(R.id.bodytest_progress_view);
        // BodyTestData 생성 및 저장
        bodyTestData = new BodyTestData();
        // The handlers read entries 0 to 3 of this list by page, so it must hold at least four
        // entries before the last test is reached.
        dataList = bodyTestData.getBodyTestDatas();
        // 그래프
        scoreChart = (BarChart) view.findViewById(R.id.chart_score);
        // 컨텐츠가 바뀜에 따라  가리기 위한 뷰 모음.
        viewGroupList.add((ViewGroup) view.findViewById(R.id.bodytest_viewgroup_main));
        viewGroupList.add((ViewGroup) view.findViewById(R.id.bodytest_viewgroup_test));
        viewGroupList.add((ViewGroup) view.findViewById(R.id.bodytest_viewgroup_result));
        // 성별 선택 버튼.
        rbFemale = (RadioButton) view.findViewById(R.id.bodytest_info_radio_female);
        rbMale = (RadioButton) view.findViewById(R.id.bodytest_info_radio_male);
        rbFemale.setChecked(true);        // 여성을 기본값으로 지정.
        rbFemale.setOnClickListener(radioOnClickListener);
        rbMale.setOnClickListener(radioOnClickListener);

        // 0은 메인 뷰이고, 각 화면별로 바꿔주어야 하는 텍스트, 이미지
        tvTitle = (TextView) view.findViewById(R.id.bodytest_test_title);
        tvDescription = (TextView) view.findViewById(R.id.bodytest_test_description);
        imgYoutubeThumbnail = (ImageView) view.findViewById(R.id.bodytest_youtube_thumbnail);
        etValue = (EditText) view.findViewById(R.id.bodytest_test_value);
        tvUnit = (TextView) view.findViewById(R.id.bodytest_test_unit);
        vgVideo = (ViewGroup) view.findViewById(R.id.bodytest_youtube_thumbnail_group);
        vgVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), VideoActivity.class);
                // The current page's stored value is passed unchanged, including any comma suffix
                // that playVideo would split off.
                i.putExtra("videoId", dataList.get(page).getYoutubeUrl()); // videoId 전달

                getActivity().startActivity(i);
            }
        });

        // 시작 버튼을 눌렀을 때, 테스트 화면으로 이동, 테스트를 진행할 준비(초기값?) 등.
        Button btnStart = (Button) view.findViewById(R.id.bodytest_progress_button_start);
        // 포커스시 키패드가 자동으로 뜨는 문제 해결.
        // 시작 버튼이 포커스를 받으면 키패드를 숨김.
        btnStart.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if( hasFocus ) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ageStr, tallStr, weightStr;
                ageStr = ((EditText) view.findViewById(R.id.bodytest_info_age)).getText().toString();
                tallStr = ((EditText) view.findViewById(R.id.bodytest_info_height)).getText().toString();
                weightStr = ((EditText) view.findViewById(R.id.bodytest_info_weight)).getText().toString();

                // Empty fields and anything but a whole number (up to nine digits) are rejected,
                // so parseInt below cannot throw.
                if( !ageStr.matches("\\d{1,9}") || !tallStr.matches("\\d{1,9}") || !weightStr.matches("\\d{1,9}") ) {
                    new AlertDialog.Builder(getContext())
                            .setTitle( "경고" )
                            .setMessage( "기본 정보를 정확히 입력해 주세요." )
                            .setPositiveButton("확인", null)
                            .show();
                } else {
                    // After the regex check, each string has 1 to 9 digits, so it fits an int.
                    // Zero is still accepted; a height of 0 makes the float BMI division give
                    // infinity or NaN, and both fall through to the last BMI band.
                    userInfoAge = Integer.parseInt(ageStr);
                    userInfoTall = Integer.parseInt(tallStr);
                    userInfoWeight = Integer.parseInt(weightStr);
                    // 테스트 화면으로 바꾸는 거에 대한 context사용을 다시 생각해야함.

                    progressView.moveToNext();
                    viewGroupList.get(0).setVisibility(View.GONE);
                    viewGroupList.get(1).setVisibility(View.VISIBLE);
                    viewGroupList.get(2).setVisibility(View.GONE);

                    // 다음 페이지의 정보를 바로 저장해두고, 다음 페이지에서는 값을 수정하는 방식으로 작성하자.
                    tvTitle.setText(dataList.get(page).getTitle());
                    tvDescription.setText(dataList.get(page).getDescription());
                    imgYoutubeThumbnail.setImageResource(dataList.get(page).getYoutubeThumbnail());
                    tvUnit.setText(dataList.get(page).getUnit());
                    vgVideo.requestFocus();
                }
            }
        });

        // 다음 버튼을 누르면 현재 페이지의 입력값을 저장하고 다음 페이지(또는 결과)로 이동함.
        btnNext = (Button) view.findViewById(R.id.bodytest_progress_button_next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input and anything but a whole number (up to nine digits) are rejected.
                if( !etValue.getText().toString().matches("\\d{1,9}") ) {
                    new AlertDialog.Builder(getContext())
                            .setTitle( "경고" )
                            .setMessage( "측정값을 입력해 주세요." )
                            .setPositiveButton("확인", null)
                            .show();
                } else {
                    // The value goes into the slot of the page it was typed on before page is
                    // advanced. So input on page 0 lands in testStep1, and so on.
                    switch(page) {
                        case 0:
                            testStep1 = Integer.parseInt(etValue.getText().toString());
                            break;
                        case 1:
                            testStep2 = Integer.parseInt(etValue.getText().toString());
                            break;
                        case 2:
                            testStep3 = Integer.parseInt(etValue.getText().toString());
                            // Set while leaving page 2, so the label changes just as the fourth
                            // and last test appears.
                            btnNext.setText("결과 보기");   // 버튼 이름 설정.
                            break;
                        case 3:
                            testStep4 = Integer.parseInt(etValue.getText().toString());
                            break;
                        default:
                            // 예외 처리.
                            MLog.e("devuser", "Go Through, no problem");
                            break;
                    }

                    // On page 3 the counter is not advanced. ShowResult reads all four stored
                    // values, and the test group is hidden.
                    if( page == 3 ) {
                        // 결과창
                        ShowResult(view);
                    } else if( page < 3 ) {
                        page++;
                        tvTitle.setText(dataList.get(page).getTitle());
                        tvDescription.setText(dataList.get(page).getDescription());
                        imgYoutubeThumbnail.setImageResource(dataList.get(page).getYoutubeThumbnail());
                        etValue.setText("");
                        // etValue is cleared before the new unit is shown, so the previous test's
                        // number never carries into the next slot.
                        tvUnit.setText(dataList.get(page).getUnit());

                        playVideo(page);
                        vgVideo.requestFocus();
                    } else {
                        MLog.e("devuser", "Unknown Page");
                    }
                    // Runs in every branch, including the final press that opens the result view.
                    progressView.moveToNext();
                }
            }
        });

        // 다시 하기 버튼 눌렀을 때, 메인으로..
        view.findViewById(R.id.bodytest_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewGroupList.get(0).setVisibility(View.VISIBLE);
                viewGroupList.get(1).setVisibility(View.GONE);
                viewGroupList.get(2).setVisibility(View.GONE);

                // 메인액티비티 참조해 올 수 있기 위함.
                ((AppMainActivity)getActivity()).goBodyTestMainFragment();
            }
        });

        return view;
    }

    /**
     * Splits the stored entry at its first comma. The text after the comma is read as whole
     * seconds and scaled to milliseconds, and the text before it is kept. For "abc,30", url
     * becomes "abc" and nStartMilliSec 30000; with no comma the offset stays 0. Non-numeric text
     * after the comma makes parseInt throw NumberFormatException.
     */
    void playVideo(int page) {
        String url = dataList.get(page).getYoutubeUrl();

        int nTimeIdx = url.indexOf( "," );
        int nStartMilliSec = 0;

        if( nTimeIdx >= 0 )
        {
            nStartMilliSec = Integer.parseInt( url.substring( nTimeIdx + 1 ) ) * 1000;
            url = url.substring( 0, nTimeIdx );
        }

        if(!url.isEmpty()) {
        }
    }

    /**
     * All scores are computed once in the constructor. Each step score is an age in years (20 to
     * 60), and Average is their mean.
     */
    class TestResult {
        /**
         * Filled by getResult from weight and height. Height is taken in centimetres, so the value
         * is weight per square metre.
         */
        public float BMI;
        public int Step1, Step2, Step3, Step4;
        public float Average;

        TestResult(String sex, int age, int tall, int weight, int value1, int value2, int value3, int value4) {
            getResult(sex, age, tall, weight, value1, value2, value3, value4);
        }

        @Override
        public String toString() {
            return String.format("BMI: %.2f, 민첩: %d세, 유연: %d세, 근력: %d세, 균형: %d세, 평균: %.1f세",
                    BMI, Step1, Step2, Step3, Step4, Average);
        }

        /**
         * Average must be computed last, because getAverage reads the Step fields set just above.
         */
        void getResult(String sex, int age, int tall, int weight, int value1, int value2, int value3, int value4) {
            // The four step scores are independent of BMI and of each other; only the Average line
            // depends on the lines before it.
            BMI= getBMI(weight, tall);
            Step1 = calcStep1(sex, value1);
            Step2 = calcStep2(sex, value2);
            Step3 = calcStep3(sex, value3);
            Step4 = calcStep4(sex, value4);
            Average = getAverage();
        }

        /**
         * Height is divided by 100 before squaring: weight 70 and height 175 give 70 / 3.0625,
         * about 22.86.
         */
        float getBMI(int weight, int tall) {
            float w = weight;
            float t = tall / 100.0f;

            return w / (t * t);
        }

        float getAverage() {
            // Dividing by 4.0F keeps the fraction: scores of 20, 30, 40 and 50 average to 35.0.
            return (Step1 + Step2 + Step3 + Step4) / 4.0F;
        }

        // 1단계 점수
        int calcStep1(String sex, int step1) {
            // A higher count gives a younger score, and men need one more than women for each
            // band. For example, 7 scores 30 for men and 20 for women. Anything below 5 (men) or 4
            // (women), including 0, scores 60.
            int result;
            if( sex.equals( "M" ) ) {
                if (step1 >= 8)
                    result = 20;
                else if (step1 == 7)
                    result = 30;
                else if (step1 == 6)
                    result = 40;
                else if (step1 == 5)
                    result = 50;
                else
                    result = 60;
            } else {
                if (step1 >= 7)
                    result = 20;
                else if (step1 == 6)
                    result = 30;
                else if (step1 == 5)
                    result = 40;
                else if (step1 == 4)
                    result = 50;
                else
                    result = 60;
            }
            return result;
        }

        // 2단계 점수
        int calcStep2(String sex, int step2) {
            int result;

            // Bands are checked from the highest lower bound down. For example, 15 scores 20 for
            // men (at least 13) but 30 for women (at least 11, below 17).
            if( sex.equals("M") ) {
                if (step2 >= 13)
                    result = 20;
                else if (step2 >= 10)
                    result = 30;
                else if (step2 >= 6)
                    result = 40;
                else if (step2 >= 4)
                    result = 50;
                else
                    result = 60;
            } else {
                if (step2 >= 17)
                    result = 20;
                else if (step2 >= 11)
                    result = 30;
                else if (step2 >= 7)
                    result = 40;
                else if (step2 >= 5)
                    result = 50;
                else
                    result = 60;
            }
            return result;
        }

        // 3단계 점수
        int calcStep3(String sex, int step3) {
            int result;
            // Same descending checks with different bounds. For example, 18 scores 40 for men (at
            // least 16, below 21) and 30 for women (at least 17, below 19).
            if( sex.equals("M") ) {
                if (step3 >= 27)
                    result = 20;
                else if (step3 >= 21)
                    result = 30;
                else if (step3 >= 16)
                    result = 40;
                else if (step3 >= 11)
                    result = 50;
                else
                    result = 60;
            } else {
                if (step3 >= 19)
                    result = 20;
                else if (step3 >= 17)
                    result = 30;
                else if (step3 >= 14)
                    result = 40;
                else if (step3 >= 12)
                    result = 50;
                else
                    result = 60;
            }
            return result;
        }

        // 4단계 점수
        int calcStep4(String sex, int step4) {
            // sex is not read here. For example, 60 scores 40 for anyone (at least 50, below 75),
            // and every value below 35 scores 60.
            int result;
            // 계산식 4단계는 남/녀 평가함수가 같다고 함.
            if( step4 >= 80 ) {
                result = 20;
            } else if( step4 >= 75 ) {
                result = 30;
            } else if( step4 >= 50 ) {
                result = 40;
            } else if( step4 >= 35 ) {
                result = 50;
            } else {
                result = 60;
            }

            return result;
        }
    }
    final void ShowResult(View view) {
        String bmiLevel, bodyLevel;

        // Focus moves to the retry button before the test group is hidden.
        view.findViewById(R.id.bodytest_retry).requestFocus();

        viewGroupList.get(0).setVisibility(View.GONE);
        viewGroupList.get(1).setVisibility(View.GONE);
        viewGroupList.get(2).setVisibility(View.VISIBLE);

        // Scores from the values captured by the Start and Next handlers. userInfoSex chooses the
        // table only for steps 1 to 3.
        TestResult tr = new TestResult(userInfoSex, userInfoAge, userInfoTall, userInfoWeight,
                testStep1, testStep2, testStep3, testStep4);
        // Every BMI band on the bar is 90 dp wide, converted to pixels for this screen.
        unitWidth = dpToPixel(90);

        MLog.e("devuser", String.format("layout_bmi_bg : %d", view.findViewById(R.id.layout_bmi_bg).getWidth()));
        int barUnit;
        float barWidthRemain;
        // BMI로 뭐가 BMI보유자인지 가리자.
        // 18.5 미만(저체중) /18.5~23(정상체중) /23~25(과체중)/25~30(경도비만) /30이상(고도비만)
        if( tr.BMI < 18.5f ) {
            bmiLevel = "(저체중) ";
            barUnit = 0;
            // Each branch computes the fraction of its own band that the BMI covers, times one
            // band width. Below 18.5, a BMI of 9.25 fills half of band 0.
            barWidthRemain = (tr.BMI / 18.5f) * unitWidth;
        } else if( tr.BMI < 23.0f ) {
            bmiLevel = "(정상체중) ";
            barUnit = 1;
            // (4.5 - (23 - BMI)) / 4.5 equals (BMI - 18.5) / 4.5. A BMI of 22.86 covers about 0.97
            // of band 1, and drawBMI adds one full band before it.
            barWidthRemain = ( (4.5f - (23.0f - tr.BMI)) / 4.5f ) * unitWidth;
        } else if( tr.BMI < 25.0f ) {
            bmiLevel = "(과체중) ";
            barUnit = 2;
            // A BMI of 24 covers (2 - 1) / 2, which is half of band 2, after two full bands.
            barWidthRemain = ( (2.0f - (25.0f - tr.BMI)) / 2.0f ) * unitWidth;
        } else if( tr.BMI < 30.0f ) {
            bmiLevel = "(경도비만) ";
            barUnit = 3;
            // A BMI of 27 covers (5 - 3) / 5, which is 0.4 of band 3, after three full bands.
            barWidthRemain = ( (5.0f - (30.0f - tr.BMI)) / 5.0f ) * unitWidth;
        } else {
            bmiLevel = "(고도비만) ";
            barUnit = 4;
            // From 30 up the band has no upper limit, so the bar fills a fixed half band.
            barWidthRemain = (0.5f * unitWidth);
        }
        
        // 체력 수준
        float gap = tr.Average - userInfoAge;
        // gap is fitness age minus real age, so a positive gap is the worse result. An average of
        // 35 at age 40 gives -5, which falls in the band above -10 and below -3.
        if( gap >= 10.0f ) {
            bodyLevel = "심각한 운동부족";
        } else if( gap > 3.0f ) {
            bodyLevel = "운동부족";
        } else if( gap >= -3.0f ) {
            bodyLevel = "적정수준";
        } else if( gap > -10.0f ) {
            bodyLevel = "체력우수";
        } else {
            bodyLevel = "최상의 체력수준";
        }

        ((TextView) view.findViewById(R.id.bodytest_result_bmi_value)).setText(String.format("%.2f", tr.BMI));
        ((TextView) view.findViewById(R.id.bodytest_result_bmi_level)).setText(bmiLevel);

        ((TextView) view.findViewById(R.id.bodytest_result_age)).setText(
                String.format("%.1f세, %s", tr.Average, bodyLevel));

        // The BMI bar is drawn before the chart, and both use the same TestResult.
        drawBMI(view, barUnit, barWidthRemain, unitWidth);
        drawChart(tr);
    }

    // bmi 바 그리기
    // 바 너비 = 지난 구간 수 * 구간 너비(unitWidth) + 현재 구간에서 남은 너비
    protected void drawBMI(View view, int idx, float barWidthRemain, int unitWidth)
    {
        MLog.e("devuser", String.format("%d, %f, %d", idx, barWidthRemain, unitWidth));
        RelativeLayout layout_bar = (RelativeLayout) view.findViewById(R.id.layout_bmi_bar);

        // Full bands before the current one, plus the truncated partial width. For band 1,
        // unitWidth 180 and a remainder of 174.6 give 180 + 174 = 354 px.
        int barWidth = (unitWidth * idx) + ((int)barWidthRemain);
        // The new params replace the bar's previous ones, so any alignment rules it had inside its
        // RelativeLayout parent are not carried over.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(barWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        layout_bar.setLayoutParams(lp);
    }

    // MPChart를 활용해 그리는 그래프
    protected void drawChart(TestResult testResult) {
        // Chart Style // 
        scoreChart.setUnit("세");						// 단위 텍스트
        scoreChart.setDrawUnitsInChart(true);
        // The Y axis is not forced to start at zero, so its range follows the 20 to 60 scores and
        // the reference lines.
        scoreChart.setStartAtZero(false);
        scoreChart.setDrawYValues(false);				// 막대 아래에 수치
        scoreChart.setDrawBorder( true );
        scoreChart.setBorderPositions( new BarLineChartBase.BorderPosition[] { BarLineChartBase.BorderPosition.BOTTOM, BarLineChartBase.BorderPosition.LEFT } );
        // 0xFFFFFF has a zero alpha byte, so this background colour is fully transparent.
        scoreChart.setBackgroundColor(0xFFFFFF);
        scoreChart.setDescription("");

        scoreChart.setNoDataTextDescription("기록이 없습니다.");

        scoreChart.setDrawVerticalGrid(false);
        scoreChart.setDrawHorizontalGrid(true);
        scoreChart.setDrawGridBackground(false);
        scoreChart.setHighlightEnabled( false );
        scoreChart.setHighlightIndicatorEnabled( false );
        scoreChart.setDrawBarShadow(false);

        scoreChart.setDragEnabled(false);
        scoreChart.setScaleEnabled( false );
        scoreChart.setPinchZoom(false);

        scoreChart.setBorderColor(0xFFFFFFFF);
        scoreChart.setGridColor(0xFF555555);
        scoreChart.setValueTextColor(0xFFE67E3D);

        // X Labels
        XLabels xl = scoreChart.getXLabels();
        xl.setTextSize(12);
        xl.setTextColor(0xFFFFFFFF);
        xl.setCenterXLabelText(true);
        xl.setPosition(XLabels.XLabelPosition.BOTTOM);

        // Y Labels
        YLabels yl = scoreChart.getYLabels();
        yl.setTextSize(12);
        yl.setTextColor(0xFFFFFFFF);
        yl.setLabelCount(5);
        yl.setDrawTopYLabelEntry(true);
        yl.setPosition(YLabels.YLabelPosition.LEFT);
        // The data is set after the styling and before invalidate, so the first redraw uses it.
        setChartData(testResult);

        scoreChart.invalidate();
        scoreChart.setVisibility(View.VISIBLE);
        // The bars grow along Y over 3000 ms after the chart is made visible.
        scoreChart.animateY(3000);
    }

    protected void setChartData(TestResult testResult) {
        ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();

        // X indices 0 to 3 follow Step1 to Step4, and they pair with the labels from getTITLES in
        // the same order.
        yVals.add( new BarEntry( testResult.Step1, 0 ) );
        yVals.add( new BarEntry( testResult.Step2, 1 ) );
        yVals.add( new BarEntry( testResult.Step3, 2 ) );
        yVals.add( new BarEntry( testResult.Step4, 3 ) );

        BarDataSet barDataSet = new BarDataSet(yVals, "");
        barDataSet.setBarSpacePercent(50.0F);
        barDataSet.setColors(new int[]{0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF});

        BarData data = new BarData(bodyTestData.getTITLES(), barDataSet);

        // Two reference lines are drawn: real age (green, dashed) and average fitness age (blue).
        // Each bar can then be read against both.
        LimitLine ll1 = new LimitLine(userInfoAge);
        ll1.setLineWidth(0.5f);
        ll1.setLineColor(0xFF00FF00);
        ll1.enableDashedLine(10f, 5f, 0f);
        ll1.setDrawValue(true);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT);

        LimitLine ll2 = new LimitLine(testResult.Average);
        ll2.setLineColor(0xFF3DACE6);
        ll2.setDrawValue(true);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT);

        data.addLimitLine(ll1);
        data.addLimitLine(ll2);

        scoreChart.setData(data);
        scoreChart.getLegend().setPosition(Legend.LegendPosition.NONE);     // 비어있는 범례가 나와서 숨김
    }

    int dpToPixel(int dip) {
        // applyDimension scales by the screen density, and the cast truncates: 90 at density 2.0
        // gives 180. getContext must be non-null, so the fragment has to be attached.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getContext().getResources().getDisplayMetrics());
    }
}
