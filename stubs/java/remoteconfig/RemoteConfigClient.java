// Stand-in for FirebaseRemoteConfig: defaults, fetched and active containers; getters read active, then defaults.
package remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

import configstore.ConfigCacheClient;
import configstore.ConfigContainer;
import configstore.ConfigFetcher;
import configstore.ConfigMetadata;
import executors.DirectExecutor;

public class RemoteConfigClient {
    public Executor executor = DirectExecutor.INSTANCE;
    public ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
    public ConfigCacheClient activatedConfigsCache = new ConfigCacheClient();
    public ConfigFetcher fetchHandler;

    public RemoteConfigClient(Context context) {
        fetchHandler = new ConfigFetcher(new ConfigMetadata(context.getSharedPreferences("frc_settings", Context.MODE_PRIVATE)));
    }

    public Task<Boolean> activate() {
        ConfigContainer fetched = fetchHandler.fetchedConfigsCache.container;
        if (fetched == null || fetched == activatedConfigsCache.container) return Tasks.forResult(false);
        activatedConfigsCache.put(fetched);
        return Tasks.forResult(true);
    }

    public String getString(String key) {
        for (ConfigCacheClient cache : new ConfigCacheClient[]{activatedConfigsCache, defaultConfigsCache}) {
            if (cache.container != null && cache.container.configs.has(key)) return cache.container.configs.optString(key);
        }
        return "";
    }

    public long getLong(String key) {
        try {
            // An unparseable active value gives 0 here; FirebaseRemoteConfig instead falls back to
            // the default.
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public boolean getBoolean(String key) {
        // Likewise, an unrecognized active value gives false here, not the default.
        return getString(key).trim().matches("(?i)1|true|t|yes|y|on");
    }
}
