/*
 * Stands in for the Realm 0.8x Java API's ColumnType, which no registry serves. Written from this
 * project's callers: the column kinds its models use, LINK being a link to one row of another table.
 */
package io.realm.internal;

public enum ColumnType {
    INTEGER,
    STRING,
    LINK
}
