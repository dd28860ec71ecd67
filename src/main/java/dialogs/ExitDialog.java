/*
 * A platform Dialog tied to an activity, with no behavior of its own.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;

public class ExitDialog extends Dialog {
    public ExitDialog(Activity activity) {
        super(activity);
    }
}
