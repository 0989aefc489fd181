/*
 * Stands in for the Realm 0.8x Java API's RealmObjectProxy, which no registry serves. Written from
 * this project's callers: the marker the generated model proxies implement.
 */
package io.realm.internal;

public interface RealmObjectProxy {
}
