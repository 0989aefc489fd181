/*
 * Stands in for the Realm 0.8x Java API's Realm, which no registry serves (and whose native library
 * would not load here). Written from this project's callers: an in-memory store, one per Realm
 * path, so a Realm closed and opened again on the same path sees the same rows.
 */
package io.realm;

import android.content.Context;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public final class Realm {

    private static final Map<String, ImplicitTransaction> sStores = new HashMap<String, ImplicitTransaction>();

    private final ImplicitTransaction mTransaction;
    /**
     * The tables this instance has set up and validated through each model's proxy.
     */
    private final Map<Class<?>, Table> mTables = new HashMap<Class<?>, Table>();
    private boolean mClosed;

    private Realm(ImplicitTransaction transaction) {
        mTransaction = transaction;
    }

    public static Realm getInstance(Context context) {
        String path = new File(context.getFilesDir(), "default.realm").getAbsolutePath();
        synchronized (sStores) {
            ImplicitTransaction store = sStores.get(path);
            if (store == null) {
                store = new ImplicitTransaction(path);
                sStores.put(path, store);
            }
            return new Realm(store);
        }
    }

    public String getPath() {
        return mTransaction.getPath();
    }

    public void close() {
        mClosed = true;
    }

    boolean isClosed() {
        return mClosed;
    }

    public void checkIfValid() {
        if (mClosed) {
            throw new IllegalStateException("This Realm instance has been closed: " + getPath());
        }
    }

    public void beginTransaction() {
        checkIfValid();
        mTransaction.setWriting(true);
    }

    public void commitTransaction() {
        checkIfValid();
        mTransaction.setWriting(false);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkIfValid();
        return get(clazz, getTable(clazz).addEmptyRow());
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(this, clazz, getTable(clazz));
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        mTransaction.checkWriting();
        Class<?> model = object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();
        return (E) invokeStatic(proxyClass(model), "copyOrUpdate",
                new Class<?>[]{Realm.class, model, boolean.class, Map.class},
                this, object, true, new HashMap<RealmObject, RealmObjectProxy>());
    }

    /**
     * A proxy of the model class over the given row of this Realm.
     */
    <E extends RealmObject> E get(Class<E> clazz, Row row) {
        getTable(clazz);
        try {
            E object = clazz.cast(proxyClass(clazz).getDeclaredConstructor().newInstance());
            object.realm = this;
            object.row = row;
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create a proxy of " + clazz.getName(), e);
        }
    }

    /**
     * On a model's first use here its proxy creates the table when absent, then checks its shape.
     */
    private Table getTable(Class<?> clazz) {
        Table table = mTables.get(clazz);
        if (table == null) {
            Class<?> proxy = proxyClass(clazz);
            Class<?>[] types = {ImplicitTransaction.class};
            table = (Table) invokeStatic(proxy, "initTable", types, mTransaction);
            invokeStatic(proxy, "validateTable", types, mTransaction);
            mTables.put(clazz, table);
        }
        return table;
    }

    private static Class<?> proxyClass(Class<?> model) {
        try {
            return Class.forName("io.realm." + model.getSimpleName() + "RealmProxy", true, model.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(model.getName() + " is not part of the schema for this Realm", e);
        }
    }

    private static Object invokeStatic(Class<?> proxy, String name, Class<?>[] types, Object... args) {
        try {
            return proxy.getMethod(name, types).invoke(null, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(proxy.getName() + " has no " + name, e);
        }
    }
}
