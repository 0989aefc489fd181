package io.realm;

import co.kr.mivelia.gymdaytv.data.Realm.model.Challenge;
import co.kr.mivelia.gymdaytv.data.Realm.model.User;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Backs each User property with a column of one table row; challengeData is a link to a row of the
 * Challenge table. The static column indexes are only assigned in validateTable, so the accessors
 * depend on it having run first.
 */
public class UserRealmProxy extends User implements RealmObjectProxy {

    private static long INDEX_NAME;
    private static long INDEX_IMAGERESID;
    private static long INDEX_CHALLENGEDATA;

    /**
     * The order matches the columns created in initTable.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("name");
        fieldNames.add("imageResId");
        fieldNames.add("challengeData");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public String getName() {
        realm.checkIfValid();
        return row.getString(INDEX_NAME);
    }

    @Override
    public void setName(String value) {
        realm.checkIfValid();
        row.setString(INDEX_NAME, value);
    }

    @Override
    public int getImageResId() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_IMAGERESID);
    }

    @Override
    public void setImageResId(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_IMAGERESID, value);
    }

    /**
     * Null when no challenge is linked, or the linked one was removed.
     */
    @Override
    public Challenge getChallengeData() {
        realm.checkIfValid();
        Row linkedRow = row.getLink(INDEX_CHALLENGEDATA);
        if (linkedRow == null) {
            return null;
        }
        return realm.get(Challenge.class, linkedRow);
    }

    /**
     * Links a Challenge already stored in a Realm; null clears the link.
     */
    @Override
    public void setChallengeData(Challenge value) {
        realm.checkIfValid();
        if (value == null) {
            row.nullifyLink(INDEX_CHALLENGEDATA);
            return;
        }
        if (!value.isValid()) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        row.setLink(INDEX_CHALLENGEDATA, value.row);
    }

    /**
     * Creates the table, and the Challenge table it links to, only when absent. An existing table
     * is returned unchanged; validateTable checks its shape instead.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_User")) {
            Table table = transaction.getTable("class_User");
            table.addColumn(ColumnType.STRING, "name");
            table.addColumn(ColumnType.INTEGER, "imageResId");
            if (!transaction.hasTable("class_Challenge")) {
                ChallengeRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "challengeData", transaction.getTable("class_Challenge"));
            table.setPrimaryKey("name");
            return table;
        }
        return transaction.getTable("class_User");
    }

    /**
     * Throws RealmMigrationNeededException for a missing table, a column count other than 3, a
     * missing field, a wrong column type, name not being the primary key, or a link to another
     * table than Challenge's.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_User")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The User class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_User");
        if (table.getColumnCount() != 3) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 3 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 3; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        for (String fieldName : getFieldNames()) {
            if (table.getColumnIndex(fieldName) == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type User");
            }
        }

        INDEX_NAME = table.getColumnIndex("name");
        INDEX_IMAGERESID = table.getColumnIndex("imageResId");
        INDEX_CHALLENGEDATA = table.getColumnIndex("challengeData");

        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'name'");
        }
        if (columnTypes.get("name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'name'");
        }
        if (table.getPrimaryKey() != table.getColumnIndex("name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'name'");
        }
        if (!columnTypes.containsKey("imageResId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'imageResId'");
        }
        if (columnTypes.get("imageResId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'imageResId'");
        }
        if (!columnTypes.containsKey("challengeData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'challengeData'");
        }
        if (columnTypes.get("challengeData") != ColumnType.LINK) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Challenge' for field 'challengeData'");
        }
        if (!transaction.hasTable("class_Challenge")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Challenge' for field 'challengeData'");
        }
        if (table.getLinkTarget(INDEX_CHALLENGEDATA) != transaction.getTable("class_Challenge")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'challengeData': 'class_Challenge' expected");
        }
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update on, a stored user of the same name (the primary key) is updated in place;
     * otherwise the object is copied into a new row.
     */
    public static User copyOrUpdate(Realm realm, User object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An object already stored in a Realm on the same file is returned as it is.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        User realmObject = update ? realm.where(User.class).equalTo("name", object.getName()).findFirst() : null;
        if (realmObject != null) {
            cache.put(object, (RealmObjectProxy) realmObject);
            return update(realm, realmObject, object, cache);
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Sets every field but the name; a null challenge clears the link.
     */
    static User update(Realm realm, User realmObject, User newObject, Map<RealmObject,RealmObjectProxy> cache) {
        realmObject.setImageResId(newObject.getImageResId());
        Challenge challengeDataObj = newObject.getChallengeData();
        if (challengeDataObj != null) {
            Challenge cachechallengeData = (Challenge) cache.get(challengeDataObj);
            if (cachechallengeData != null) {
                realmObject.setChallengeData(cachechallengeData);
            } else {
                realmObject.setChallengeData(ChallengeRealmProxy.copyOrUpdate(realm, challengeDataObj, true, cache));
            }
        } else {
            realmObject.setChallengeData(null);
        }
        return realmObject;
    }

    /**
     * Copies every field into a new row, and the linked challenge through ChallengeRealmProxy
     * unless it was already copied in this call. A null name is stored as an empty string.
     */
    public static User copy(Realm realm, User newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        User realmObject = realm.createObject(User.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setName(newObject.getName() != null ? newObject.getName() : "");
        return update(realm, realmObject, newObject, cache);
    }

    @Override
    public String toString() {
        if (!isValid()) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("User = [");
        stringBuilder.append("{name:");
        stringBuilder.append(getName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageResId:");
        stringBuilder.append(getImageResId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{challengeData:");
        stringBuilder.append(getChallengeData() != null ? "Challenge" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Built from the Realm path, table name and row index, matching equals.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only when both refer to the same row of the same table in the same Realm file.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserRealmProxy aUser = (UserRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aUser.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aUser.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aUser.row.getIndex()) return false;

        return true;
    }

}
