package co.kr.mivelia.gymdaytv.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import co.kr.mivelia.gymdaytv.model.PurchaseManager;

/**
 * Runs one purchase flow for PurchaseManager.purchase, which starts it with the extras "sku" and
 * "developerPayload". It closes on PurchaseManager's ACTION_FINISH broadcast (the flow could not
 * start) and once the flow has answered.
 */
public class PurchaseActivity extends Activity {
    static final String ACTION_FINISH = "com.androidnative.billing.core.ACTION_FINISH";

    private final BroadcastReceiver mFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(ACTION_FINISH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mFinishReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mFinishReceiver, filter);
        }

        String sku = getIntent().getStringExtra("sku");
        String payload = getIntent().getStringExtra("developerPayload");
        PurchaseManager.GetInstance().launchPurchaseFlow(this, sku, payload);
        // The billing helper answers inside launchPurchaseFlow and opens no billing screen, so the
        // flow has answered when the call returns. Closing now puts the viewer back on the main
        // screen, where PurchaseManager has shown its dialog or the registered challenge.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A flow answered through another screen has answered with this result.
        PurchaseManager.GetInstance().handleActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mFinishReceiver);
        super.onDestroy();
    }
}
