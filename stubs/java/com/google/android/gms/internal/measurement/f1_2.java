// Stand-in for the Analytics measurement client: runs each event task at once.
package com.google.android.gms.internal.measurement;

public class f1_2 {
    public void b(Runnable event) {
        event.run();
    }
}
