// Stand-in for Firebase Remote Config's fetchAndActivate step: activate after a successful fetch.
package remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public class ActivateContinuation implements SuccessContinuation<Void, Boolean> {
    public RemoteConfigClient client;

    public ActivateContinuation(RemoteConfigClient client) {
        this.client = client;
    }

    @Override
    public Task<Boolean> then(Void unused) {
        return client.activate();
    }
}
