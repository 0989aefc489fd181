/*
 * Holds one test step. Its values are fixed in the constructor and read through getters, and
 * nothing checks them.
 */
package co.kr.mivelia.gymdaytv.data.BodyTest;

/**
 * One step of the body test. The thumbnail is a drawable resource id.
 */
public class BodyTestDataModel {

    private String mTitle;
    private String mDescription;
    private String mUnit;
    private String mYoutubeUrl;
    /**
     * An int resource id, unlike mYoutubeUrl, so it can be passed straight to setImageResource
     * rather than loaded from a URL.
     */
    private int mYoutubeThumbnail;

    public BodyTestDataModel(String title, String description, String unit, String youtubeUrl,
                             int youtubeThumbnail) {
        mTitle = title;
        mDescription = description;
        mUnit = unit;
        mYoutubeUrl = youtubeUrl;
        mYoutubeThumbnail = youtubeThumbnail;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getUnit() {
        return mUnit;
    }

    public String getYoutubeUrl() {
        return mYoutubeUrl;
    }

    public int getYoutubeThumbnail() {
        return mYoutubeThumbnail;
    }
}
