/*
 * Runs in-app billing through one shared instance that wraps IabHelper. connect stores the
 * context, creates the helper and starts setup; once setup succeeds the inventory is queried and
 * stored, and each owned purchase is consumed. purchase records the item id and name, then opens
 * PurchaseActivity with the sku and payload, while launchPurchaseFlow and handleActivityResult
 * forward to the helper. A successful purchase is consumed, and every consume that succeeds,
 * including ones from the inventory, reaches sendResult, which on response 0 saves the product and
 * a new Challenge in Realm. connect must run first, since the other calls use the context and
 * helper it sets.
 */
package co.kr.mivelia.gymdaytv.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import co.kr.mivelia.gymdaytv.activity.AppMainActivity;
import co.kr.mivelia.gymdaytv.activity.PurchaseActivity;
import co.kr.mivelia.gymdaytv.data.Realm.RealmController;
import co.kr.mivelia.gymdaytv.data.Realm.model.Challenge;
import co.kr.mivelia.gymdaytv.data.Realm.model.User;
import co.kr.mivelia.gymdaytv.log.MLog;
import co.kr.mivelia.gymdaytv.util.UserDataPreferenceManager;
import co.kr.mivelia.gymdaytv.util.billing.IabHelper;
import co.kr.mivelia.gymdaytv.util.billing.IabResult;
import co.kr.mivelia.gymdaytv.util.billing.Inventory;
import co.kr.mivelia.gymdaytv.util.billing.Purchase;

import io.realm.Realm;

import java.util.ArrayList;

public class PurchaseManager {

	static String TAG = "GYMDAYTV_PURCHASE";
	/**
	 * Request code handed to the helper when the purchase flow is launched.
	 */
	static int RC_REQUEST = 10001;
	public static int SUCCESS = 0;
	public static int FAIL = -1;

	// IabHelper
	private IabHelper mHelper;
	/**
	 * Stays null until the first inventory query finishes, and is stored even when that query
	 * fails.
	 */
	private Inventory mInventory = null;
	private static PurchaseManager _instance = null;

	/**
	 * Set by purchase and read by sendResult once consumption finishes, so a second purchase
	 * started before the first completes overwrites them.
	 */
	int itemID;
	String itemName;
	private Context context;

	/**
	 * Creates the instance on first use; after dispose the next call builds a fresh one that has
	 * no helper or context until connect runs.
	 */
	public static PurchaseManager GetInstance(){
		if(_instance == null){
			_instance = new PurchaseManager();
		}
		return _instance;
	}

	public Inventory GetInventory() { return mInventory; }

	public static void IAB_Connect(Context c, String key, boolean debug){
		PurchaseManager.GetInstance().connect(c, key, debug);
	}

	public void connect(Context c, String key, boolean debug) {
		context = c;
		mHelper = new IabHelper(c, key);
		mHelper.enableDebugLogging(debug);
		helperStart();
		MLog.d(TAG, "Finish Connect");
	}

	public void helperStart() {
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				// fail only logs, so a setup failure stops here and the inventory is never
				// queried.
				if (!result.isSuccess()) {
					fail("Problem setting up in-app billing: " + result);
				} else if (mHelper == null) {
					fail("mHelper is Null");
					return;
				} else {
					MLog.d(TAG, "Setup successful. Querying inventory.");
					mHelper.queryInventoryAsync(mGotInventoryListener);
				}
			}
		});
	}

	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			MLog.d(TAG, "Query inventory finished.");
			// Assigned before the result checks, so GetInventory can return the inventory of a
			// failed query.
			mInventory = inventory;

			if (mHelper == null) {
				fail("mHelper is Null");
				return;
			}
			if (result.isFailure()) {
				fail("Failed to query inventory: " + result);
				return;
			} else {
				inventory.getDump();

				ArrayList<Purchase> mPurchaseList = inventory.getPurchases();

				// Each owned purchase is consumed again, and each success goes to sendResult with
				// whatever itemID and itemName are stored at that moment.
				for (Purchase purchase : mPurchaseList)
				{
					MLog.d(TAG, "reconsume : " + purchase.getSku());
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				}
			}
			MLog.d(TAG, "Finish Helper Start");
		}
	};

	public void purchase(String item_name, String payload, int id, String name) {
		// Uses the context stored by connect; it throws if connect has not been called.
		Intent i = new Intent(context, PurchaseActivity.class);
		i.putExtra("sku", item_name);
		i.putExtra("developerPayload", payload);
		itemID = id;
		itemName = name;
		context.startActivity(i);
	}

	// We're being asked to buy an item.
	public void launchPurchaseFlow(Activity act, String sku, String developerPayload) {
		try {
			mHelper.launchPurchaseFlow(act, sku, RC_REQUEST, mPurchaseFinishedListener, developerPayload);
		} catch (Exception e) {
			// No listener runs on this path, so sendResult shows no dialog; only the finish
			// broadcast is sent.
			fail("launchPurchaseFlow Exception");
			Intent intent = new Intent("com.androidnative.billing.core.ACTION_FINISH");
			context.sendBroadcast(intent);
		}
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Does nothing before connect or after dispose, when the helper is null.
		if (mHelper != null) mHelper.handleActivityResult(requestCode, resultCode, data);
	}

	// Callback for when a purchase is finished
	public IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			MLog.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

			if (mHelper == null) {
				fail("mHelper is Null");
				sendResult(result);
				return;
			} else if (result.isFailure()) {
				fail("Error purchasing: " + result);
				sendResult(result);
				return;
			}
			MLog.d(TAG, "Purchase successful.");
			MLog.d(TAG, "item consumption ready.");

			mHelper.consumeAsync(purchase, mConsumeFinishedListener);
		}
	};

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			MLog.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

			if (mHelper == null) {
				fail("mHelper is Null");
				sendResult(result);
				return;
			} else if (result.isSuccess()) {
				sendResult(result);
			} else {
				fail("Error while consuming: " + result);
				return;
			}

		}
	};


		// 0: OK, -1005: cancelled by the user
		void sendResult(IabResult result) {
			int responseCode = result.getResponse();
			if (responseCode == 0) {
				RealmController.getInstance().addProduct(itemID);
				registChallenge(itemID, itemName);
			} else if (responseCode == -1005) {
				MLog.e("PURCHASE_MANAGER", "Cancelled!!!");
				new AlertDialog.Builder(context)
						.setTitle("안내")
						.setMessage("결제를 취소하셨습니다.")
						.setPositiveButton("확인", null)
						.show();
			} else {
				MLog.e("PURCHASE_MANAGER", "Error!!!");
				new AlertDialog.Builder(context)
						.setTitle("오류")
						.setMessage("결제 도중 오류가 발생했습니다. 다시 시도해주세.")
						.setPositiveButton("확인", null)
						.show();
			}
		}


	/**
	 * Builds a challenge at day 1 with every body-part count at 0 and attaches it to the current
	 * user in a single Realm transaction.
	 */
	void registChallenge(int id, String name){
		String userId = UserDataPreferenceManager.getInstance().getCurrentUserName();
		User user = RealmController.getInstance().getUser(userId);
		Realm realm = RealmController.getInstance().getRealm();
		// Realm writes such as createObject must run between beginTransaction and
		// commitTransaction.
		realm.beginTransaction();
		Challenge challenge = realm.createObject(Challenge.class);
		challenge.setChallengeId(id);
		challenge.setChallengeName(name);
		challenge.setChallengeDay(1);
		challenge.setAllBodyCount(0);
		challenge.setChestCount(0);
		challenge.setBackCount(0);
		challenge.setSholderCount(0);
		challenge.setArmCount(0);
		challenge.setAbdominalCount(0);
		challenge.setLowerBodyCount(0);

		user.setChallengeData(challenge);

		realm.commitTransaction();
		RealmController.getInstance().closeRealm();
		// Moves to the challenge screen only when the stored context is AppMainActivity.
		if(context instanceof AppMainActivity){
			((AppMainActivity)context).goChallengeMainFragment();
		}

	}

	/**
	 * Only logs, and only in DEBUG mode through MLog.
	 */
	void fail(String msg) {
	  MLog.d(TAG, "fail " + msg);
  }

	/**
	 * Clearing mHelper makes any listener of this object that fires later stop at its null check.
	 */
	public void dispose() {
		if (mHelper != null) mHelper.dispose();
		_instance = null;
		mHelper = null;
	}

}
