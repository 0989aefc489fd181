package co.kr.mivelia.gymdaytv.data.Realm.model;

import io.realm.RealmObject;

/**
 * Persisted by Realm: the id of a bought challenge.
 */
public class Product extends RealmObject {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
