/*
 * Response constants: success message, success code 200, and expired-token code 800.
 */
package co.kr.mivelia.gymdaytv.network;

public class NetworkResponseData {

	public static final String SUCCESS_MESSAGE  = "Success";
	public static final int    SUCCESS_CODE     = 200;
	public static final int    TOKEN_EXPIRED    = 800;

}
