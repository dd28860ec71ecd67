// Stand-in for FirebaseRemoteConfigSettings and its Builder.
package remoteconfig;

import configstore.ConfigFetcher;

public class RemoteConfigSettings {
    /**
     * Public field skips the builder's negative-value check.
     */
    public long minimumFetchIntervalInSeconds = ConfigFetcher.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

    public RemoteConfigSettings() {
    }

    public RemoteConfigSettings(RemoteConfigSettings builder) {
        minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }
}
