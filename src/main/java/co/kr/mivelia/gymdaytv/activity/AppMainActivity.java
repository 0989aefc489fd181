/*
 * Hosts a side menu and one content container, where each menu choice swaps in a newly created
 * fragment through showFragment. onCreate connects PurchaseManager, wires all five menu views to
 * one shared listener, and reads EXTRA_CREATE_USER to choose the first screen. The billing
 * connection opened in onCreate is disposed in onDestroy. onActivityResult reloads the challenge
 * screen only when a child returns RERSULT_REFRESH for REQUEST_CHALLENGE_MAIN_REFRESH.
 */
package co.kr.mivelia.gymdaytv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import co.kr.mivelia.gymdaytv.R;
import co.kr.mivelia.gymdaytv.commom.CommonData;
import co.kr.mivelia.gymdaytv.fragment.BodySpecMainFragment;
import co.kr.mivelia.gymdaytv.fragment.BodyTestMainFragment;
import co.kr.mivelia.gymdaytv.fragment.ChallengeMainFragment;
import co.kr.mivelia.gymdaytv.fragment.TrainingVideoMainFragment;
import co.kr.mivelia.gymdaytv.fragment.UserSettingMainFragment;
import co.kr.mivelia.gymdaytv.fragment.UserSettingSelectFragment;
import co.kr.mivelia.gymdaytv.model.PurchaseManager;

/**
 * The main screen: a menu on the left and the chosen screen's fragment beside it. It opens on the
 * challenge screen, or on user creation when the launcher asks for it.
 */
public class AppMainActivity extends FragmentActivity {

    /**
     * UserSelectActivity sets this to true for its "add user" entry and to false for an existing
     * user.
     */
    public static final String EXTRA_CREATE_USER = "createUser";

    // The billing key is a setting left empty here; the billing helper receives it as it is.
    private static final String BILLING_KEY = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_main);

        // The last argument is true only while CommonData.appMode is DEBUG.
        PurchaseManager.IAB_Connect(this, BILLING_KEY, CommonData.appMode == CommonData.MODE.DEBUG);

        findViewById(R.id.appmain_menu_challenge).setOnClickListener(mMenuClickListener);
        findViewById(R.id.appmain_menu_bodyspec).setOnClickListener(mMenuClickListener);
        findViewById(R.id.appmain_menu_bodytest).setOnClickListener(mMenuClickListener);
        findViewById(R.id.appmain_menu_training).setOnClickListener(mMenuClickListener);
        findViewById(R.id.appmain_menu_usersetting).setOnClickListener(mMenuClickListener);

        // A missing extra reads as false, so a launch without it opens the challenge screen.
        if (getIntent().getBooleanExtra(EXTRA_CREATE_USER, false)) {
            // An empty bundle opens UserSettingSelectFragment in create mode.
            Fragment fragment = new UserSettingSelectFragment();
            fragment.setArguments(new Bundle());
            showFragment(fragment);
        } else {
            goChallengeMainFragment();
        }
    }

    /**
     * One listener serves all five menu views; a view id matching no case does nothing.
     */
    private final View.OnClickListener mMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.appmain_menu_challenge:
                    goChallengeMainFragment();
                    break;
                case R.id.appmain_menu_bodyspec:
                    showFragment(new BodySpecMainFragment());
                    break;
                case R.id.appmain_menu_bodytest:
                    goBodyTestMainFragment();
                    break;
                case R.id.appmain_menu_training:
                    showFragment(new TrainingVideoMainFragment());
                    break;
                case R.id.appmain_menu_usersetting:
                    goUserSettingMainFragment();
                    break;
            }
        }
    };

    private void showFragment(Fragment fragment) {
        // replace drops whatever fragment the container holds. The transaction is not added to the
        // back stack, so Back leaves the activity instead of returning to the previous screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.appmain_content_container, fragment).commit();
    }

    /**
     * Public, unlike showFragment, so other code holding this activity can switch screens; each
     * call builds a new instance, so the screen loads its data again.
     */
    public void goChallengeMainFragment() {
        showFragment(new ChallengeMainFragment());
    }

    public void goBodyTestMainFragment() {
        showFragment(new BodyTestMainFragment());
    }

    public void goUserSettingMainFragment() {
        showFragment(new UserSettingMainFragment());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Today's workout was completed: show the challenge screen with the new day and counts.
        if (requestCode == CommonData.REQUEST_CHALLENGE_MAIN_REFRESH && resultCode == CommonData.RERSULT_REFRESH) {
            // A new fragment is created here instead of keeping the old one, so the counts shown
            // are read again.
            goChallengeMainFragment();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so the billing connection does not outlive the activity
        // that opened it.
        PurchaseManager.GetInstance().dispose();
        super.onDestroy();
    }
}
