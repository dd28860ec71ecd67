// Stand-in for FirebaseApp: one default app per application context, holding the Remote Config component.
package firebaseapp;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import remoteconfig.RemoteConfigComponent;

public class FirebaseAppHelper {
    static FirebaseAppHelper instance;
    public Context context;
    public Map<Class<?>, Object> componentRuntime = new HashMap<>();

    public static FirebaseAppHelper initializeApp(Context context) {
        Context app = context.getApplicationContext();
        // Statics outlive an Application (as in tests): a new one gets a fresh app.
        if (instance == null || instance.context != app) {
            instance = new FirebaseAppHelper();
            instance.context = app;
            instance.componentRuntime.put(RemoteConfigComponent.class, new RemoteConfigComponent(app));
        }
        return instance;
    }

    public static FirebaseAppHelper getInstance() {
        if (instance == null) throw new IllegalStateException("Default FirebaseApp is not initialized");
        return instance;
    }

    public void checkNotDeleted() {
        // nothing deletes an app in this stand-in
    }
}
