/*
 * Shows six user slots spread over three containers, filling them in order from the users stored
 * in Realm. Slots beyond the stored users become entries for adding a user. If there are no users
 * at all, the host activity is finished instead. Clicking any slot replaces the main content with
 * UserSettingSelectFragment. An existing user's name and image go in its arguments, and an add
 * entry passes an empty bundle, which that fragment treats as creating a new user.
 */
package co.kr.mivelia.gymdaytv.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.kr.mivelia.gymdaytv.R;
import co.kr.mivelia.gymdaytv.data.Realm.RealmController;
import co.kr.mivelia.gymdaytv.data.Realm.model.Challenge;
import co.kr.mivelia.gymdaytv.data.Realm.model.User;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.RealmResults;

public class UserSettingMainFragment extends Fragment {

    /**
     * Each container takes two slots, so the three containers hold the six slots.
     */
    private ViewGroup mUserViewGroup1;
    private ViewGroup mUserViewGroup2;
    private ViewGroup mUserViewGroup3;

    public UserSettingMainFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_usersetting_main, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        mUserViewGroup1 = (ViewGroup) view.findViewById(R.id.usersetting_item_group1);
        mUserViewGroup2 = (ViewGroup) view.findViewById(R.id.usersetting_item_group2);
        mUserViewGroup3 = (ViewGroup) view.findViewById(R.id.usersetting_item_group3);
        initUserViewGroup();
    }

    private void initUserViewGroup() {

        RealmResults<User> userRealmResults = RealmController.getInstance().getUsers();
        // With no stored users the activity is closed and nothing is inflated.
        if (userRealmResults.size() == 0) {
            getActivity().finish();
        } else {
            // Six slots are built no matter how many users exist, so only the first six users can
            // appear. With three users, slots 1 to 3 show users and slots 4 to 6 are add entries.
            for (int i = 1; i <= 6; i++) {
                ViewGroup viewGroup = null;
                // A container is chosen by filling each one up to two children: slots 1 and 2 go
                // to group 1, 3 and 4 to group 2, and 5 and 6 to group 3.
                if (mUserViewGroup1.getChildCount() < 2) {
                    viewGroup = mUserViewGroup1;
                } else if (mUserViewGroup2.getChildCount() < 2) {
                    viewGroup = mUserViewGroup2;
                } else if (mUserViewGroup3.getChildCount() < 2) {
                    viewGroup = mUserViewGroup3;
                }

                assert viewGroup != null;
                final ViewGroup v = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ui_user_setting_item, viewGroup, false);

                TextView userNameView = (TextView) v.findViewById(R.id.ui_user_setting_name);
                CircleImageView userImageView = (CircleImageView) v.findViewById(R.id.ui_user_setting_profile_image);
                TextView userChallengeTitleView = (TextView) v.findViewById(R.id.ui_user_setting_challenge_title);

                final User user;
                // Slot i shows the user at index i − 1 while i is within the result count; later
                // slots get no user.
                if (i <= userRealmResults.size()) {
                    user = userRealmResults.get(i - 1);
                } else {
                    user = null;
                }

                if (user != null) {
                    userNameView.setText(user.getName());
                    userImageView.setImageResource(user.getImageResId());
                    Challenge challenge = user.getChallengeData();
                    // A user without a challenge gets a fallback message in place of a challenge
                    // name.
                    userChallengeTitleView.setText(challenge != null ? challenge.getChallengeName() : "도전중인 챌린지가 없습니다");
                } else {
                    userNameView.setText("사용자 추가");
                    userImageView.setImageResource(R.drawable.profile_img_01);
                }
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Name and image are passed only for an existing user, so the next
                        // fragment opens in edit mode exactly when a name arrives.
                        String name = null;
                        int imageResId = 0;
                        if (user != null) {
                            name = user.getName();
                            imageResId = user.getImageResId();
                        }
                        Fragment fragment = new UserSettingSelectFragment();
                        Bundle bundle = new Bundle();
                        if (name != null) {
                            bundle.putString("name", name);
                            bundle.putInt("image", imageResId);
                        }
                        fragment.setArguments(bundle);
                        getFragmentManager().beginTransaction().replace(R.id.appmain_content_container, fragment).commit();
                    }
                });
                viewGroup.addView(v);
                if (i == 1) {
                    // The first slot takes focus, so key navigation starts from it.
                    v.requestFocus();
                }
            }
        }
    }
}
