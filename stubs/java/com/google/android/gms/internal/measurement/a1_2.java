// Stand-in for the Analytics "log event" task: writes the event name and its bundle to the log.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

public class a1_2 implements Runnable {
    public final String origin, name;
    public final Bundle params;

    public a1_2(f1_2 client, String origin, String name, Bundle params, boolean fromApp) {
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        Log.i("FA", "Logging event: " + name + " " + params);
    }
}
