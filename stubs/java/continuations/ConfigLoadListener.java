// Stand-in for Firebase Remote Config's continuations that drop a stored container (15 defaults, 16 fetched).
package continuations;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configstore.ConfigContainer;

public class ConfigLoadListener implements SuccessContinuation<ConfigContainer, Void> {
    public int type;

    public ConfigLoadListener(int type) {
        this.type = type;
    }

    @Override
    public Task<Void> then(ConfigContainer container) {
        return Tasks.forResult(null);
    }
}
