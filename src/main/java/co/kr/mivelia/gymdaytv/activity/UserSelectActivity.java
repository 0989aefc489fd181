package co.kr.mivelia.gymdaytv.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.kr.mivelia.gymdaytv.R;
import co.kr.mivelia.gymdaytv.data.Realm.RealmController;
import co.kr.mivelia.gymdaytv.data.Realm.model.Challenge;
import co.kr.mivelia.gymdaytv.data.Realm.model.User;
import co.kr.mivelia.gymdaytv.util.UserDataPreferenceManager;

/**
 * The launcher. Lists the stored users and an "add user" entry; choosing a user makes them the
 * current user and opens the main screen.
 */
public class UserSelectActivity extends Activity {

    private ViewGroup mUserListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_select);
        mUserListView = (ViewGroup) findViewById(R.id.user_select_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt each time, so users added or deleted in the main screen show.
        mUserListView.removeAllViews();
        for (User user : RealmController.getInstance().getUsers()) {
            Challenge challenge = user.getChallengeData();
            addEntry(user.getName(), user.getImageResId(),
                    challenge != null ? challenge.getChallengeName() : "도전중인 챌린지가 없습니다");
        }
        addEntry(null, R.drawable.profile_img_01, "");
        mUserListView.getChildAt(0).requestFocus();
    }

    /**
     * A null name makes the "add user" entry, which opens the main screen in user creation.
     */
    private void addEntry(final String name, int imageResId, String challengeTitle) {
        View item = LayoutInflater.from(this).inflate(R.layout.ui_user_setting_item, mUserListView, false);
        ((TextView) item.findViewById(R.id.ui_user_setting_name)).setText(name != null ? name : "사용자 추가");
        ((ImageView) item.findViewById(R.id.ui_user_setting_profile_image)).setImageResource(imageResId);
        ((TextView) item.findViewById(R.id.ui_user_setting_challenge_title)).setText(challengeTitle);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDataPreferenceManager.getInstance().setCurrentUserName(name);
                Intent intent = new Intent(UserSelectActivity.this, AppMainActivity.class);
                intent.putExtra(AppMainActivity.EXTRA_CREATE_USER, name == null);
                startActivity(intent);
            }
        });
        mUserListView.addView(item);
    }
}
