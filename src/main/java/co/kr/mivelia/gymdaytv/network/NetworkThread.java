package co.kr.mivelia.gymdaytv.network;

import android.app.Activity;
import android.os.AsyncTask;

import co.kr.mivelia.gymdaytv.commom.CommonData;
import co.kr.mivelia.gymdaytv.log.MLog;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base for one API endpoint. Each start() runs a request on an AsyncTask, reads the common
 * envelope fields from the JSON reply and passes its "msg" to a subclass hook chosen by msgType.
 * The result is reported on the UI thread to the registered interface and to the Activity.
 */
public abstract class NetworkThread
{
    private String TAG = getClass().getSimpleName();
    private Activity mActivity;

    private String mErrorMessage;

    // API의 이름
    private String mApiName;
    private String mRequestUrlName;
    private METHOD mRequestMethod = METHOD.POST;

    // 서버에서 넘어오는 공통정보
    private String mAssocId;
    private int mCode;
    private String mMsgType;
    private int mPageMax;
    private long mTimestamp;
    private String mVersion;
    /***********************************************/

    /**
     * 인터페이스
     */
    private NetworkResponseInterface mNetworkResponseInterface;

    public enum METHOD {GET, POST, PUT, DELETE}

    /**
     * Holds every task started since the last stop(). Tasks are not removed when they finish, so
     * stop() also cancels ones that are already done.
     */
    private Stack<AsyncTask> asyncTasks = new Stack<>();
    private boolean isNewApi = false;

    /**
     * The URL path starts out equal to the API name. setRequestUrlName can change the path later,
     * but callbacks still report mApiName.
     */
    protected void init(Activity activity, String apiName) {
        mActivity = activity;
        mApiName = apiName;
        mRequestUrlName = apiName;
    }

    /**
     * The flag is set before init and nothing resets it, so this instance always uses NEW_API_URL
     * as its base.
     */
    protected void initNewApi(Activity activity, String apiName) {
        isNewApi = true;
        init(activity, apiName);
    }

    /*****************************
     * Getter & Setter 메소드 정리
     ****************************/
    public String getAssocId() {
        return mAssocId;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsgType() {
        return mMsgType;
    }

    public int getPageMax() {
        return mPageMax;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setNetworkResponseInterface(NetworkResponseInterface networkResponseInterface) {
        mNetworkResponseInterface = networkResponseInterface;
    }

    public void removeNetworkResponseInterface() {
        mNetworkResponseInterface = null;
    }

    /***************************
     * token 값 반환하는 메소드
     **************************/
    public String getTokenKey() {
        return "";
    }
    /***************************/

    /**
     * GET 방식일경우 url 생성 메소드
     *
     * @param url
     * @param networkRequestData
     * @return String
     */
    private String makeGetUrl(String url, NetworkRequestData networkRequestData) {
        String URL = url;
        HashMap<String, String> parameter = networkRequestData.getParameter();
        if (parameter != null) {
            Set<String> strings = parameter.keySet();
            String[] keyArray = strings.toArray(new String[strings.size()]);
            for (int i = 0; i < keyArray.length; i++) {
                // A null value is left out, the same way makeRequestBody leaves it out.
                if (parameter.get(keyArray[i]) == null) {
                    continue;
                }
                if (URL.equals(url)) {
                    URL += "?" + keyArray[i] + "=" + URLEncode(parameter.get(keyArray[i]));
                } else {
                    URL += "&" + keyArray[i] + "=" + URLEncode(parameter.get(keyArray[i]));
                }
            }
        }
        return URL;
    }

    /**
     * 문자열을 UTF-8로 인코딩하는 메소드
     *
     * @param str
     * @return String
     */
    private String URLEncode(String str) {
        try {
            str = URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * POST 방식일 경우 데이터를 담아 넘길 request body 생성 메소드
     *
     * @param networkRequestData
     * @return RequestBody
     */
    private RequestBody makeRequestBody(NetworkRequestData networkRequestData) {
        FormEncodingBuilder formBody = new FormEncodingBuilder();
        HashMap<String, String> parameter = networkRequestData.getParameter();
        if (parameter != null) {
            for (String key : parameter.keySet()) {
                String value = parameter.get(key);
                if (key != null && value != null) {
                    formBody.add(key, value);
                    MLog.d(TAG, "KEY : " + key + ", VALUE : " + value);
                }
            }
        }
        return formBody.build();
    }


    /*****************************
     * 통신을 시작하는 용도의 메소드
     ****************************/
    protected void start(HashMap<String, String> parameter) {
        NetworkRequestData networkRequestData = new NetworkRequestData();
        networkRequestData.setParameter(parameter);
        NetworkAsyncTask networkAsyncTask = new NetworkAsyncTask();
        asyncTasks.push(networkAsyncTask);
        networkAsyncTask.execute(networkRequestData);
    }

    // 파일은 요청에 포함되지 않고 parameter만 전송됨
    protected void start (HashMap<String, String> parameter, String fileName, File file) {
        NetworkRequestData networkRequestData = new NetworkRequestData();
        networkRequestData.setParameter(parameter);
        NetworkAsyncTask networkAsyncTask = new NetworkAsyncTask();
        asyncTasks.push(networkAsyncTask);
        networkAsyncTask.execute(networkRequestData);
    }

    /**
     * A cancelled AsyncTask does not run onPostExecute, so no callback is delivered for these
     * tasks.
     */
    public void stop() {
        while (!asyncTasks.isEmpty())
            asyncTasks.pop().cancel(true);
    }
    /*****************************/

    /**
     * 통신 방식 설정 메소드
     *
     * @param method
     */
    public void setMethod(METHOD method) {
        mRequestMethod = method;
    }

    /**
     * API 이름 반환 메소드
     *
     * @return String API name
     */
    public String getApiName() {
        return mApiName;
    }

    public void setRequestUrlName(String requestUrlName) {
        mRequestUrlName = requestUrlName;
    }

    /*****************************
     * ProgressMode On/Off 정의
     ****************************/
    private boolean isProgressMode = true;

    public void setProgressMode(boolean progressMode) {
        isProgressMode = progressMode;
    }

    public boolean getProgressMode() {
        return isProgressMode;
    }
    /*****************************/

    /**
     * 서버에서 넘어온 JSON 데이터를 파싱하는 메소드
     */
    private void parseNetworkData(final String responseData) {

        mErrorMessage = null;

        // Fields are set one by one. If a key is missing, the fields read before it keep their new
        // values and the later ones keep their old values; the catch below then sets mCode to -1.
        try {
            MLog.d(TAG, " JSON DATA : " + responseData);
            JSONObject baseJsonObject = new JSONObject(responseData);

            // 공통 데이터 파싱
            mAssocId = baseJsonObject.getString("assocId");
            mCode = baseJsonObject.getInt("code");
            mMsgType = baseJsonObject.getString("msgType");
            mTimestamp = baseJsonObject.getLong("timestamp");
            mVersion = baseJsonObject.getString("version");
            /***********************************************/

            // Code가 200 일 경우에만 API 내용 Parse
            if (mCode == NetworkResponseData.SUCCESS_CODE) {
                /** 하위 클래스에서 JSON데이터를 파싱하는 메소드*/

                switch (mMsgType) {
                    case "A":
                        mPageMax = baseJsonObject.getInt("pageMax");
                        JSONArray jsonArray = baseJsonObject.getJSONArray("msg");
                        getSubArrayJsonData(jsonArray);
                        break;
                    case "V":
                        JSONObject jsonObject = baseJsonObject.getJSONObject("msg");
                        getSubJsonData(jsonObject);
                        break;
                    case "S":
                        String message = baseJsonObject.getString("msg");
                        getSubStringJsonData(message);
                        break;
                    // An unknown msgType is ignored and no error message is set.
                    default:
                        break;
                }
            } else {
                // 실패한 경우
                mErrorMessage = baseJsonObject.getString("msg");
            }

        } catch (Exception e) {
            // A failed request or parse is never reported as a success. Outside debug mode
            // mErrorMessage stays null.
            mCode = -1;
            if (CommonData.appMode == CommonData.MODE.DEBUG) {
                mErrorMessage = e.getMessage();
            }
            e.printStackTrace();
        }

    }


    /**
     * 서버에서 넘어온 JSON 데이터를 파싱하는 메소드
     * 서브 클래스는 이 메소드를 구현해야함
     */
    public abstract void getSubJsonData(JSONObject jsonObj);

    /**
     * 서버에서 넘어온 JSON 배열 데이터를 파싱하는 메소드
     * 서브 클래스는 이 메소드를 구현해야함
     */
    public abstract void getSubArrayJsonData(JSONArray jsonArrayObj);

    public abstract void getSubStringJsonData(String stringObj);



    /**
     * 네트워크 통신 쓰레드(AsyncTask) 정의
     */
    private class NetworkAsyncTask extends AsyncTask<NetworkRequestData, Integer, String> {

        // 초기 준비 메소드 : UI 쓰레드
        @Override
        protected void onPreExecute() {
        }

        // 백그라운드 작업 메소드 : 별도의 쓰레드
        @Override
        protected String doInBackground(NetworkRequestData... params) {

            String baseUrl;

            // The path is appended straight onto the base with no separator added.
            if (isNewApi) {
                baseUrl = CommonData.NEW_API_URL;
            } else {
                baseUrl = CommonData.COM_URL;
            }
            Request request = null;
            NetworkRequestData networkRequestData = params[0];
            OkHttpClient okHttpClient = new OkHttpClient();

            // 통신방식에 따른 request 생성
            switch (mRequestMethod) {
                case GET:
                    String getUrl = makeGetUrl(baseUrl + mRequestUrlName, networkRequestData); // 기본 서버 URL주소에 값을 담아 get url 생성
                    request = new Request.Builder().url(getUrl).build();
                    break;
                case POST:
                    RequestBody requestBody = makeRequestBody(networkRequestData);
                    request = new Request.Builder().url(baseUrl + mRequestUrlName).post(requestBody).build();
                    break;
                case PUT:
                    RequestBody putRequestBody = makeRequestBody(networkRequestData);
                    request = new Request.Builder().url(baseUrl + mRequestUrlName).put(putRequestBody).build();
                    break;
                case DELETE:
                    RequestBody deleteRequestBody = makeRequestBody(networkRequestData);
                    // DELETE sends its parameters as a form body, the same way POST does.
                    request = new Request.Builder().delete(deleteRequestBody).url(baseUrl + mRequestUrlName).build();
                    break;
                default:
                    break;
            }

            // 실제 통신 및 Json 결과 값 파싱
            String result = null;
            try {
                Response response = okHttpClient.newCall(request).execute();
                MLog.d(TAG, "URL : " + response.request().urlString());
                MLog.d(TAG, "METHOD : " + response.request().method());
                // The body is read whatever the HTTP status is. Success is judged only by the
                // "code" field in the JSON.
                result = response.body().string();

            } catch (IOException e) {
                e.printStackTrace();
            }

            // Runs even when the call threw, with a null result. parseNetworkData catches the
            // resulting exception.
            parseNetworkData(result);

            // onPostExecute reads the parsed fields instead of this return value.
            return null;
        }

        // 작업 완료 후 결과 전송 메소드 : UI 쓰레드
        @Override
        public void onPostExecute(String result) {
            // Code 800 suppresses all callbacks, but only while an Activity is set. If the
            // Activity is also the registered interface, it is notified twice.
            if (mCode != NetworkResponseData.TOKEN_EXPIRED || mActivity == null) {
                if (mNetworkResponseInterface != null) { // 인터페이스가 등록되어 있을 경우 실행
                    mNetworkResponseInterface.getNetworkData(mApiName, mErrorMessage, mCode);
                }
                if (mActivity instanceof NetworkResponseInterface) { // Activity 가 전달해 주어야 할 경우 실행
                    ((NetworkResponseInterface)mActivity).getNetworkData(mApiName, mErrorMessage, mCode);
                }
            }
        }
    }

}
