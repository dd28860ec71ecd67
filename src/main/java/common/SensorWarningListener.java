/*
 * Ok handler of the no-sensor warning. It writes "checksens" as false to the given preferences
 * with apply(), which does not block the click, and then closes the dialog.
 */
package common;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/** Ok of the no-sensor warning: it is not shown again. */
public class SensorWarningListener implements DialogInterface.OnClickListener {
    public final SharedPreferences preferences;

    public SensorWarningListener(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        preferences.edit().putBoolean("checksens", false).apply();
        dialog.dismiss();
    }
}
