// Stand-in for Firebase Remote Config's ConfigMetadataClient: settings and last fetch time in preferences.
package configstore;

import android.content.SharedPreferences;

public class ConfigMetadata {
    public SharedPreferences preferences;

    public ConfigMetadata(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
