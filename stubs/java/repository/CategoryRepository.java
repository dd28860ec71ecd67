// Stand-in for a Firebase Realtime Database reference: a key's children read from a local JSON document.
package repository;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;

public class CategoryRepository {
    public interface Listener {
        void onChildren(ArrayList<JSONObject> children);
    }

    public String key;

    public CategoryRepository(String key) {
        this.key = key;
    }

    // Children of the key (array items or object values), answered on the main thread.
    // Relative links, naming a file beside the document, become file: URLs.
    public void readChildren(Listener listener) {
        ArrayList<JSONObject> children = new ArrayList<>();
        try {
            File file = new File(System.getProperty("database.file", "stubs/database/database.json")).getAbsoluteFile();
            Object node = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8")).opt(key);
            JSONArray array = node instanceof JSONObject ? ((JSONObject) node).toJSONArray(((JSONObject) node).names()) : (JSONArray) node;
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject child = array.getJSONObject(i);
                for (Iterator<String> keys = child.keys(); keys.hasNext(); ) {
                    String k = keys.next();
                    File linked = new File(file.getParentFile(), child.get(k).toString());
                    if (!child.get(k).toString().contains(":") && linked.isFile()) {
                        child.put(k, "file://" + linked.getAbsolutePath());
                    }
                }
                children.add(child);
            }
        } catch (Exception e) {
            // Errors are only logged; the listener still gets children read so far, while Firebase
            // reports cancellation instead.
            Log.w("CategoryRepository", key, e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onChildren(children));
    }
}
