/*
 * Holds one week's text and media links. They are set once in the constructor and only read
 * afterwards, since the class has no setters. Nothing checks the values, so any of them may be
 * null.
 */
package co.kr.mivelia.gymdaytv.data.BodySpec;

/**
 * One week of the body spec program.
 */
public class BodySpecDataModel {

    private String mTitle;
    private String mContent;
    private String mThumbnailUrl;
    private String mYoutubeUrl;
    private String mDescription;
    /**
     * Kept as one string; the getter returns it as stored, without parsing.
     */
    private String mList;

    /**
     * All six parameters are Strings, so arguments passed in the wrong order still compile; the
     * order matches the getters.
     */
    public BodySpecDataModel(String title, String content, String thumbnailUrl, String youtubeUrl,
                             String description, String list) {
        mTitle = title;
        mContent = content;
        mThumbnailUrl = thumbnailUrl;
        mYoutubeUrl = youtubeUrl;
        mDescription = description;
        mList = list;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }

    public String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    public String getYoutubeUrl() {
        return mYoutubeUrl;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getList() {
        return mList;
    }
}
