/*
 * Button handler for a dialog of the download screen: whatever button is pressed and whatever type
 * it was built with, a click only dismisses the dialog.
 */
package handlers;

import android.content.DialogInterface;

import com.tellaza.btswallpaper.bts.live.wallpaperhd.btsarmy.lockscreen.videolivewallpaper.maker.appUI.ActivityDownload;

/** Case 1: Ok of the "Not Supported" dialog. */
public class DownloadDialogListener implements DialogInterface.OnClickListener {
    public final ActivityDownload activity;
    public final int type;

    public DownloadDialogListener(ActivityDownload activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
