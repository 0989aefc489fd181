/*
 * Carries one exercise entry as public String fields, all null until assigned directly; counts,
 * ids and lead time are text too.
 */
package co.kr.mivelia.gymdaytv.data.Challenge;

public class TodayChallengeItem {

    public String mTitle;
    public String mTitleEn;
    public String mCount;
    public String mSet;
    public String mLeadtime;
    public String mDescription;

    public String mIdx;
    public String mBpIdx;

    public String mYoutubeCode;
    public String mYoutubeThumbnail;
}
