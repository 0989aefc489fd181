/*
 * Converts between dp and pixels and reports screen size from a shared DisplayMetrics held by one
 * static instance. Either init method must run first; until then the metric-based methods log
 * ERROR and return 0 (or the ERROR text), while dpToPx reads the application context's metrics on
 * every call.
 */
package co.kr.mivelia.gymdaytv.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

public class DPIUtil {

  private static final String TAG = "DPIUtil";

  private static final String ERROR = "Needed to be init with Activity";

  protected static DPIUtil instance = new DPIUtil();

  public static DPIUtil getInstance() {
    return instance;
  }

  public DisplayMetrics mDisplayMetrics = null;

  /**
   * Takes system-wide metrics, needing no Activity, and returns this so calls can chain off
   * getInstance().
   */
  public DPIUtil init() {
    mDisplayMetrics = Resources.getSystem().getDisplayMetrics();
    return this;
  }

  /**
   * Fills fresh metrics from the Activity's default display, replacing any earlier metrics for
   * every caller of the shared instance.
   */
  public void init(Activity act) {
    mDisplayMetrics = new DisplayMetrics();
    act.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
  }

  public float dp2px(float fValue) {
    if (mDisplayMetrics == null) {
      Log.e(TAG, ERROR);
      return 0;
    }
    // Example: density 2.0 turns 16 dp into 32 px; px2dp reverses this, 32 px into 16 dp.
    return fValue * mDisplayMetrics.density;
  }

  public float dpToPx(float dp){
    Resources r = ApplicationContextProvider.getContext().getResources();
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
  }

  public float px2dp(float fValue) {
    if (mDisplayMetrics == null) {
      Log.e(TAG, ERROR);
      return 0;
    }
    return fValue / mDisplayMetrics.density;
  }

  public DisplayMetrics getMetrics() {
    return mDisplayMetrics;
  }

  public int getWidthPixels() {
    if (mDisplayMetrics == null) {
      Log.e(TAG, ERROR);
      return 0;
    }

    return mDisplayMetrics.widthPixels;
  }

  public int getHeightPixels() {
    if (mDisplayMetrics == null) {
      Log.e(TAG, ERROR);
      return 0;
    }

    return mDisplayMetrics.heightPixels;
  }

  public String getMetricsInfo() {
    if (mDisplayMetrics == null) {
      Log.e(TAG, ERROR);
      return ERROR;
    }
    StringBuffer buffer = new StringBuffer();
    buffer.append("densityDpi : ").append(mDisplayMetrics.densityDpi).append("\n");
    buffer.append("density : ").append(mDisplayMetrics.density).append("\n");
    buffer.append("W : ").append(mDisplayMetrics.widthPixels).append(", H : ")
        .append(mDisplayMetrics.heightPixels).append("\n");
    return buffer.toString();
  }
}
