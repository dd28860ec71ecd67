// Stand-in for the support library's MultiDex: hands on to AndroidX MultiDex.
package android.support.multidex;

import android.content.Context;

public class MultiDex {
    public static void install(Context context) {
        androidx.multidex.MultiDex.install(context);
    }
}
