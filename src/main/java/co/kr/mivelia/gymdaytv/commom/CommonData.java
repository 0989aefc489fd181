package co.kr.mivelia.gymdaytv.commom;

/**
 * App-wide settings and request codes.
 */
public class CommonData {

    public enum MODE {DEBUG, RELEASE}

    public static MODE appMode = MODE.DEBUG;

    // The API server's base address. Each API appends its path directly, so both end in "/".
    public static String COM_URL = "http://localhost:8080/";
    public static String NEW_API_URL = COM_URL;

    public static final int REQUEST_CHALLENGE_MAIN_REFRESH = 1001;
    public static final int RERSULT_REFRESH = 2001;
}
