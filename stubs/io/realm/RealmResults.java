/*
 * Stands in for the Realm 0.8x Java API's RealmResults, which no registry serves. Written from this
 * project's callers: live results, so each read runs the query again on its open Realm.
 */
package io.realm;

import java.util.AbstractList;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmQuery<E> mQuery;

    RealmResults(RealmQuery<E> query) {
        mQuery = query;
    }

    @Override
    public int size() {
        return mQuery.rows().size();
    }

    @Override
    public E get(int location) {
        return mQuery.get(mQuery.rows().get(location));
    }
}
