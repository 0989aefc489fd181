/*
 * Loads a list of clips for a type and index and maps each array element to a
 * GClipTypeListingModel holding title, English title, video code, thumbnail and description. The
 * base class sends type and idx as a form body and hands the array of an "A"-type success response
 * to getSubArrayJsonData; an object reply is only logged.
 */
package co.kr.mivelia.gymdaytv.network.api;

import android.app.Activity;

import co.kr.mivelia.gymdaytv.data.GClip.GClipTypeListingModel;
import co.kr.mivelia.gymdaytv.log.MLog;
import co.kr.mivelia.gymdaytv.network.NetworkThread;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GClipTypeListingApi extends NetworkThread {

    private String TAG = "GClipTypeListingApi";
    private ArrayList<GClipTypeListingModel> mArrayData = new ArrayList<>();

    public GClipTypeListingApi(Activity activity) {
        init(activity, "gclip/typelisting");
    }

    public void start(String type, String idx) {
        HashMap<String, String > map = new HashMap<>();
        map.put("type", type);
        map.put("idx", idx);

        super.start(map);
    }

    public ArrayList<GClipTypeListingModel> getArrayData() {
        return mArrayData;
    }

    @Override
    public void getSubJsonData(JSONObject jsonObj) {
        MLog.d(TAG, "getSubJsonData = " + jsonObj.toString());
    }

    @Override
    public void getSubArrayJsonData(JSONArray jsonArrayObj) {
        // Cleared at parse time rather than in start, so the old list stays visible until a
        // successful "A" response arrives.
        mArrayData.clear();
        int size = jsonArrayObj.length();
        for (int i = 0; i < size; i++) {
            try {
                JSONObject j_Obj = jsonArrayObj.getJSONObject(i);
                MLog.d(TAG, j_Obj.toString());

                GClipTypeListingModel data = new GClipTypeListingModel();
                data.setTitle(j_Obj.getString("title"));
                data.setTitleEn(j_Obj.getString("title_en"));
                data.setYoutubeCode(j_Obj.getString("youtubeCode"));
                data.setThumbURL(j_Obj.getString("thumbURI"));
                data.setDescription(j_Obj.getString("description"));

                mArrayData.add(data);
            } catch (Exception e) {
                MLog.d(TAG, "Exception : " + e);
                return;
            }
        }
    }

    @Override
    public void getSubStringJsonData(String stringObj) {

    }
}
