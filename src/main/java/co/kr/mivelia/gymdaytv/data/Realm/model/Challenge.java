/*
 * Defines a Realm-persisted record of one challenge: an id, a name, a day number and seven
 * per-body-part integer counts. Each value has a plain getter and setter with no validation, and
 * every field defaults to 0 or null until set. Because the class extends RealmObject, an instance
 * managed by a Realm can only be changed inside a write transaction. RealmController follows that
 * pattern for its other models with beginTransaction and commitTransaction.
 */
package co.kr.mivelia.gymdaytv.data.Realm.model;

import io.realm.RealmObject;

public class Challenge extends RealmObject {
    private int challengeId;
    private String challengeName;
    private int challengeDay;
    private int allBodyCount;
    private int chestCount;
    private int backCount;
    private int sholderCount;
    private int armCount;
    private int abdominalCount;
    private int lowerBodyCount;


    public void setChallengeId(int challengeId){

        this.challengeId = challengeId;
    }

    public int getChallengeId(){
        return challengeId;
    }

    public String getChallengeName() {
        return challengeName;
    }

    public void setChallengeName(String challengeName) {
        this.challengeName = challengeName;
    }

    public int getChallengeDay() {
        return challengeDay;
    }

    public void setChallengeDay(int challengeDay) {
        this.challengeDay = challengeDay;
    }

    public int getAllBodyCount() {
        return allBodyCount;
    }

    public void setAllBodyCount(int allBodyCount) {
        this.allBodyCount = allBodyCount;
    }

    public int getChestCount() {
        return chestCount;
    }

    public void setChestCount(int chestCount) {
        this.chestCount = chestCount;
    }

    public int getBackCount() {
        return backCount;
    }

    public void setBackCount(int backCount) {
        this.backCount = backCount;
    }

    public int getSholderCount() {
        return sholderCount;
    }

    public void setSholderCount(int sholderCount) {
        this.sholderCount = sholderCount;
    }

    public int getArmCount() {
        return armCount;
    }

    public void setArmCount(int armCount) {
        this.armCount = armCount;
    }

    public int getAbdominalCount() {
        return abdominalCount;
    }

    public void setAbdominalCount(int abdominalCount) {
        this.abdominalCount = abdominalCount;
    }

    public int getLowerBodyCount() {
        return lowerBodyCount;
    }

    public void setLowerBodyCount(int lowerBodyCount) {
        this.lowerBodyCount = lowerBodyCount;
    }
}
