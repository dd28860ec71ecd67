/*
 * Counts down for total milliseconds, ticking every 100 ms, and writes the elapsed share as a
 * percentage into the launcher's progressStatus and progress bar.
 */
package listeners;

import android.os.CountDownTimer;

import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityLauncher;

/** Fills the splash progress bar from 0 to 100 over the splash time. */
public class ProgressCountdown extends CountDownTimer {
    public final ActivityLauncher activity;
    public final long total;

    public ProgressCountdown(ActivityLauncher activity, long total) {
        super(total, 100);
        this.activity = activity;
        this.total = total;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Multiplying before dividing keeps integer precision: with total 4000 and 3000 left, 1000
        // * 100 / 4000 = 25. total must be above zero, since it is the divisor.
        activity.progressStatus = (int) ((total - millisUntilFinished) * 100 / total);
        activity.progressBar.setProgress(activity.progressStatus);
    }

    @Override
    public void onFinish() {
        // The ticks end with time still left, so the bar is set to full here.
        activity.progressStatus = 100;
        activity.progressBar.setProgress(100);
    }
}
