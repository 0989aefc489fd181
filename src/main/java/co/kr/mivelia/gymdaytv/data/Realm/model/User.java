package co.kr.mivelia.gymdaytv.data.Realm.model;

import io.realm.RealmObject;

/**
 * Persisted by Realm. Users are looked up by name, which is the primary key.
 */
public class User extends RealmObject {
    private String name;
    private int imageResId;
    /**
     * The challenge this user is doing, or null when none.
     */
    private Challenge challengeData;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public Challenge getChallengeData() {
        return challengeData;
    }

    public void setChallengeData(Challenge challengeData) {
        this.challengeData = challengeData;
    }
}
