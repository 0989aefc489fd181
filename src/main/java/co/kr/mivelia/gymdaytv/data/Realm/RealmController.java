package co.kr.mivelia.gymdaytv.data.Realm;

import co.kr.mivelia.gymdaytv.data.Realm.model.Product;
import co.kr.mivelia.gymdaytv.data.Realm.model.User;
import co.kr.mivelia.gymdaytv.util.ApplicationContextProvider;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public class RealmController{

    private Realm mRealm;

    /**
     * Created eagerly. The Realm itself is opened lazily in getInstance.
     */
    private static RealmController ourInstance = new RealmController();

    /**
     * Cleared by closeRealm so that the next getInstance opens a new Realm on the same instance.
     */
    private boolean isOpenedRealm = false;

    // Opens the shared Realm on first access after creation or close
    public static synchronized RealmController getInstance() {
        if(ourInstance == null) {
            ourInstance = new RealmController();
        }

        // The other methods assume an open Realm. After closeRealm they need getInstance called
        // again, or they run against the closed one.
        if(!ourInstance.isOpenedRealm){
            ourInstance.mRealm = Realm.getInstance(ApplicationContextProvider.getContext());
            ourInstance.isOpenedRealm = true;
        }

        return ourInstance;
    }

    /**
     * Repeated calls do nothing until the Realm is reopened.
     */
    public synchronized void closeRealm(){
        if(isOpenedRealm) {
            mRealm.close();
            isOpenedRealm = false;
        }
    }

    public synchronized void addUser(String name, int resourceId){
        // createObject must run inside a transaction; every write here opens and commits its own.
        mRealm.beginTransaction();

        User user = mRealm.createObject(User.class);
        user.setName(name);
        user.setImageResId(resourceId);

        mRealm.commitTransaction();
    }

    /**
     * Results are live and tied to mRealm, so they cannot be used after closeRealm.
     */
    public synchronized RealmResults<User> getUsers(){
        RealmQuery<User> query = mRealm.where(User.class);
        return query.findAll();
    }

    public synchronized User getUser(String name){
        // findFirst gives null when no user has this name, and the first match when several do.
        RealmQuery<User> query = mRealm.where(User.class).equalTo("name",name);

        return query.findFirst();
    }

    public synchronized void updateUserData(User editedData){
        mRealm.beginTransaction();

        mRealm.copyToRealmOrUpdate(editedData);

        mRealm.commitTransaction();
    }

    public synchronized void addProduct(int productId){
        mRealm.beginTransaction();

        Product product = mRealm.createObject(Product.class);
        product.setId(productId);

        mRealm.commitTransaction();
    }

    public synchronized RealmResults<Product> getProducts(){

        RealmQuery<Product> query = mRealm.where(Product.class);
        return query.findAll();
    }

    public synchronized Realm getRealm(){
        return mRealm;
    }
}
