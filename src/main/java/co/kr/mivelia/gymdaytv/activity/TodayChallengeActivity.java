/*
 * Shows one day of a workout challenge as a series of pages fetched over the network, and records
 * progress in the local Realm store when the day is finished. onCreate reads the challengeId and
 * challengeDay extras and closes the screen if either is missing. viewInit then binds the views
 * and starts ChallengeTodayApi, whose callback either draws page 0 or shows a retry dialog.
 * changeTodayChallengeView draws one item and rebinds Prev and Next to call itself with page - 1
 * or page + 1. On the last page, Next instead confirms completion, advances the stored day, bumps
 * per-body-part counters in one Realm transaction, sets a refresh result and finishes.
 */
package co.kr.mivelia.gymdaytv.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import co.kr.mivelia.gymdaytv.R;
import co.kr.mivelia.gymdaytv.commom.CommonData;
import co.kr.mivelia.gymdaytv.data.Challenge.TodayChallengeItem;
import co.kr.mivelia.gymdaytv.data.Realm.RealmController;
import co.kr.mivelia.gymdaytv.data.Realm.model.Challenge;
import co.kr.mivelia.gymdaytv.data.Realm.model.User;
import co.kr.mivelia.gymdaytv.log.MLog;
import co.kr.mivelia.gymdaytv.network.NetworkResponseInterface;
import co.kr.mivelia.gymdaytv.network.api.ChallengeTodayApi;
import co.kr.mivelia.gymdaytv.util.UserDataPreferenceManager;

import com.squareup.picasso.Picasso;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public class TodayChallengeActivity extends Activity {

    /**
     * Kept for the whole screen's life so page changes can reread its item list and onDestroy can
     * stop it; it stays null if onCreate exits early.
     */
    private ChallengeTodayApi mChallengeTodayApi;

    private TextView    mChallengeNameKorea;
    private TextView    mChallengeNameEnglish;
    private ImageView   mYoutubeThumbnail;
    private TextView    mChallengeDescription;
    private TextView    mChallengeSetView;
    private TextView    mChallengeSetStrView;
    private TextView    mChallengeTimeView;
    private TextView    mChallengeTimeStrView;
    private Button      mChallengePrevButton;
    private Button      mChallengeNextButton;
    private View        mYoutubeThumbnailButton;

    /**
     * Both come from the launching intent, with -1 meaning the extra was absent; when the last
     * page is completed, mChallengeDay + 1 is written as the stored day.
     */
    private int         mChallengeDay;
    private int         mChallengeId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_challenge);

        // Because -1 is the default, a real id or day of -1 would be treated the same as a missing
        // extra.
        mChallengeId = getIntent().getIntExtra("challengeId", -1);
        mChallengeDay = getIntent().getIntExtra("challengeDay", -1);

        if(mChallengeDay == -1 || mChallengeId == -1) {
            MLog.d(getClass().getSimpleName(), "옳바르지 않은 접근입니다");
            // The return keeps viewInit from running, so no request starts and mChallengeTodayApi
            // stays null, which onDestroy checks for.
            finish();
            return;
        }

        viewInit();
    }

    // A request still running when the screen closes is stopped, so no dialog opens on it.
    @Override
    protected void onDestroy() {
        if (mChallengeTodayApi != null) {
            mChallengeTodayApi.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Hides the status bar again each time the window regains focus, for example after one of
        // this screen's dialogs closes.
        super.onWindowFocusChanged(hasFocus);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }

    private void viewInit() {

        // fit() makes Picasso scale the bundled background to the view's measured size.
        Picasso.with(this).load(R.drawable.bg_app_challenge).fit().into(((ImageView) findViewById(R.id.today_challenge_background_view)));

        // Leaving asks for confirmation because only the completion path on the last page writes
        // anything to Realm.
        findViewById(R.id.today_challenge_finish_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(v.getContext()).setTitle("경고")
                        .setMessage("오늘의 운동을 종료 하시면 기록이 저장되지 않습니다")
                        .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setNegativeButton("취소", null).show();
            }
        });

        mChallengeNameKorea = (TextView)findViewById(R.id.today_challenge_name_korea);
        mChallengeNameEnglish = (TextView)findViewById(R.id.today_challenge_name_english);
        mYoutubeThumbnail = (ImageView)findViewById(R.id.today_challenge_youtube_thumbnail);
        mChallengeDescription = (TextView)findViewById(R.id.today_challenge_description);
        mChallengeSetView = (TextView)findViewById(R.id.today_challenge_time_info_set_num);
        mChallengeSetStrView = (TextView)findViewById(R.id.today_challenge_time_info_set);
        mChallengeTimeView = (TextView)findViewById(R.id.today_challenge_time_info_time_num);
        mChallengeTimeStrView = (TextView)findViewById(R.id.today_challenge_time_info_time);
        mChallengePrevButton = (Button)findViewById(R.id.today_challenge_prev_button);
        mChallengeNextButton = (Button)findViewById(R.id.today_challenge_next_button);
        mYoutubeThumbnailButton = findViewById(R.id.today_challenge_youtube_thumbnail_group);

        mChallengeTodayApi = new ChallengeTodayApi(this);
        // The listener is attached before start() so the response has somewhere to go.
        mChallengeTodayApi.setNetworkResponseInterface(new NetworkResponseInterface() {
            @Override
            public void getNetworkData(String apiName, String errorMsg, int code) {
                // Success needs both a null error message and HTTP 200; any other combination
                // shows the retry dialog and leaves the layout's default content.
                if(errorMsg == null && code == HttpURLConnection.HTTP_OK){
                    changeTodayChallengeView(0);
                }else{
                    new AlertDialog.Builder(TodayChallengeActivity.this)
                            .setTitle("경고")
                            .setMessage("데이터를 받아오는데 문제가 발생 하였습니다 다시 시도하여 주세요")
                            .setPositiveButton("확인" , null)
                            .show();
                }
            }
        });

        // 네트워크로 오늘의 운동을 가져 오는 부분입니다
        mChallengeTodayApi.start(mChallengeId,mChallengeDay);
    }

    /**
     * Draws the item at index page and rebinds Prev and Next for it; a page at or beyond the list
     * size, including any page on an empty list, changes nothing.
     */
    public void changeTodayChallengeView(final int page) {
        ArrayList<TodayChallengeItem> todayChallengeItems = mChallengeTodayApi.getTodayChallengeItems();

        if(todayChallengeItems.size() > page) {
            TodayChallengeItem todayChallengeItem = todayChallengeItems.get(page);

            // A null field is skipped rather than cleared, so the view keeps whatever an earlier
            // page put there.
            if(todayChallengeItem.mTitle != null) {
                mChallengeNameKorea.setText(todayChallengeItem.mTitle);
            }
            if(todayChallengeItem.mTitleEn != null) {
               mChallengeNameEnglish.setText(todayChallengeItem.mTitleEn);
            }
            if(todayChallengeItem.mYoutubeThumbnail != null) {
                Picasso.with(this).load(todayChallengeItem.mYoutubeThumbnail).fit().into(mYoutubeThumbnail);
            }
            // The listener is replaced only when a code exists; otherwise the previous page's
            // listener stays on the thumbnail.
            if(todayChallengeItem.mYoutubeCode != null) {
                final String youtubeCode = todayChallengeItem.mYoutubeCode;
                mYoutubeThumbnailButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(v.getContext(), VideoActivity.class);
                        // VideoActivity cuts off anything from the first comma before playing this
                        // value.
                        intent.putExtra("videoId", youtubeCode);
                        startActivity(intent);
                    }
                });
            }
            if(todayChallengeItem.mDescription != null) {
                mChallengeDescription.setText(todayChallengeItem.mDescription);
            }
            // The "세트" unit label is set only when a set count exists, so it stays hidden or
            // unchanged otherwise.
            if(todayChallengeItem.mSet != null) {
                mChallengeSetView.setText(todayChallengeItem.mSet);
                mChallengeSetStrView.setText("세트");
            }
            // mLeadtime must be a decimal integer string, since parseInt throws otherwise; "0" is
            // treated like a missing value and leaves the time views alone.
            if( todayChallengeItem.mLeadtime != null && Integer.parseInt(todayChallengeItem.mLeadtime) != 0) {
                mChallengeTimeView.setText(todayChallengeItem.mLeadtime);
                mChallengeTimeStrView.setText("분");
            }
            // Count is checked after lead time and writes to the same two views, so it wins when
            // both are nonzero: lead time "3" and count "12" show 12 with "회".
            if( todayChallengeItem.mCount != null && Integer.parseInt(todayChallengeItem.mCount) != 0) {
                mChallengeTimeView.setText(todayChallengeItem.mCount);
                mChallengeTimeStrView.setText("회");
            }
            // Prev is disabled on page 0, so its page - 1 call is only reachable from page 1
            // onward.
            mChallengePrevButton.setEnabled(page > 0);

            mChallengePrevButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeTodayChallengeView(page - 1);
                }
            });
            // With a single item, page 0 is both first and last, so Prev is disabled and Next
            // immediately becomes the completion button.
            if(page == todayChallengeItems.size() - 1) {
                // The same button serves as both Next and finish, so its label and listener are
                // reset on every render.
                mChallengeNextButton.setText("완료");
                mChallengeNextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(v.getContext())
                                .setTitle("오늘의 운동을 끝내시겠습니까?")
                                .setMessage("운동을 완료하면 다음차 운동으로 바뀌며, " +
                                        "완료한 운동은 다시 확인할 수 없습니다. "+
                                        "끝내시려면 확인을 눌러주세요.")
                                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 현재 유저의 운동 정보를 업데이트합니다.
                                        String userName = UserDataPreferenceManager.getInstance().getCurrentUserName();
                                        // With no current user name, or no stored user, nothing is
                                        // saved and the screen stays open after the dialog closes.
                                        if(userName != null && !userName.isEmpty()) {
                                            User user = RealmController.getInstance().getUser(userName);
                                            if(user != null) {
                                                // 현재 챌린지의 데이터 부분을 업데이트합니다.
                                                RealmController.getInstance().getRealm().beginTransaction();

                                                Challenge challenge = user.getChallengeData();
                                                // Completing day 3 stores 4, so the next launch
                                                // loads the following day.
                                                challenge.setChallengeDay(mChallengeDay + 1);

                                                // 운동의 부위별로 얼마나 해야 하는지의 데이터 업데이트 부분
                                                for(TodayChallengeItem challengeItem : mChallengeTodayApi.getTodayChallengeItems()) {
                                                    switch (Integer.parseInt(challengeItem.mBpIdx)) {
                                                        case 1: // 어깨
                                                            challenge.setSholderCount(challenge.getSholderCount() + 1);
                                                            break;
                                                        case 2: // 가슴
                                                            challenge.setChestCount(challenge.getChestCount() + 1);
                                                            break;
                                                        case 3: // 등
                                                            challenge.setBackCount(challenge.getBackCount() + 1);
                                                            break;
                                                        case 4: // 복부
                                                            challenge.setAbdominalCount(challenge.getAbdominalCount() + 1);
                                                            break;
                                                        case 5: // 팔
                                                        case 6:
                                                        case 7:
                                                            challenge.setArmCount(challenge.getArmCount() + 1);
                                                            break;
                                                        case 8: // 하체
                                                        case 9: // 하체
                                                        case 10: // 하체
                                                            challenge.setLowerBodyCount(challenge.getLowerBodyCount() + 1);
                                                            break;
                                                        case 11: // 전신
                                                            challenge.setAllBodyCount(challenge.getAllBodyCount()+1);
                                                            break;
                                                    }
                                                }

                                                RealmController.getInstance().getRealm().commitTransaction();
                                                // The Realm is closed right after the commit, once
                                                // this screen's writes are done.
                                                RealmController.getInstance().closeRealm();
                                                // 챌린지 뷰 새로고침 부분
                                                setResult(CommonData.RERSULT_REFRESH);

                                                finish();
                                            }
                                        }
                                    }
                                })
                                .setNegativeButton("취소",null).show();
                    }
                });
            }else {
                // Middle pages restore the "다음" label and the plain page-advance listener, undoing
                // what the last page set.
                mChallengeNextButton.setText("다음");
                mChallengeNextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeTodayChallengeView(page + 1);
                    }
                });
            }
        }
    }
}
