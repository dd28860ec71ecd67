/*
 * One class serving two callbacks, with the type picking which one acts and arg holding what that
 * action needs. Type 18 handles the answer to a review request: when it succeeded, arg is the
 * ReviewManager and the review flow starts, while a failed request is ignored. Type 19 runs as a
 * Runnable and opens the menu screen for the view in arg.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityMenu;

/** Case 18: the review request answered, so the review flow is launched; case 19: the menu's ad closed. */
public class CompletionListener implements OnCompleteListener<ReviewInfo>, Runnable {
    public final Activity activity;
    public final Object arg;
    public final int type;

    public CompletionListener(Activity activity, Object arg, int type) {
        this.activity = activity;
        this.arg = arg;
        this.type = type;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        if (type == 18 && task.isSuccessful()) {
            ((ReviewManager) arg).launchReviewFlow(activity, task.getResult());
        }
    }

    @Override
    public void run() {
        if (type == 19) {
            ((ActivityMenu) activity).openSelectedScreen((View) arg);
        }
    }
}
