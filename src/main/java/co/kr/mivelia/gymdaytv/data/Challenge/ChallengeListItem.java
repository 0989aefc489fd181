/*
 * Holds one challenge row's display values as plain mutable fields reached through getters and
 * setters, with no checks on what is stored. Every String field stays null, every int stays 0 and
 * the checked flag stays false until a setter assigns them. toString formats only the first seven
 * values (id, gender, thumbnail, title, subtitle, lead time and level). Location, goal type,
 * progress and the checked flag are left out of it.
 */
package co.kr.mivelia.gymdaytv.data.Challenge;

public class ChallengeListItem {
    private int mId;
    private String mGender;
    private String mThumbnail;
    private String mTitle;
    private String mSubTitle;
    private int mLeadTime;
    private int mLevel;

    private String mLocation;
    private String mGoalType;
    private int mAlreadyProgress;

    /**
     * Both isChecked() and getIsChecked() return this same flag, and setIsChecked is its only
     * writer.
     */
    private boolean isChecked;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public int getLeadTime() {
        return mLeadTime;
    }

    public void setLeadTime(int leadTime) {
        this.mLeadTime = leadTime;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        this.mLevel = level;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public void setSubTitle(String subTitle) {
        this.mSubTitle = subTitle;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    @Override
    public String toString(){
        // Every argument goes through %s, so ints print as decimal text and unset Strings print as
        // "null". For example, a row with id 3 and no gender begins "id : 3 gender : null".
        String TO_STRING_FORMAT = "id : %s gender : %s thumbnail : %s title : %s subtitle : %s leadtime : %s level : %s";
        return String.format(TO_STRING_FORMAT,
                getId(),
                getGender(),
                getThumbnail(),
                getTitle(),
                getSubTitle(),
                getLeadTime(),
                getLevel()
        );
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String gender) {
        this.mGender = gender;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.mThumbnail = thumbnail;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String mLocation) {
        this.mLocation = mLocation;
    }

    public String getGoalType() {
        return mGoalType;
    }

    public void setGoalType(String mGoalType) {
        this.mGoalType = mGoalType;
    }

    public int getAlreadyProgress() {
        return mAlreadyProgress;
    }

    public void setAlreadyProgress(int mAlreadyProgress) {
        this.mAlreadyProgress = mAlreadyProgress;
    }

    public boolean isChecked(){
        return isChecked;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
