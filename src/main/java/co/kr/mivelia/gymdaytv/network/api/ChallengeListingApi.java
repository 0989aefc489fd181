/*
 * Requests one page of challenge listings and turns each element of an array response into a
 * ChallengeListItem appended to a shared list. Each start overload posts the page number and the
 * token from getTokenKey; the second also posts gender, goal type, level and a fixed location. The
 * base class sends the request off the UI thread and calls getSubArrayJsonData only for a success
 * code with an "A" message type. The list is never cleared here, so successive pages accumulate in
 * it.
 */
package co.kr.mivelia.gymdaytv.network.api;

import android.app.Activity;

import co.kr.mivelia.gymdaytv.data.Challenge.ChallengeListItem;
import co.kr.mivelia.gymdaytv.network.NetworkThread;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChallengeListingApi extends NetworkThread
{
    private final String TAG = getClass().getSimpleName();
    private ArrayList<ChallengeListItem> mChallengeListItems = new ArrayList<>();
    /**
     * 1-based page sent with each request; the caller advances it through setPage, for example to
     * 2, before calling start again.
     */
    private int mPage;

    public ChallengeListingApi(Activity activity) {
        mPage = 1;
        init(activity, "challenge/listing");
    }

    public void start() {
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("page", String.valueOf(mPage));
        parameter.put("token", getTokenKey());
        super.start(parameter);
    }

    public void start(String gender, String goalType, String level) {
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("page", String.valueOf(mPage));
        parameter.put("gender", gender);
        parameter.put("goaltype", goalType);
        // Location is always sent as "B" in this overload; a null gender, goalType or level is
        // dropped from the POST form body rather than sent.
        parameter.put("location", "B");
        parameter.put("level", level);
        parameter.put("token", getTokenKey());
        super.start(parameter);
    }

    @Override
    public void getSubJsonData(JSONObject jsonObj) {

    }

    @Override
    public void getSubArrayJsonData(JSONArray jsonArrayObj) {
        // Runs on the background thread during parsing; a malformed element or missing key skips
        // only that element, and the loop continues with the next one.
        for (int i = 0; i < jsonArrayObj.length() ; i++) {
            try {
                ChallengeListItem challengeListItem = new ChallengeListItem();
                JSONObject jsonObject = (JSONObject) jsonArrayObj.get(i);
                challengeListItem.setId(jsonObject.getInt("content_idx"));
                challengeListItem.setGender(jsonObject.getString("content_gender"));
                challengeListItem.setThumbnail(jsonObject.getString("content_thumbnail"));
                challengeListItem.setTitle(jsonObject.getString("content_title"));
                challengeListItem.setSubTitle(jsonObject.getString("content_subtitle"));
                challengeListItem.setLeadTime(jsonObject.getInt("content_time"));
                challengeListItem.setGoalType(jsonObject.getString("content_goaltype"));
                challengeListItem.setLocation(jsonObject.getString("content_location"));
                challengeListItem.setLevel(jsonObject.getInt("content_level"));
                challengeListItem.setAlreadyProgress(jsonObject.getInt("content_already_progress"));
                mChallengeListItems.add(challengeListItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getSubStringJsonData(String stringObj) {

    }

    public int getPage() {
        return mPage;
    }

    public void setPage(int mPage) {
        this.mPage = mPage;
    }

    /**
     * Returns the live list rather than a copy; it holds the full page once the response callback
     * fires.
     */
    public ArrayList<ChallengeListItem> getChallengeListItems() {
        return mChallengeListItems;
    }
}
