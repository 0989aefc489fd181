/*
 * Runs the user launcher, the main screen's menu and the user settings screens under Robolectric,
 * checking which fragment the main content container shows and what RealmController and
 * UserDataPreferenceManager hold after each step. Activities are built from the intents an earlier
 * screen started, read from its shadow; shown steps the main looper once so pending fragment
 * changes are in place before the container is read. User slots and image tiles sit in three
 * groups, and slot turns a flat place number into a group and a child within it. Static singletons
 * are cleared before and after each test.
 */
package co.kr.mivelia.gymdaytv.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import co.kr.mivelia.gymdaytv.R;
import co.kr.mivelia.gymdaytv.TestSupport;
import co.kr.mivelia.gymdaytv.commom.CommonData;
import co.kr.mivelia.gymdaytv.data.Realm.RealmController;
import co.kr.mivelia.gymdaytv.data.Realm.model.User;
import co.kr.mivelia.gymdaytv.fragment.BodySpecMainFragment;
import co.kr.mivelia.gymdaytv.fragment.BodyTestMainFragment;
import co.kr.mivelia.gymdaytv.fragment.ChallengeMainFragment;
import co.kr.mivelia.gymdaytv.fragment.TrainingVideoMainFragment;
import co.kr.mivelia.gymdaytv.fragment.UserSettingMainFragment;
import co.kr.mivelia.gymdaytv.fragment.UserSettingSelectFragment;
import co.kr.mivelia.gymdaytv.util.UserDataPreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 1, 2 and 11: the launcher, the main screen's menu and user management. */
@RunWith(RobolectricTestRunner.class)
public class UsersAndMainScreenTest {

    @Before
    @After
    public void reset() {
        TestSupport.reset();
    }

    private static Fragment shown(AppMainActivity main) throws InterruptedException {
        // One looper step lets queued fragment transactions commit before the container is read.
        TestSupport.await(() -> true);
        return main.getSupportFragmentManager().findFragmentById(R.id.appmain_content_container);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The user slot (or picker tile) at place i of the three groups of a user settings screen. */
    private static View slot(AppMainActivity main, int[] groups, int i, int perGroup) {
        // Place i picks group i / perGroup and child i % perGroup: picker tile 8 with 6 per row is
        // row 1, child 2; user slot 5 with 2 per group is group 2, child 1.
        return ((ViewGroup) main.findViewById(groups[i / perGroup])).getChildAt(i % perGroup);
    }

    /**
     * Six user slots, two to each group.
     */
    private static final int[] USER_GROUPS = {R.id.usersetting_item_group1, R.id.usersetting_item_group2,
            R.id.usersetting_item_group3};
    /**
     * Image picker tiles, six to each row.
     */
    private static final int[] PICKER_ROWS = {R.id.usersetting_select_profile_image_group,
            R.id.usersetting_select_profile_image_group1, R.id.usersetting_select_profile_image_group2};

    private static void confirm() throws InterruptedException {
        // Presses the positive button of the newest dialog, then lets its effect run on the
        // looper.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> true);
    }

    @Test
    public void addAUserFromTheLauncherThenChooseHim() throws Exception {
        ActivityController<UserSelectActivity> launcher = Robolectric.buildActivity(UserSelectActivity.class).setup();
        ViewGroup list = (ViewGroup) launcher.get().findViewById(R.id.user_select_list);
        // With no users the list holds only the add entry.
        assertEquals(1, list.getChildCount());
        assertEquals("사용자 추가", text(list.getChildAt(0), R.id.ui_user_setting_name));
        list.getChildAt(0).performClick();
        // Choosing the add entry sets no current user.
        assertNull(UserDataPreferenceManager.getInstance().getCurrentUserName());

        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class,
                shadowOf(launcher.get()).getNextStartedActivity()).setup().get();
        // Without a current user the main screen opens on the user picker.
        assertTrue(shown(main) instanceof UserSettingSelectFragment);
        ((EditText) main.findViewById(R.id.usersetting_select_nameview)).setText("민수");
        // Tile 4 is row 0, child 4, the fifth image, checked below as profile_img_05.
        slot(main, PICKER_ROWS, 4, 6).performClick();
        main.findViewById(R.id.usersetting_select_save_button).performClick();
        assertTrue(shown(main) instanceof UserSettingMainFragment);
        // Slot 0 holds the new user, and slots 1 to 5 stay as add entries.
        assertEquals("민수", text(slot(main, USER_GROUPS, 0, 2), R.id.ui_user_setting_name));
        for (int i = 1; i < 6; i++) {
            assertEquals("사용자 추가", text(slot(main, USER_GROUPS, i, 2), R.id.ui_user_setting_name));
        }
        assertEquals(R.drawable.profile_img_05, RealmController.getInstance().getUser("민수").getImageResId());
        // Saved without a pick, a user keeps the image the preview shows.
        slot(main, USER_GROUPS, 1, 2).performClick();
        // Opens the picker for a new user from the first add slot.
        shown(main);
        ((EditText) main.findViewById(R.id.usersetting_select_nameview)).setText("지수");
        main.findViewById(R.id.usersetting_select_save_button).performClick();
        assertEquals(R.drawable.profile_img_01, RealmController.getInstance().getUser("지수").getImageResId());

        // Pause and resume make the launcher rebuild its list: two users plus the add entry give 3
        // children.
        launcher.pause().resume();
        assertEquals(3, list.getChildCount());
        assertEquals("민수", text(list.getChildAt(0), R.id.ui_user_setting_name));
        list.getChildAt(0).performClick();
        // Choosing a stored user makes it current, so the main screen opens on the challenge
        // screen.
        assertEquals("민수", UserDataPreferenceManager.getInstance().getCurrentUserName());
        main = Robolectric.buildActivity(AppMainActivity.class, shadowOf(launcher.get()).getNextStartedActivity())
                .setup().get();
        assertTrue(shown(main) instanceof ChallengeMainFragment);
        // The new user has no challenge yet.
        assertEquals("도전중인 챌린지가 없습니다.", text(main.getWindow().getDecorView(), R.id.challenge_main_challenge_title));
    }

    @Test
    public void menuShowsEachScreenAndAFinishedWorkoutRefreshesTheChallenge() throws Exception {
        // Points the API URLs at the local server for the screens opened below.
        TestSupport.startServer();
        RealmController.getInstance().addUser("민수", R.drawable.profile_img_05);
        AppMainActivity main = TestSupport.chooseUser(0);
        int[] menu = {R.id.appmain_menu_bodyspec, R.id.appmain_menu_bodytest, R.id.appmain_menu_training,
                R.id.appmain_menu_usersetting, R.id.appmain_menu_challenge};
        Class<?>[] screens = {BodySpecMainFragment.class, BodyTestMainFragment.class,
                TrainingVideoMainFragment.class, UserSettingMainFragment.class, ChallengeMainFragment.class};
        // Each menu entry must replace the content with its own fragment; the last one, the
        // challenge screen, is kept as before.
        for (int i = 0; i < menu.length; i++) {
            main.findViewById(menu[i]).performClick();
            assertEquals(screens[i], shown(main).getClass());
        }

        Fragment before = shown(main);
        Intent workout = new Intent(main, TodayChallengeActivity.class);
        // A cancelled result from the workout screen leaves the same fragment instance.
        main.startActivityForResult(workout, CommonData.REQUEST_CHALLENGE_MAIN_REFRESH);
        shadowOf(main).receiveResult(workout, Activity.RESULT_CANCELED, null);
        assertSame(before, shown(main));
        main.startActivityForResult(workout, CommonData.REQUEST_CHALLENGE_MAIN_REFRESH);
        // RERSULT_REFRESH with the refresh request code replaces it with a new challenge fragment.
        shadowOf(main).receiveResult(workout, CommonData.RERSULT_REFRESH, null);
        assertNotSame(before, shown(main));
        assertTrue(shown(main) instanceof ChallengeMainFragment);
    }

    @Test
    public void editRenameEmptyNameCancelAndDeleteTheCurrentUser() throws Exception {
        RealmController.getInstance().addUser("민수", R.drawable.profile_img_05);
        RealmController.getInstance().addUser("지영", R.drawable.profile_img_02);
        // Place 0 of the launcher is the first user added.
        AppMainActivity main = TestSupport.chooseUser(0);
        main.findViewById(R.id.appmain_menu_usersetting).performClick();
        shown(main);

        // Edit: rename and a new image; the current user follows the rename.
        slot(main, USER_GROUPS, 0, 2).performClick();
        shown(main);
        // Editing an existing user fills the name field with its stored name.
        assertEquals("민수", text(main.getWindow().getDecorView(), R.id.usersetting_select_nameview));
        ((EditText) main.findViewById(R.id.usersetting_select_nameview)).setText("민호");
        // Tile 8 is row 1, child 2, the ninth image, so profile_img_09.
        slot(main, PICKER_ROWS, 8, 6).performClick();
        main.findViewById(R.id.usersetting_select_save_button).performClick();
        shown(main);
        assertEquals("민호", text(slot(main, USER_GROUPS, 0, 2), R.id.ui_user_setting_name));
        // The rename leaves no user under the old name.
        assertNull(RealmController.getInstance().getUser("민수"));
        assertEquals(R.drawable.profile_img_09, RealmController.getInstance().getUser("민호").getImageResId());
        // The current user name follows the rename.
        assertEquals("민호", UserDataPreferenceManager.getInstance().getCurrentUserName());

        // Create with an empty name warns and stores nothing; cancelling creation stores nothing.
        slot(main, USER_GROUPS, 2, 2).performClick();
        // Slot 2 is the first empty slot once two users hold slots 0 and 1.
        shown(main);
        main.findViewById(R.id.usersetting_select_save_button).performClick();
        // An empty name shows this warning instead of saving.
        assertEquals("이름을 적어주세요", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Delete on an unsaved user, once confirmed, drops the creation and returns to the user
        // list.
        main.findViewById(R.id.usersetting_select_delete_button).performClick();
        confirm();
        assertTrue(shown(main) instanceof UserSettingMainFragment);
        // Still two users after the dropped creation.
        assertEquals(2, RealmController.getInstance().getUsers().size());

        // Deleting another user keeps the main screen; deleting the current one closes it.
        slot(main, USER_GROUPS, 1, 2).performClick();
        shown(main);
        // Slot 1 holds the second user, not the current one.
        main.findViewById(R.id.usersetting_select_delete_button).performClick();
        confirm();
        shown(main);
        // Deleting a user other than the current one keeps the main screen open.
        assertFalse(main.isFinishing());
        slot(main, USER_GROUPS, 0, 2).performClick();
        shown(main);
        main.findViewById(R.id.usersetting_select_delete_button).performClick();
        confirm();
        // Deleting the current user finishes the main screen.
        assertTrue(main.isFinishing());
        // Both users are gone.
        assertEquals(0, RealmController.getInstance().getUsers().size());
    }
}
