/*
 * Creates or edits a user. It is in edit mode when the arguments carry a non-empty name. Eighteen
 * profile images are laid out in three rows, and clicking one records its drawable id and shows it
 * as the preview. Save requires a non-empty name. It then updates the user found by the original
 * name inside a Realm transaction, or adds a new user. It closes the Realm and returns to the user
 * list. The delete button removes the user after confirmation in edit mode, or cancels the
 * creation in create mode.
 */
package co.kr.mivelia.gymdaytv.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import co.kr.mivelia.gymdaytv.R;
import co.kr.mivelia.gymdaytv.activity.AppMainActivity;
import co.kr.mivelia.gymdaytv.data.Realm.RealmController;
import co.kr.mivelia.gymdaytv.data.Realm.model.User;
import co.kr.mivelia.gymdaytv.util.UserDataPreferenceManager;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class UserSettingSelectFragment extends Fragment {

    /**
     * Decided once in onViewCreated, and it controls both the save and delete behaviour.
     */
    private boolean isEditMode = false;

    private CircleImageView mUserImage;
    private EditText mNameView;
    /**
     * The drawable id that save writes for the user; it is changed by clicking a profile image.
     */
    private int mUserImageResourceID;
    private View mDeleteButton;
    private ArrayList<ViewGroup> mImageGroupList = new ArrayList<>();

    public UserSettingSelectFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_usersetting_select, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // getArguments must not be null here; UserSettingMainFragment always sets a bundle,
        // possibly empty. A missing "image" key reads as 0.
        final String name = getArguments().getString("name");
        final int imageResId = getArguments().getInt("image");
        isEditMode = name != null && !name.isEmpty();

        mNameView = (EditText) view.findViewById(R.id.usersetting_select_nameview);
        mUserImage = (CircleImageView) view.findViewById(R.id.usersetting_select_user_image);
        mImageGroupList.add((ViewGroup) view.findViewById(R.id.usersetting_select_profile_image_group));
        mImageGroupList.add((ViewGroup) view.findViewById(R.id.usersetting_select_profile_image_group1));
        mImageGroupList.add((ViewGroup) view.findViewById(R.id.usersetting_select_profile_image_group2));
        mDeleteButton = view.findViewById(R.id.usersetting_select_delete_button);

        // Image numbers run from 1 to 18, computed as i + j·6; for example group j = 2 with i = 1
        // gets profile_img_13.
        for (int j = 0; j < 3; j++) {
            for (int i = 1; i <= 6; i++) {
                mImageGroupList.get(j).addView(makeProfileImageView(mImageGroupList.get(j), i + (j * 6)));
            }
        }

        if (isEditMode) {
            mNameView.setText(name);
            mUserImage.setImageResource(imageResId);
            mUserImageResourceID = imageResId;
        } else {
            mNameView.setText("");
            // A new user starts with profile_img_01 as both the preview and the id that will be
            // saved.
            mUserImageResourceID = R.drawable.profile_img_01;
            mUserImage.setImageResource(R.drawable.profile_img_01);
        }


        Button button = (Button) view.findViewById(R.id.usersetting_select_save_button);
        button.requestFocus();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nameString = mNameView.getText().toString();
                // An empty name only shows a warning dialog; nothing is saved and the screen
                // stays.
                if (nameString.isEmpty()) {
                    new AlertDialog.Builder(getContext()).setTitle("경고").setMessage("이름을 적어주세요").setPositiveButton("확인", null).show();
                } else {
                    if (isEditMode) {
                        RealmController.getInstance().getRealm().beginTransaction();
                        // The user is looked up by the name it had when this fragment opened, not
                        // by the typed name, so a rename still finds it.
                        User user = RealmController.getInstance().getUser(name);
                        user.setName(nameString);
                        user.setImageResId(mUserImageResourceID);
                        RealmController.getInstance().getRealm().commitTransaction();
                        // The current user is kept by name, so a rename carries over to it.
                        if (name.equals(UserDataPreferenceManager.getInstance().getCurrentUserName())) {
                            UserDataPreferenceManager.getInstance().setCurrentUserName(nameString);
                        }
                    } else {
                        RealmController.getInstance().addUser(nameString, mUserImageResourceID);
                    }

                    // The Realm is closed after either branch.
                    RealmController.getInstance().closeRealm();

                    // Navigation back happens only when the host is AppMainActivity.
                    if(getActivity() instanceof AppMainActivity) {
                        ((AppMainActivity) getActivity()).goUserSettingMainFragment();
                    }
                }
            }
        });

        mDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditMode) {
                    new AlertDialog.Builder(getContext()).setTitle("경고").setMessage("계정을 삭제 하시겠습니까?").setNegativeButton("아니오",null).setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            RealmController.getInstance().getRealm().beginTransaction();
                            User user = RealmController.getInstance().getUser(name);

                            // The name is read before removeFromRealm, because a removed Realm
                            // object can no longer be read.
                            String deleteUserName = user.getName();
                            String currentUserName = UserDataPreferenceManager.getInstance().getCurrentUserName();
                            user.removeFromRealm();
                            RealmController.getInstance().getRealm().commitTransaction();

                            RealmController.getInstance().closeRealm();

                            if(getActivity() instanceof AppMainActivity) {
                                ((AppMainActivity) getActivity()).goUserSettingMainFragment();
                            }

                            // Deleting the current user also finishes the activity.
                            if (deleteUserName.equals(currentUserName)) {
                                getActivity().finish();
                            }

                        }
                    }).show();
                } else {
                    // In create mode nothing is stored yet, so confirming only returns to the user
                    // list.
                    new AlertDialog.Builder(getContext()).setTitle("경고").setMessage("계정 생성을 취소 하시겠습니까?").setNegativeButton("아니오",null).setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(getActivity() instanceof AppMainActivity) {
                                ((AppMainActivity) getActivity()).goUserSettingMainFragment();
                            }
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * Builds one selectable thumbnail. Index 7 formats to "profile_img_07", which is looked up as
     * a drawable in the app's package; getIdentifier gives 0 when no such drawable exists.
     */
    private ViewGroup makeProfileImageView(final ViewGroup viewGroup, final int index) {
        ViewGroup linearLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.ui_setting_select_profile, viewGroup, false);
        final int resId = getResources().getIdentifier(String.format("profile_img_%02d", index), "drawable", R.class.getPackage().getName());
        // The image is loaded only when the inflated layout's first child is an ImageView.
        if (linearLayout.getChildAt(0) instanceof ImageView) {
            ImageView imageView = (ImageView) linearLayout.getChildAt(0);
            Picasso.with(getContext()).load(resId).into(imageView);
        }

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the chosen id and the preview change here; nothing is stored until save is
                // pressed.
                mUserImageResourceID = resId;
                mUserImage.setImageResource(mUserImageResourceID);
            }
        });
        return linearLayout;
    }

}
