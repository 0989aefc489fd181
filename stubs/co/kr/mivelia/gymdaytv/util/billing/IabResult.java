/*
 * Stand-in for the Play in-app billing helper's IabResult, which no registry serves. Written from
 * PurchaseManager's calls: the response code of one billing answer and its message.
 */
package co.kr.mivelia.gymdaytv.util.billing;

public class IabResult {
    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public int getResponse() {
        return mResponse;
    }

    public boolean isSuccess() {
        return mResponse == IabHelper.RESPONSE_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + mMessage + " (response: " + mResponse + ")";
    }
}
