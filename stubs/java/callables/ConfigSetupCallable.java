// Stand-in for Firebase Remote Config's settings callable (case 2: store the settings).
package callables;

import java.util.concurrent.Callable;

import remoteconfig.RemoteConfigClient;
import remoteconfig.RemoteConfigSettings;

public class ConfigSetupCallable implements Callable<Void> {
    public int type;
    public RemoteConfigClient client;
    public RemoteConfigSettings settings;

    public ConfigSetupCallable(int type, RemoteConfigClient client, RemoteConfigSettings settings) {
        this.type = type;
        this.client = client;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // Only type 2 acts, and it stores just the minimum fetch interval; Firebase's
        // config-settings call also stores the fetch timeout.
        if (type == 2) {
            client.fetchHandler.metadataClient.preferences.edit().putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds).commit();
        }
        return null;
    }
}
