/*
 * Stands in for the Realm 0.8x Java API's RealmObject, which no registry serves. Written from this
 * project's callers: a model is plain until a Realm hands out its proxy, whose realm and row are set.
 */
package io.realm;

import io.realm.internal.Row;

public abstract class RealmObject {

    protected Realm realm;
    protected Row row;

    /**
     * False for a plain object, a removed row, or a closed Realm.
     */
    public boolean isValid() {
        return realm != null && !realm.isClosed() && row.isAttached();
    }

    public void removeFromRealm() {
        realm.checkIfValid();
        row.getTable().remove(row.getIndex());
    }
}
