/*
 * Stands in for the Realm 0.8x Java API's RealmMigrationNeededException, which no registry serves.
 * Written from this project's callers: thrown when a stored table does not match its model class.
 */
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    /**
     * The path names the Realm file; the callers only read the message.
     */
    public RealmMigrationNeededException(String path, String message) {
        super(message);
    }
}
