/*
 * Hands a YouTube video to the YouTube app and closes once that app returns. onCreate hides the
 * status bar. viewInit reads the "videoId" extra and finishes when it is null or empty.
 * initYoutubePlayer strips any ",seconds" suffix and starts YouTubeIntents' play intent for a
 * result, and onActivityResult finishes when that request comes back. The player listener
 * callbacks either re-enter initYoutubePlayer or report a failure with a recovery dialog or a
 * toast.
 */
package co.kr.mivelia.gymdaytv.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import co.kr.mivelia.gymdaytv.R;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeIntents;
import com.google.android.youtube.player.YouTubePlayer;

public class VideoActivity extends FragmentActivity implements YouTubePlayer.OnInitializedListener,
        YouTubePlayer.OnFullscreenListener {
    /**
     * Request code given to the error dialog when an initialization failure can be recovered by
     * the user.
     */
    public static final int RECOVERY_DIALOG_REQUEST = 1;
    private String mVideoId;
    /**
     * Identifies the play intent's result, so onActivityResult closes the screen only for that
     * request.
     */
    private int REQUEST_CODE = 987;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        // Kept as the Context passed to createPlayVideoIntent.
        context = this;

        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

        viewInit();
        initYoutubePlayer();
    }

    @Override
    protected void onResume() {
        // Hides the status bar again when this screen resumes, such as after the launched player
        // returns.
        super.onResume();
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }

    private void viewInit() {
        mVideoId = getIntent().getStringExtra("videoId");
        if (mVideoId == null || mVideoId.isEmpty()) {
            // onCreate still calls initYoutubePlayer after this, which returns at its null check
            // or skips the launch for an empty id.
            finish();
            return;
        }
    }

    private void initYoutubePlayer() {
        if (mVideoId == null) {
            return;
        }

        // youtube playtime idx calc
        int nTimeIdx = mVideoId.indexOf(",");
        if (nTimeIdx >= 0) {
            // For "abc,30", nTimeIdx is 3, nStartTime is 30000 ms and mVideoId becomes "abc"; the
            // suffix must be digits or parseInt throws.
            int nStartTime = Integer.parseInt(mVideoId.substring(nTimeIdx + 1)) * 1000;
            mVideoId = mVideoId.substring(0, nTimeIdx);
        }

        // An id such as ",30" becomes empty here, so nothing launches and the screen stays open.
        if(!mVideoId.isEmpty()) {

            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEVISION)
                    || getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
                Intent uriIntent = YouTubeIntents.createPlayVideoIntent(context, mVideoId);
                startActivityForResult(uriIntent, REQUEST_CODE);
            } else {
                Intent uriIntent = YouTubeIntents.createPlayVideoIntent(context, mVideoId);
                startActivityForResult(uriIntent, REQUEST_CODE);
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent intent) {
        Log.e("VideoDebug", "requestCode : " + requestCode);

        // Any result for this request closes the screen, whether playback ended or was cancelled.
        if (requestCode == REQUEST_CODE) {
            finish();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer youTubePlayer, boolean wasRestored) {

        initYoutubePlayer();
    }

    @Override
    public void onFullscreen(boolean arg0) {

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult errorReason) {
        // Recoverable errors get the library's dialog; others show the error name in a long toast.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            String errorMessage = String.format("유튜브 재생 요류. (%s)", errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }
}
