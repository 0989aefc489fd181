/*
 * Drives the main screen of a Robolectric-hosted app through its body spec, video, body test and
 * training screens, checking texts, counts and the intents each screen starts. Each test begins
 * with setUp, which clears the static singletons, stores one user and makes the launcher's user
 * choice to reach the main activity; tearDown clears them again. Menu clicks go through open,
 * which steps the main looper until the target view exists, and keys go through TestSupport.key.
 * Started activities are read from the main activity's shadow and, for the video screen, built
 * from the captured intent.
 */
package co.kr.mivelia.gymdaytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.kr.mivelia.gymdaytv.activity.AppMainActivity;
import co.kr.mivelia.gymdaytv.activity.VideoActivity;
import co.kr.mivelia.gymdaytv.data.Realm.RealmController;

import com.github.mikephil.charting.data.BarData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 3, 4, 5 and 10 from the launcher through the main menu, with keys as a remote sends. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    /**
     * The main activity that setUp reaches by choosing the stored user; every helper below reads
     * its views.
     */
    private AppMainActivity mMain;

    @Before
    public void setUp() {
        // Clears singletons left by an earlier test, so the controller, preferences and purchase
        // state start fresh here.
        TestSupport.reset();
        // One stored user gives the launcher list a user at place 0, which chooseUser(0) clicks.
        RealmController.getInstance().addUser("민수", R.drawable.profile_img_05);
        mMain = TestSupport.chooseUser(0);
    }

    @After
    public void tearDown() {
        // Also stops a server that a test started through TestSupport.startServer and restores the
        // API URLs.
        TestSupport.reset();
    }

    /** Opens a menu entry and waits for the view with the given id to show. */
    private void open(int menuId, int viewId) throws InterruptedException {
        mMain.findViewById(menuId).performClick();
        // The view may only appear after queued main-thread work runs, so the looper is stepped
        // until it exists, for up to 10 s.
        TestSupport.await(() -> mMain.findViewById(viewId) != null);
    }

    private String text(int id) {
        return ((TextView) mMain.findViewById(id)).getText().toString();
    }

    /** A remote's key, through the window as the system hands it over. */
    private void key(int code) throws InterruptedException {
        TestSupport.key(mMain, code);
    }

    private Intent videoStarted() {
        // Takes the next activity the main screen started off the shadow's queue; the class check
        // fails at once if another screen was opened.
        Intent video = shadowOf(mMain).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        return video;
    }

    @Test
    public void bodySpecListsEightWeeksAndFocusedWeekThreeOpensItsVideo() throws Exception {
        open(R.id.appmain_menu_bodyspec, R.id.bodyspec_main_list);
        RecyclerView list = (RecyclerView) mMain.findViewById(R.id.bodyspec_main_list);
        // Eight weeks, one list item each.
        assertEquals(8, list.getAdapter().getItemCount());
        // The first item takes focus only after layout, so the D-pad keys wait for it.
        TestSupport.await(() -> list.getChildAt(0).hasFocus());
        // Two moves right take focus from week 1 at item 0 to week 3 at item 2, which fills the
        // info panel checked next.
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("BODY SPEC 프로젝트 - 3주차", text(R.id.bodyspec_info_title));
        assertEquals("밸런스 운동\nBody Balance", text(R.id.bodyspec_info_content));
        assertTrue(text(R.id.bodyspec_info_description).startsWith("균형 있게 몸의 중심을"));
        assertTrue(text(R.id.bodyspec_info_list).startsWith("런지 Lunge\n"));
        // Center on the focused item starts the video screen with that week's id.
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("6JWzxoybMo0", videoStarted().getStringExtra("videoId"));
    }

    @Test
    public void videoScreenHandsTheIdToYouTubeAndClosesWhenItReturns() throws Exception {
        open(R.id.appmain_menu_bodyspec, R.id.bodyspec_main_list);
        ViewGroup list = (ViewGroup) mMain.findViewById(R.id.bodyspec_main_list);
        // Waits until item 2, the third week, is laid out before clicking it; the click gives the
        // same id as a center press on it.
        TestSupport.await(() -> list.getChildCount() > 2);
        list.getChildAt(2).performClick();
        // Robolectric only records the started intent, so the video screen is built from it here.
        Activity video = Robolectric.buildActivity(VideoActivity.class, videoStarted()).setup().get();
        // The video screen hands off through startActivityForResult, so the shadow holds the
        // intent with its request.
        Intent youtube = shadowOf(video).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertEquals("vnd.youtube:6JWzxoybMo0", youtube.getDataString());
        // It stays open while the player runs and finishes once the result comes back.
        assertFalse(video.isFinishing());
        shadowOf(video).receiveResult(youtube, Activity.RESULT_OK, null);
        assertTrue(video.isFinishing());
    }

    /** A ",seconds" tail is cut from the id; an empty id closes the screen at once. */
    @Test
    public void videoIdLosesItsSecondsAndAnEmptyIdCloses() {
        // "abc,30" keeps only the part before the comma, giving vnd.youtube:abc.
        Activity video = startVideo("abc,30");
        assertEquals("vnd.youtube:abc", shadowOf(video).getNextStartedActivityForResult().intent.getDataString());
        // With an empty id the screen is already finishing once setup returns.
        video = startVideo("");
        assertTrue(video.isFinishing());
    }

    private Activity startVideo(String id) {
        Intent intent = new Intent(mMain, VideoActivity.class).putExtra("videoId", id);
        return Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
    }

    private int done() {
        // Reads the progress view's private mDoneCount by reflection; the test tracks it to see
        // which inputs advanced a step.
        return ReflectionHelpers.getField(mMain.findViewById(R.id.bodytest_progress_view), "mDoneCount");
    }

    private void enter(int id, String value) {
        ((TextView) mMain.findViewById(id)).setText(value);
    }

    private void warned(String message) {
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Resetting means a later check cannot pass on this same dialog if no new one is shown.
        ShadowAlertDialog.reset();
    }

    @Test
    public void bodyTestWarnsOnEmptyInputStepsThroughAndShowsTheResult() throws Exception {
        open(R.id.appmain_menu_bodytest, R.id.bodytest_progress_button_start);
        View start = mMain.findViewById(R.id.bodytest_progress_button_start);
        // Nothing entered yet, so start warns and the count stays 0.
        start.performClick();
        warned("기본 정보를 정확히 입력해 주세요.");
        assertEquals(0, done());
        enter(R.id.bodytest_info_age, "30");
        // A decimal height is refused with the same warning; 170 below is accepted.
        enter(R.id.bodytest_info_height, "170.5");
        enter(R.id.bodytest_info_weight, "65");
        start.performClick();
        warned("기본 정보를 정확히 입력해 주세요.");
        enter(R.id.bodytest_info_height, "170");
        start.performClick();
        // Valid info moves to the first test and counts as one step done.
        assertEquals(View.VISIBLE, mMain.findViewById(R.id.bodytest_viewgroup_test).getVisibility());
        assertEquals("민첩성 테스트", text(R.id.bodytest_test_title));
        assertTrue(text(R.id.bodytest_test_description).startsWith("첫번째는 버피입니다."));
        assertEquals("회", text(R.id.bodytest_test_unit));
        assertEquals(1, done());

        View next = mMain.findViewById(R.id.bodytest_progress_button_next);
        next.performClick();
        warned("측정값을 입력해 주세요.");
        // A decimal measurement is refused as well, and done stays at 1.
        enter(R.id.bodytest_test_value, "6.5");
        next.performClick();
        warned("측정값을 입력해 주세요.");
        assertEquals(1, done());
        // Four whole values, one per test; each accepted entry raises done by one, from 2 to 5.
        String[] values = {"6", "12", "20", "40"};
        for (int i = 0; i < 4; i++) {
            enter(R.id.bodytest_test_value, values[i]);
            next.performClick();
            assertEquals(2 + i, done());
        }
        assertEquals(View.VISIBLE, mMain.findViewById(R.id.bodytest_viewgroup_result).getVisibility());
        // 65 / (1.70 × 1.70) = 65 / 2.89 ≈ 22.491, shown with two decimals as 22.49.
        assertEquals("22.49", text(R.id.bodytest_result_bmi_value));
        assertEquals("(정상체중) ", text(R.id.bodytest_result_bmi_level));
        // Scores 30, 30, 20 and 50 average 32.5, 2.5 over the age.
        assertEquals("32.5세, 적정수준", text(R.id.bodytest_result_age));
        // Width in pixels for 90 dp, truncated to a whole int before use as a float.
        float band = (int) (90 * mMain.getResources().getDisplayMetrics().density);
        float bmi = 65 / (1.7f * 1.7f);
        // With bmi ≈ 22.491, 23 − bmi ≈ 0.509, so the width is band × (1 + 3.991 / 4.5) ≈ 1.887 ×
        // band; the 1-pixel delta absorbs float rounding.
        assertEquals(band * (1 + (4.5f - (23 - bmi)) / 4.5f),
                mMain.findViewById(R.id.layout_bmi_bar).getLayoutParams().width, 1f);
        BarData chart = ReflectionHelpers.getField(mMain.findViewById(R.id.chart_score), "mData");
        // One bar per test score.
        assertEquals(4, chart.getDataSet().getEntries().size());

        View progress = mMain.findViewById(R.id.bodytest_progress_view);
        mMain.findViewById(R.id.bodytest_retry).performClick();
        // Retry swaps in a new progress view, so the wait is on the reference changing rather than
        // on visibility.
        TestSupport.await(() -> mMain.findViewById(R.id.bodytest_progress_view) != progress);
        assertEquals(View.VISIBLE, mMain.findViewById(R.id.bodytest_viewgroup_main).getVisibility());
        // The new view starts its count from 0.
        assertEquals(0, done());
    }

    @Test
    public void trainingVideosLoadPerToggleAndFocusedClipPlays() throws Exception {
        // Points the app's API URLs at a local server before the training screen opens; tearDown's
        // reset stops it.
        TestSupport.startServer();
        // The training screen's clip list uses the same id as the body spec list.
        open(R.id.appmain_menu_training, R.id.bodyspec_main_list);
        ViewGroup list = (ViewGroup) mMain.findViewById(R.id.bodyspec_main_list);
        ViewGroup toggles = (ViewGroup) mMain.findViewById(R.id.training_video_group_button_group);
        // Nine category toggles.
        assertEquals(9, toggles.getChildCount());
        // Waits for the first load to fill the list and focus item 0, whose titles follow.
        TestSupport.await(() -> list.getChildCount() > 0 && list.getChildAt(0).hasFocus());
        assertEquals("Front Thigh Squat", text(R.id.training_video_info_title_en));
        assertEquals("허벅지 앞 스쿼트", text(R.id.training_video_info_title));

        // The fourth toggle loads another category; waiting on its first title tells the new list
        // from the old one, whose item 0 may still hold focus.
        toggles.getChildAt(3).performClick();
        TestSupport.await(() -> list.getChildAt(0).hasFocus() && text(R.id.training_video_info_title).equals("푸시업"));
        // One move right focuses the second clip of that category.
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("Wide Push-up", text(R.id.training_video_info_title_en));
        assertEquals("와이드 푸시업", text(R.id.training_video_info_title));
        assertEquals("손을 넓게 짚어 가슴 바깥쪽을 씁니다.", text(R.id.training_video_info_description));
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        // The clip id passes through unchanged as the videoId extra.
        assertEquals("clip2_2", videoStarted().getStringExtra("videoId"));
    }
}
