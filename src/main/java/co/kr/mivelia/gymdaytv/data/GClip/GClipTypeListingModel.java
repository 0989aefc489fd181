/*
 * A mutable bean for one clip. Every field starts null and is filled through its setter, and each
 * getter returns whatever was last set. Nothing in this class checks values or chooses between
 * mTitle and mTitleEn.
 */
package co.kr.mivelia.gymdaytv.data.GClip;

/**
 * One clip of the gclip/typelisting reply.
 */
public class GClipTypeListingModel {

    private String mTitle;
    private String mTitleEn;
    /**
     * Kept apart from mThumbURL; this class derives neither value from the other.
     */
    private String mYoutubeCode;
    private String mThumbURL;
    private String mDescription;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitleEn() {
        return mTitleEn;
    }

    public void setTitleEn(String titleEn) {
        mTitleEn = titleEn;
    }

    public String getYoutubeCode() {
        return mYoutubeCode;
    }

    public void setYoutubeCode(String youtubeCode) {
        mYoutubeCode = youtubeCode;
    }

    public String getThumbURL() {
        return mThumbURL;
    }

    public void setThumbURL(String thumbURL) {
        mThumbURL = thumbURL;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }
}
