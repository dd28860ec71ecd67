/*
 * A live wallpaper service that plays one saved video file in a loop on the wallpaper surface.
 * Each engine creates its MediaPlayer when the surface appears and starts or pauses it as
 * visibility changes. The volume comes from the "sound_enable" preferences. The player is released
 * when the surface goes away. When the file is missing, player stays null and visibility changes
 * are ignored.
 */
package com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUtils;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import java.io.File;

import common.BaseWallpaperService;

public class ServiceBTSVideoWallpaper extends BaseWallpaperService {
    // Outside getFilesDir(): the saved list shows every .mp4 there, and applying this copy again would empty it.
    public static File videoFile(Context context) {
        return new File(context.getNoBackupFilesDir(), "video_wallpaper.mp4");
    }

    public static float volume(Context context) {
        // Mode 0 is MODE_PRIVATE. Sound plays at full volume 1 only when "isenabled" is true;
        // otherwise it is muted at 0.
        return context.getSharedPreferences("sound_enable", 0).getBoolean("isenabled", false) ? 1f : 0f;
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    public class VideoEngine extends Engine {
        public MediaPlayer player;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            File file = videoFile(ServiceBTSVideoWallpaper.this);
            if (!file.exists()) return;
            player = new MediaPlayer();
            try {
                // setSurface, not setDisplay: wallpaper holders reject setKeepScreenOn.
                player.setSurface(holder.getSurface());
                player.setDataSource(file.getPath());
                player.setLooping(true);
                player.prepare();
                player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                // If the wallpaper is already visible when the synchronous prepare() finishes,
                // playback starts here rather than waiting for the next visibility change.
                if (isVisible()) onVisibilityChanged(true);
            } catch (Exception e) {
                // Any setup failure releases the player and sets it to null, so later visibility
                // callbacks skip it.
                release();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (player == null) return;
            if (visible) {
                // The volume is read again each time the wallpaper is shown, so a changed sound
                // setting applies the next time it becomes visible.
                float v = volume(ServiceBTSVideoWallpaper.this);
                player.setVolume(v, v);
                player.start();
            } else if (player.isPlaying()) {
                player.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // The player is released before the surface it draws to is torn down by the
            // superclass.
            release();
            super.onSurfaceDestroyed(holder);
        }

        public void release() {
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }
}
