// Stand-in for Firebase Remote Config's fetch: the "server" is the JSON file named by -Dremoteconfig.file.
package configstore;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Date;
import java.util.Map;

public class FetchContinuation implements Continuation<ConfigContainer, Task<ConfigContainer>> {
    public ConfigFetcher fetcher;
    public long minimumFetchIntervalSeconds;

    // The headers have no server to go to here.
    public FetchContinuation(ConfigFetcher fetcher, long minimumFetchIntervalSeconds, Map<String, String> headers) {
        this.fetcher = fetcher;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    // An unreadable file or bad JSON throws, which fails the task as an unreachable server would.
    @Override
    public Task<ConfigContainer> then(Task<ConfigContainer> cached) throws Exception {
        SharedPreferences prefs = fetcher.metadataClient.preferences;
        long now = System.currentTimeMillis();
        if (cached.getResult() != null && now - prefs.getLong("last_fetch_time_in_millis", 0L) < minimumFetchIntervalSeconds * 1000L) {
            return cached;
        }
        File file = new File(System.getProperty("remoteconfig.file", "stubs/remoteconfig/remote_config.json"));
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        }
        ConfigContainer fetched = new ConfigContainer(new JSONObject(new String(bytes, "UTF-8")), new Date(now), new JSONArray(), new JSONObject(), 0L);
        fetcher.fetchedConfigsCache.put(fetched);
        prefs.edit().putLong("last_fetch_time_in_millis", now).commit();
        return Tasks.forResult(fetched);
    }
}
