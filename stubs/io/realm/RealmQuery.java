/*
 * Stands in for the Realm 0.8x Java API's RealmQuery, which no registry serves. Written from this
 * project's callers: string equality conditions over one table, run each time results are read.
 */
package io.realm;

import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Realm mRealm;
    private final Class<E> mClazz;
    private final Table mTable;
    private final List<Long> mColumns = new ArrayList<Long>();
    private final List<String> mValues = new ArrayList<String>();

    RealmQuery(Realm realm, Class<E> clazz, Table table) {
        mRealm = realm;
        mClazz = clazz;
        mTable = table;
    }

    /**
     * A null value matches no row.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        long column = mTable.getColumnIndex(fieldName);
        if (column == -1) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + mTable.getName());
        }
        mColumns.add(column);
        mValues.add(value);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<E>(this);
    }

    /**
     * Null when no row matches.
     */
    public E findFirst() {
        List<Row> rows = rows();
        return rows.isEmpty() ? null : get(rows.get(0));
    }

    List<Row> rows() {
        mRealm.checkIfValid();
        List<Row> rows = new ArrayList<Row>();
        for (long i = 0; i < mTable.size(); i++) {
            Row row = mTable.getRow(i);
            boolean matches = true;
            for (int c = 0; c < mColumns.size() && matches; c++) {
                String value = mValues.get(c);
                matches = value != null && value.equals(row.getString(mColumns.get(c)));
            }
            if (matches) {
                rows.add(row);
            }
        }
        return rows;
    }

    E get(Row row) {
        return mRealm.get(mClazz, row);
    }
}
