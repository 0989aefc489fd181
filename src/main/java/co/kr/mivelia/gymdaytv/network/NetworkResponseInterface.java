/*
 * Callback that receives an API name with the response message and code.
 */
package co.kr.mivelia.gymdaytv.network;

public interface NetworkResponseInterface {

    public void getNetworkData(String apiName, String message, int code);

}
