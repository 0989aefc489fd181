/*
 * Shows the signed-in user's current challenge as a title, an overall circular progress ring and
 * seven per-body-part bars, or a disabled state when no challenge is set. The user name comes from
 * stored preferences and the challenge is read from the database through that user, all in
 * onViewCreated. One button swaps in the challenge selection screen, and another starts the day's
 * challenge activity with the challenge id and day as extras. Bars are sized first and their
 * animations started only afterwards.
 */
package co.kr.mivelia.gymdaytv.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import co.kr.mivelia.gymdaytv.R;
import co.kr.mivelia.gymdaytv.activity.TodayChallengeActivity;
import co.kr.mivelia.gymdaytv.commom.CommonData;
import co.kr.mivelia.gymdaytv.custom.MainCircularProgressBar;
import co.kr.mivelia.gymdaytv.custom.RoundCornerProgressBar;
import co.kr.mivelia.gymdaytv.data.Realm.RealmController;
import co.kr.mivelia.gymdaytv.data.Realm.model.Challenge;
import co.kr.mivelia.gymdaytv.data.Realm.model.User;
import co.kr.mivelia.gymdaytv.log.MLog;
import co.kr.mivelia.gymdaytv.util.UserDataPreferenceManager;

public class ChallengeMainFragment extends Fragment{
    private final String TAG = getClass().getSimpleName();
    private TextView mChallengeTitleView;
    private MainCircularProgressBar mMainCircularProgressBar;
    /**
     * The framework re-creates fragments through a public no-argument constructor, so this must
     * stay.
     */
    public ChallengeMainFragment(){}
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_challenge_main,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Button btnSelect = (Button) view.findViewById(R.id.challenge_select_button);
        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces whatever fills the main content container; no back stack entry is
                // added, so this screen is not kept to return to.
                getFragmentManager().beginTransaction().replace(R.id.appmain_content_container, new ChallengeSelectFragment()).commit();
            }
        });
        mChallengeTitleView = view.findViewById(R.id.challenge_main_challenge_title);
        mMainCircularProgressBar = (MainCircularProgressBar)view.findViewById(R.id.ui_main_profile_appProgressBar);
        String currentUserName = UserDataPreferenceManager.getInstance().getCurrentUserName();
        // With no stored user name nothing is looked up, and the inflated layout stays as it is
        // apart from the select button.
        if (currentUserName != null && !currentUserName.isEmpty()) {
            User user = RealmController.getInstance().getUser(currentUserName);
            final Challenge challengeData = user.getChallengeData();
            // A challenge counts as registered only when it exists and has a name; otherwise the
            // else branch disables the today button.
            if (challengeData != null && challengeData.getChallengeName() != null) {
                MLog.d(TAG, "챌린지가 등록 되어 있습니다.");
                MLog.d(TAG, "챌린지 ID  : " + challengeData.getChallengeId());
                MLog.d(TAG, "챌린지 이름 : " + challengeData.getChallengeName());

                // Gives the today button initial focus so it is selected first when the screen
                // opens.
                view.findViewById(R.id.challenge_today_button).requestFocus();

                // The title is the challenge name followed by the current day number in
                // parentheses.
                mChallengeTitleView.setText(String.format("%s (%d일차)", challengeData.getChallengeName(), challengeData.getChallengeDay()));

                view.findViewById(R.id.challenge_today_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), TodayChallengeActivity.class);
                        int challengeID = challengeData.getChallengeId();
                        int challengeDay = challengeData.getChallengeDay();
                        intent.putExtra("challengeId", challengeID);
                        intent.putExtra("challengeDay", challengeDay);
                        // Started from the host activity, so the result with this request code
                        // reaches the activity's onActivityResult rather than this fragment.
                        getActivity().startActivityForResult(intent, CommonData.REQUEST_CHALLENGE_MAIN_REFRESH);
                    }
                });
                // Each day past the first adds 3 percent, capped at 100: day 10 gives 27, day 1
                // gives 0, and day 35 gives 102, clamped to 100.
                int mainProgressbarPercent = Math.min(100,Math.round((challengeData.getChallengeDay()-1)*3));
                mMainCircularProgressBar.setIsChallengeMode();
                mMainCircularProgressBar.setMaxPercent(100);
                mMainCircularProgressBar.setPercent(mainProgressbarPercent);


                // Order matters: index 0 is the whole-body count and the rest follow, matching the
                // progress bar ids suffixed 1 to 7.
                int[] bodyCountArray = {challengeData.getAllBodyCount(), challengeData.getChestCount(), challengeData.getBackCount(),
                        challengeData.getSholderCount(), challengeData.getArmCount(), challengeData.getAbdominalCount(), challengeData.getLowerBodyCount()};

                // Finds the largest count so it becomes every bar's max; with counts 4, 7 and 2
                // the max is 7, so that bar fills completely and the others scale to it.
                int max = challengeData.getAllBodyCount();
                for (int count : bodyCountArray) {
                    if (max <= count)
                        max = count;
                }

                for (int i=1; i<=bodyCountArray.length; i++) {
                    // Looks up each bar's id by name, which relies on the layout defining ids
                    // ending in 1 through 7 in the same order as the array.
                    int roundId = getResources().getIdentifier(String.format("ui_main_profile_roundcornerprogressbar_%d",i),"id",getActivity().getPackageName());
                    RoundCornerProgressBar progressBar = (RoundCornerProgressBar)view.findViewById(roundId);
                    progressBar.setMax(max);
                    progressBar.setProgress(bodyCountArray[i-1]);
                    MLog.d(TAG,"i : "+i +" max : "+max+" bodyStats[i-1] "+bodyCountArray[i-1]);
                }
///////////////////////////////////////////////////////////////애니매이션//////////////////////////////////////////////////////////////////////////
                mMainCircularProgressBar.startAnimation();

                // Walks two levels below this root and animates every RoundCornerProgressBar found
                // as a grandchild; the inner loop's bound casts each direct child to ViewGroup, so
                // the layout must keep only ViewGroups there.
                ViewGroup rootViewCornerProgressBar = view.findViewById(R.id.cornerProgressBarRoot);
                for(int i=0;i<rootViewCornerProgressBar.getChildCount();i++) {
                    for(int c=0;c<((ViewGroup)rootViewCornerProgressBar.getChildAt(i)).getChildCount();c++) {
                        if(((rootViewCornerProgressBar.getChildAt(i) instanceof ViewGroup))){
                            ViewGroup tempViewGroup = (ViewGroup)rootViewCornerProgressBar.getChildAt(i);
                            if(tempViewGroup.getChildAt(c) instanceof RoundCornerProgressBar){
                                RoundCornerProgressBar roundCornerProgressBar = (RoundCornerProgressBar) tempViewGroup.getChildAt(c);
                                MLog.d(getClass().getSimpleName(),"RoundCornerprogressbar start Animation");
                                roundCornerProgressBar.startAnimation();
                            }
                        }
                    }
                }
            } else {
                // Disabling the button keeps it from starting a challenge activity when no
                // challenge is registered.
                view.findViewById(R.id.challenge_today_button).setEnabled(false);
                mChallengeTitleView.setText("도전중인 챌린지가 없습니다.");
                MLog.d(TAG, "등록되어 있는 챌린지가 없습니다.");
                MLog.d(TAG,"challengeData == null : "+(challengeData==null));
                if(challengeData!=null)
                    MLog.d(TAG,"challengeData.getChallengeName() == null : "+(challengeData.getChallengeName()==null));
            }
        } else {
            MLog.d(TAG, "햔재 로그인 되어있는 유저의 정보가 없습니다.");
        }
    }
}
