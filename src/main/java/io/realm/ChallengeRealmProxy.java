/*
 * Maps Challenge objects onto rows of the "class_Challenge" table. initTable creates the
 * ten-column table when it is absent, and validateTable checks an existing table and fills the
 * static column indices. Every getter and setter reads or writes the proxy's row through those
 * indices, so validateTable must run before any accessor. The JSON readers, copy and update all
 * build or fill managed objects by calling realm.createObject and these same setters. equals and
 * hashCode identify a proxy by Realm path, table name and row index, not by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import co.kr.mivelia.gymdaytv.data.Realm.model.Challenge;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeRealmProxy extends Challenge implements RealmObjectProxy {

    /**
     * Column positions shared by all proxies; each is 0 until validateTable assigns it from the
     * table, and every accessor addresses the row with them.
     */
    private static long INDEX_CHALLENGEID;
    private static long INDEX_CHALLENGEDAY;
    private static long INDEX_CHALLENGENAME;
    private static long INDEX_ALLBODYCOUNT;
    private static long INDEX_CHESTCOUNT;
    private static long INDEX_BACKCOUNT;
    private static long INDEX_SHOLDERCOUNT;
    private static long INDEX_ARMCOUNT;
    private static long INDEX_ABDOMINALCOUNT;
    private static long INDEX_LOWERBODYCOUNT;

    /**
     * The names follow the column order used by initTable, and validateTable looks each one up to
     * fill columnIndices.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("challengeId");
        fieldNames.add("challengeDay");
        fieldNames.add("challengeName");
        fieldNames.add("allBodyCount");
        fieldNames.add("chestCount");
        fieldNames.add("backCount");
        fieldNames.add("sholderCount");
        fieldNames.add("armCount");
        fieldNames.add("abdominalCount");
        fieldNames.add("lowerBodyCount");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Null until validateTable runs, so getColumnIndices returns null before then.
     */
    private static Map<String, Long> columnIndices;

    @Override
    public int getChallengeId() {
        // Each accessor calls realm.checkIfValid() before touching the row. Integer columns are
        // stored as long and cast back to int, keeping only the low 32 bits: a stored 4294967301
        // (2^32 + 5) reads as 5.
        realm.checkIfValid();
        return (int) row.getLong(INDEX_CHALLENGEID);
    }

    @Override
    public void setChallengeId(int value) {
        realm.checkIfValid();
        // The int widens to long for storage, so every int value round-trips unchanged through the
        // getter.
        row.setLong(INDEX_CHALLENGEID, value);
    }

    @Override
    public int getChallengeDay() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_CHALLENGEDAY);
    }

    @Override
    public void setChallengeDay(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_CHALLENGEDAY, value);
    }

    @Override
    public String getChallengeName() {
        realm.checkIfValid();
        // The only String column; the rest of the row is integers.
        return row.getString(INDEX_CHALLENGENAME);
    }

    @Override
    public void setChallengeName(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CHALLENGENAME, value);
    }

    @Override
    public int getAllBodyCount() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_ALLBODYCOUNT);
    }

    @Override
    public void setAllBodyCount(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ALLBODYCOUNT, value);
    }

    @Override
    public int getChestCount() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_CHESTCOUNT);
    }

    @Override
    public void setChestCount(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_CHESTCOUNT, value);
    }

    @Override
    public int getBackCount() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_BACKCOUNT);
    }

    @Override
    public void setBackCount(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_BACKCOUNT, value);
    }

    @Override
    public int getSholderCount() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_SHOLDERCOUNT);
    }

    @Override
    public void setSholderCount(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_SHOLDERCOUNT, value);
    }

    @Override
    public int getArmCount() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_ARMCOUNT);
    }

    @Override
    public void setArmCount(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ARMCOUNT, value);
    }

    @Override
    public int getAbdominalCount() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_ABDOMINALCOUNT);
    }

    @Override
    public void setAbdominalCount(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ABDOMINALCOUNT, value);
    }

    @Override
    public int getLowerBodyCount() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_LOWERBODYCOUNT);
    }

    @Override
    public void setLowerBodyCount(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_LOWERBODYCOUNT, value);
    }

    /**
     * Creates the table and adds the ten columns in FIELD_NAMES order when it does not yet exist,
     * and returns the new table.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Challenge")) {
            Table table = transaction.getTable("class_Challenge");
            table.addColumn(ColumnType.INTEGER, "challengeId");
            table.addColumn(ColumnType.INTEGER, "challengeDay");
            table.addColumn(ColumnType.STRING, "challengeName");
            table.addColumn(ColumnType.INTEGER, "allBodyCount");
            table.addColumn(ColumnType.INTEGER, "chestCount");
            table.addColumn(ColumnType.INTEGER, "backCount");
            table.addColumn(ColumnType.INTEGER, "sholderCount");
            table.addColumn(ColumnType.INTEGER, "armCount");
            table.addColumn(ColumnType.INTEGER, "abdominalCount");
            table.addColumn(ColumnType.INTEGER, "lowerBodyCount");
            table.setPrimaryKey("");
            return table;
        }
        // An existing table comes back without any check on its columns; validateTable does that
        // checking separately.
        return transaction.getTable("class_Challenge");
    }

    /**
     * Checks run in this order: the table exists, it has exactly ten columns, each field name
     * resolves to a column index, then each column's type matches. The first failure throws
     * RealmMigrationNeededException with the Realm path, so nothing after that point is assigned.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Challenge")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Challenge class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Challenge");
        // An extra column fails this check just as a missing one does, for example eleven columns
        // gives "expected 10 but was 11".
        if (table.getColumnCount() != 10) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 10 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Records the name and type of columns 0 through 9, which the type checks below read.
        for (long i = 0; i < 10; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            // getColumnIndex gives -1 for a name with no column, which means the field is missing.
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type Challenge");
            }
            columnIndices.put(fieldName, index);
        }

        // Assigned only after every name has resolved, so none of these indices can hold -1.
        INDEX_CHALLENGEID = table.getColumnIndex("challengeId");
        INDEX_CHALLENGEDAY = table.getColumnIndex("challengeDay");
        INDEX_CHALLENGENAME = table.getColumnIndex("challengeName");
        INDEX_ALLBODYCOUNT = table.getColumnIndex("allBodyCount");
        INDEX_CHESTCOUNT = table.getColumnIndex("chestCount");
        INDEX_BACKCOUNT = table.getColumnIndex("backCount");
        INDEX_SHOLDERCOUNT = table.getColumnIndex("sholderCount");
        INDEX_ARMCOUNT = table.getColumnIndex("armCount");
        INDEX_ABDOMINALCOUNT = table.getColumnIndex("abdominalCount");
        INDEX_LOWERBODYCOUNT = table.getColumnIndex("lowerBodyCount");

        // Each field is checked for presence and then for the expected type: INTEGER for the nine
        // int fields and STRING for challengeName.
        if (!columnTypes.containsKey("challengeId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'challengeId'");
        }
        if (columnTypes.get("challengeId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'challengeId'");
        }
        if (!columnTypes.containsKey("challengeDay")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'challengeDay'");
        }
        if (columnTypes.get("challengeDay") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'challengeDay'");
        }
        if (!columnTypes.containsKey("challengeName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'challengeName'");
        }
        // A challengeName column of any type other than STRING throws here.
        if (columnTypes.get("challengeName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'challengeName'");
        }
        if (!columnTypes.containsKey("allBodyCount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'allBodyCount'");
        }
        if (columnTypes.get("allBodyCount") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'allBodyCount'");
        }
        if (!columnTypes.containsKey("chestCount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'chestCount'");
        }
        if (columnTypes.get("chestCount") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'chestCount'");
        }
        if (!columnTypes.containsKey("backCount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'backCount'");
        }
        if (columnTypes.get("backCount") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'backCount'");
        }
        if (!columnTypes.containsKey("sholderCount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sholderCount'");
        }
        if (columnTypes.get("sholderCount") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'sholderCount'");
        }
        if (!columnTypes.containsKey("armCount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'armCount'");
        }
        if (columnTypes.get("armCount") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'armCount'");
        }
        if (!columnTypes.containsKey("abdominalCount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'abdominalCount'");
        }
        if (columnTypes.get("abdominalCount") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'abdominalCount'");
        }
        if (!columnTypes.containsKey("lowerBodyCount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lowerBodyCount'");
        }
        if (columnTypes.get("lowerBodyCount") != ColumnType.INTEGER) {
            // This is the last check; returning normally means the schema matches and the static
            // indices are ready.
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'lowerBodyCount'");
        }
    }

    public static String getTableName() {
        return "class_Challenge";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Always creates a new row, whatever the update flag, then copies each key whose JSON value is
     * present and non-null. JSONObject.isNull is true for an absent key as well as for a JSON
     * null, so those columns keep the new row's initial values. getInt accepts numbers and numeric
     * strings, for example "5" gives 5. Any other value throws JSONException after the row has
     * already been created.
     */
    public static Challenge createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        Challenge obj = realm.createObject(Challenge.class);
        if (json.isNull("challengeId") ) {
            //ignore
        } else {
            // Goes through the proxy setter, which writes straight into the new row.
            obj.setChallengeId(json.getInt("challengeId"));
        }
        if (json.isNull("challengeDay") ) {
            //ignore
        } else {
            obj.setChallengeDay(json.getInt("challengeDay"));
        }
        if (json.isNull("challengeName") ) {
            //ignore
        } else {
            // getString turns a non-string value into its text form, for example 12 gives "12".
            obj.setChallengeName(json.getString("challengeName"));
        }
        if (json.isNull("allBodyCount") ) {
            //ignore
        } else {
            obj.setAllBodyCount(json.getInt("allBodyCount"));
        }
        if (json.isNull("chestCount") ) {
            //ignore
        } else {
            obj.setChestCount(json.getInt("chestCount"));
        }
        if (json.isNull("backCount") ) {
            //ignore
        } else {
            obj.setBackCount(json.getInt("backCount"));
        }
        if (json.isNull("sholderCount") ) {
            //ignore
        } else {
            obj.setSholderCount(json.getInt("sholderCount"));
        }
        if (json.isNull("armCount") ) {
            //ignore
        } else {
            obj.setArmCount(json.getInt("armCount"));
        }
        if (json.isNull("abdominalCount") ) {
            //ignore
        } else {
            obj.setAbdominalCount(json.getInt("abdominalCount"));
        }
        if (json.isNull("lowerBodyCount") ) {
            //ignore
        } else {
            obj.setLowerBodyCount(json.getInt("lowerBodyCount"));
        }
        // Every key other than the ten field names is ignored.
        return obj;
    }

    /**
     * The reader must be positioned at the start of an object. It creates the row first, then
     * reads name/value pairs until the object ends, and leaves the reader just after that object.
     */
    public static Challenge createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Challenge obj = realm.createObject(Challenge.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A field whose value is JSON null fails this test and falls through to skipValue,
            // which consumes the null so the column keeps its initial value.
            if (name.equals("challengeId") && reader.peek() != JsonToken.NULL) {
                obj.setChallengeId(reader.nextInt());
            } else if (name.equals("challengeDay") && reader.peek() != JsonToken.NULL) {
                obj.setChallengeDay(reader.nextInt());
            } else if (name.equals("challengeName") && reader.peek() != JsonToken.NULL) {
                obj.setChallengeName(reader.nextString());
            } else if (name.equals("allBodyCount") && reader.peek() != JsonToken.NULL) {
                obj.setAllBodyCount(reader.nextInt());
            } else if (name.equals("chestCount") && reader.peek() != JsonToken.NULL) {
                obj.setChestCount(reader.nextInt());
            } else if (name.equals("backCount") && reader.peek() != JsonToken.NULL) {
                obj.setBackCount(reader.nextInt());
            } else if (name.equals("sholderCount") && reader.peek() != JsonToken.NULL) {
                obj.setSholderCount(reader.nextInt());
            } else if (name.equals("armCount") && reader.peek() != JsonToken.NULL) {
                obj.setArmCount(reader.nextInt());
            } else if (name.equals("abdominalCount") && reader.peek() != JsonToken.NULL) {
                obj.setAbdominalCount(reader.nextInt());
            } else if (name.equals("lowerBodyCount") && reader.peek() != JsonToken.NULL) {
                obj.setLowerBodyCount(reader.nextInt());
            } else {
                // Unknown names are skipped with their whole value, nested objects or arrays
                // included, so reading stays in step with the stream.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller can go on reading whatever follows this object.
        reader.endObject();
        return obj;
    }

    /**
     * An object already bound to a Realm with the same path is returned as it is. A standalone
     * object, or one from a Realm at another path, is copied into a new row instead. The update
     * flag is passed through to copy.
     */
    public static Challenge copyOrUpdate(Realm realm, Challenge object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row and copies all ten fields from the source object through its getters.
     */
    public static Challenge copy(Realm realm, Challenge newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        Challenge realmObject = realm.createObject(Challenge.class);
        // Records source-to-copy in the caller's map before the fields are copied, so the caller
        // can look up the copy made for this source object.
        cache.put(newObject, (RealmObjectProxy) realmObject);
            realmObject.setChallengeId(newObject.getChallengeId());
            realmObject.setChallengeDay(newObject.getChallengeDay());
            // A null name is stored as the empty string, so reading the copy back gives "" rather
            // than null.
            realmObject.setChallengeName(newObject.getChallengeName() != null ? newObject.getChallengeName() : "");
            realmObject.setAllBodyCount(newObject.getAllBodyCount());
            realmObject.setChestCount(newObject.getChestCount());
            realmObject.setBackCount(newObject.getBackCount());
            realmObject.setSholderCount(newObject.getSholderCount());
            realmObject.setArmCount(newObject.getArmCount());
            realmObject.setAbdominalCount(newObject.getAbdominalCount());
            realmObject.setLowerBodyCount(newObject.getLowerBodyCount());
        return realmObject;
    }

    /**
     * Overwrites every field of the existing managed object with the values from newObject and
     * returns the same object.
     */
    static Challenge update(Realm realm, Challenge realmObject, Challenge newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setChallengeId(newObject.getChallengeId());
        realmObject.setChallengeDay(newObject.getChallengeDay());
        // The same null-to-empty rule as in copy, so both paths store a name the same way.
        realmObject.setChallengeName(newObject.getChallengeName() != null ? newObject.getChallengeName() : "");
        realmObject.setAllBodyCount(newObject.getAllBodyCount());
        realmObject.setChestCount(newObject.getChestCount());
        realmObject.setBackCount(newObject.getBackCount());
        realmObject.setSholderCount(newObject.getSholderCount());
        realmObject.setArmCount(newObject.getArmCount());
        realmObject.setAbdominalCount(newObject.getAbdominalCount());
        realmObject.setLowerBodyCount(newObject.getLowerBodyCount());
        return realmObject;
    }

    @Override
    public String toString() {
        // Returns early without touching the row when the object is no longer valid, so the
        // getters below are never reached then.
        if (!isValid()) return "Invalid object";
        // Example result: "Challenge =
        // [{challengeId:1},{challengeDay:3},{challengeName:Push},...,{lowerBodyCount:0}]", with
        // the fields in column order.
        StringBuilder stringBuilder = new StringBuilder("Challenge = [");
        stringBuilder.append("{challengeId:");
        stringBuilder.append(getChallengeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{challengeDay:");
        stringBuilder.append(getChallengeDay());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{challengeName:");
        stringBuilder.append(getChallengeName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{allBodyCount:");
        stringBuilder.append(getAllBodyCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chestCount:");
        stringBuilder.append(getChestCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backCount:");
        stringBuilder.append(getBackCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sholderCount:");
        stringBuilder.append(getSholderCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{armCount:");
        stringBuilder.append(getArmCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{abdominalCount:");
        stringBuilder.append(getAbdominalCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lowerBodyCount:");
        stringBuilder.append(getLowerBodyCount());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash rests on row identity, not on field values, so it stays the same when fields
        // change and matches equals.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its high half into its low half, for
        // example index 7 adds 7.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so this proxy never equals a plain Challenge holding the
        // same values.
        if (o == null || getClass() != o.getClass()) return false;

        ChallengeRealmProxy aChallenge = (ChallengeRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aChallenge.realm.getPath();
        // Null-safe path comparison: two null paths count as equal, and one null path against a
        // set one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aChallenge.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The same path, table and row index means both proxies point at one stored row.
        if (row.getIndex() != aChallenge.row.getIndex()) return false;

        return true;
    }

}
