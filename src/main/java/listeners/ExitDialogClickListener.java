/*
 * Handles the exit dialog's buttons, chosen by type: 0 closes the dialog and leaves the app, 1
 * only closes the dialog, and 2 sends the user to this app's store listing while leaving the
 * dialog open.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityMenu;

import dialogs.ExitDialog;

/** 0 leaves the app, 1 dismisses the dialog, 2 opens this app's store page. */
public class ExitDialogClickListener implements View.OnClickListener {
    public final ActivityMenu activity;
    public final ExitDialog dialog;
    public final int type;

    public ExitDialogClickListener(ActivityMenu activity, ExitDialog dialog, int type) {
        this.activity = activity;
        this.dialog = dialog;
        this.type = type;
    }

    // Shared with the drawer's Rate Us item: the Play Store app, else its web page.
    public static void openStorePage(ActivityMenu activity) {
        String name = activity.getPackageName();
        try {
            // The market scheme needs an installed store app; without one startActivity throws
            // ActivityNotFoundException and the web page is opened instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + name)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + name)));
        }
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                dialog.dismiss();
                // finishAffinity finishes this activity and the ones below it in the task that
                // share its affinity.
                activity.finishAffinity();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                openStorePage(activity);
                break;
        }
    }
}
