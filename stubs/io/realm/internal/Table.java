/*
 * Stands in for the Realm 0.8x Java API's Table, which no registry serves. Written from this
 * project's callers: named, typed columns over a list of rows that keep their identity, so a removal
 * moves the later rows up without any proxy pointing at the wrong one.
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class Table {

    private static final long NO_PRIMARY_KEY = -2;

    private final ImplicitTransaction mTransaction;
    private final String mName;
    private final List<String> mColumnNames = new ArrayList<String>();
    private final List<ColumnType> mColumnTypes = new ArrayList<ColumnType>();
    private final List<Table> mLinkTargets = new ArrayList<Table>();
    private final List<Row> mRows = new ArrayList<Row>();
    private long mPrimaryKey = NO_PRIMARY_KEY;

    Table(ImplicitTransaction transaction, String name) {
        mTransaction = transaction;
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public long addColumn(ColumnType type, String name) {
        return addColumnLink(type, name, null);
    }

    public long addColumnLink(ColumnType type, String name, Table target) {
        mColumnNames.add(name);
        mColumnTypes.add(type);
        mLinkTargets.add(target);
        for (Row row : mRows) {
            row.addValue(defaultValue(type));
        }
        return mColumnNames.size() - 1;
    }

    /**
     * "" leaves the table without a primary key. Uniqueness is not enforced.
     */
    public void setPrimaryKey(String columnName) {
        mPrimaryKey = columnName.isEmpty() ? NO_PRIMARY_KEY : getColumnIndex(columnName);
    }

    /**
     * The primary key's column index, or NO_PRIMARY_KEY.
     */
    public long getPrimaryKey() {
        return mPrimaryKey;
    }

    public long getColumnCount() {
        return mColumnNames.size();
    }

    public String getColumnName(long columnIndex) {
        return mColumnNames.get((int) columnIndex);
    }

    public ColumnType getColumnType(long columnIndex) {
        return mColumnTypes.get((int) columnIndex);
    }

    /**
     * -1 when no column has this name.
     */
    public long getColumnIndex(String name) {
        return mColumnNames.indexOf(name);
    }

    public Table getLinkTarget(long columnIndex) {
        return mLinkTargets.get((int) columnIndex);
    }

    public long size() {
        return mRows.size();
    }

    public Row getRow(long index) {
        return mRows.get((int) index);
    }

    public Row addEmptyRow() {
        checkWriting();
        List<Object> values = new ArrayList<Object>();
        for (ColumnType type : mColumnTypes) {
            values.add(defaultValue(type));
        }
        Row row = new Row(this, values);
        mRows.add(row);
        return row;
    }

    public void remove(long index) {
        checkWriting();
        mRows.remove((int) index).detach();
    }

    long indexOf(Row row) {
        return mRows.indexOf(row);
    }

    void checkWriting() {
        mTransaction.checkWriting();
    }

    private static Object defaultValue(ColumnType type) {
        switch (type) {
            case INTEGER:
                return 0L;
            case STRING:
                return "";
            default:
                return null;
        }
    }
}
