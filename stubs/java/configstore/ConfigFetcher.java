// Stand-in for Firebase Remote Config's ConfigFetchHandler; the fetch itself is FetchContinuation.
package configstore;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import executors.DirectExecutor;

public class ConfigFetcher {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = TimeUnit.HOURS.toSeconds(12);
    public ConfigMetadata metadataClient;
    public Map<String, String> customHttpHeaders = new HashMap<>();
    public ConfigCacheClient fetchedConfigsCache = new ConfigCacheClient();
    /**
     * Fetch work runs on the calling thread, whereas Firebase's fetch handler runs it on a
     * background executor.
     */
    public Executor executor = DirectExecutor.INSTANCE;

    public ConfigFetcher(ConfigMetadata metadataClient) {
        this.metadataClient = metadataClient;
    }
}
