/*
 * Writes debug and error messages through Android's Log, but only while CommonData.appMode is
 * DEBUG; in any other mode they are dropped.
 */
package co.kr.mivelia.gymdaytv.log;

import android.util.Log;

import co.kr.mivelia.gymdaytv.commom.CommonData;

public class MLog {

	public static void d(String tag, String msg){
		if(CommonData.appMode == CommonData.MODE.DEBUG) {
			Log.d(tag, msg);
		}
	}

	public static void e(String tag, String msg){
		if(CommonData.appMode == CommonData.MODE.DEBUG) {
			Log.e(tag, msg);
		}
	}

}
