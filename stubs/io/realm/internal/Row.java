/*
 * Stands in for the Realm 0.8x Java API's row accessor, which no registry serves. Written from this
 * project's callers: one row of a Table; every change needs an open write transaction, and a removed
 * row can no longer be read or changed.
 */
package io.realm.internal;

import java.util.List;

public class Row {

    private Table mTable;
    private final List<Object> mValues;

    Row(Table table, List<Object> values) {
        mTable = table;
        mValues = values;
    }

    public boolean isAttached() {
        return mTable != null;
    }

    public Table getTable() {
        checkAttached();
        return mTable;
    }

    /**
     * The row's current position in its table.
     */
    public long getIndex() {
        checkAttached();
        return mTable.indexOf(this);
    }

    public long getLong(long columnIndex) {
        return (Long) get(columnIndex);
    }

    public void setLong(long columnIndex, long value) {
        set(columnIndex, value);
    }

    public String getString(long columnIndex) {
        return (String) get(columnIndex);
    }

    public void setString(long columnIndex, String value) {
        set(columnIndex, value);
    }

    /**
     * Null when nothing is linked or the linked row was removed.
     */
    public Row getLink(long columnIndex) {
        Row target = (Row) get(columnIndex);
        return target != null && target.isAttached() ? target : null;
    }

    public void setLink(long columnIndex, Row target) {
        set(columnIndex, target);
    }

    public void nullifyLink(long columnIndex) {
        set(columnIndex, null);
    }

    void addValue(Object value) {
        mValues.add(value);
    }

    void detach() {
        mTable = null;
    }

    private Object get(long columnIndex) {
        checkAttached();
        return mValues.get((int) columnIndex);
    }

    private void set(long columnIndex, Object value) {
        checkAttached();
        mTable.checkWriting();
        mValues.set((int) columnIndex, value);
    }

    private void checkAttached() {
        if (mTable == null) {
            throw new IllegalStateException("This row was removed from its Realm");
        }
    }
}
