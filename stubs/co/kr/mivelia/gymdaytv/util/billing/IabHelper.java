/*
 * Stand-in for the Play in-app billing helper (IabHelper), which no registry serves. Written from
 * PurchaseManager's calls, not from the real helper. It answers as a device without the billing
 * service does: setup, the inventory query and every purchase flow answer "billing unavailable"
 * (response 3), so nothing is ever bought. The key is ignored. Only a test may change the code it
 * answers, through setTestPurchaseResponse. Every listener is called synchronously, on the
 * caller's thread, before the method that takes it returns.
 */
package co.kr.mivelia.gymdaytv.util.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class IabHelper {
    public static final int RESPONSE_OK = 0;
    public static final int RESPONSE_BILLING_UNAVAILABLE = 3;
    private static final int RESPONSE_ITEM_NOT_OWNED = 8;
    private static final String TAG = "IabHelper";

    private static int sTestPurchaseResponse = RESPONSE_BILLING_UNAVAILABLE;

    /**
     * For tests only; no app code calls it. Sets the code every purchase flow answers from now on,
     * e.g. RESPONSE_OK for a successful purchase or -1005 for one the viewer cancelled; setup and
     * the inventory query succeed for any code but RESPONSE_BILLING_UNAVAILABLE, the default, which
     * a test must set back when done.
     */
    public static void setTestPurchaseResponse(int response) {
        sTestPurchaseResponse = response;
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private final Inventory mInventory = new Inventory();
    private boolean mDebugLog;

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(serviceResult("Setup"));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        IabResult result = serviceResult("Inventory query");
        listener.onQueryInventoryFinished(result, result.isSuccess() ? mInventory : null);
    }

    /** Answers at once; no billing screen is started, so requestCode is never used. */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String developerPayload) {
        int response = sTestPurchaseResponse;
        Purchase purchase = null;
        if (response == RESPONSE_OK) {
            purchase = new Purchase(sku, developerPayload);
            mInventory.add(purchase);
        }
        IabResult result = new IabResult(response, response == RESPONSE_OK ? "Purchase successful."
                : response == RESPONSE_BILLING_UNAVAILABLE ? "Billing service unavailable on device."
                : "Purchase of " + sku + " failed.");
        logDebug(result.toString());
        listener.onIabPurchaseFinished(result, purchase);
    }

    /** No flow ever waits on another activity here, so no activity result belongs to it. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        IabResult result = mInventory.remove(purchase)
                ? new IabResult(RESPONSE_OK, "Consumed " + purchase.getSku() + ".")
                : new IabResult(RESPONSE_ITEM_NOT_OWNED, "Item not owned: " + purchase);
        logDebug(result.toString());
        listener.onConsumeFinished(purchase, result);
    }

    public void dispose() {
        mInventory.clear();
    }

    private IabResult serviceResult(String what) {
        IabResult result = sTestPurchaseResponse == RESPONSE_BILLING_UNAVAILABLE
                ? new IabResult(RESPONSE_BILLING_UNAVAILABLE, what + ": billing service unavailable on device.")
                : new IabResult(RESPONSE_OK, what + " successful.");
        logDebug(result.toString());
        return result;
    }

    private void logDebug(String msg) {
        if (mDebugLog) Log.d(TAG, msg);
    }
}
