/*
 * Drives the challenge screens of AppMainActivity and TodayChallengeActivity end to end under
 * Robolectric, against the local API server that TestSupport starts, with one stored user already
 * chosen. The helpers chain into flows. submit opens the choice from the challenge menu and waits
 * for the first three result cards. card scrolls to a card and returns it. buy runs the purchase
 * screen that the main screen started. today opens the day's screen, and complete pages to its
 * last item and confirms. assertScreen reads the challenge title, the percent and the seven
 * body-part bars back from text and content descriptions. Most clicks are followed by idling the
 * main looper so that posted work runs before the checks.
 */
package co.kr.mivelia.gymdaytv.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import co.kr.mivelia.gymdaytv.R;
import co.kr.mivelia.gymdaytv.TestSupport;
import co.kr.mivelia.gymdaytv.activity.AppMainActivity;
import co.kr.mivelia.gymdaytv.activity.PurchaseActivity;
import co.kr.mivelia.gymdaytv.activity.TodayChallengeActivity;
import co.kr.mivelia.gymdaytv.commom.CommonData;
import co.kr.mivelia.gymdaytv.data.Realm.RealmController;
import co.kr.mivelia.gymdaytv.data.Realm.model.Challenge;
import co.kr.mivelia.gymdaytv.util.billing.IabHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 6-9 from the launcher, with the API server stand-in, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeFlowTest {

    /**
     * Seven bars, one per body part, each reading done/max; before any day is completed every bar
     * reads 0/0.
     */
    private static final String[] EMPTY_BARS = {"0/0", "0/0", "0/0", "0/0", "0/0", "0/0", "0/0"};
    private AppMainActivity mMain;

    /**
     * Each test starts on the main screen as the single stored user, with no challenge, no
     * products and the server running.
     */
    @Before
    public void start() throws Exception {
        TestSupport.reset();
        TestSupport.startServer();
        RealmController.getInstance().addUser("kim", R.drawable.profile_img_01);
        mMain = TestSupport.chooseUser(0);
    }

    @After
    public void reset() {
        TestSupport.reset();
    }

    /** Job 6: female/diet/easy lists its challenges, focus fills the description, the list's end loads page 2 with focus kept, a free card registers day 1. */
    @Test
    public void chooseListsPagesFocusesAndRegistersFree() throws Exception {
        // The first page holds exactly three cards, in server order.
        RecyclerView list = submit();
        for (int i = 0; i < 3; i++) {
            assertEquals(new String[]{"여성 다이어트 입문", "모두의 홈트 다이어트", "여성 하체 라인 다이어트"}[i], title(list.getChildAt(i)));
        }
        assertEquals("여성 다이어트 입문", text(mMain, R.id.challenge_select_result_description_title));
        assertEquals("하루 20분, 가볍게 시작하는 체중 감량", text(mMain, R.id.challenge_select_result_description_content));
        ImageView banner = mMain.findViewById(R.id.challenge_select_result_description_image);
        assertEquals(R.drawable.banner_single, shadowOf(banner.getDrawable()).getCreatedFromResId());
        // DPAD right moves focus to the next card, and the description panel follows whichever
        // card has focus.
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("집에서 누구나 따라 하는 기초 다이어트", text(mMain, R.id.challenge_select_result_description_content));
        key(KeyEvent.KEYCODE_DPAD_RIGHT); // the third card scrolls the list to its end
        // Focusing the last loaded card fetches page 2, which grows the adapter from 3 to 5 items;
        // await polls until that happens.
        TestSupport.await(() -> list.getAdapter().getItemCount() == 5);
        assertTrue(list.getLayoutManager().findViewByPosition(2).hasFocus()); // not thrown back to the first card
        assertEquals("여성 하체 라인 다이어트", text(mMain, R.id.challenge_select_result_description_title));
        assertEquals("허벅지와 엉덩이 라인을 다듬는 하체 집중", text(mMain, R.id.challenge_select_result_description_content));
        assertEquals("아침 10분 다이어트", title(card(list, 4)));
        // Card 0 is free, so a click registers day 1 at once: the percent is 0% and all bars are
        // empty.
        card(list, 0).performClick();
        assertScreen("여성 다이어트 입문 (1일차)", "0%", EMPTY_BARS);
    }

    /** Job 7: a paid card opens the purchase screen; billing answering unpaid shows the error and stores nothing, paid stores the product and registers. */
    @Test
    public void paidChallengeGoesThroughPurchase() throws Exception {
        RecyclerView list = submit();
        // Card 2 is paid, so the click starts PurchaseActivity instead of registering.
        card(list, 2).performClick();
        buy();
        assertEquals("결제 도중 오류가 발생했습니다. 다시 시도해주세.", message());
        assertEquals(0, RealmController.getInstance().getProducts().size());
        assertNull(challenge());
        // From here billing answers OK, so the second attempt stores product 3 and registers day 1
        // of that challenge.
        IabHelper.setTestPurchaseResponse(IabHelper.RESPONSE_OK);
        card(list, 2).performClick();
        buy();
        assertEquals(3, RealmController.getInstance().getProducts().get(0).getId());
        assertScreen("여성 하체 라인 다이어트 (1일차)", "0%", EMPTY_BARS);
    }

    /** Job 8: with no challenge the today button is off and the title says so; the select button opens the choice. */
    @Test
    public void progressWithoutChallengeAndSelectButton() {
        assertEquals("도전중인 챌린지가 없습니다.", text(mMain, R.id.challenge_main_challenge_title));
        assertFalse(mMain.findViewById(R.id.challenge_today_button).isEnabled());
        mMain.findViewById(R.id.challenge_select_button).performClick();
        // The click only posts the screen change; idling runs it before the visibility check.
        idle();
        assertTrue(mMain.findViewById(R.id.challenge_select_root).isShown());
    }

    /** Job 9: day 1's items page back and forth; "완료" stores day 2 and its parts, and the challenge screen shows them. */
    @Test
    public void todayPagesAndCompletingStoresNextDay() throws Exception {
        card(submit(), 0).performClick();
        TodayChallengeActivity today = today();
        // The day's items load asynchronously, so the test waits for the first name before paging.
        TestSupport.await(() -> text(today, R.id.today_challenge_name_korea).equals("스쿼트"));
        View prev = today.findViewById(R.id.today_challenge_prev_button);
        View next = today.findViewById(R.id.today_challenge_next_button);
        // On the first item there is nothing before it, so prev is disabled.
        assertFalse(prev.isEnabled());
        next.performClick();
        assertEquals("크런치", text(today, R.id.today_challenge_name_korea));
        prev.performClick();
        assertEquals("스쿼트", text(today, R.id.today_challenge_name_korea));
        complete(today);
        assertEquals("버피", text(today, R.id.today_challenge_name_korea));
        // RERSULT_REFRESH is the result the main screen acts on; receiveResult hands it to mMain
        // as though the today screen had returned.
        assertEquals(CommonData.RERSULT_REFRESH, shadowOf(today).getResultCode());
        shadowOf(mMain).receiveResult(today.getIntent(), shadowOf(today).getResultCode(), null);
        // day 1: squat (lower body), crunch (abdominal), burpee (all-body)
        assertScreen("여성 다이어트 입문 (2일차)", "3%", "1/1", "0/1", "0/1", "0/1", "0/1", "1/1", "1/1");
    }

    /** Each pair cannot be emptied: clicking either toggle, on or off, flips it and leaves just one of the pair on. */
    @Test
    public void togglePairsNeverBothOff() {
        mMain.findViewById(R.id.challenge_select_button).performClick();
        idle();
        int[][] pairs = {{R.id.challenge_select_gender_male, R.id.challenge_select_gender_female},
                {R.id.challenge_select_purpose_diet, R.id.challenge_select_purpose_muscle},
                {R.id.challenge_select_level_easy, R.id.challenge_select_level_medium}};
        for (int[] pair : pairs) {
            // Each toggle of a pair is clicked twice, so a click on a checked toggle and a click
            // on an unchecked one are both covered.
            for (int i : new int[]{0, 0, 1, 1}) {
                ToggleButton clicked = mMain.findViewById(pair[i]);
                boolean was = clicked.isChecked();
                clicked.performClick();
                ToggleButton other = mMain.findViewById(pair[1 - i]);
                // After any click the clicked toggle has flipped and differs from its partner, so
                // exactly one of the pair is on.
                assertTrue(clicked.isChecked() != was && clicked.isChecked() != other.isChecked());
            }
        }
    }

    /** An owned product registers without a purchase; a cancelled purchase (-1005) says so and stores nothing. */
    @Test
    public void ownedRegistersAtOnceAndCancelShowsItsDialog() throws Exception {
        IabHelper.setTestPurchaseResponse(-1005);
        card(submit(), 2).performClick();
        buy();
        assertEquals("결제를 취소하셨습니다.", message());
        assertNull(challenge());
        // With product 3 already owned, the same paid card registers directly: no activity is
        // started and day 1 shows.
        RealmController.getInstance().addProduct(3);
        card(submit(), 2).performClick();
        assertNull(shadowOf(mMain).getNextStartedActivity());
        assertScreen("여성 하체 라인 다이어트 (1일차)", "0%", EMPTY_BARS);
    }

    /** Finishing early stores nothing; a day with no plan warns; missing extras close the screen. */
    @Test
    public void todayFinishNoPlanAndMissingExtras() throws Exception {
        card(submit(), 0).performClick();
        TodayChallengeActivity today = today();
        TestSupport.await(() -> text(today, R.id.today_challenge_name_korea).length() > 0);
        // Finishing before the last item asks for confirmation; confirming closes with
        // RESULT_CANCELED and leaves the stored day at 1.
        today.findViewById(R.id.today_challenge_finish_button).performClick();
        confirm();
        assertTrue(today.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(today).getResultCode());
        assertEquals(1, challenge().getChallengeDay());
        // Day 4 of this challenge has no plan on the server, so the screen shows the data error
        // dialog.
        today(new Intent(today.getIntent()).putExtra("challengeDay", 4));
        TestSupport.await(() -> message().equals("데이터를 받아오는데 문제가 발생 하였습니다 다시 시도하여 주세요"));
        // An intent without challengeId and challengeDay makes the screen finish during setup.
        assertTrue(today(new Intent(mMain, TodayChallengeActivity.class)).isFinishing());
    }

    /**
     * bp_idx 1..11 over four days (challenge 6 days 1-2: 2,1,6 / 3,7,5; 3 day 1: 8,9,10; 1 day 2:
     * 9,4,11): one each for shoulder, chest, back, abdominal and all-body, 3 for arm, 4 for lower
     * body, the largest, which every bar is measured against; day 3 shows 6%, day 40 100%.
     */
    @Test
    public void bodyPartCountsPercentAndBarMaximum() throws Exception {
        card(submit(), 0).performClick();
        // Each pair is a challengeId and a challengeDay; completing all four adds their body parts
        // to the stored counts.
        for (int[] day : new int[][]{{6, 1}, {6, 2}, {3, 1}, {1, 2}}) {
            complete(today(new Intent(mMain, TodayChallengeActivity.class)
                    .putExtra("challengeId", day[0]).putExtra("challengeDay", day[1])));
        }
        mMain.findViewById(R.id.appmain_menu_challenge).performClick();
        // Bar 5 is arm (3) and bar 7 is lower body (4), so they read 3/4 and 4/4, while every
        // other part reads 1/4 against that largest count of 4.
        assertScreen("여성 다이어트 입문 (3일차)", "6%", "1/4", "1/4", "1/4", "1/4", "3/4", "1/4", "4/4");
        // The day is set straight into the store inside a transaction; day 40 shows as 100%.
        RealmController.getInstance().getRealm().beginTransaction();
        challenge().setChallengeDay(40);
        RealmController.getInstance().getRealm().commitTransaction();
        mMain.findViewById(R.id.appmain_menu_challenge).performClick();
        idle();
        assertEquals("100%", mMain.findViewById(R.id.ui_main_profile_appProgressBar).getContentDescription());
    }

    /** From the challenge menu, opens the choice and submits it as laid out (female, diet, easy). */
    private RecyclerView submit() throws Exception {
        mMain.findViewById(R.id.appmain_menu_challenge).performClick();
        idle();
        mMain.findViewById(R.id.challenge_select_button).performClick();
        idle();
        mMain.findViewById(R.id.challenge_select_submit_button).performClick();
        RecyclerView list = mMain.findViewById(R.id.challenge_select_result_recyclerview);
        // The first page is ready once the list has laid out three children.
        TestSupport.await(() -> list.getChildCount() == 3);
        return list;
    }

    private static View card(RecyclerView list, int position) throws Exception {
        // The view at a position exists only after a layout pass, so the test scrolls and then
        // waits for it.
        list.scrollToPosition(position);
        TestSupport.await(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String title(View card) {
        return text(card, R.id.ui_challenge_list_title);
    }

    private void key(int code) throws InterruptedException {
        TestSupport.key(mMain, code);
    }

    /** Runs the purchase screen the main screen started; it closes at once. */
    private void buy() {
        Intent intent = shadowOf(mMain).getNextStartedActivity();
        // Every paid card tested here buys the same sku.
        assertEquals("challenge_multiple", intent.getStringExtra("sku"));
        assertTrue(Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get().isFinishing());
        // Idling runs whatever the finished purchase screen posted to the main looper.
        idle();
    }

    private TodayChallengeActivity today() {
        idle();
        mMain.findViewById(R.id.challenge_today_button).performClick();
        // The intent comes from startActivityForResult, which is what lets the test deliver the
        // today screen's result back later.
        return today(shadowOf(mMain).getNextStartedActivityForResult().intent);
    }

    private static TodayChallengeActivity today(Intent intent) {
        return Robolectric.buildActivity(TodayChallengeActivity.class, intent).setup().get();
    }

    /** Pages to the day's last item and confirms "완료". */
    private static void complete(TodayChallengeActivity today) throws Exception {
        TestSupport.await(() -> text(today, R.id.today_challenge_name_korea).length() > 0);
        View next = today.findViewById(R.id.today_challenge_next_button);
        // The next button's label becomes "완료" on the last item; one more click then opens the
        // confirm dialog.
        while (!text(today, R.id.today_challenge_next_button).equals("완료")) {
            next.performClick();
        }
        next.performClick();
        confirm();
        assertTrue(today.isFinishing());
    }

    private static void confirm() {
        // This always confirms the most recent dialog, so the dialog must already be showing when
        // it is called.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String message() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    private static Challenge challenge() {
        return RealmController.getInstance().getUser("kim").getChallengeData();
    }

    private void assertScreen(String title, String percent, String... bars) {
        idle();
        assertEquals(title, text(mMain, R.id.challenge_main_challenge_title));
        assertEquals(percent, mMain.findViewById(R.id.ui_main_profile_appProgressBar).getContentDescription());
        for (int i = 0; i < bars.length; i++) {
            // The bar ids are looked up by name, ui_main_profile_roundcornerprogressbar_1 to _7,
            // in bar order.
            int id = mMain.getResources().getIdentifier("ui_main_profile_roundcornerprogressbar_" + (i + 1), "id",
                    mMain.getPackageName());
            assertEquals("bar " + (i + 1), bars[i], mMain.findViewById(id).getContentDescription());
        }
    }

    private static String text(Object root, int id) {
        // The root may be an Activity or a View, so screens and single cards share one text
        // reader.
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static void idle() {
        // idle runs only the tasks that are due now, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
