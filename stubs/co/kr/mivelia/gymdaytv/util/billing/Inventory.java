/*
 * Stand-in for the Play in-app billing helper's Inventory, which no registry serves. Written from
 * PurchaseManager's calls: the purchases bought and not yet consumed.
 */
package co.kr.mivelia.gymdaytv.util.billing;

import java.util.ArrayList;

public class Inventory {
    private final ArrayList<Purchase> mPurchases = new ArrayList<>();

    Inventory() {
    }

    /** A copy, so consuming while walking the list is safe. */
    public ArrayList<Purchase> getPurchases() {
        return new ArrayList<>(mPurchases);
    }

    public String getDump() {
        return "Inventory: " + mPurchases;
    }

    void add(Purchase purchase) {
        mPurchases.add(purchase);
    }

    boolean remove(Purchase purchase) {
        return mPurchases.remove(purchase);
    }

    void clear() {
        mPurchases.clear();
    }
}
