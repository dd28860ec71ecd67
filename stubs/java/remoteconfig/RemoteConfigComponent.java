// Stand-in for Firebase Remote Config's RemoteConfigComponent: holds the default instance.
package remoteconfig;

import android.content.Context;

public class RemoteConfigComponent {
    public RemoteConfigClient defaultClient;

    public RemoteConfigComponent(Context context) {
        defaultClient = new RemoteConfigClient(context);
    }

    public RemoteConfigClient getDefault() {
        return defaultClient;
    }
}
