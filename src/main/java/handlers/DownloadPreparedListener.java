package handlers;

import android.media.MediaPlayer;
import android.view.View;

import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityDownload;

/** Case 0: the video preview is ready, so it plays looped and the progress goes. */
public class DownloadPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ActivityDownload activity;
    public final int type;

    public DownloadPreparedListener(ActivityDownload activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Looping is set on the prepared player before playback starts, so the preview repeats.
        // The spinner hides only once playback can begin.
        mp.setLooping(true);
        activity.videoView.start();
        activity.progressBar.setVisibility(View.GONE);
    }
}
