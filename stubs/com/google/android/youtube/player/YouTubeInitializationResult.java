/*
 * Stand-in for the YouTube Android Player API's YouTubeInitializationResult, which no registry
 * serves. Written from this app's calls: a failed start, recoverable when the YouTube app is
 * missing, with a dialog that says so.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SERVICE_MISSING,
    INTERNAL_ERROR;

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("YouTube 앱이 필요합니다.")
                .setPositiveButton("확인", null)
                .create();
    }
}
