/*
 * Fetches the exercises for one day of a challenge and stores each array element as a
 * TodayChallengeItem, with every field kept as a string. start clears the previous results and
 * sends the challenge id and day. The base class parses the reply in the background and passes the
 * array of an "A"-type success response to getSubArrayJsonData.
 */
package co.kr.mivelia.gymdaytv.network.api;

import android.app.Activity;

import co.kr.mivelia.gymdaytv.data.Challenge.TodayChallengeItem;
import co.kr.mivelia.gymdaytv.network.NetworkThread;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChallengeTodayApi extends NetworkThread {

    private ArrayList<TodayChallengeItem> challengeItems = new ArrayList<>();

    public ChallengeTodayApi(Activity activity) {
        init(activity, "challenge/getTodayChallengeWithDay");
    }

    public void start(int challengeId, int challengeDay) {
        // Cleared before the request is queued, so results from an earlier day do not mix with the
        // new ones.
        challengeItems.clear();
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("challengeId", String.valueOf(challengeId));
        parameter.put("challengeDay", String.valueOf(challengeDay));
        super.start(parameter);
    }

    @Override
    public void getSubJsonData(JSONObject jsonObj) {
    }

    @Override
    public void getSubArrayJsonData(JSONArray jsonArrayObj) {
        int size = jsonArrayObj.length();
        // The first element that fails to parse ends the loop: items already added stay, later
        // ones are skipped, and the request is still reported with the server's success code.
        for (int i = 0; i < size; i++) {
            try {
                TodayChallengeItem challengeItem = new TodayChallengeItem();
                JSONObject jsonObject = jsonArrayObj.getJSONObject(i);
                challengeItem.mIdx = jsonObject.getString("idx");
                challengeItem.mSet = jsonObject.getString("set");
                challengeItem.mLeadtime = jsonObject.getString("leadtime");
                challengeItem.mCount = jsonObject.getString("count");
                challengeItem.mBpIdx = jsonObject.getString("bp_idx");
                challengeItem.mTitle = jsonObject.getString("title");
                challengeItem.mTitleEn = jsonObject.getString("title_en");
                challengeItem.mDescription = jsonObject.getString("description");
                challengeItem.mYoutubeThumbnail = jsonObject.getString("youtube_thumbnail");
                challengeItem.mYoutubeCode = jsonObject.getString("youtube_code");
                challengeItems.add(challengeItem);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    @Override
    public void getSubStringJsonData(String stringObj) {

    }

    /**
     * The same list object that the parser fills, so read it from the response callback.
     */
    public ArrayList<TodayChallengeItem> getTodayChallengeItems() {
        return challengeItems;
    }
}
