// Stand-in for Firebase Remote Config's ConfigCacheClient, kept in memory only.
package configstore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    public ConfigContainer container;

    public Task<ConfigContainer> put(ConfigContainer container) {
        this.container = container;
        return Tasks.forResult(container);
    }

    public Task<ConfigContainer> get() {
        return Tasks.forResult(container);
    }
}
