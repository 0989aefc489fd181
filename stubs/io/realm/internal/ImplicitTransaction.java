/*
 * Stands in for the Realm 0.8x Java API's ImplicitTransaction, which no registry serves. Written
 * from this project's callers: here it is the in-memory store of one Realm path, holding its tables
 * and whether a write transaction is open.
 */
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public class ImplicitTransaction {

    private final String mPath;
    private final Map<String, Table> mTables = new HashMap<String, Table>();
    private boolean mWriting;

    public ImplicitTransaction(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }

    public boolean hasTable(String name) {
        return mTables.containsKey(name);
    }

    /**
     * Creates an empty table when there is none of this name.
     */
    public Table getTable(String name) {
        Table table = mTables.get(name);
        if (table == null) {
            table = new Table(this, name);
            mTables.put(name, table);
        }
        return table;
    }

    public void setWriting(boolean writing) {
        mWriting = writing;
    }

    public void checkWriting() {
        if (!mWriting) {
            throw new IllegalStateException("Realm data can only be changed inside a transaction: " + mPath);
        }
    }
}
