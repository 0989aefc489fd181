/*
 * Stand-in for the Play in-app billing helper's Purchase, which no registry serves. Written from
 * PurchaseManager's calls: one bought item, its sku and the developer payload it was bought with.
 */
package co.kr.mivelia.gymdaytv.util.billing;

public class Purchase {
    private final String mSku;
    private final String mDeveloperPayload;

    Purchase(String sku, String developerPayload) {
        mSku = sku;
        mDeveloperPayload = developerPayload;
    }

    public String getSku() {
        return mSku;
    }

    @Override
    public String toString() {
        return "Purchase(sku: " + mSku + ", payload: " + mDeveloperPayload + ")";
    }
}
